/*
 * Checks two screens that only display what their Intent carries. TwoContentShow1 loads the "url"
 * extra in its WebView. ContentShow puts "title" and "time" into its two text views.
 */
package com.seltera.qggs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens that show what their Intent hands them: a web page and a category item. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Test
	public void webPageLoadsTheUrl() {
		TwoContentShow1 page = Host.start(TwoContentShow1.class, new Intent(RuntimeEnvironment.getApplication(),
				TwoContentShow1.class).putExtra("url", "http://127.0.0.1:9/pages/a.html"));
		assertEquals("http://127.0.0.1:9/pages/a.html",
				shadowOf((WebView) page.findViewById(R.id.webview01)).getLastLoadedUrl());
	}

	@Test
	public void categoryItemShowsTitleAndTime() {
		ContentShow item = Host.start(ContentShow.class, new Intent(RuntimeEnvironment.getApplication(),
				ContentShow.class).putExtra("title", "大红袍").putExtra("time", "2026-05-01"));
		assertEquals("大红袍", ((TextView) item.findViewById(R.id.textView1)).getText().toString());
		assertEquals("2026-05-01", ((TextView) item.findViewById(R.id.textView2)).getText().toString());
	}
}
