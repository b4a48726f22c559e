package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.socialShare.SocialShareManager;

/**
 * Share button handler. It records a share event first, then opens the share sheet only once
 * course detail has loaded.
 */
class ShareClickListener2 implements View.OnClickListener {
    final SearchCoursesInfoPage page;

    ShareClickListener2(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public void onClick(View v) {
        this.page.sendShareEvent();
        if (this.page.course != null && this.page.course.coursesInfo != null) {
            ShareInfoData shareInfoData = this.page.course.coursesInfo.shareInfo;
            // Without share info, a generic title and text are shared with no image or link.
            if (shareInfoData == null) {
                SocialShareManager.show(this.page.activity, "分享课程信息", "分享课程信息", null, null);
            } else {
                SocialShareManager.show(this.page.activity, shareInfoData.title, shareInfoData.content, shareInfoData.imageUrl, shareInfoData.clickUrl);
            }
        }
    }
}
