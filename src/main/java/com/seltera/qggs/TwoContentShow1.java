/*
 * Opens the URL from the launching intent's "url" extra in a full-screen WebView with JavaScript
 * and built-in zoom turned on. Pages the WebView navigates to are loaded back into the same view
 * through MyWebViewClient. A separate Runnable can fetch the same URL with Jsoup, take the second
 * element matched by a class lookup, and store the text of its "box_body" descendants in content.
 * It then signals the Handler, which logs that text. The Runnable and the Handler share the url
 * and content fields.
 */
package com.seltera.qggs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TwoContentShow1 extends Activity {
	private WebView webView;
	private WebSettings websettings;
	
	String con="";
	/**
	 * Set from the intent in onCreate and later read by the Runnable, so onCreate must run before
	 * the Runnable does.
	 */
	String url="";
	String s="";
	/**
	 * If the fetch or the lookup throws, the assignment is skipped and this keeps its earlier
	 * value.
	 */
	private String content="123";
	private String imgurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twebview);
		url=getIntent().getStringExtra("url");
		webView = findViewById(R.id.webview01);
		websettings = webView.getSettings();
		websettings.setDefaultTextEncodingName("utf-8");
		websettings.setJavaScriptEnabled(true);
		websettings.setBuiltInZoomControls(true);
		webView.setWebViewClient(new MyWebViewClient());
		webView.loadUrl(url);
		
	}
	 /**
	  * Jsoup's connect().get() does network I/O, so this must run off the main thread. It sends
	  * message 0 after the try, so the Handler runs whether or not the scrape succeeded.
	  */
	 Runnable runnable=new Runnable(){
			@Override
			public void run() {
				try {
					con=url;
					Log.e("----------","run");
					Document doc = Jsoup.connect(url).get();
					Elements d=doc.getElementsByClass("");
					// Takes the second match. With fewer than two matches, get(1) throws
					// IndexOutOfBoundsException, which the catch below logs.
					Element d1=d.get(1);
					content=d1.getElementsByClass("box_body").text();	
					Log.e("content",content);
				} catch (Exception e) {
					Log.e("EEEE",url);
					Log.e("EEEE",e.toString());
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
			 
		 };
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on that
	 * thread.
	 */
	Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Log.e("content",content);
			}
	};
		
		@Override
		protected void onStart() {
			super.onStart();
		}
		
		final class InJavaScriptLocalObj {
			public void showSource(String html) {
			}
		}
		
		final class MyWebViewClient extends WebViewClient {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL into this view and returning true keeps navigation inside the
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}			
		}
		
}
