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
		try {
			URL url = new URL(urls);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		image.setImageBitmap(result);
	}
}
