/*
 * Shows reservation items as padded TextViews, with the event name above the date. A convertView
 * that is already a TextView is reused.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.ReservationItem;

import java.util.List;

/**
 * Rows of my reservations: activity name and reserved time. The list is the screen's own.
 */
public class ReservationAdapter extends BaseAdapter {

    final Context context;
    /**
     * Public and shared by reference, so the owner can change it and then call
     * notifyDataSetChanged.
     */
    public final List<ReservationItem> list;

    public ReservationAdapter(Context context, List<ReservationItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ReservationItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Padding and text are set on every bind, because a reused row may come from another
        // position.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ReservationItem item = list.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.eventName + "\n" + item.date);
        return row;
    }
}
