/*
 * Shows one article in three text views. onStart starts a thread that fetches the intent's url
 * with Jsoup and reads the page title, the first "attribute" element and the first "content"
 * element. The Handler then swaps in the textcontent1 layout, fills textView1 to textView3, and
 * bolds the first. The Runnable always signals the Handler, so after a failure the views show
 * whatever the fields held.
 */
package com.seltera.qggs.fenlei;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.seltera.qggs.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ShowThreeActivity extends Activity {
	String url;
	String con;
	private String title;
	private String tit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newinf);

		url = getIntent().getStringExtra("url");
	}
	 Runnable runnable=new Runnable(){
			@Override
			public void run() {
				try {
					Log.e("----------","run");
					Document doc = Jsoup.connect(url).get();
					Element link=doc.getElementsByTag("title").first();
					Element linka= doc.getElementsByClass("attribute").first();
					Element linkm=doc.getElementsByClass("content").first();
				
					// first() returns null when nothing matches, so .text() throws
					// NullPointerException, which the catch logs. Fields assigned before that
					// point keep their new values.
					title=	link.text();
					con=	linka.text();	
					tit= linkm.text();	
					
					Log.e("title",title);
					
				} catch (Exception e) {
					Log.e("EEEE",e.toString());
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
			 
		 };
		 Handler handler=new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					setContentView(R.layout.textcontent1);
					TextView text1=findViewById(R.id.textView1);
					TextView text2=findViewById(R.id.textView2);
					TextView text3=findViewById(R.id.textView3);
					TextPaint textpaint=text1.getPaint();
					text1.setText(title);
					text2.setText(con);
					text3.setText(tit);
					textpaint.setFakeBoldText(true);
				}
		 };
		
			@Override
			protected void onStart() {
				super.onStart();
				// onStart runs every time the activity returns to the foreground, so the page is
				// fetched again and the layout is rebuilt each time.
				new Thread(runnable).start();
			}
}
