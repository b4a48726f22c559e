/*
 * Opens the institution detail page for the course's institution. The analytics event is logged
 * before the null checks, so it is counted even when no course detail or institution info is
 * loaded and nothing opens.
 */
package com.fenvatix.newframe.course;

import android.view.View;

import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.umeng.analytics.MobclickAgent;

class InstitutionClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    InstitutionClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "ActivityToInstitution");
        if (activity.courseDetail != null && activity.courseDetail.institutionInfo != null) {
            SpecificActivity.startInstitutionInfo(activity, activity.courseDetail.institutionInfo.id); //课程详情跳到机构详情
        }
    }
}
