/*
 * Handles clicks on the add-comment button of CourseCommentFragment. It logs an analytics event on
 * every click, sends users with an empty stored user id to SMS login, and otherwise opens the
 * rating screen for the course.
 */
package com.fenvatix.newframe.course2;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.module.common.AddTraderateActivity;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginSmsActivity;
import com.umeng.analytics.MobclickAgent;

class CourseCommentAddListener implements View.OnClickListener {
    final CourseCommentFragment owner;

    CourseCommentAddListener(CourseCommentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        MobclickAgent.onEvent(owner.getActivity(), "ActivityToEvaluate");
        if (TextUtils.isEmpty(SettingStore.getInstance().getUserId())) {
            LoginSmsActivity.start(owner.getActivity());
        } else if (owner.courseData != null) {
            // Reached only after onResult has set courseData; before that, a logged-in click does
            // nothing.
            AddTraderateActivity.startTraderate(owner.getActivity(), "courses", owner.courseData.coursesInfo.id);
        }
    }
}
