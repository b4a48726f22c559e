/*
 * Handles a click by opening the publish screen with no preset group id or name. It passes false
 * as the last flag.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.quanzi.Pubish.PublishActivity;

class PublishClickListener implements View.OnClickListener {
    final GroupPostsFragment fragment;

    PublishClickListener(GroupPostsFragment b) {
        this.fragment = b;
    }

    @Override
    public void onClick(View v) {
        PublishActivity.startPublish(fragment.activity, null, null, false);
    }
}
