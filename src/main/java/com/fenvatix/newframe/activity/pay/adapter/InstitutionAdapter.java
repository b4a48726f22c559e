/*
 * Shows institution items as padded TextViews, with the name above the address. A convertView that
 * is already a TextView is reused. setData swaps in a whole new list and redraws.
 */
package com.fenvatix.newframe.activity.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.baseData.pay.InstitutionItem;

import java.util.List;

/**
 * Rows of the institutions a voucher can be used at: name and address.
 */
public class InstitutionAdapter extends BaseAdapter {

    final Context context;
    /**
     * Not final because setData replaces the reference instead of copying items into the old list.
     */
    List<InstitutionItem> items;

    public InstitutionAdapter(Context context, List<InstitutionItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<InstitutionItem> items) {
        this.items = items;
        // This makes the list call getCount and getView again, now against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InstitutionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is dropped and a new TextView is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        InstitutionItem item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.name + "\n" + item.address);
        return row;
    }
}
