/*
 * Fetches an image over HTTP and shows it in an ImageView. doInBackground opens the URL given to
 * the constructor, decodes the stream into a Bitmap and closes the connection. onPostExecute then
 * puts that bitmap into the view on the UI thread.
 */
package com.seltera.qggs.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *异步载图 
 */
public class ImageAsyncTask extends AsyncTask<String,Integer , Bitmap> {
	private ImageView image;
	private String urls;
	public ImageAsyncTask(ImageView image, String urls) {
		this.urls=urls;
		this.image=image;
	}



	@Override
	public Bitmap doInBackground(String... params) {

		Bitmap bm = null;

		HttpURLConnection conn = null;

		try {

			URL aURL = new URL(urls);

			conn = (HttpURLConnection)aURL.openConnection();

			InputStream is = conn.getInputStream();

			// decodeStream returns null for data it cannot decode; with that, or any exception, bm
			// stays null and the view receives null.
			bm = BitmapFactory.decodeStream(is);

			is.close();

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			if (conn != null)
				conn.disconnect(); // 出错时也关闭连接与其流

		}

		return bm;

	}



	@Override
	protected void onPostExecute(Bitmap result) {
		 image.setImageBitmap(result);

	}
}
