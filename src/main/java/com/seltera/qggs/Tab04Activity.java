/*
 * Shows a shopping cart screen built from the inherited `map` of ProductMessage entries. initlist
 * turns the map into Productlist rows through workByKeySet, then picks a layout: tab04 with a
 * browse button when there are no rows, or tab05 with a list otherwise. Long-pressing a row asks
 * for confirmation and removes it from both the map and the list. Tapping a row opens an order
 * dialog; with a phone entry of at least six characters and both network and Wi-Fi active, it
 * shows a progress layout that the handler hides two seconds later. onStart clears and rebuilds
 * the rows each time the screen becomes visible.
 */
package com.seltera.qggs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.seltera.qggs.fenlei.TabThreeActivity;
import com.seltera.qggs.logindata.ProductMessage;
import com.seltera.qggs.utils.MyAdapter;
import com.seltera.qggs.utils.NetState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 购物车界面
 */
public class Tab04Activity extends CountNum implements View.OnClickListener {

	/**
	 * Shared by workByKeySet (which appends to it), the adapter and the removal handler, so it
	 * must be emptied before each rebuild or rows repeat.
	 */
	private List<Productlist> list = new ArrayList<Productlist>();
	private MyAdapter myadapter;
	private int counter = 0;
	private LinearLayout linear;
	private ImageButton denglu;
	private ImageButton zhuce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any setContentView, which initlist calls next.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		Log.e("Tab04Activity", "onCreate");
		initlist();
	}

	private void initlist() {

		// workByKeySet appends to this same field and returns it, so the assignment keeps the same
		// list object.
		list = workByKeySet(map);

		if (list.size() == 0) {
			setContentView(R.layout.tab04);
			initview();

		} else {

			setContentView(R.layout.tab05);
			Log.e("Tab04Activity", "Tab04Activity" + counter);
			ListView listview = findViewById(R.id.listview4);
			// The adapter holds this same list, so later removals need notifyDataSetChanged to
			// redraw.
			myadapter = new MyAdapter(Tab04Activity.this, list, listview);
			linear = findViewById(R.id.linearpro);
			listview.setAdapter(myadapter);

			listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						final int position, long id) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							Tab04Activity.this);
					builder.setMessage("提示：");
					builder.setTitle("确认取消订单？");
					builder.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
									// The map key is read from the row before the row is removed,
									// since position no longer points at it afterwards.
									map.remove(list.get(position).getImgurl());
									list.remove(position);
									myadapter.notifyDataSetChanged();
									// Once the last row is gone, the screen switches to the empty
									// layout and wires its button.
									if (list.size() == 0) {
										setContentView(R.layout.tab04);
										initview();
									}
								}
							});
					builder.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});

					builder.create().show();

					// Returning true marks the long press as handled, so the item click listener
					// does not also fire.
					return true;
				}
			});

			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				// These fields are reset on each tap, so the order button reads the views of the
				// dialog currently showing.
				private TextView content;
				private EditText count;
				private EditText phonenum;

				@Override
				public void onItemClick(AdapterView<?> parent, View itemView,
						final int position, long id) {

					AlertDialog.Builder builder = new AlertDialog.Builder(
							Tab04Activity.this);
					// 获取布局
					View view = getLayoutInflater().inflate(R.layout.dialog,
							null);
					content = view.findViewById(R.id.textcontent);
					count = view.findViewById(R.id.textcount);
					phonenum = view.findViewById(R.id.textphonenum);

					content.setText(list.get(position).getContent());
					count.setText(list.get(position).getCount() + "");

					Log.e("phonenum",phonenum.toString());
					// 将布局设置给Dialog
					builder.setView(view)
							// 设置按钮
							.setPositiveButton("订购",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int id) {
											String num = phonenum
													.getText().toString();
											
											// For example, "12345" (5 characters) shows the toast,
											// while "123456" goes on to the network check. If
											// network or Wi-Fi is inactive, nothing happens.
											if (num.length() >= 6) {
												if ((NetState
														.isNetworkAvailable(Tab04Activity.this))
														&& (NetState
																.isWiFiActive(Tab04Activity.this))) {

													linear.setVisibility(View.VISIBLE);

													// After 2000 ms, MyThread runs on the handler's
													// thread and only sends message 0, which hides the
													// progress layout.
													handler.postDelayed(new MyThread(), 2000);
												}

											}

											else
												Toast.makeText(
														Tab04Activity.this, "yyy",
														Toast.LENGTH_SHORT)
														.show();

										}
									})
							.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int id) {

											// User cancelled the dialog
										}
									});
					// 创建并显示Dialog
					builder.create().show();

				}
			});

		}

	}
	 
	public class MyThread implements Runnable {
		public void run(){
			try {
		 		handler.sendEmptyMessage(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Created with no Looper argument, so it uses the thread that builds the activity.
	 * handleMessage ignores msg.what and always hides linear.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
            Log.e("LinearLayout","handler");
			
			linear.setVisibility(View.GONE);
			Toast.makeText(Tab04Activity.this, "8989", Toast.LENGTH_SHORT).show();  
		};
	};

	@Override
	protected void onStart() {
		super.onStart();
		// Empties the list in place so the rebuild does not append copies of the existing rows.
		list.removeAll(list);
		initlist();
	}

	/**
	 * Adds one Productlist per map entry, using the key as the first argument. An empty map leaves
	 * the list unchanged. The parameter hides the inherited map field.
	 */
	public List<Productlist> workByKeySet(Map<String, ProductMessage> map) {
		// 获取所有的KEY

		Set<String> key = map.keySet();
		for (Iterator<String> it = key.iterator(); it.hasNext();) {
			String url = it.next();
			ProductMessage p = map.get(url);
			list.add(new Productlist(url, p.getM(), p.getImageurl()));
		}
		return list;
	}

	/**
	 * 监听是否点击了返回按钮
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed; other keys go on to the system. Only the first Back press opens the
		// exit dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			dialog();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	protected void dialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("");
		builder.setTitle("确认退出？");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// Ends the whole process at once rather than finishing this activity.
				android.os.Process.killProcess(android.os.Process.myPid());

			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * The guangguang button is only looked up after the tab04 layout is set.
	 */
	private void initview() {
		Button btnguangguang = findViewById(R.id.guangguang);
		btnguangguang.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.imgbtn_message:
			Intent intent2 = new Intent(Tab04Activity.this, Login.class);
			startActivity(intent2);
			break;
		case R.id.guangguang:
			Intent intentg = new Intent(Tab04Activity.this,
					TabThreeActivity.class);
			// Passes extra "1" with value 0 to the category screen.
			intentg.putExtra("1", 0);
			startActivity(intentg);

		// The guangguang case falls through to here, and this case only breaks.
		default:
			break;

		}

	}

}
