/*
 * Opens the app's SQLite database qggs.db and creates the user and product tables on first use. On
 * upgrade it walks every user row with a cursor. Each stored password is replaced by
 * UserMessageTableOperater.hash of that row's name and password.
 */
package com.seltera.qggs.logindata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建用户表 user 与商品表 product
 */
public class MyDatabaseOpenHelper extends SQLiteOpenHelper {
	private static final String NAME = "qggs.db";
	private static final int VERSION = 2; // 版本 2 起密码只存摘要

	public MyDatabaseOpenHelper(Context context) {
		// SQLiteOpenHelper compares VERSION with the stored version on first open, then calls
		// onCreate or onUpgrade as needed.
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table user (user_id integer primary key autoincrement, name text, password text)");
		db.execSQL("create table product (user_id integer primary key autoincrement, name text, password text, price integer, imageurl text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 版本 1 存的是明文密码，改存其摘要
		Cursor cursor = db.query("user", new String[] { "user_id", "name", "password" }, null, null, null, null, null);
		while (cursor.moveToNext()) {
			ContentValues values = new ContentValues();
			// Column 1 is name and column 2 is password, following the query's column list, so the
			// name enters the hash together with the password.
			values.put("password", UserMessageTableOperater.hash(cursor.getString(1), cursor.getString(2)));
			// user_id picks the exact row, so users who share a name each keep their own value.
			db.update("user", values, "user_id=?", new String[] { cursor.getString(0) });
		}
		cursor.close();
	}
}
