package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.CardItem;

import java.util.List;

/**
 * Rows of a card's places: name and address; on a card the user holds (isBuy) also the uses
 * left. The list is the screen's own.
 */
public class SearchAdapter extends BaseAdapter {

    final Context context;
    final List<CardItem> items;
    final boolean isBuy;

    public SearchAdapter(Context context, List<CardItem> items, boolean isBuy, boolean isUpgrade) {
        this.context = context;
        this.items = items;
        this.isBuy = isBuy;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CardItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CardItem item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.name + "\n" + item.address + (isBuy ? "\n剩余 " + item.leftTimes + " 次" : ""));
        return row;
    }
}
