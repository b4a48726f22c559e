/*
 * Holds a context and a show id set when it is made, and passes both to
 * LiveshowDetailActivity.start on each tap.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;

import com.fenvatix.newframe.activity.LiveshowDetailActivity;

/**
 * A tap on a show row opens the show.
 */
class ShowClickListener implements View.OnClickListener {

    final Context context;
    final String showId;

    ShowClickListener(Context context, String showId) {
        this.context = context;
        this.showId = showId;
    }

    @Override
    public void onClick(View v) {
        LiveshowDetailActivity.start(context, showId);
    }
}
