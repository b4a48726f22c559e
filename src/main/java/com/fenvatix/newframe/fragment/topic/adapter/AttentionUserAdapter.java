/*
 * Supplies TextRowAdapter with the label of each TopicUser in a topic's follower grid, which is
 * only the user's nickname; no other field of the user is shown.
 */
package com.fenvatix.newframe.fragment.topic.adapter;

import android.content.Context;

import com.fenvatix.newframe.adapter.TextRowAdapter;
import com.fenvatix.baseData.topic.TopicUser;
import java.util.List;

/**
 * Cells of a topic's followers: their nicknames.
 */
public class AttentionUserAdapter extends TextRowAdapter<TopicUser> {

    public AttentionUserAdapter(Context context, List<TopicUser> items) {
        super(context, items);
    }

    @Override
    protected CharSequence text(TopicUser item) {
        return item.nickname;
    }
}
