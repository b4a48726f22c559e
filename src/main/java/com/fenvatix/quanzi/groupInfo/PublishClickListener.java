/*
 * Click listener that opens the publish screen via PublishActivity.startPublish, with both text
 * arguments null and the flag false.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import com.fenvatix.quanzi.Pubish.PublishActivity;

class PublishClickListener implements View.OnClickListener {
    final QuanziCommActivity activity;

    PublishClickListener(QuanziCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PublishActivity.startPublish(activity, null, null, false);
    }
}
