/*
 * Handles taps on the teacher header's back and share buttons, telling them apart by comparing the
 * clicked view with the two stored ImageViews. Back finishes the owning fragment's cached
 * activity. Share first reports the event through the fragment, then opens the share panel with
 * the teacher's share data.
 */
package com.fenvatix.module.common;

import android.view.View;
import android.widget.ImageView;

import com.fenvatix.socialShare.SocialShareManager;
import com.umeng.analytics.MobclickAgent;

class HeadClickListener implements View.OnClickListener {
    final JiajiaoInfoHeadFragment owner;
    final ImageView backButton;
    final ImageView shareButton;

    HeadClickListener(JiajiaoInfoHeadFragment owner, ImageView ivback, ImageView ivshare) {
        this.owner = owner;
        this.backButton = ivback;
        this.shareButton = ivshare;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            owner.activity.finish();
        } else if (v == shareButton) {
            // Share records a share event and logs the analytics event before opening the
            // share panel.
            owner.recordShare();
            MobclickAgent.onEvent(owner.activity, "ShareMyPage");
            // Without share data the panel opens with fixed text and no image or link URL.
            if (owner.teacher.shareInfo == null) {
                SocialShareManager.show(owner.activity, "\u5206\u4eab\u673a\u6784\u4fe1\u606f", "\u5206\u4eab\u673a\u6784\u4fe1\u606f", null, null);
            } else {
                SocialShareManager.show(owner.activity, owner.teacher.shareInfo.title, owner.teacher.shareInfo.content, owner.teacher.shareInfo.imageUrl, owner.teacher.shareInfo.clickUrl);
            }
        }
    }
}
