/*
 * Shows one product. The "body" extra is loaded as a page in a WebView, and a worker thread copies
 * the title, price and image path into display fields. A main-thread handler then wires up the
 * share, buy, save and add-to-cart buttons. The cart is the static map inherited from CountNum,
 * keyed by image path, so its entries stay in place when another product screen opens.
 */
package com.seltera.qggs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.seltera.qggs.logindata.ProductMessage;
import com.seltera.qggs.utils.NetState;

import java.util.Iterator;
import java.util.Set;

public class ContentShow1 extends CountNum {
	String con = "", url = "";
	private String imgurl = "", title, money, body, imagePath;
	String shownText = "", shownTitle = "", shownPrice = "", shownBody = "";
	/**
	 * Map size seen at this screen's last add; when it differs from map.size(), the add button
	 * knows entries were changed elsewhere.
	 */
	private int cartSize = 0;
	private TextView textcount, tv_title, tv_money, tv_content;
	private ProgressBar pb;
	private ImageView iv;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.productshow);
		Intent it = getIntent();
		body = it.getStringExtra("body");
		title = it.getStringExtra("title");
		money = it.getStringExtra("piece");
		imagePath = it.getStringExtra("litpic");
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Every branch that runs starts the same runnable; only a non-empty url equal to con skips
		// it.
		if (NetState.isNetworkAvailable(this) && NetState.isWiFiActive(this)) {
			if (url.equals("")) {
				new Thread(runnable).start();
			} else if (!url.equals(con)) {
				new Thread(runnable).start();
			}
		} else {
			new Thread(runnable).start();

		}

		Log.e("ContentShow1", "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("ContentShow1", "onResume");
	}

	/**
	 * Only copies intent values off the main thread; shownText puts title and price on two lines,
	 * e.g. title "A" and piece "9" give "A\n价格：9". It messages the handler even after an
	 * exception.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			try {
				imgurl = imagePath;
				shownText = title + "\n" + "价格：" + money;
				shownTitle = title;
				shownPrice = money;
				shownBody = body;
				Log.e("a", shownTitle);
				Log.e("b", shownPrice);
				Log.e("c", shownBody);
			} catch (Exception e) {
				Log.e("EEEE", e.toString());
				e.printStackTrace();
			}
			handler.sendEmptyMessage(0);
		}
	};

	/**
	 * Created as a field while the activity is constructed, so it is bound to the main thread's
	 * looper and handleMessage may touch views.
	 */
	Handler handler = new Handler() {
		private int i = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final ImageButton btnshare = findViewById(R.id.sharemessage);
			Button btncomshop = findViewById(R.id.comshopping);
			ImageButton btnsavemessage = findViewById(R.id.savemessage);
			ImageButton joincar = findViewById(R.id.joinshoppingcar);
			textcount = findViewById(R.id.textviewcount);
			if (imgurl.equals("") && imgurl == null) {
				new Thread(runnable).start();
			} else if (countInCart() != 0) {
				textcount.setText(String.valueOf(countInCart()));
				textcount.setVisibility(View.VISIBLE);
			}

			btnshare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/*");
					intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
					intent.putExtra(Intent.EXTRA_TEXT, "333");
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(Intent.createChooser(intent, getTitle()));
				}
			});
			btncomshop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(ContentShow1.this, Login.class);
					startActivity(it);
				}
			});
			btnsavemessage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(ContentShow1.this, "请登录", Toast.LENGTH_SHORT)
							.show();
				}
			});
			joincar.setOnClickListener(new View.OnClickListener() {
				private ProductMessage p;

				@Override
				public void onClick(View v) {
					// Worked case: empty map, cartSize 0, so the sizes match and m = 0 + 1 = 1;
					// cartSize becomes 1, and the next tap gives m = 1 + 1 = 2. If another screen
					// added a product (map size 2, cartSize 1), the key loop runs instead.
					if (cartSize != map.size()) {
						int a = 1;
						Set<String> key = map.keySet();
						Iterator<String> it = key.iterator();
						while (it.hasNext()) {
							String indexs = it.next();
							// A key match continues from that entry's getM() value; reaching the
							// last key with no match (a equals the map size) starts m at 1.
							if (indexs.equals(imgurl)) {
								m = map.get(indexs).getM() + 1;
								break;
							} else {
								if (map.size() == a) {
									m = 0;
									m += 1;
								}
							}
							a++;
						}
					} else {
						m = countInCart() + 1;
					}

					p = new ProductMessage(shownText, m);
					// put replaces any entry already under imgurl, so one product keeps a single
					// entry; m is the static CountNum field, so every screen shares it.
					map.put(imgurl, p);
					Log.e("map", map.size() + "");
					cartSize = map.size();
					textcount.setText(String.valueOf(m));
					textcount.setVisibility(View.VISIBLE);
				}
			});
		}
	};

	/**
	 * Linear scan of the keys for imgurl; returns that entry's getM() value, or 0 when the map is
	 * empty or lacks the key.
	 */
	private int countInCart() {
		int j = 0;
		Set<String> key = map.keySet();
		Iterator<String> it = key.iterator();
		while (it.hasNext()) {
			String indexs = it.next();
			if (indexs.equals(imgurl)) {
				j = map.get(indexs).getM();
				break;
			}
		}
		return j;
	}

	private void init() {
		tv_title = findViewById(R.id.tit);
		webView = findViewById(R.id.webview);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		// The "body" extra is treated as the URL to load, not as inline HTML.
		webView.loadUrl(body);
		pb = findViewById(R.id.ranking_progressBar);
		if (pb.getVisibility() == View.VISIBLE) {
			pb.setVisibility(View.INVISIBLE);
		}
		tv_title.setText(title);

	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Loading in this view and returning true keeps followed links inside the WebView instead
		 * of handing them to another app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {
			pb.setVisibility(View.GONE);
			view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			pb.setProgress(100);
			super.onPageFinished(view, url);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pb.setVisibility(View.VISIBLE);
			pb.setProgress(0);
			super.onPageStarted(view, url, favicon);
		}

	}

}
