/*
 * Reads and writes the product table through a MyDatabaseOpenHelper built from the given Context.
 * Each public method first gets a database from the helper into the shared database field and
 * checks that it is open. It then runs one SQL call, closes the cursor if there is one, and closes
 * the database, so a handle is reused only within a single call. Read methods map only the
 * imageurl column back into ProductMessage objects, while the int in m is written to the price
 * column and never read back.
 */
package com.seltera.qggs.logindata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息相关操作（插入、查询、删除）
 */
public class ProductMessageTableOperater {
	private static final String TAG = "ProductMessageTableOperater"; // log的tag
	private static final String TABLE = "product"; // table表
	private SQLiteDatabase database = null;
	// DatabaseOpenHelper继承于SQLiteOpenHelper
	private MyDatabaseOpenHelper mOpenHelper;

	/**
	 * Only creates the helper; no database is opened until a method asks for one.
	 */
	public ProductMessageTableOperater(Context context) {
		mOpenHelper = new MyDatabaseOpenHelper(context);
	}

	/**
	 * 方法名、参数: insert(ProductMessage product) 返回类型: 无返回值 功能点: 向表内添加元素
	 */
	public void insert(ProductMessage product) {
		// A fresh writable handle on every insert, because the one from the previous call was
		// closed at the end of that call.
		database = mOpenHelper.getWritableDatabase();
		if (database.isOpen() == true) { // 数据库已打开
			ContentValues values = new ContentValues();// 添加对应的表项
			// The product's m value is stored as the price.
			values.put("price", product.getM());
			values.put("imageurl",
					product.getImageurl());
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; here that
			// value is only logged.
			long rowid = database.insert(TABLE, null, values); // 插入对应的值
			Log.e(TAG, "\ufffd\ufffd\ufffd\ubd7d\ufffd\ufffd" + rowid + "\ufffd\ufffd");
			database.close();
		}

	}

	/**
	 * 方法名、参数: delete(int id) 返回类型: 无返回值 功能点: 删除表内对应ID的元素
	 */
	public void delete(int id) {
		database = mOpenHelper.getWritableDatabase();
		if (database.isOpen() == true) { // 数据库已打开
			int rows = -1;
			// Matches on user_id and returns the number of rows removed, which is 0 when no row
			// has that id.
			rows = database
					.delete(TABLE, "user_id=?", new String[] { String.valueOf(id) }); // 删除对应的值
			Log.e(TAG, "\u027e\ufffd\ufffd\ufffd\u02e3\ufffd" + rows + "\ufffd\ufffd");
			database.close();
		}
	}

	/**
	 * 方法名、参数: query(int id) 返回类型: ProductMessage 功能点:
	 * 查找对应id的图片地址，数据库未打开时返回null
	 */
	public ProductMessage query(int id) {
		database = mOpenHelper.getReadableDatabase();
		ProductMessage product = null;
		if (database.isOpen() == true) { // 数据库已打开
			// Created before the lookup, so an unknown id gives an empty product with a null
			// imageurl; null is returned only when the database is not open.
			product = new ProductMessage();
			Cursor cursor = database.query(TABLE, null,
					"user_id=?", new String[] { String.valueOf(id) }, null,
					null, null);
			if (null != cursor) { // 如果不为空
				if (cursor.moveToFirst()) { // 若有第一个元素，则可以set元素了
					product.setImageurl(cursor.getString(cursor
							.getColumnIndex("imageurl")));
				}
				cursor.close();
			}
			database.close();
		}
		return product;
	}

	/**
	 * 方法名、参数: query(String name) 返回类型: boolean 功能点: 根据对应名字，反馈是否可以被查询到
	 */
	public boolean query(String name) {
		database = mOpenHelper.getReadableDatabase();
		boolean RIGHT = false;
		if (database.isOpen() == true) { // 数据库已打开
			// True as soon as any row carries the name; duplicate names don't change the result.
			Cursor cursor = database.query(TABLE, null,
					"name=?", new String[] { name }, null,
					null, null);
			if (null != cursor && cursor.moveToFirst()) // 若有第一个元素，则能查询到
				RIGHT = true;
			if (null != cursor)
				cursor.close();
			database.close();

		}
		return RIGHT;
	}

	/**
	 * 方法名、参数: query(String name,String password) 返回类型: boolean 功能点:
	 * 根据名字与密码，反馈是否可以被查询到
	 */
	public boolean query(String name, String password) {
		database = mOpenHelper.getReadableDatabase();
		boolean RIGHT = false;
		if (database.isOpen() == true) { // 数据库已打开
			try {
				// The password is compared exactly as passed in; if the query throws, the
				// exception is logged and false is returned.
				Cursor cursor = database.query(TABLE, null,
						"name=? and password=?", new String[] { name, password }, null,
						null, null);
				if (null != cursor && cursor.moveToFirst()) // 若有第一个元素，则能查询到
					RIGHT = true;
				if (null != cursor)
					cursor.close();
				database.close();
			} catch (Exception e) {
				Log.e("Exception:", e.toString());
			}

		}
		return RIGHT;
	}

	/**
	 * 方法名、参数: queryAll() 返回类型: List<ProductMessage> 功能点: 查询所有表格留存
	 */
	public List<ProductMessage> queryAll() {
		database = mOpenHelper.getReadableDatabase();
		List<ProductMessage> productList;
		if (database.isOpen() == true) { // 数据库已打开
			Cursor cursor = database.query(TABLE, null, null, null, null,
					null, null);
			if (null != cursor) { // 如果不为空
				// With no rows the list comes back empty; null is returned only for a closed
				// database or a null cursor.
				productList = new ArrayList<ProductMessage>();
				while (cursor.moveToNext()) {
					ProductMessage product = new ProductMessage();
					product.setImageurl(cursor.getString(cursor
							.getColumnIndex("imageurl")));

					productList.add(product);
				}
				cursor.close();
				database.close();
				return productList;
			}

		}
		return null;
	}
}
