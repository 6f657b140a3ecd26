/*
 * Callback that receives a downloaded bitmap, its URL and the requesting ImageView.
 */
package com.seltera.qggs.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**载图完成接口
 * 
 */
public interface OnImageDownload {
	public void onDownloadSucc(Bitmap b, String url, ImageView img);
}
