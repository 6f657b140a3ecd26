/*
 * Shows one category entry without a title bar. The Intent's "title" and "time" string extras fill
 * the two text views of the textcontent1 layout.
 */
package com.seltera.qggs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

/**
 * 分类条目：标题与时间
 */
public class ContentShow extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because the platform refuses window
		// features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.textcontent1);
		Intent it = getIntent();
		((TextView) findViewById(R.id.textView1)).setText(it.getStringExtra("title"));
		((TextView) findViewById(R.id.textView2)).setText(it.getStringExtra("time"));
	}
}
