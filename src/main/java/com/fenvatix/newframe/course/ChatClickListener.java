/*
 * Handles a tap on the course page's phone icon. When either the stored user id or
 * MyApplication.chatToken is empty, it opens the SMS login screen and stops. Otherwise it passes
 * the institution's mobile number to KeyboardUtils.callPhone.
 */
package com.fenvatix.newframe.course;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginSmsActivity;

class ChatClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;
    final com.fenvatix.baseData.course.SearchCoursesInfo courseDetail;

    ChatClickListener(CourseDetailActivity activity, com.fenvatix.baseData.course.SearchCoursesInfo courseDetail) {
        this.activity = activity;
        this.courseDetail = courseDetail;
    }

    @Override
    public void onClick(View v) {
        // Both values must be non-empty, so a logged-in user without a chat token is still sent to
        // login.
        if (TextUtils.isEmpty(SettingStore.getInstance().getUserId()) || TextUtils.isEmpty(MyApplication.chatToken)) {
            LoginSmsActivity.start(activity);
            return;
        }
        KeyboardUtils.callPhone(courseDetail.institutionInfo.mobile);
    }
}
