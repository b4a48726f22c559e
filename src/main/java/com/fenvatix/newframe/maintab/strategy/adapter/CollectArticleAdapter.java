package com.fenvatix.newframe.maintab.strategy.adapter;

import android.content.Context;

import com.fenvatix.newframe.adapter.TextRowAdapter;
import com.fenvatix.baseData.strategy.CollectArticleItem;

import java.util.List;

/**
 * Rows of the collect ranking: rank, title and collect count. The list is the screen's own.
 */
public class CollectArticleAdapter extends TextRowAdapter<CollectArticleItem> {

    public CollectArticleAdapter(Context context, List<CollectArticleItem> items) {
        super(context, items);
    }

    @Override
    protected CharSequence text(CollectArticleItem item) {
        return item.rank + ". " + item.title + "\n收藏 " + item.collectCount;
    }
}
