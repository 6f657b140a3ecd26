/*
 * Tests of the product page ContentShow1. open builds the Intent a product row would send and
 * waits until the add-to-cart button has a listener. add clicks that button and returns the count
 * shown. Cart state is static in CountNum, a map keyed by picture address plus m, so both are
 * reset before each test. Counts carry on when the same page is reopened and restart at 1 after
 * the product is removed in the cart.
 */
package com.seltera.qggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The product page (ContentShow1): its texts, its buttons and adding to the cart. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

	@Before
	public void emptyCart() {
		CountNum.map.clear();
		// m is static like the map, so it is cleared too, letting counts start fresh.
		CountNum.m = 0;
	}

	/** A product page opened as a row of the product list opens it. */
	static ContentShow1 open(String title, String picture) throws InterruptedException {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), ContentShow1.class)
				.putExtra("title", title).putExtra("piece", "128元")
				.putExtra("litpic", picture).putExtra("body", "http://127.0.0.1:9/pages/" + title + ".html");
		final ContentShow1 page = Host.start(ContentShow1.class, it);
		// Waiting until the button has a click listener keeps add from clicking a button that does
		// nothing yet.
		Host.await(() -> page.findViewById(R.id.joinshoppingcar).hasOnClickListeners());
		return page;
	}

	static String add(ContentShow1 page) {
		page.findViewById(R.id.joinshoppingcar).performClick();
		return ((TextView) page.findViewById(R.id.textviewcount)).getText().toString();
	}

	@Test
	public void addToCartCountsUpAndFillsTheMap() throws InterruptedException {
		ContentShow1 page = open("longjing", "pic/a.png");
		assertEquals("longjing", ((TextView) page.findViewById(R.id.tit)).getText().toString());
		assertEquals("http://127.0.0.1:9/pages/longjing.html",
				shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

		assertEquals("1", add(page));
		assertEquals("2", add(page));
		// Two adds leave one entry under the picture key with count 2 and text made of title,
		// newline and price.
		assertEquals(2, CountNum.map.get("pic/a.png").getM());
		assertEquals("longjing\n价格：128元", CountNum.map.get("pic/a.png").getImageurl());
		// A fresh page for the same picture continues from 2 to 3.
		assertEquals("3", add(open("longjing", "pic/a.png"))); // opened again, it counts on

		Tab04Activity cart = Host.start(Tab04Activity.class); // removed in the cart, the next product starts at 1
		ListView list = (ListView) cart.findViewById(R.id.listview4);
		// Calling the long-click listener directly skips touch simulation; confirming its dialog
		// then removes the row.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		CartTest.confirm(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(CountNum.map.isEmpty());
		// After the removal, a different product counts from 1.
		assertEquals("1", add(open("dahongpao", "pic/b.png")));

		page.findViewById(R.id.sharemessage).performClick();
		// Sharing goes through the system chooser.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
		page.findViewById(R.id.comshopping).performClick();
		// comshopping asks to open Login.
		Host.opened(page, Login.class);
		page.findViewById(R.id.savemessage).performClick();
		// savemessage without a login only shows a toast.
		assertEquals("请登录", ShadowToast.getTextOfLatestToast());
	}
}
