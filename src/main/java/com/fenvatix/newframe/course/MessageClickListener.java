/*
 * Opens a chat about the course from the message icon. Without a stored user id and chat token, it
 * sends the user to SMS login. Otherwise it records an analytics event and starts a chat through
 * ImProviderFactory.
 */
package com.fenvatix.newframe.course;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginSmsActivity;
import com.umeng.analytics.MobclickAgent;

class MessageClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;
    final String chatId;
    final com.fenvatix.baseData.course.SearchCoursesInfo courseDetail;
    final String companyName;

    MessageClickListener(CourseDetailActivity activity, String companyName, String chatId, com.fenvatix.baseData.course.SearchCoursesInfo courseDetail) {
        this.activity = activity;
        this.companyName = companyName;
        this.chatId = chatId;
        this.courseDetail = courseDetail;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(SettingStore.getInstance().getUserId()) || TextUtils.isEmpty(MyApplication.chatToken)) {
            LoginSmsActivity.start(activity);
            return;
        }
        MobclickAgent.onEvent(activity, "messageClass");
        // The chat target is the course's userId, shown with the institution's name and head
        // portrait.
        ImProviderFactory.create().startChat(activity, chatId, companyName, courseDetail.institutionInfo.headPortrait);
    }
}
