/*
 * Shows each ChatsItem as a newly inflated row_message view containing its sent time and message
 * text. The shared aq field is pointed at the new row before the two text views are filled.
 */
package com.zentemex.wazapitosms.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.zentemex.wazapitosms.R;

import java.util.List;

public class ChatsItemAdapter extends ArrayAdapter<ChatsItem> {

    private Context context;

    private List<ChatsItem> data;

    AQuery aq;

    public ChatsItemAdapter(Context context, List<ChatsItem> data) {
        super(context, R.layout.item_sent, data);

        this.context = context;
        this.data = data;
        this.aq = new AQuery(context);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.row_message, parent, false);

        // Scopes aq to this row so txt_sent and txt_message are found inside it.
        this.aq = new AQuery(rowView);

        // getSent must be non-null here, since toString is called on it.
        aq.find(R.id.txt_sent).text(data.get(position).getSent().toString());
        aq.find(R.id.txt_message).text(data.get(position).getMessage());


        return rowView;
    }

}
