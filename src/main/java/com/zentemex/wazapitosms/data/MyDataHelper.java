/*
 * Defines the app's SQLite schema: table and column names shared with DbAdapter, the CREATE
 * statements for chats and chats_items, and network codes 1 to 3 stored in the red column.
 * SQLiteOpenHelper runs onCreate on a fresh database and onUpgrade when the stored version is
 * below DB_VERSION 2. Each chats_items row points at its conversation through chat_id, which holds
 * the parent chats._id.
 */
package com.zentemex.wazapitosms.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDataHelper extends SQLiteOpenHelper {

	// Database Information
	private static final String DB_NAME = "SMSENDER.db";
	
	// database version
	private static final int DB_VERSION = 2;
	
	// Table Name
	public static final String TABLE_SESSIONS = "sessions";
	public static final String TABLE_CHATS = "chats";
	public static final String TABLE_CHATS_ITEMS = "chats_items";

	
	// Table columns
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_MESSAGE = "message";
	public static final String COLUMN_PHONE = "phone";
	/**
	 * Holds one of the RED_ codes defined below.
	 */
	public static final String COLUMN_NETWORK = "red";
	public static final String COLUMN_NAME = "name";
	public static final String COLUMN_CONTACTID = "contact_id";
	public static final String COLUMN_SENT = "sent";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_SESSION_START = "session_start";
	public static final String COLUMN_CHATS_ID = "chat_id";
	public static final String COLUMN_SESSION = "session_id";
	
	// Creating table query
	private static final String CREATE_CHATS = "CREATE TABLE IF NOT EXISTS chats(_id integer PRIMARY KEY AUTOINCREMENT,sent varchar(150),phone varchar(11) NOT NULL,red integer NOT NULL,message varchar(150),name varchar(150) NOT NULL,contact_id integer);";
	
	/**
	 * chat_id holds the _id of the parent chats row; DbAdapter reads and deletes messages by it.
	 */
	private static final String CREATE_CHATS_ITEMS = "CREATE TABLE IF NOT EXISTS chats_items(_id integer PRIMARY KEY AUTOINCREMENT,chat_id varchar(11) NOT NULL,message varchar(150) NOT NULL,sent varchar(150) NOT NULL,status integer NOT NULL);";
	
	/**
	 * Network codes written into the red column of chats.
	 */
	public static final int RED_TIGO = 1;
	public static final int RED_CLARO = 2;
	public static final int RED_DIGICEL = 3;
	
	public MyDataHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	/**
	 * IF NOT EXISTS lets onUpgrade call this again on a database that already has chats.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {		
		db.execSQL(CREATE_CHATS);
		db.execSQL(CREATE_CHATS_ITEMS);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    Log.w(MyDataHelper.class.getName(),
	            "Upgrading database from version " + oldVersion + " to "
	                    + newVersion + ", which will destroy all old data");
	    // From version 1 this drops sessions, adds contact_id to the existing chats table, and
	    // lets onCreate add chats_items if it is absent. Existing chats rows are kept. Any other
	    // oldVersion runs no statements.
	    if(oldVersion == 1){
	    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSIONS);
	    	String alterDB = "alter table " + TABLE_CHATS + " add " + "COLUMN " + COLUMN_CONTACTID + " integer;";
	    	db.execSQL(alterDB);
	        onCreate(db);
	    }
	}

}
