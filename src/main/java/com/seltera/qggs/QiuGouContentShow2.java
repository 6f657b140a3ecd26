/*
 * Shows the text of the web page named by the "url" extra. onStart starts a worker when a network
 * is available, WiFi is active and url differs from con, the last url loaded successfully. The
 * worker fetches the page with Jsoup and keeps the text of the first element with class "content".
 * The main-thread handler then swaps in the qiugoushow layout, shows that text and toasts a
 * failure when con was not updated.
 */
package com.seltera.qggs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.seltera.qggs.fenlei.ShareMethod;
import com.seltera.qggs.utils.NetState;

import java.util.Iterator;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class QiuGouContentShow2 extends CountNum {
	String con="",url="";
	private String imgurl="";
	String contentText="";
	private int cartSize = 0;
	private TextView textcount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newinf);
		url=getIntent().getStringExtra("url");
	}
	@Override
	protected void onStart() {
		super.onStart();
		if (NetState.isNetworkAvailable(this) && NetState.isWiFiActive(this)) {
			if (url.equals("")) {
				new Thread(runnable).start();
			} else if (!url.equals(con)) {
				new Thread(runnable).start();
			}
		} else {
			// Without network and WiFi nothing is fetched and the placeholder layout is set again.
			setContentView(R.layout.newinf);

		}

		Log.e("ContentShow1", "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("ContentShow1", "onResume");
	}

	Runnable runnable = new Runnable() {
		public void run() {
			try {
				Log.e("----------", "run");
				Document doc = Jsoup.connect(url).get();
				// If no element has that class, first() gives null and the next line throws; the
				// catch then leaves con unchanged, so the handler reports failure.
				Element element =doc.getElementsByClass("content").first();
				contentText=element.text();
				con = url; // remember the loaded url so onStart does not reload it
			} catch (Exception e) {
				Log.e("EEEE", e.toString());
				e.printStackTrace();
			}
			handler.sendEmptyMessage(0);
		}
	};

	Handler handler = new Handler() {
		private int i = 0;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
					setContentView(R.layout.qiugoushow);
					TextView text = findViewById(R.id.detialtext2);
					text.setText(contentText);
					if (!url.equals(con)) // the fetch failed: onStart tries again
						ShareMethod.initToast(QiuGouContentShow2.this, "加载失败");
		}

	};

	/**
	 * Scans the map keys for imgurl and returns that entry's getM() value, or 0 when no key
	 * matches.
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

	
}
