/*
 * Tests the user and product tables end to end under Robolectric, writing rows through each table
 * operater and reading them back by id, by key and as a whole list. A separate test writes an old
 * first-version database by hand and checks that the operater still logs in its plain-text user
 * once it opens the file.
 */
package com.seltera.qggs.logindata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two tables that MyDatabaseOpenHelper creates, through their TableOperaters. */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void usersAreStoredFoundAndDeleted() {
		UserMessageTableOperater users = new UserMessageTableOperater(context);
		for (String name : new String[] { "amy", "bob" }) {
			UserMessage user = new UserMessage();
			user.setName(name);
			user.setPassword(name + "-pw");
			users.insert(user);
		}
		// Ids follow insert order, so amy gets 1 and bob gets 2.
		assertEquals("bob", users.query(2).getName());
		assertTrue(users.query("amy"));
		assertFalse(users.query("cat"));
		assertTrue(users.query("amy", "amy-pw"));
		assertFalse(users.query("amy", "bob-pw"));
		assertEquals(2, users.queryAll().size());

		users.delete(1);
		assertFalse(users.query("amy"));
		// A lookup by a deleted id still returns a UserMessage object, just one whose fields are
		// empty.
		assertNull(users.query(1).getName());
		assertEquals("bob", users.queryAll().get(0).getName());
	}

	@Test
	public void plainPasswordsOfTheFirstVersionStillLogIn() {
		// The version-1 schema is written under the same database name and stamped version 1, so
		// the helper opens it as an older database and upgrades it.
		SQLiteDatabase old = context.openOrCreateDatabase("qggs.db", 0, null);
		old.execSQL("create table user (user_id integer primary key autoincrement, name text, password text)");
		old.execSQL("create table product (user_id integer primary key autoincrement, name text, password text, price integer, imageurl text)");
		old.execSQL("insert into user (name, password) values ('amy', 'amy-pw')");
		old.setVersion(1);
		old.close();

		UserMessageTableOperater users = new UserMessageTableOperater(context);
		assertTrue(users.query("amy", "amy-pw"));
		// After the upgrade the stored password is no longer the plain text, yet the login check
		// above still accepts the original one.
		assertNotEquals("amy-pw", users.query(1).getPassword());
	}

	@Test
	public void productsAreStoredFoundAndDeleted() {
		ProductMessageTableOperater products = new ProductMessageTableOperater(context);
		products.insert(new ProductMessage("pic/a.png", 2));
		products.insert(new ProductMessage("pic/b.png", 1));
		assertEquals("pic/b.png", products.query(2).getImageurl());
		assertFalse(products.query("pic/a.png"));
		assertEquals(2, products.queryAll().size());

		products.delete(2);
		assertNull(products.query(2).getImageurl());
		assertEquals("pic/a.png", products.queryAll().get(0).getImageurl());
	}
}
