package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.fenvatix.baseData.moderator.ModeratorApplyItem;
import java.util.List;

/**
 * Rows of the user's moderator applications and where each stands.
 */
public class MyApplyModeratorAdapter extends BaseAdapter {

    final Context context;
    List<ModeratorApplyItem> items;

    public MyApplyModeratorAdapter(Context context, List<ModeratorApplyItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModeratorApplyItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ModeratorApplyItem item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.topicName + "  " + item.statusText + "\n" + item.time);
        return row;
    }
}
