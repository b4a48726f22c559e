package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;

import com.fenvatix.newframe.adapter.TextRowAdapter;
import com.fenvatix.newframe.bean.topic.InformItem;
import java.util.List;

/**
 * Rows of the user's reports: when, why, and how each was handled.
 */
public class InformAdapter extends TextRowAdapter<InformItem> {

    public InformAdapter(Context context, List<InformItem> items) {
        super(context, items);
    }

    @Override
    protected CharSequence text(InformItem item) {
        return item.time + "\n" + item.content + "\n" + item.result;
    }
}
