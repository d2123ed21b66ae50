/*
 * Shows one ListView as the whole screen, filled with the chats read through DbAdapter; a tap
 * swaps that list's adapter for the tapped chat's messages in place. The DbAdapter opened in
 * onCreate stays open for the activity's life and is closed in onDestroy. The click listener reads
 * the chats list captured at creation.
 */
package com.zentemex.wazapitosms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zentemex.wazapitosms.data.Chats;
import com.zentemex.wazapitosms.data.ChatsAdapter;
import com.zentemex.wazapitosms.data.ChatsItem;
import com.zentemex.wazapitosms.data.ChatsItemAdapter;
import com.zentemex.wazapitosms.data.DbAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher: lists the chats, and a tap on one shows its messages.
 */
public class MainActivity extends Activity {

	private DbAdapter dbAdapter;
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		setContentView(list);

		dbAdapter = new DbAdapter(this).open();
		// getChats and getChatItems give null when there is nothing to show.
		List<Chats> found = dbAdapter.getChats();
		final List<Chats> chats = found != null ? found : new ArrayList<Chats>();
		list.setAdapter(new ChatsAdapter(this, chats));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<ChatsItem> items = dbAdapter.getChatItems(chats.get(position).getId());
				// Dropping the listener stops later taps on message rows from indexing the chats
				// list with a message position.
				list.setOnItemClickListener(null);
				list.setAdapter(new ChatsItemAdapter(MainActivity.this,
						items != null ? items : new ArrayList<ChatsItem>()));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Closed before super so the database connection is released while the activity is still
		// being torn down.
		dbAdapter.close();
		super.onDestroy();
	}

}
