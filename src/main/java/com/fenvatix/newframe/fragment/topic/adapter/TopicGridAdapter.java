/*
 * Supplies TextRowAdapter with the label of each topic cell, which is only the topic's name; other
 * fields of TopicItem are not shown.
 */
package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;

import com.fenvatix.newframe.adapter.TextRowAdapter;
import com.fenvatix.baseData.topic.TopicItem;
import java.util.List;

/**
 * Cells of topics: their names.
 */
public class TopicGridAdapter extends TextRowAdapter<TopicItem> {

    public TopicGridAdapter(Context context, List<TopicItem> items) {
        super(context, items);
    }

    @Override
    protected CharSequence text(TopicItem item) {
        return item.name;
    }
}
