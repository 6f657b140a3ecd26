/*
 * Static wrapper around one AsyncHttpClient whose requests run on a fixed pool of six threads. get
 * and post pass the caller's URL straight through, while getByType and postByType first turn a tag
 * into BASE_URL plus a query string via getUrl. All state is static and shared by every caller.
 */
package com.seltera.qggs;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class DreamHttpClient {

	private static AsyncHttpClient client = new AsyncHttpClient();

	// Set the default IP address; the system property qggs.base_url points it elsewhere
	public static final String BASE_URL = System.getProperty("qggs.base_url",
			"http://203.0.113.7/appspace/qggswroid2/json.php");

	public static final String TAG = "DreamHttpClient";

	// define routine tag
	public static String ALL = "all";
	/**
	 * These tags are public and not final, so reassigning one changes which string getUrl matches.
	 */
	public static String DHPT = "dahongpaotea";
	public static String LJT = "longjingtea";
	public static String TGYT = "tieguanyintea";
	//qiugou
	public static String AA="aa";
	public static String BB="bb";
	public static String CC="cc";
	public static String DD="dd";
	public static String EE="ee";

	// MultiThreaded requests
	private static ThreadPoolExecutor cacheThreadPool = (ThreadPoolExecutor) Executors
			.newFixedThreadPool(6);

	private static String method = "";

	static {
		// Runs once when the class loads, so the pool is set before any request method can be
		// called.
		client.setThreadPool(cacheThreadPool);
	}

	public static void get(String urlString, RequestParams params,
			AsyncHttpResponseHandler res) { // Using get content
		client.get(urlString, params, res);
		
	}

	public static void post(Context context, String urlString,
			RequestParams params, AsyncHttpResponseHandler res) { // Using post
																	// content
		
		client.post(context, urlString, params, res);

	}

	public static void getByType(String type, RequestParams params,
			AsyncHttpResponseHandler res) { // Using the tag get content
		client.get(getUrl(type), params, res);
	}

	public static void postByType(Context context, String type,
			RequestParams params, AsyncHttpResponseHandler res) { // Using the
																	// tag post
																	// content
		
		client.post(context, getUrl(type), params, res);

	}

	/**
	 * Compares with equals on type, so type must not be null; e.g. "aa" yields BASE_URL +
	 * "?key1=4&type=roid". The tieguanyintea tag and "bb" through "ee" send no type parameter.
	 */
	private static String getUrl(String type) {

		if (type.equals(ALL)) {
			method = "?key1=1&type=roid";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;

		} else if (type.equals(DHPT)) {
			method = "?key1=3&type=roid";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;

		} else if (type.equals(LJT)) {
			method = "?key1=5&type=roid";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;
		} else if (type.equals(TGYT)) {
			method = "?key1=5";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;
		}else if (type.equals(AA)) {
			method = "?key1=4&type=roid";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;
		}else if (type.equals(BB)) {
			method = "?key1=7";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;
		}else if (type.equals(CC)) {
			method = "?key1=8";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;
		}else if (type.equals(DD)) {
			method = "?key1=9";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;
		}else if (type.equals(EE)) {
			method = "?key1=10";
			Log.d("YUNCUNCHU", BASE_URL + method);
			return BASE_URL + method;
		}
		// An unmatched tag yields null, which getByType and postByType hand to the client
		// unchanged.
		return null;

	}
}
