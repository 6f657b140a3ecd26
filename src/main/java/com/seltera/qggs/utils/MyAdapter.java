/*
 * Binds a list of Productlist items to rows of a ListView and reuses row views through a
 * ViewHolder kept in each row's tag. Every row shows the item's content and count and starts with
 * the launcher icon while ImageDownloader fetches the item's image. The download callback finds
 * its target by the URL tag inside the ListView, so a row that has since been recycled for another
 * item does not get a stale image.
 */
package com.seltera.qggs.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seltera.qggs.Productlist;
import com.seltera.qggs.R;

import java.util.List;

/**
 * 展示列表适配器
 * 
 */
public class MyAdapter extends BaseAdapter {
	private List<Productlist> list;
	private Context context;
	private LayoutInflater mInflater;
	private ImageDownloader mDownloader;
	private ListView gridview;

	public MyAdapter(Context cont, List<Productlist> list, ListView gv) {

		this.context = cont;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		this.gridview = gv;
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
		ViewHolder holder = null;
		// No view to reuse: inflate the row once and cache its three child views in a holder, so
		// later reuse skips the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.productlistviewllitem,
					null);
			convertView.setMinimumHeight(100);
			holder.img = convertView.findViewById(R.id.image001);
			holder.count = convertView.findViewById(R.id.text009);
			holder.content = convertView.findViewById(R.id.text003);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This URL tag is what the download callback searches for; reusing a row overwrites the
		// tag, which cuts the row off from its earlier download.
		holder.img.setTag(list.get(position).getImgurl());
		if (mDownloader == null) {
			mDownloader = new ImageDownloader();
		}
		// Placeholder shown until the download completes, so a recycled row does not keep showing
		// the previous item's picture.
		holder.img.setImageResource(R.drawable.ic_launcher);
		if (mDownloader != null) {
			mDownloader.imageDownload(list.get(position).getImgurl(),
					holder.img, "/imaglist", (Activity) context,
					new OnImageDownload() {
						// 异步载图完成后，按tag找到对应的图片控件
						@Override
						public void onDownloadSucc(Bitmap b, String url,
								ImageView img) {
							// Null when no visible row still carries this URL, for example after
							// scrolling; the bitmap is then dropped.
							ImageView iv = gridview.findViewWithTag(url);
							if (iv != null) {
								iv.setImageBitmap(b);
								iv.setTag(list.get(position).getImgurl());
							}
						}
					});
		}
		holder.content.setText(list.get(position).getContent());
		holder.count.setText(list.get(position).getCount() + "");
		return convertView;
	}

	public final class ViewHolder {
		public TextView content;
		public TextView count;
		public ImageView img;
	}
}
