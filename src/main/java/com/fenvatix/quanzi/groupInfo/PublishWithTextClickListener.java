/*
 * Click listener that opens a reply through PublishActivity.startReply. It passes the title and
 * subtitle fixed at construction, false, and the same 100 and 200 on every click.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import com.fenvatix.quanzi.Pubish.PublishActivity;

class PublishWithTextClickListener implements View.OnClickListener {
    final QuanziCommActivity activity;
    final String title;
    final String subtitle;

    PublishWithTextClickListener(QuanziCommActivity activity, String title, String subtitle) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public void onClick(View v) {
        PublishActivity.startReply(activity, title, subtitle, false, 100, 200);
    }
}
