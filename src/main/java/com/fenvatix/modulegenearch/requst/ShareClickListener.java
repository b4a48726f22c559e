/*
 * Opens the social share panel for the request it was built with. It uses the request's share
 * title, body, image and link when shareInfo is present.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.baseData.request.RequestInfo;
import com.fenvatix.socialShare.SocialShareManager;

class ShareClickListener implements View.OnClickListener {
    final GenearchRequstInfoFragment fragment;
    final RequestInfo requestData;


    ShareClickListener(GenearchRequstInfoFragment par1, RequestInfo par2) {
        fragment = par1;
        requestData = par2;
    }

    @Override
    public void onClick(View v) {
        ShareInfoData info = requestData.shareInfo;
        // Without shareInfo it falls back to a fixed text, used for both title and body, with no
        // image and no link.
        if (info == null) {
            SocialShareManager.show(fragment.activity, "分享学生需求", "分享学生需求", null,
                    null);
        } else {
            SocialShareManager.show(fragment.activity, info.title,
                    info.content, info.imageUrl, info.clickUrl);
        }
    }
}
