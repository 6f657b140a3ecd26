/*
 * Robolectric tests of logging in (Login) and registering (Zhuce). toastAfter fills a screen's
 * fields in order, clicks a button, drains the main looper and returns the latest toast, and each
 * outcome is read from that toast. Zhuce only stores a user once Host.wifi has reported WiFi. A
 * stored password must not equal the text typed.
 */
package com.seltera.qggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.seltera.qggs.logindata.UserMessage;
import com.seltera.qggs.logindata.UserMessageTableOperater;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in (Login) and register (Zhuce, opened by Login's regis button). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	// Login's two toasts, as the code holds them
	static final String LOGGED_IN = "\ufffd\u02fa\ufffd\u03b4\ufffd\ufffd\ufffd\ue8e1";
	/**
	 * Both constants are compared only as whole strings against ShadowToast's latest text.
	 */
	static final String REFUSED = "\ufffd\ufffd\u05e2\ufffd\ufffd\ufffd\u00fb\ufffd\ufffd\ufffd";

	@Test
	public void registeredUserLogsInAndWrongPasswordIsRefused() {
		Login login = Host.start(Login.class);
		UserMessage user = new UserMessage();
		user.setName("amy");
		user.setPassword("tea123");
		// The user is stored directly through the table helper, so the login checks do not depend
		// on Zhuce.
		new UserMessageTableOperater(login).insert(user);

		assertEquals(LOGGED_IN, toastAfter(login, R.id.loginbtn, "amy", "tea123"));
		assertEquals(REFUSED, toastAfter(login, R.id.loginbtn, "amy", "tea124"));
		// Empty name and password get the same refusal as a wrong password.
		assertEquals(REFUSED, toastAfter(login, R.id.loginbtn, "", ""));
	}

	@Test
	public void newUserIsStoredAndMainOpensAfterThreeSeconds() {
		Login login = Host.start(Login.class);
		login.findViewById(R.id.regis).performClick();
		Zhuce zhuce = Host.opened(login, Zhuce.class);
		// Without this, Zhuce stores nothing, as refusedRegistrationsStoreNothing checks.
		Host.wifi();

		toastAfter(zhuce, R.id.ljzc, "bob", "pw1", "pw1");
		assertTrue(new UserMessageTableOperater(zhuce).query("bob", "pw1"));
		// queryAll holds only bob here because each Robolectric test starts with an empty
		// database.
		assertNotEquals("pw1", new UserMessageTableOperater(zhuce).queryAll().get(0).getPassword()); // not in plain text
		assertEquals(View.VISIBLE, zhuce.findViewById(R.id.tijiao).getVisibility());
		// Nothing opens at once: tijiao stays visible until the delayed step runs.
		assertNull(shadowOf(zhuce).getNextStartedActivity());

		// idleFor moves the main looper's clock three seconds forward, which runs the delayed step
		// that hides tijiao and starts MainActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(View.GONE, zhuce.findViewById(R.id.tijiao).getVisibility());
		Host.opened(zhuce, MainActivity.class);
	}

	@Test
	public void refusedRegistrationsStoreNothing() {
		Zhuce zhuce = Host.start(Zhuce.class);
		UserMessageTableOperater users = new UserMessageTableOperater(zhuce);

		// Host.wifi has not been called yet, so registration is refused.
		toastAfter(zhuce, R.id.ljzc, "bob", "pw1", "pw1"); // no WiFi
		assertFalse(users.query("bob"));

		Host.wifi();
		toastAfter(zhuce, R.id.ljzc, "", "abc", "abc");
		toastAfter(zhuce, R.id.ljzc, "bob", "", "");
		assertTrue(users.queryAll().isEmpty());

		// Mismatched passwords store nothing, and the confirm field is cleared.
		toastAfter(zhuce, R.id.ljzc, "bob", "pw1", "pw2");
		assertFalse(users.query("bob"));
		assertEquals("", ((TextView) zhuce.findViewById(R.id.input_cfpassword)).getText().toString());

		toastAfter(zhuce, R.id.ljzc, "bob", "pw1", "pw1");
		// A second registration under a taken name leaves the first row and its password in place.
		toastAfter(zhuce, R.id.ljzc, "bob", "pw9", "pw9"); // name taken
		assertEquals(1, users.queryAll().size());
		assertFalse(users.query("bob", "pw9"));
	}

	/** Fills the screen's text fields in order, presses the button and gives the toast it showed. */
	static String toastAfter(Activity screen, int button, String... fields) {
		// Login has two fields and Zhuce three. More values than ids would index past the array.
		int[] ids = screen instanceof Login ? new int[] { R.id.inusername, R.id.input_password }
				: new int[] { R.id.inuser, R.id.input_password, R.id.input_cfpassword };
		for (int i = 0; i < fields.length; i++) {
			((TextView) screen.findViewById(ids[i])).setText(fields[i]);
		}
		// Resetting first makes getTextOfLatestToast return null, not an older toast, when the
		// click shows none.
		ShadowToast.reset();
		screen.findViewById(button).performClick();
		// Work the click posted to the main looper runs before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
