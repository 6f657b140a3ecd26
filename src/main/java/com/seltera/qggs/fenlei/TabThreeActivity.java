/*
 * Shows server entries as JSON in a pull-to-refresh list. getInitData shows the progress bar, maps
 * the list type to URLTYPE, and posts through DreamHttpClient. On success it rebuilds the UserShow
 * list from the "list" array and sets a new ThreeAdapter. onFinish hides the progress bar and,
 * after the first refresh, ends the refresh animation. Tapping an item opens ContentShow1 with
 * that item's four fields. Back shows a confirm dialog whose positive button kills the process.
 */
package com.seltera.qggs.fenlei;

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
import com.seltera.qggs.ContentShow1;
import com.seltera.qggs.DreamHttpClient;
import com.seltera.qggs.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabThreeActivity extends Activity {
	/**
	 * Static, so the value chosen in getInitData is shared by all instances and survives this
	 * activity.
	 */
	public static String URLTYPE="all";
	private ProgressBar pb;
	private MyListView listView;
	private TextView textView;
	//listview数据数组
	private ArrayList<UserShow> list;
	/**
	 * Starts at 0, which equals DreanData.ALL, so the first load takes that branch.
	 */
	private int type;
	
	/**
	 * Set to false by the first pull-to-refresh and never reset, so every later load also calls
	 * onRefreshComplete.
	 */
	private boolean isInit = true;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tab_three);
		init();
		getInitData(type);
	}

	private void getInitData(int type) {
		// Only INVISIBLE is switched to VISIBLE; a GONE bar stays GONE.
		if (pb.getVisibility() == View.INVISIBLE) {
			pb.setVisibility(View.VISIBLE);
		}

		// Only ALL is handled; any other type leaves URLTYPE at its last value.
		switch (type) {
		case DreanData.ALL:
			URLTYPE = "aa";
			break;
		}

		
		
		DreamHttpClient.postByType(this, URLTYPE, null,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						ShareMethod.initToast(TabThreeActivity.this, "");
					}

					@Override
					public void onFinish() {
						super.onFinish();
						if (isInit == false) {
							listView.onRefreshComplete();
						}
						if (pb.getVisibility() == View.VISIBLE) {
							pb.setVisibility(View.INVISIBLE);
						}
					}

					@SuppressWarnings("deprecation")
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						// length() counts the object's keys, so an empty object {} shows the toast
						// instead of loading.
						if (response.length() > 0) {	
							JSONArray arry = response.optJSONArray("list");
							
							// A fresh list replaces the one that the item-click listener reads
							// from.
							list = new ArrayList<UserShow>();
							
							for (int i = 0; i < arry.length(); i++) {
								JSONObject obj = arry.optJSONObject(i);
								String title = obj.optString("title");
								String litpic = obj.optString("picture");
								String piece = obj.optString("pubdate");
								// optString returns "" for a missing key, so each UserShow holds
								// empty strings rather than null.
								String body = obj.optString("body-url");
								list.add(new UserShow(title, litpic, piece, body));
							}
							// 适配器

							listView.setAdapter(new ThreeAdapter(TabThreeActivity.this, list,
									listView));
						} else {
							ShareMethod.initToast(TabThreeActivity.this, "");
						}
					}
				});		

	}

	private void init() {
		listView = findViewById(R.id.listview_id);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
		
				Intent intent=new Intent(TabThreeActivity.this,ContentShow1.class);//两个参数 第一个参数为上下文，第二个为要跳转的类class。
				// Subtracts one to index the list; for example, position 1 reads list item 0.
				intent.putExtra("title",list.get(position-1).getTitle());
				intent.putExtra("litpic",list.get(position-1).getLitpic());
				intent.putExtra("piece",list.get(position-1).getPiece());
				intent.putExtra("body",list.get(position-1).getBody());
				startActivity(intent);				
			}
		});
        pb=findViewById(R.id.ranking_progressBar);
		// A pull-to-refresh reloads with the current type.
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				isInit = false;
				getInitData(type);
			}
		});
		
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Items come from R.array.ranking_name; an item's index is compared with the DreanData
		// constants in mdListener.
		return new AlertDialog.Builder(this).setTitle(R.string.ranking_dtitle)
				.setItems(R.array.ranking_name, mdListener).create();
	}

	private DialogInterface.OnClickListener mdListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Only index 0 (ALL) reloads; any other choice just closes the dialog.
			switch (which) {
			case DreanData.ALL:
				type = DreanData.ALL;
				getInitData(type);
				break;	
			}
		}

	};
	
	@Override
	// 系统返回键监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Requiring a repeat count of 0 means that holding Back opens only one dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
				dialog();
		}
		// Every Back press returns true without calling super, so the default finish never runs;
		// other keys go to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("");
		builder.setTitle("");
		builder.setPositiveButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();					
				// 销毁当前程序
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		builder.setNegativeButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
}
