package com.fenvatix.newframe.maintab.strategy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.baseData.strategy.CollectArticleItem;

import java.util.List;

/**
 * Rows of the collect ranking: rank, title and collect count. The list is the screen's own.
 */
public class CollectArticleAdapter extends BaseAdapter {

    final Context context;
    final List<CollectArticleItem> items;

    public CollectArticleAdapter(Context context, List<CollectArticleItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CollectArticleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        CollectArticleItem item = items.get(position);
        row.setPadding(24, 24, 24, 24);
        row.setText(item.rank + ". " + item.title + "\n收藏 " + item.collectCount);
        return row;
    }
}
