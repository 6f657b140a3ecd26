/*
 * Loads a picture on a background thread and keeps a copy in a file named by the URL-encoded
 * address, under the app's cache directory plus folder. The first request downloads into a .part
 * file and renames it into place. Later requests decode the existing file. A decoded bitmap is
 * passed to onDownloadSucc on the UI thread, and exceptions are only logged.
 */
package com.seltera.qggs.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 异步载图：图片存入缓存目录下的 folder，下次从文件读取
 */
public class ImageDownloader {

	public void imageDownload(final String url, final ImageView iv,
			final String folder, final Activity activity,
			final OnImageDownload download) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// getCacheDir() + folder joins them as strings, so folder must begin with a
					// separator: "/img" gives cache/img. URL-encoding turns the address into a
					// single file name with no slashes.
					File file = new File(activity.getCacheDir() + folder,
							URLEncoder.encode(url, "UTF-8"));
					if (!file.exists()) {
						save(url, file);
					}
					// A file that does not decode yields null, and then no callback runs.
					final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					if (bitmap != null) {
						// onDownloadSucc receives the ImageView, and views may only be touched on
						// the UI thread, hence runOnUiThread.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								download.onDownloadSucc(bitmap, url, iv);
							}
						});
					}
				} catch (Exception e) {
					Log.e("ImageDownloader", e.toString());
				}
			}
		}).start();
	}

	private void save(String url, File file) throws Exception {
		file.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Writing to a side file keeps a half-finished download from sitting under the final name,
		// which the exists check relies on.
		File part = new File(file.getPath() + ".part");
		// try-with-resources closes both streams even when reading throws, and finally then
		// disconnects.
		try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(part)) {
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, and each round writes only the n bytes
			// actually read.
			for (int n; (n = is.read(buffer)) != -1;) {
				os.write(buffer, 0, n);
			}
		} finally {
			conn.disconnect();
		}
		part.renameTo(file);
	}
}
