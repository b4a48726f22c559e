package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.fenvatix.baseData.topic.TopicUser;
import java.util.List;

/**
 * Cells of a topic's followers: their nicknames.
 */
public class AttentionUserAdapter extends BaseAdapter {

    final Context context;
    List<TopicUser> items;

    public AttentionUserAdapter(Context context, List<TopicUser> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TopicUser getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        TopicUser item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.nickname);
        return row;
    }
}
