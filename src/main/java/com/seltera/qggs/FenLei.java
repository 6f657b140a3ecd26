/*
 * Lists one category's items fetched from the server; the user can switch category, pull to
 * refresh or open an item. onCreate runs init to wire the list, the title label and the refresh
 * listener, then getInitData posts the category tag through DreamHttpClient. On success the
 * response's "list" array becomes VoRenWuXiaoFei rows and a new adapter replaces the old one. The
 * type field, set from the category dialog, picks the tag, and isInit decides whether a refresh
 * header must be completed.
 */
package com.seltera.qggs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.seltera.qggs.fenlei.CopyOfThreeAdapter;
import com.seltera.qggs.fenlei.DreanData;
import com.seltera.qggs.fenlei.MyListView;
import com.seltera.qggs.fenlei.ShareMethod;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenLei extends Activity {
	private int type;
	private ArrayList<VoRenWuXiaoFei> list;
	private MyListView listView;
	private TextView textView;
	private ProgressBar pb;

	/**
	 * Static and shared across instances; a type matching no case in getInitData leaves the
	 * previous tag in place.
	 */
	static public String URLTYPE = "all";
	private boolean isInit = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ac_fenlei);
		
		init();
		getInitData(type);

	}

	private void getInitData(int type) {
		if (pb.getVisibility() == View.INVISIBLE) {
			pb.setVisibility(View.VISIBLE);
		}
		// type starts at 0, so the first load sends whichever tag the DreanData constant equal to
		// 0 selects, or keeps "all" if none is 0.
		switch (type) {
		case DreanData.ALL:
			URLTYPE = "all";
			break;
		case DreanData.DHP:
			URLTYPE = "dahongpaotea";
			break;
		case DreanData.LJ:
			URLTYPE = "longjingtea";
			break;
		}

		DreamHttpClient.postByType(this, URLTYPE, null,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						ShareMethod.initToast(FenLei.this, "加载失败");

					}

					@Override
					public void onFinish() {
						super.onFinish();

						// onFinish follows both success and failure. isInit turns false at the
						// first pull-to-refresh and never back, so every later load, dialog
						// reloads included, completes the refresh header.
						if (!isInit) {
							listView.onRefreshComplete();
						}
						if (pb.getVisibility() == View.VISIBLE) {
							pb.setVisibility(View.INVISIBLE);
						}

					}

					@Override
					public void onSuccess(JSONObject code) {
						super.onSuccess(code);
						// length() counts the object's keys, so an empty JSON object is reported
						// as a failure. Each success builds a new list, and item clicks read from
						// the newest one.
						if (code.length() > 0) {
							JSONArray arry = code.optJSONArray("list");

							list = new ArrayList<VoRenWuXiaoFei>(); // objects
																	// list with
							// constructors, use to populate adapter.
							for (int i = 0; i < arry.length(); i++) {
								JSONObject obj = arry.optJSONObject(i);
								String title = obj.optString("title");
								String piece = obj.optString("pubdate");
								String body = obj.optString("body");// load
																	// content
																	// body

								// load into list
								list.add(new VoRenWuXiaoFei(null, null, title,
										piece, body));

							}
							listView.setAdapter(new CopyOfThreeAdapter(
									FenLei.this, list, listView));
						} else {
							ShareMethod.initToast(FenLei.this, "加载失败");
						}

					}

				});
	}

	private void init() {
		listView = findViewById(R.id.listview_id);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent it = new Intent(FenLei.this,ContentShow.class);
				
				// Item positions run one ahead of list indices: tapping position 1 opens
				// list.get(0).
				it.putExtra("title", list.get(position-1).getText());
				it.putExtra("time", list.get(position-1).getContent());
				startActivity(it);
			}
		});

		textView = findViewById(R.id.ranking_top_textview);
		textView.setText("分类");
		pb = findViewById(R.id.ranking_progressBar);
		textView.setOnClickListener(new MyClickListener());

		listView.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				isInit = false;
				getInitData(type);
			}
		});

	}

	private DialogInterface.OnClickListener mdListener = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// which is the row index in ranking_choose and is compared directly with DreanData
			// constants, so the array's order must line up with them.
			switch (which) {
			case DreanData.ALL:
				type = DreanData.ALL;
				getInitData(type);
				break;
			case DreanData.DHP:
				type = DreanData.DHP;
				getInitData(type);
				break;
			case DreanData.LJ:
				type = DreanData.LJ;
				getInitData(type);
				break;
			}
		}

	};

	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ranking_top_textview:
				showDialog(1);
				break;

			}

		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// showDialog caches the dialog per id, so this builder runs once and later taps reuse it.
		return new AlertDialog.Builder(FenLei.this)
				.setTitle(R.string.ranking_dtitle)
				.setItems(R.array.ranking_choose, mdListener).create();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			dialog();
		}
		// Every back-key event is consumed, so the activity never finishes through it; only the
		// first, non-repeated press opens the exit prompt, and other keys get default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	protected void dialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("");
		builder.setTitle("确认退出？");
		builder.setPositiveButton("是",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						// Kills the app's own process outright rather than finishing the activity,
						// so no further lifecycle callbacks run.
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				});
		builder.setNegativeButton("否",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}

}
