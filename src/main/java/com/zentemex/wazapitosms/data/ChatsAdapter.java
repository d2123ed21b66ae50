/*
 * Shows each Chats entry as a newly inflated list_row view. AQuery fills in the name, last message
 * and sent time. openPhoto reads the contact's photo from the system contacts provider and returns
 * the raw bytes as a stream, or null. getView decodes that stream and shows the no_photo drawable
 * whenever it yields no bitmap. Each getView call replaces the shared aq field, so aq refers to
 * the most recently built row.
 */
package com.zentemex.wazapitosms.data;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.zentemex.wazapitosms.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

public class ChatsAdapter extends ArrayAdapter<Chats> {

	private Context context;
    /**
     * The same list handed to the superclass; getView indexes it directly by position.
     */
    private List<Chats> data;
    AQuery aq;
    
    public ChatsAdapter(Context context, List<Chats> data) {
        super(context, R.layout.item_chat, data);

        this.context = context;
        this.data = data;
        this.aq = new AQuery(context);

    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_row, parent, false);

        // Rebinds aq to this row so find() looks up txt_name, txt_last_message and list_image
        // inside rowView.
        this.aq = new AQuery(rowView);

        aq.find(R.id.txt_name).text(data.get(position).getName());
        aq.find(R.id.txt_last_message).text(data.get(position).getMessage());
        aq.find(R.id.txt_last_sent).text(data.get(position).getSent());
        
        InputStream is = openPhoto(data.get(position).getContact_id());
        // decodeStream gives null when is is null or the bytes are not an image, which selects the
        // placeholder branch below.
        Bitmap bmp = BitmapFactory.decodeStream(is);
        if(bmp != null){
        	aq.find(R.id.list_image).image(bmp);
        }else{
        	aq.find(R.id.list_image).image(R.drawable.no_photo);
        }
        return rowView;


    }

	/**
	 * Builds the contact URI for contactId, for example 42, appends the photo directory, and reads
	 * the PHOTO blob from the first row. Returns null when there is no cursor, no row or a null
	 * blob. The returned stream wraps a byte array read before the finally block closes the
	 * cursor, so it can still be read afterwards.
	 */
	public InputStream openPhoto(long contactId) {
		Uri contactUri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId);
		Uri photoUri = Uri.withAppendedPath(contactUri, Contacts.Photo.CONTENT_DIRECTORY);
		@SuppressWarnings("deprecation")
		Cursor cursor = context.getContentResolver().query(photoUri,
		     new String[] {Contacts.Photo.PHOTO}, null, null, null);
		if (cursor == null) {
		    return null;
		}
		try {
		    if (cursor.moveToFirst()) {
		        byte[] data = cursor.getBlob(0);
		        if (data != null) {
		            return new ByteArrayInputStream(data);
		        }
		    }
		} finally {
		    cursor.close();
		}
		return null;
	}



}
