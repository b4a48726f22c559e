package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;

/**
 * Dials the institution's phone number, then records a call-phone event for this institution.
 */
class ConsultClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionDetail info;

    ConsultClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionDetail info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        final String userId = SettingStore.getInstance().getUserId();
        // Without a user id or chat token, the user is sent to SMS login and no call is made.
        if (userId == null || userId.isEmpty()
                || MyApplication.chatToken==null||(MyApplication.chatToken.isEmpty())) {
            SmsLoginLauncher.launch(fragment.activity);
            return;
        }
        // The event is sent only after a dial attempt, never on the login path.
        KeyboardUtils.dial(info.info.userInfo.mobile);
        fragment.sendCallPhoneEvent();
    }
}
