/*
 * Robolectric tests of MyDataHelper's database file and schema version. One checks that a fresh
 * database is named SMSENDER.db and is at version 2. The other builds a version 1 file by hand,
 * with a chats table lacking contact_id plus a sessions table, then opens it through DbAdapter to
 * confirm the upgrade keeps existing chats, stores a contact id and drops sessions.
 */
package com.zentemex.wazapitosms.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDataHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void createsSmsenderAtVersion2() {
		MyDataHelper helper = new MyDataHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		assertEquals(2, db.getVersion());
		assertEquals(context.getDatabasePath("SMSENDER.db").getPath(), db.getPath());
		helper.close();
	}

	@Test
	public void upgradesVersion1AndKeepsChats() {
		File file = context.getDatabasePath("SMSENDER.db");
		// The databases directory may not exist yet when no helper has opened a database.
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE chats(_id integer PRIMARY KEY AUTOINCREMENT,sent varchar(150),phone varchar(11) NOT NULL,red integer NOT NULL,message varchar(150),name varchar(150) NOT NULL);");
		old.execSQL("CREATE TABLE sessions(_id integer PRIMARY KEY AUTOINCREMENT,session_start varchar(150));");
		old.execSQL("INSERT INTO chats(sent,phone,red,message,name) VALUES (?,?,?,?,?)",
				new Object[] {"11/30/26 09:00", "50372123456", MyDataHelper.RED_TIGO, "hola", "Ana"});
		// Version 1 makes the next helper open run the upgrade path instead of creating tables.
		old.setVersion(1);
		old.close();

		DbAdapter db = new DbAdapter(context).open();
		List<Chats> chats = db.getChats();
		assertEquals(1, chats.size());
		assertEquals("Ana", chats.get(0).getName());
		db.insertChats(9, "Luis", "50370000001", MyDataHelper.RED_CLARO);
		// The row added after the upgrade keeps contact id 9, which needs the contact id column
		// the old table lacked.
		assertEquals(9, db.getChats().get(1).getContact_id());
		db.close();

		SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// sqlite_master lists every table, so finding no sessions row shows the upgrade removed
		// it.
		Cursor c = upgraded.rawQuery("SELECT name FROM sqlite_master WHERE name=?", new String[] {"sessions"});
		assertFalse(c.moveToFirst());
		c.close();
		assertEquals(2, upgraded.getVersion());
		upgraded.close();
	}
}
