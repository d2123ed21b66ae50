/*
 * Wraps the SQLite database opened through MyDataHelper with the reads and writes for chats and
 * their messages. open must run before any other method, because it creates the helper and the db
 * handle that every query uses; close releases the helper. Each chats row carries its latest
 * message and time. insertChatItem stores a message in chats_items and copies it onto the parent
 * chat through updateChats, so getChats, sorted by sent, lists the most recently active
 * conversation first.
 */
package com.zentemex.wazapitosms.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DbAdapter {
	private Context context;
	private SQLiteDatabase db;
	private MyDataHelper dbHelper;
	private String TAG = DbAdapter.class.getSimpleName();
	
	public DbAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns this so the call can be chained after the constructor; getWritableDatabase runs
	 * MyDataHelper's onCreate or onUpgrade when needed.
	 */
	public DbAdapter open() throws SQLException {
	    dbHelper = new MyDataHelper(context);
	    db = dbHelper.getWritableDatabase();
	    return this;
    }
	
	/**
	 * Valid only after open, since dbHelper is null until then.
	 */
	public void close() {
	    dbHelper.close();
	}
	
	/**********CHATS Methods ************/
	public List<Chats> getChats() {


		// sent is a text column, so the DESC order follows string comparison of the stored time
		// strings.
		Cursor c = db.query(MyDataHelper.TABLE_CHATS, new String[] {MyDataHelper.COLUMN_ID,MyDataHelper.COLUMN_CONTACTID,MyDataHelper.COLUMN_NAME,MyDataHelper.COLUMN_MESSAGE,MyDataHelper.COLUMN_SENT,MyDataHelper.COLUMN_PHONE}, null, null, null, null, MyDataHelper.COLUMN_SENT + " DESC");
		List<Chats> items = new ArrayList<Chats>();
		c.moveToFirst();
		
		// With no rows this returns null, not an empty list, so callers must check for null.
		if(c.getCount() > 0)
		{
			// The cursor is advanced once per pass, and the count bounds the loop, so no row past
			// the last is read.
			for (int counter = 0 ; counter < c.getCount() ; counter ++) {
				Chats item = new Chats();
				item.setId(c.getInt(c.getColumnIndex(MyDataHelper.COLUMN_ID)));
				item.setName(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_NAME)));
				item.setMessage(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_MESSAGE)));
				item.setPhone(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_PHONE)));
				item.setContact_id(c.getLong(c.getColumnIndex(MyDataHelper.COLUMN_CONTACTID)));
				item.setSent(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_SENT)));
	        	items.add(item);
	        	c.moveToNext();
			}
			c.close();
			return items;
		}
		c.close();
		return null;
	}
	
	public List<ChatsItem> getChatItems(int chat_id) {
		
		// Orders by _id ascending, which is insertion order, giving the conversation oldest
		// message first.
		Cursor c = db.query(MyDataHelper.TABLE_CHATS_ITEMS, new String[] {MyDataHelper.COLUMN_ID,MyDataHelper.COLUMN_MESSAGE,MyDataHelper.COLUMN_STATUS,MyDataHelper.COLUMN_SENT}, MyDataHelper.COLUMN_CHATS_ID + "=" + chat_id , null, null, null, MyDataHelper.COLUMN_ID + "  ASC");
		List<ChatsItem> items = new ArrayList<ChatsItem>();
		c.moveToFirst();
		// Returns null when the chat has no messages.
		if(c.getCount() > 0)
		{
			for (int counter = 0 ; counter < c.getCount() ; counter ++) {
				ChatsItem item = new ChatsItem();
				item.setId(c.getInt(c.getColumnIndex(MyDataHelper.COLUMN_ID)));
				item.setMessage(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_MESSAGE)));
				item.setSent(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_SENT)));
	        	items.add(item);
	        	c.moveToNext();
			}
			c.close();
			return items;
		}
		c.close();
		return null;
	}
	
	public long insertChatItem(int chat_id , String message , String sent, int status) {
		ContentValues values = new ContentValues();

		values.put(MyDataHelper.COLUMN_CHATS_ID, chat_id);
		values.put(MyDataHelper.COLUMN_MESSAGE, message);
		values.put(MyDataHelper.COLUMN_SENT, sent);
		values.put(MyDataHelper.COLUMN_STATUS, status);
		// The chat's last message and time are updated before the message row is inserted.
		updateChats(chat_id,sent,message);//replace last message

	 
		Log.d(TAG, "Inserting to the db" + values.toString());
	 
		// Returns the new message's row id, or -1 if the insert fails.
		return db.insert(MyDataHelper.TABLE_CHATS_ITEMS, null, values);
	}

	/**
	 * red takes a MyDataHelper RED_ network code. sent and message stay null until the first
	 * insertChatItem for this chat.
	 */
	public long insertChats(long contact_id, String name, String phone, int red) {
		ContentValues values = new ContentValues();

		values.put(MyDataHelper.COLUMN_CONTACTID, contact_id);
		values.put(MyDataHelper.COLUMN_NAME, name);
		values.put(MyDataHelper.COLUMN_PHONE, phone);
		values.put(MyDataHelper.COLUMN_NETWORK, red);

		Log.d(TAG, "Inserting=" + values.toString());

		db.insert(MyDataHelper.TABLE_CHATS, null, values);

		// _id is an INTEGER PRIMARY KEY and so is the rowid. The highest ROWID is therefore the
		// row just inserted. lastId stays 0 if no row comes back.
		String query = "SELECT " + MyDataHelper.COLUMN_ID + " from " + MyDataHelper.TABLE_CHATS + " order by ROWID DESC limit 1";

		long lastId = 0;

		Cursor c = db.rawQuery(query, null);
		if (c != null && c.moveToFirst()) {
			lastId = c.getLong(0);
		}
		c.close();

		return lastId;
	}

	private void updateChats(int chat_id, String sent, String message) {
		ContentValues values = new ContentValues();

		values.put(MyDataHelper.COLUMN_MESSAGE, message);
		values.put(MyDataHelper.COLUMN_SENT, sent);

		db.update(MyDataHelper.TABLE_CHATS, values, MyDataHelper.COLUMN_ID + "=" + chat_id,
				null);
	}
	
	/**
	 * Matches the exact phone string, so "50371234567" and "71234567" count as different chats.
	 */
	public boolean isCreated(String phone){
		if (phone == null) {
			return false;
		}
		Cursor c = db.query(MyDataHelper.TABLE_CHATS, new String[] {MyDataHelper.COLUMN_ID}, MyDataHelper.COLUMN_PHONE + "=?" , new String[] {phone}, null, null, null);
		boolean created;
		if(c.getCount() > 0)
		{
			created = true;
		}else{
			created = false;
		}
		c.close();
		return created;
	}
	
	/**
	 * Returns the first matching _id, or 0 when phone is null or nothing matches; AUTOINCREMENT
	 * ids start at 1, so 0 never equals a real chat.
	 */
	public int getChatId(String phone){
		if (phone == null) {
			return 0;
		}
		Cursor c = db.query(MyDataHelper.TABLE_CHATS, new String[] {MyDataHelper.COLUMN_ID}, MyDataHelper.COLUMN_PHONE + "=?" , new String[] {phone}, null, null, null);
		int id = 0;
		if(c.getCount() > 0)
		{
			c.moveToFirst();
			id = c.getInt(c.getColumnIndex(MyDataHelper.COLUMN_ID));
		}
		c.close();
		return id;
	}
	
	/**
	 * Always returns an object. When no row has this id, its fields keep their Chats defaults
	 * rather than the method returning null. Only id, network, name and phone are filled.
	 */
	public Chats getChatInfo(int id){
		Chats item = new Chats();
		Cursor c = db.query(MyDataHelper.TABLE_CHATS, new String[] {MyDataHelper.COLUMN_ID,MyDataHelper.COLUMN_NETWORK,MyDataHelper.COLUMN_NAME,MyDataHelper.COLUMN_PHONE}, MyDataHelper.COLUMN_ID + "=" + id , null, null, null, null);
		if(c.getCount() > 0)
		{
			c.moveToFirst();
			item.setId(c.getInt(c.getColumnIndex(MyDataHelper.COLUMN_ID)));
			item.setNetwork(c.getInt(c.getColumnIndex(MyDataHelper.COLUMN_NETWORK)));
			item.setName(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_NAME)));
			item.setPhone(c.getString(c.getColumnIndex(MyDataHelper.COLUMN_PHONE)));
		}
		
		c.close();
		return item;
	}
	
	/**
	 * Removes the chat row and then every message whose chat_id equals that id.
	 */
	public void deleteChats(int id){
		db.delete(MyDataHelper.TABLE_CHATS, MyDataHelper.COLUMN_ID + "=" + id, null);
		db.delete(MyDataHelper.TABLE_CHATS_ITEMS, MyDataHelper.COLUMN_CHATS_ID + "=" + id, null);
	}
	/**
	 * Removes one message by its own _id; the parent chat's stored last message and time are left
	 * unchanged.
	 */
	public void deleteChatsItem(int id,int chat_id){
		db.delete(MyDataHelper.TABLE_CHATS_ITEMS, MyDataHelper.COLUMN_ID + "=" + id, null);
	}
	
}
