package com.seltera.qggs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import shop.ShopServer;

/** What the tests share: screens started as the app starts them, the main looper run while other threads work, WiFi. */
final class Host {
	private static ShopServer shop;

	/**
	 * Starts the shop's server stand-in, where DreamHttpClient.BASE_URL points; after {@link #shopDown()}
	 * on the same port, since BASE_URL is read once.
	 */
	static void shopUp() throws IOException {
		if (shop == null) {
			String url = System.getProperty("qggs.base_url");
			shop = new ShopServer(url == null ? 0 : URI.create(url).getPort(), new File("stubs/site"));
			System.setProperty("qggs.base_url", shop.jsonUrl());
		}
	}

	static void shopDown() {
		shop.stop();
		shop = null;
	}

	/** A page or picture of the stand-in: {@code path} starts with "/". */
	static String site(String path) {
		return shop.jsonUrl().replace(ShopServer.JSON_PATH, path);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The screen that {@code from} asked to open, started from its Intent. */
	static <T extends Activity> T opened(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	static void wifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}
}
