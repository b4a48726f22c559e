/*
 * Shows branch stores as padded TextViews, with the name above the address, reusing a convertView
 * that is already a TextView. A null list counts as zero rows, so the list view asks for no row to
 * draw.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.BranchStore;

import java.util.List;

/**
 * Rows of a card's branches: name and address. A null list shows nothing.
 */
public class BranchStoreAdapter extends BaseAdapter {

    final Context context;
    /**
     * Kept by reference, so the owner's changes show once it calls notifyDataSetChanged.
     */
    final List<BranchStore> branches;

    public BranchStoreAdapter(Context context, List<BranchStore> branches) {
        this.context = context;
        this.branches = branches;
    }

    @Override
    public int getCount() {
        return branches == null ? 0 : branches.size();
    }

    @Override
    public BranchStore getItem(int position) {
        return branches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Padding and text are set on every bind, because a reused row may come from another
        // position.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        BranchStore branch = branches.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(branch.name + "\n" + branch.address);
        return row;
    }
}
