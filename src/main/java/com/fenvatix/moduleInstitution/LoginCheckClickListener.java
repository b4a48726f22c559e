package com.fenvatix.moduleInstitution;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;

class LoginCheckClickListener implements View.OnClickListener {

    final SearchCoursesInfoPage fragment;

    LoginCheckClickListener(SearchCoursesInfoPage f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        String userId = SettingStore.getInstance().getUserId();
        // Both a stored user id and a chat token are required. If either is empty, the user goes
        // to SMS login instead.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(MyApplication.chatToken)) {
            KeyboardUtils.openChat(fragment.course.institutionInfo.id);
            fragment.sendCallPhoneEvent();
        } else {
            SmsLoginLauncher.launch(fragment.activity);
        }
    }
}
