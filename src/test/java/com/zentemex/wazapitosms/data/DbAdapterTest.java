/*
 * Robolectric tests for DbAdapter's chat and message operations, with a fresh adapter opened
 * before each test and closed after it. They pin down lookups by phone, the chat's last message
 * following its newest item, deleting a chat together with its messages, and the null or zero
 * results returned when nothing is found.
 */
package com.zentemex.wazapitosms.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbAdapterTest {

	private DbAdapter db;

	@Before
	public void open() {
		db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	@Test
	public void startsChatAndFindsItAgain() {
		db.insertChats(3, "Luis", "50370000001", MyDataHelper.RED_CLARO);
		long id = db.insertChats(7, "Ana", "50372123456", MyDataHelper.RED_TIGO);

		assertTrue(db.isCreated("50372123456"));
		// getChatId returns the same row id insertChats gave, and 0 for an unknown phone.
		assertEquals(id, db.getChatId("50372123456"));
		Chats info = db.getChatInfo((int) id);
		assertEquals(MyDataHelper.RED_TIGO, info.getNetwork());
		assertEquals("Ana", info.getName());
		assertEquals("50372123456", info.getPhone());
		assertFalse(db.isCreated("50379999999"));
		assertEquals(0, db.getChatId("50379999999"));
	}

	@Test
	public void recordsMessageAsChatsLast() {
		int chat = (int) db.insertChats(7, "Ana", "50372123456", MyDataHelper.RED_TIGO);
		db.insertChatItem(chat, "hola", "12/01/26 10:00", 1);
		db.insertChatItem(chat, "adios", "12/01/26 10:05", 1);

		List<ChatsItem> items = db.getChatItems(chat);
		assertEquals(2, items.size());
		// Items come back in insertion order, oldest first.
		assertEquals("hola", items.get(0).getMessage());
		assertEquals("12/01/26 10:05", items.get(1).getSent());
		// With a single chat, index 0 is that chat, whose message and sent are taken from the item
		// inserted last.
		Chats last = db.getChats().get(0);
		assertEquals("adios", last.getMessage());
		assertEquals("12/01/26 10:05", last.getSent());
	}

	@Test
	public void deletesChatWithItsMessagesAndOneMessage() {
		int chat = (int) db.insertChats(7, "Ana", "50372123456", MyDataHelper.RED_TIGO);
		int other = (int) db.insertChats(8, "Luis", "50370000001", MyDataHelper.RED_CLARO);
		db.insertChatItem(chat, "hola", "12/01/26 10:00", 1);
		db.insertChatItem(other, "uno", "12/01/26 10:01", 1);
		db.insertChatItem(other, "dos", "12/01/26 10:02", 1);

		// deleteChatsItem needs both the item id and its chat id; removing the first item of the
		// other chat should leave only the second.
		db.deleteChatsItem(db.getChatItems(other).get(0).getId(), other);
		db.deleteChats(chat);

		assertFalse(db.isCreated("50372123456"));
		// The deleted chat's messages go with it, and getChatItems then gives null rather than an
		// empty list.
		assertNull(db.getChatItems(chat));
		assertEquals(1, db.getChats().size());
		List<ChatsItem> left = db.getChatItems(other);
		assertEquals(1, left.size());
		assertEquals("dos", left.get(0).getMessage());
	}

	@Test
	public void nothingFoundGivesNullOrZero() {
		// On an empty database both list queries return null, not an empty list, so callers must
		// check for null as MainActivity does.
		assertNull(db.getChats());
		assertNull(db.getChatItems(1));
		// A null phone is answered with false and 0 instead of throwing.
		assertFalse(db.isCreated(null));
		assertEquals(0, db.getChatId(null));
	}
}
