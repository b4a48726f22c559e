package com.fenvatix.module.common;

import android.view.View;

import com.fenvatix.socialShare.SocialShareManager;

/*
点击分享按钮时触发的OnClickListener
 */
class ShareClickListener implements View.OnClickListener {
    final InstitutionInfoHeadFragment fragment;

    ShareClickListener(final InstitutionInfoHeadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Every share tap also records a share event first. Without shareInfo, a generic title and
        // text are shared with no link or image.
        fragment.recordShare();
        if (fragment.institution.shareInfo == null) {
            SocialShareManager.show(fragment.activity, "分享机构信息", "分享机构信息", null, null);
        } else {
            SocialShareManager.show(fragment.activity,
                    fragment.institution.shareInfo.title,
                    fragment.institution.shareInfo.content,
                    fragment.institution.shareInfo.imageUrl,
                    fragment.institution.shareInfo.clickUrl);
        }
    }
}
