/*
 * Starts an in-app chat with the institution. The analytics event fires on every tap. With no chat
 * target nothing else happens. Without a stored user id and chat token, the SMS login screen opens
 * instead. Otherwise the chat starts with the target id, the institution name and its head
 * portrait.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;

class MessageClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionDetail info;

    MessageClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionDetail info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.activity, "messageInstitution");
        if(fragment.chatTargetId!=null&&!fragment.chatTargetId.isEmpty()){
            final String userId = SettingStore.getInstance()
                    .getUserId();
            if (userId == null || userId.isEmpty()
                    || MyApplication.chatToken == null
                    || (MyApplication.chatToken.isEmpty())) {
                SmsLoginLauncher.launch(fragment.activity);
                return;
            }
            // Name and portrait come from the detail captured at creation, while the target id is
            // read from the fragment.
            String clubName=info.info.name;
            ImProviderFactory.create().startChat(fragment.activity,
                    fragment.chatTargetId, clubName,
                    info.info.headPortrait);
        }
    }
}
