package com.seltera.qggs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

/**
 * The app's start: the shop's server stand-in (stubs/) on 127.0.0.1 with DreamHttpClient.BASE_URL
 * pointed at it, then MainActivity under Robolectric, the app's host, as the launcher starts it.
 * Prints what its screen holds, then what each screen that its bottom bar opens holds once loaded.
 * Run by the README's start command (mvn test -Dtest=Start), not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShopServer shop = new ShopServer(0, new File("stubs/site"));
		System.setProperty("qggs.base_url", shop.jsonUrl());
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(main);
		for (int tab : new int[] { R.id.main_tab_catagory, R.id.main_tab_buy, R.id.main_tab_car }) {
			main.findViewById(tab).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
			for (int i = 0; i < 100; i++) { // two seconds for the server's answer
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			show(opened);
		}
		shop.stop();
	}

	static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
