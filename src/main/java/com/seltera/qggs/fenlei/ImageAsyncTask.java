/*
 * Downloads one image over HTTP on a background thread and shows it in the given ImageView on the
 * UI thread. The URL comes from the constructor, and the strings passed to execute are ignored.
 * Any exception leaves bitmap null.
 */
package com.seltera.qggs.fenlei;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步的图片下载
 */
public class ImageAsyncTask extends AsyncTask<String, Integer, Bitmap> {
	private String urls;
	private ImageView image;

	public ImageAsyncTask(ImageView image, String urls) {
		this.urls = urls;
		this.image = image;
	}

	@Override
	public Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urls);
			conn = (HttpURLConnection) url.openConnection();
			InputStream is = conn.getInputStream();
			// decodeStream returns null when the bytes are not a decodable image, so the view is
			// then given null.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect(); // 出错时也关闭连接与其流
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		image.setImageBitmap(result);
	}
}
