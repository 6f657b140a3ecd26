/*
 * Activity base whose static name, counter m and string-keyed ProductMessage map belong to the
 * class, so every subclass screen reads and writes the same values; setName also writes the static
 * field.
 */
package com.seltera.qggs;

import android.app.Activity;

import com.seltera.qggs.logindata.ProductMessage;

import java.util.HashMap;
import java.util.Map;

public class CountNum extends Activity {

	public static String name;
	public static int m = 0;
	public static Map<String, ProductMessage> map = new HashMap<String, ProductMessage>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getM() {
		return m;
	}

	public void setM(int m) {
		CountNum.m = m;
	}

}
