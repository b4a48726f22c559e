/*
 * Click handler for the chat button on a person's home page: it opens a chat with the shown user,
 * or sends the viewer to SMS login first.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;

class ChatClickListener implements View.OnClickListener
{
    final PersonHomeFragment fragment;

    ChatClickListener(PersonHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {

        // Nothing happens until showPersonInfo has stored the user, or when that user has no id.
        if (fragment.user == null)
            return;
        String chatUserId = fragment.user.id;
        if (chatUserId == null || chatUserId.equals(""))
            return;
        String userId = SettingStore.getInstance().getUserId();
        // A local user id and a chat token are both required; if either one is null or empty, the
        // login screen opens and no chat starts.
        if (userId == null || userId.equals("") || MyApplication.chatToken == null || MyApplication.chatToken.equals(""))
        {
            SmsLoginLauncher.launch(fragment.activity);
        } else {

        String chattitle = fragment.user.nick;
        // The user's nick becomes the chat title, and the head portrait is passed along with it.
        ImProviderFactory.create().startChat(fragment.activity, chatUserId, chattitle, fragment.user.headPortrait);

    }

}
}
