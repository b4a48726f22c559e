/*
 * Shows a topic's moderator task board as numbered text rows of nickname and completed count. The
 * rank is the position plus one, so rows rank in whatever order the list already has; setData
 * swaps in a new list and redraws.
 */
package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import com.fenvatix.newframe.bean.topic.ModeratorTaskItem;
import java.util.List;

/**
 * Rows of a topic's moderator task board, in rank order.
 */
public class ModeratorTaskAdapter extends BaseAdapter {

    final Context context;
    List<ModeratorTaskItem> items;

    public ModeratorTaskAdapter(Context context, List<ModeratorTaskItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * redraw.
     */
    public void setData(List<ModeratorTaskItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ModeratorTaskItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ModeratorTaskItem item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        // Example: the item at position 2 with nickname N and doneCount 5 reads "3. N  已完成 5".
        row.setText((position + 1) + ". " + item.nickname + "  已完成 " + item.doneCount);
        return row;
    }
}
