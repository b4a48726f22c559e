/*
 * Shares the course through ShareHelper. With course info present it uses the course's share
 * title, content, image and link. If the share data is null it falls back to fixed text with no
 * image or link. With no course info it shows an empty-share message instead.
 */
package com.fenvatix.newframe.course;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.newframe.share.ShareHelper;

class ShareClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    ShareClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // recordShare runs on every click, whether or not share data is present.
        activity.recordShare();
        if (activity.courseDetail != null && activity.courseDetail.coursesInfo != null) {
            ShareInfoData s = activity.courseDetail.coursesInfo.shareInfo;
            ShareHelper shareHelper = new ShareHelper(activity);
            if (s == null) {
                shareHelper.shareAll("分享活动信息", "分享活动信息", null, null);
            } else {
                shareHelper.shareAll(s.title, s.content, s.imageUrl, s.clickUrl);
            }
        } else {
            activity.showMessage("分享信息为空");
        }
    }
}
