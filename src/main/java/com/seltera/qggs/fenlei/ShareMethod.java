/*
 * Shows text as a short Toast; call it from a thread with a Looper, normally the main thread.
 */
package com.seltera.qggs.fenlei;

import android.content.Context;
import android.widget.Toast;

public class ShareMethod {

	public static void initToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
