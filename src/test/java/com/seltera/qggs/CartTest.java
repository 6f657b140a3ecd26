/*
 * Robolectric tests of the cart screen Tab04Activity, whose rows come from the static
 * CountNum.map. Before each test the map holds exactly one product keyed by its picture address,
 * so the list has one row. order clicks that row, types a phone number into the order dialog and
 * presses its positive button. longPress sends a real held touch so that the cancel dialog appears
 * instead. An order shows the progress view linearpro only when WiFi is active and the number is
 * accepted.
 */
package com.seltera.qggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.seltera.qggs.fenlei.TabThreeActivity;
import com.seltera.qggs.logindata.ProductMessage;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cart (Tab04Activity): its rows, ordering and removing. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	private Tab04Activity cart;
	private ListView list;

	@Before
	public void cartWithOneProduct() {
		// The map is static and outlives each test, so it is emptied before the cart reads it.
		CountNum.map.clear();
		CountNum.map.put("pic/a.png", new ProductMessage("longjing\n价格：128元", 2));
		cart = Host.start(Tab04Activity.class);
		list = (ListView) cart.findViewById(R.id.listview4);
	}

	@Test
	public void orderOnWifiThenRemoveTheLastRow() {
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("longjing\n价格：128元", ((TextView) row.findViewById(R.id.text003)).getText().toString());
		// text009 shows the quantity, 2 as put into the map.
		assertEquals("2", ((TextView) row.findViewById(R.id.text009)).getText().toString());

		Host.wifi();
		order("13800138000");
		View progress = cart.findViewById(R.id.linearpro);
		assertEquals(View.VISIBLE, progress.getVisibility());
		// Two seconds on the main looper's clock run the delayed end of the order, which hides the
		// progress view and shows the toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals("8989", ShadowToast.getTextOfLatestToast());

		// Counting shown dialogs before the press proves that exactly one dialog opened, not the
		// order dialog that an item click would add.
		int shown = ShadowDialog.getShownDialogs().size();
		longPress(list.getChildAt(0));
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size()); // the cancel dialog alone, no order dialog
		confirm(ShadowAlertDialog.getLatestAlertDialog());
		// Confirming removes the only entry, so the map becomes empty.
		assertTrue(CountNum.map.isEmpty());
		// guangguang opens the product list, TabThreeActivity.
		cart.findViewById(R.id.guangguang).performClick();
		assertEquals(TabThreeActivity.class.getName(),
				shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shortPhoneIsRefusedAndNoWifiOrdersNothing() {
		// A five-digit number is refused with its own toast, even without WiFi.
		order("12345");
		assertEquals("yyy", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// A valid number without WiFi shows neither progress nor a toast.
		order("13800138000");
		assertEquals(View.GONE, cart.findViewById(R.id.linearpro).getVisibility());
		assertNull(ShadowToast.getLatestToast());
	}

	private void order(String phone) {
		// A null view still reaches the item click listener for position 0.
		list.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The order dialog repeats the row's quantity.
		assertEquals("2", ((TextView) dialog.findViewById(R.id.textcount)).getText().toString());
		((TextView) dialog.findViewById(R.id.textphonenum)).setText(phone);
		confirm(dialog);
	}

	/** A finger held on the row past the long-press time, then lifted. */
	private void longPress(View row) {
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		// DOWN, then the clock moved past the long-press timeout, then UP at the same point: the
		// ListView sees a held press and calls its long-click listener, not its item click.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void confirm(AlertDialog dialog) {
		// Idling the main looper runs at once whatever the button click posted.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
