/*
 * Stores and checks user accounts in the user table through a MyDatabaseOpenHelper. Each public
 * method gets a database from the helper into the shared database field, runs one SQL call, closes
 * the cursor and then closes the database. Passwords never reach the table as given: insert stores
 * hash(name, password), and the name-and-password query hashes the candidate the same way before
 * comparing it. The stored value depends on the name as well as the password, so a row written
 * under one name cannot be matched under another.
 */
package com.seltera.qggs.logindata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 表内操作（插入、查询、删除）
 */
public class UserMessageTableOperater {
	private static final String TAG = "UserMessageTableOperater"; // log的tag
	private static final String TABLE = "user"; // table表
	private SQLiteDatabase database = null;
	// DatabaseOpenHelper继承于SQLiteOpenHelper
	private MyDatabaseOpenHelper mOpenHelper;

	public UserMessageTableOperater(Context context) {
		mOpenHelper = new MyDatabaseOpenHelper(context);
	}

	/**
	 * 方法名、参数: insert(UserMessage user) 返回类型: 无返回值 功能点: 向表内添加元素
	 */
	public void insert(UserMessage user) {
		database = mOpenHelper.getWritableDatabase();
		if (database.isOpen() == true) { // 数据库已打开
			ContentValues values = new ContentValues();// 添加对应的表项
			values.put("name", user.getName());
			// The name is part of the salt, so one password gives different stored values for
			// different users, and renaming a user would require recomputing this value.
			values.put("password", hash(user.getName(), user.getPassword())); // 只存密码的摘要
			long rowid = database.insert(TABLE, null, values); // 插入对应的值
			Log.e(TAG, "\ufffd\ufffd\ufffd\ubd7d\ufffd\ufffd" + rowid + "\ufffd\ufffd");
			database.close();
		}

	}

	/**
	 * 方法名、参数: delete(int id) 返回类型: 无返回值 功能点: 删除表内对应ID的元素
	 */
	public void delete(int id) {
		// Removes rows by user_id; delete returns the count removed, 0 when nothing matches.
		database = mOpenHelper.getWritableDatabase();
		if (database.isOpen() == true) { // 数据库已打开
			int rows = -1;
			rows = database
					.delete(TABLE, "user_id=?", new String[] { String.valueOf(id) }); // 删除对应的值
			Log.e(TAG, "\u027e\ufffd\ufffd\ufffd\u02e3\ufffd" + rows + "\ufffd\ufffd");
			database.close();
		}
	}

	/**
	 * 方法名、参数: query(int id) 返回类型: UserMessage 功能点:
	 * 查找对应id的用户名与密码摘要，数据库未打开时返回null
	 */
	public UserMessage query(int id) {
		database = mOpenHelper.getReadableDatabase();
		UserMessage user = null;
		if (database.isOpen() == true) { // 数据库已打开
			// Created before the lookup, so an unknown id yields an empty UserMessage; null comes
			// back only if the database is not open.
			user = new UserMessage();
			Cursor cursor = database.query(TABLE, null,
					"user_id=?", new String[] { String.valueOf(id) }, null,
					null, null);
			if (null != cursor) { // 如果不为空
				if (cursor.moveToFirst()) { // 若有第一个元素，则可以set元素了
					user.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					// Receives the stored 64-character hex digest, not the password the user
					// typed.
					user.setPassword(cursor.getString(cursor
							.getColumnIndex("password")));
				}
				cursor.close();
			}
			database.close();
		}
		return user;
	}

	/**
	 * 方法名、参数: query(String name) 返回类型: boolean 功能点: 根据对应名字，反馈这个用户是否可以被查询到
	 */
	public boolean query(String name) {
		database = mOpenHelper.getReadableDatabase();
		boolean RIGHT = false;
		if (database.isOpen() == true) { // 数据库已打开
			Cursor cursor = database.query(TABLE, null,
					"name=?", new String[] { name }, null,
					null, null);
			// True when at least one row has this name, whatever its password.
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
	 * 根据名字与密码，反馈这个用户是否可以被查询到
	 */
	public boolean query(String name, String password) {
		database = mOpenHelper.getReadableDatabase();
		boolean RIGHT = false;
		if (database.isOpen() == true) { // 数据库已打开
			try {
				Cursor cursor = database.query(TABLE, null,
						"name=? and password=?", new String[] { name, hash(name, password) }, null,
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
	 * 方法名、参数: queryAll() 返回类型: List<UserMessage> 功能点: 查询所有表格留存
	 */
	public List<UserMessage> queryAll() {
		database = mOpenHelper.getReadableDatabase();
		List<UserMessage> userList;
		if (database.isOpen() == true) { // 数据库已打开
			Cursor cursor = database.query(TABLE, null, null, null, null,
					null, null);
			if (null != cursor) { // 如果不为空
				userList = new ArrayList<UserMessage>();
				// Starting before the first row, moveToNext visits each row once, and each row's
				// name and digest go into a new UserMessage.
				while (cursor.moveToNext()) {
					UserMessage user = new UserMessage();
					user.setName(cursor.getString(cursor
							.getColumnIndex("name")));
					user.setPassword(cursor.getString(cursor
							.getColumnIndex("password")));

					userList.add(user);
				}
				cursor.close();
				database.close();
				return userList;
			}

		}
		return null;
	}

	/**
	 * 方法名、参数: hash(String name, String password) 返回类型: String 功能点: 密码的 PBKDF2 摘要，以用户名加盐
	 */
	static String hash(String name, String password) {
		try {
			// The salt is the table name, a colon and the user name as UTF-8 bytes; for example,
			// name x gives the salt "user:x". The key comes from 10000 iterations and is 256 bits
			// long.
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), (TABLE + ":" + name).getBytes("UTF-8"), 10000, 256);
			byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			// Signum 1 makes the 32 key bytes read as a non-negative number, and %064x pads with
			// leading zeros so the result is always 64 hex characters.
			return String.format("%064x", new BigInteger(1, key));
		} catch (Exception e) {
			// Checked exceptions become an unchecked IllegalStateException, so callers need no
			// throws clause; a null password also ends up here.
			throw new IllegalStateException(e);
		}
	}
}
