package com.seltera.qggs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltera.qggs.fenlei.MyListView;
import com.seltera.qggs.fenlei.ShowThreeActivity;
import com.seltera.qggs.fenlei.TabThreeActivity;
import com.seltera.qggs.logindata.ProductMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens that load from the shop's server, against its stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

	@Before
	public void shopUp() throws IOException {
		// A server starts only when none is running. After shopDown, the next test starts a new
		// one on the same port.
		Host.shopUp();
	}

	@Test
	public void categoriesLoadReloadForTheChosenTypeAndWhenPulled() throws Exception {
		FenLei fenlei = Host.start(FenLei.class);
		MyListView list = (MyListView) fenlei.findViewById(R.id.listview_id);
		assertEquals(asList("武夷山大红袍上市 2026-04-28", "明前龙井开采 2026-03-25", "安溪铁观音秋茶 2026-10-08"), rows(list));

		// Position 2 is the second entry, because MyListView's header takes position 0.
		list.performItemClick(null, 2, 0);
		Intent item = shadowOf(fenlei).getNextStartedActivity();
		assertEquals("明前龙井开采 2026-03-25", item.getStringExtra("title") + " " + item.getStringExtra("time"));

		// ranking_top_textview opens a choice dialog, and choosing item 1 reloads the list for
		// that type.
		fenlei.findViewById(R.id.ranking_top_textview).performClick();
		// Kept to detect the reload, since the screen sets a new adapter when the answer arrives.
		ListAdapter all = list.getAdapter();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Host.await(() -> list.getAdapter() != all);
		assertEquals(asList("大红袍的焙火 2026-05-12", "大红袍冲泡要点 2026-06-02"), rows(list));

		View progress = fenlei.findViewById(R.id.ranking_progressBar);
		pull(list, 60); // not past the header: nothing reloads
		// Invisible is the progress bar's state when no reload runs.
		assertEquals(View.INVISIBLE, progress.getVisibility());
		ListAdapter chosen = list.getAdapter();
		// 200 px gives 100 minus the header height, which is at least 0 for a header up to 100 px
		// tall, so the lift calls onRefresh.
		pull(list, 200);
		assertEquals(View.VISIBLE, progress.getVisibility());
		// The reload is done once the adapter has changed and the screen has hidden its progress
		// bar again.
		Host.await(() -> list.getAdapter() != chosen && progress.getVisibility() == View.INVISIBLE);
		// The pull reloads the chosen type, two rows, not the three of the first load.
		assertEquals(2, rows(list).size());

		// Back on FenLei asks for confirmation instead of closing.
		fenlei.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确认退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void listsToastWhenTheServerIsDown() throws Exception {
		// With the server stopped, requests to BASE_URL fail.
		Host.shopDown();
		Host.start(FenLei.class);
		// Each list screen shows one failure toast, so the count goes to 1 and then to 2.
		Host.await(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		Host.start(TabThreeActivity.class);
		Host.await(() -> ShadowToast.shownToastCount() == 2);
	}

	@Test
	public void productsLoadWithPicturesAndARowOpensItsPage() throws Exception {
		TabThreeActivity products = Host.start(TabThreeActivity.class);
		MyListView list = (MyListView) products.findViewById(R.id.listview_id);
		assertEquals(asList("武夷山大红袍 168元", "西湖龙井 128元"), rows(list));
		// Position 2 is the second product. Its picture arrives asynchronously, so the test waits
		// for a drawable.
		ImageView picture = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.three_iv);
		Host.await(() -> picture.getDrawable() != null);
		assertEquals(24, ((BitmapDrawable) picture.getDrawable()).getBitmap().getHeight());

		list.performItemClick(null, 2, 0);
		ContentShow1 page = Host.opened(products, ContentShow1.class);
		assertEquals(Host.site("/pictures/longjing.png"), page.getIntent().getStringExtra("litpic"));
		assertEquals(Host.site("/pages/longjing.html"), page.getIntent().getStringExtra("body"));
		assertEquals("128元", page.getIntent().getStringExtra("piece"));
		assertEquals("西湖龙井", ((TextView) page.findViewById(R.id.tit)).getText().toString());

		ListAdapter loaded = list.getAdapter();
		// Pulling the product list reloads it as well.
		pull(list, 200);
		Host.await(() -> list.getAdapter() != loaded);
	}

	@Test
	public void cartRowShowsItsPicture() throws Exception {
		CountNum.map.clear();
		CountNum.map.put(Host.site("/pictures/dahongpao.png"), new ProductMessage("武夷山大红袍", 1));
		ListView list = (ListView) Host.start(Tab04Activity.class).findViewById(R.id.listview4);
		ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.image001);
		Host.await(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 32);
	}

	@Test
	public void purchaseRequestPageShowsTheContent() throws Exception {
		Host.wifi();
		QiuGouContentShow2 page = Host.start(QiuGouContentShow2.class, new Intent(RuntimeEnvironment.getApplication(),
				QiuGouContentShow2.class).putExtra("url", Host.site("/pages/dahongpao.html")));
		// findViewById returns null until the page has shown its loaded content, so the wait is on
		// the view itself.
		Host.await(() -> page.findViewById(R.id.detialtext2) != null);
		assertEquals("岩茶之王，岩骨花香，汤色橙黄明亮。", text(page.findViewById(R.id.detialtext2)));
	}

	@Test
	public void productTextPageShowsTitleAttributeAndContent() throws Exception {
		ShowThreeActivity page = Host.start(ShowThreeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ShowThreeActivity.class).putExtra("url", Host.site("/pages/longjing.html")));
		Host.await(() -> page.findViewById(R.id.textView1) != null);
		assertEquals("西湖龙井", text(page.findViewById(R.id.textView1)));
		// textView2 holds the attribute line as one string.
		assertEquals("产地：浙江杭州 规格：250克", text(page.findViewById(R.id.textView2)));
		assertEquals("明前采摘，色绿香郁，味甘形美。", text(page.findViewById(R.id.textView3)));
	}

	@Test
	public void getByTypeReachesTheKey1OfItsType() throws Exception {
		final JSONObject[] answer = new JSONObject[1];
		JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				answer[0] = response;
			}
		};
		// getByType takes a type constant and request parameters, here none, and answers through
		// the handler from another thread.
		DreamHttpClient.getByType(DreamHttpClient.LJT, null, handler);
		Host.await(() -> answer[0] != null);
		// The first list entry of the LJT answer.
		assertEquals("龙井的四绝", answer[0].getJSONArray("list").getJSONObject(0).getString("title"));
		// An unknown type makes getByType throw NullPointerException right away, before any
		// request.
		assertThrows(NullPointerException.class, () -> DreamHttpClient.getByType("green", null, handler));
	}

	/** The list's rows under its header, once loaded: title and time or price. */
	private static List<String> rows(ListView list) throws InterruptedException {
		// A null adapter means the first load has not arrived yet.
		Host.await(() -> list.getAdapter() != null);
		List<String> rows = new ArrayList<String>();
		// The loop starts at getHeaderViewsCount to skip the header. The wrapping adapter counts
		// the header too, so the loop ends at its count.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row.findViewById(R.id.three_tv_title)) + " " + text(row.findViewById(R.id.three_tv_money)));
		}
		return rows;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** A finger put on the list's top, moved down by {@code distance} and lifted. */
	private static void pull(MyListView list, int distance) {
		// All events share x 10 and begin at y 10, the list's top, where the header is the first
		// visible row, so the press arms the pull.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// A single move straight to the final y; MyListView reads only the distance from the
		// press.
		list.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
	}
}
