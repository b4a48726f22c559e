/*
 * Supplies TextRowAdapter with a two-line label for each of the user's moderator applications: the
 * topic name and status text, then the application time.
 */
package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;

import com.fenvatix.newframe.adapter.TextRowAdapter;
import com.fenvatix.baseData.moderator.ModeratorApplyItem;
import java.util.List;

/**
 * Rows of the user's moderator applications and where each stands.
 */
public class MyApplyModeratorAdapter extends TextRowAdapter<ModeratorApplyItem> {

    public MyApplyModeratorAdapter(Context context, List<ModeratorApplyItem> items) {
        super(context, items);
    }

    @Override
    protected CharSequence text(ModeratorApplyItem item) {
        return item.topicName + "  " + item.statusText + "\n" + item.time;
    }
}
