/*
 * Handles the fragment's share button through SocialShareManager, passing the share data's title,
 * content, image url and click url. Without share data, it passes one fixed text as both title and
 * content, with no image or link.
 */
package com.fenvatix.wode.coupon;

import android.view.View;

import com.fenvatix.socialShare.SocialShareManager;

class ShareClickListener implements View.OnClickListener {
    final CouponWebFragment fragment;

    ShareClickListener(CouponWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.shareInfo == null) {
            SocialShareManager.show(fragment.activity, "分享课程信息", "分享课程信息", null, null);
        } else {
            SocialShareManager.show(fragment.activity, fragment.shareInfo.title, fragment.shareInfo.content, fragment.shareInfo.imageUrl, fragment.shareInfo.clickUrl);
        }
    }
}
