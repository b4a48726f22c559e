/*
 * Click handler that opens a chat about the course shown on SearchCoursesInfoPage. It reads the
 * page's title, institution name, activity and course when clicked. An empty course title makes
 * the click do nothing. Otherwise, a missing user id or chat token opens SMS login instead of the
 * chat.
 */
package com.fenvatix.moduleInstitution;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;

class ChatStartClickListener implements View.OnClickListener {

    final SearchCoursesInfoPage fragment;

    ChatStartClickListener(SearchCoursesInfoPage f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(fragment.courseTitle)) {
            String userId = SettingStore.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(MyApplication.chatToken)) {
                String teacherName = fragment.institutionName;
                // The chat is keyed on the course's institution id, not on the course itself.
                ImProviderFactory.create().startChat(fragment.activity, fragment.courseTitle, teacherName, fragment.course.institutionInfo.id);
            } else {
                SmsLoginLauncher.launch(fragment.activity);
            }
        }
    }
}
