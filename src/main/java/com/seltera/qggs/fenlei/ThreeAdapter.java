/*
 * Feeds UserShow products to a ListView. Each row is a fresh three_item layout: the title view
 * gets the product's title, the money view its price, and an ImageAsyncTask fills the picture from
 * the litpic address.
 */
package com.seltera.qggs.fenlei;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltera.qggs.R;

import java.util.ArrayList;

/**
 * 商品列表适配器：图片、标题、价格
 */
public class ThreeAdapter extends BaseAdapter {
	private ArrayList<UserShow> list;
	private LayoutInflater mInflater;

	public ThreeAdapter(Context context, ArrayList<UserShow> list, MyListView listView) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so each picture task is given an ImageView that
		// belongs to this row alone.
		View view = mInflater.inflate(R.layout.three_item, parent, false);
		UserShow item = list.get(position);
		// The task receives the row's ImageView together with the product's litpic address.
		new ImageAsyncTask(view.findViewById(R.id.three_iv),
				item.getLitpic()).execute();
		((TextView) view.findViewById(R.id.three_tv_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.three_tv_money)).setText(item.getPiece());
		return view;
	}
}
