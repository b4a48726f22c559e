/*
 * Shows report reasons as plain text rows. The row at the public index selected gets a filled dot
 * and every other row a hollow one. selected starts at -1, so no row is marked until a caller sets
 * it.
 */
package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of report reasons; the chosen one is marked.
 */
public class InformReasonAdapter extends BaseAdapter {

    final Context context;
    List<String> items;

    public InformReasonAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    /** The chosen row, or -1. */
    public int selected = -1;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, otherwise a new one is made;
        // padding and text are set on every call, so a reused row never keeps an old mark.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        String item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        // Setting selected alone does not redraw; the caller must call notifyDataSetChanged for
        // the marks to move.
        row.setText((position == selected ? "● " : "○ ") + item);
        return row;
    }
}
