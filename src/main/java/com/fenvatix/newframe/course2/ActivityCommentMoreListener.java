/*
 * Handles clicks on the more button of ActivityCommentFragment, opening the full rating list for
 * the fragment's activity only when activityData is set.
 */
package com.fenvatix.newframe.course2;

import android.view.View;

import com.fenvatix.module.common.AddTraderateActivity;

class ActivityCommentMoreListener implements View.OnClickListener {
    final ActivityCommentFragment owner;

    ActivityCommentMoreListener(ActivityCommentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.activityData != null)
            AddTraderateActivity.startTraderateList(owner.getActivity(), "activity", owner.activityData.activityItem.id);
    }
}
