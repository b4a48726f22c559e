package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.fenvatix.newframe.bean.topic.InformItem;
import java.util.List;

/**
 * Rows of the user's reports: when, why, and how each was handled.
 */
public class InformAdapter extends BaseAdapter {

    final Context context;
    List<InformItem> items;

    public InformAdapter(Context context, List<InformItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InformItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        InformItem item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.time + "\n" + item.content + "\n" + item.result);
        return row;
    }
}
