/*
 * Handles the publish button: records a "Publish" analytics event, then starts the upload through
 * submit.
 */
package com.fenvatix.friends;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PublishClickListener implements View.OnClickListener {
    final PublishFeedFragment fragment;

    PublishClickListener(PublishFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is counted on every tap, even when the upload later fails.
        MobclickAgent.onEvent(fragment.activity, "Publish");
        fragment.submit();
    }
}
