/*
 * Robolectric tests that fill the app database through DbAdapter, then launch MainActivity to
 * check the chat list and the message list shown after a tap. Rows go in through a field adapter
 * opened at construction, and start closes it before the activity opens its own, so inserts must
 * come before start. A fake contacts provider registered under the com.android.contacts authority
 * gives a photo only for contact 7, letting one test check both a real photo and the gray
 * placeholder.
 */
package com.zentemex.wazapitosms;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentemex.wazapitosms.data.DbAdapter;
import com.zentemex.wazapitosms.data.MyDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Stand-in contacts provider: contact 7 has a red photo, every other contact none. */
	public static class PhotoProvider extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {Contacts.Photo.PHOTO});
			// Path segment 1 is read as the contact id; any other id returns an empty cursor, for
			// which the test expects the placeholder.
			if ("7".equals(uri.getPathSegments().get(1))) {
				Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
				photo.eraseColor(Color.RED);
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				// PNG is lossless, so the decoded pixel stays exactly Color.RED for the comparison
				// below.
				photo.compress(Bitmap.CompressFormat.PNG, 100, png);
				c.addRow(new Object[] {png.toByteArray()});
			}
			return c;
		}
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	private DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();

	private ListView start() {
		// Releases the test's connection before the activity opens its own DbAdapter on the same
		// database.
		db.close();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The activity sets a bare ListView as its content view, so it is the content frame's
		// first child.
		return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Only the top-left pixel is read, which is enough because the test photo is a solid fill.
	 */
	private static int pixel(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.list_image)).getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void listsChatsNewestFirstWithPhotoOrPlaceholder() {
		Robolectric.setupContentProvider(PhotoProvider.class, "com.android.contacts");
		int ana = (int) db.insertChats(7, "Ana", "50372123456", MyDataHelper.RED_TIGO);
		int luis = (int) db.insertChats(8, "Luis", "50370000001", MyDataHelper.RED_CLARO);
		db.insertChatItem(ana, "hola", "12/01/26 10:00", 1);
		db.insertChatItem(luis, "buenas", "12/02/26 09:00", 1);

		ListView list = start();

		// Luis's message has the later sent text, so he is listed first even though Ana was
		// inserted first.
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Luis", text(first, R.id.txt_name));
		assertEquals("buenas", text(first, R.id.txt_last_message));
		assertEquals("12/02/26 09:00", text(first, R.id.txt_last_sent));
		// Contact 8 gets an empty cursor from PhotoProvider, so the row shows the placeholder,
		// expected gray 0x808080.
		assertEquals(Color.rgb(0x80, 0x80, 0x80), pixel(first));
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Ana", text(second, R.id.txt_name));
		assertEquals(Color.RED, pixel(second));
	}

	@Test
	public void emptyDatabaseShowsNoRows() {
		// With nothing inserted getChats returns null, and MainActivity's fallback to an empty
		// list gives zero rows instead of a crash.
		assertEquals(0, start().getAdapter().getCount());
	}

	@Test
	public void tappingChatShowsItsMessagesOldestFirst() {
		int ana = (int) db.insertChats(7, "Ana", "50372123456", MyDataHelper.RED_TIGO);
		db.insertChatItem(ana, "hola", "12/01/26 10:00", 1);
		db.insertChatItem(ana, "adios", "12/01/26 10:05", 1);
		ListView list = start();

		// The click runs the listener set in onCreate, which replaces the adapter, so the count
		// below is the message count.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("12/01/26 10:00", text(first, R.id.txt_sent));
		assertEquals("hola", text(first, R.id.txt_message));
		assertEquals("adios", text(list.getAdapter().getView(1, null, list), R.id.txt_message));
	}
}
