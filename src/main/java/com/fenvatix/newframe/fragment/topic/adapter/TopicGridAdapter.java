package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.fenvatix.baseData.topic.TopicItem;
import java.util.List;

/**
 * Cells of topics: their names.
 */
public class TopicGridAdapter extends BaseAdapter {

    final Context context;
    List<TopicItem> items;

    public TopicGridAdapter(Context context, List<TopicItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TopicItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        TopicItem item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.name);
        return row;
    }
}
