/*
 * Shows topic picker cells as TextViews holding each item's name. The adapter reads the list it
 * was given directly, so whoever clears or refills that list must call notifyDataSetChanged before
 * the grid next lays out.
 */
package com.fenvatix.newframe.maintab.strategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.baseData.strategy.ModeratorApplyItem;

import java.util.List;

/**
 * Cells of the topic picker: topic names. The list is the screen's own.
 */
public class TopicGridAdapter extends BaseAdapter {

    final Context context;
    final List<ModeratorApplyItem> items;

    public TopicGridAdapter(Context context, List<ModeratorApplyItem> items) {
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
        // Ids are positions, so an id names whatever item sits at that position now, even after
        // the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView; padding and text are set on every
        // call, so a reused cell never shows an old name.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setPadding(16, 16, 16, 16);
        cell.setText(items.get(position).name);
        return cell;
    }
}
