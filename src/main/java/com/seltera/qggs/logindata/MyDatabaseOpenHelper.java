package com.seltera.qggs.logindata;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 创建用户表 user 与商品表 product
 */
public class MyDatabaseOpenHelper extends SQLiteOpenHelper {
	private static final String NAME = "qggs.db";
	private static final int VERSION = 1;

	public MyDatabaseOpenHelper(Context context) {
		super(context, NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table user (user_id integer primary key autoincrement, name text, password text)");
		db.execSQL("create table product (user_id integer primary key autoincrement, name text, password text, price integer, imageurl text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
