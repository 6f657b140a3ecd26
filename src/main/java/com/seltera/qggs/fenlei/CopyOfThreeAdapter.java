/*
 * Feeds VoRenWuXiaoFei rows to a ListView, with each row built from the three_item layout. The
 * adapter keeps the caller's list reference, so the row count and row contents are read from that
 * same list on every call.
 */
package com.seltera.qggs.fenlei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltera.qggs.R;
import com.seltera.qggs.VoRenWuXiaoFei;

import java.util.ArrayList;

/**
 * 分类列表适配器：标题、时间
 */
public class CopyOfThreeAdapter extends BaseAdapter {
	private ArrayList<VoRenWuXiaoFei> list;
	private LayoutInflater mInflater;

	public CopyOfThreeAdapter(Context context, ArrayList<VoRenWuXiaoFei> list,
			MyListView listView) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids do not stay with an entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already holds the three_item layout, so it is refilled instead of
		// inflated again. attachToRoot false leaves adding the row to the ListView.
		View view = convertView != null ? convertView
				: mInflater.inflate(R.layout.three_item, parent, false);
		VoRenWuXiaoFei item = list.get(position);
		((TextView) view.findViewById(R.id.three_tv_title)).setText(item.getText());
		((TextView) view.findViewById(R.id.three_tv_money)).setText(item.getContent());
		return view;
	}
}
