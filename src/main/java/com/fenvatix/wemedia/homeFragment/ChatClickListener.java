/*
 * Click handler that opens a chat with an author. It needs a usable author id, sends the user to
 * SMS login when no session is present, and otherwise starts a chat through the IM provider.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;

class ChatClickListener implements View.OnClickListener {
    final MediaAuthorUserData author;
    final AuthorCentreFragment owner;

    ChatClickListener(AuthorCentreFragment bf, MediaAuthorUserData author) {
        this.owner = bf;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        // An author with a null or empty id gives no chat target, so the click does nothing.
        if (this.author.id != null && !"".equals(this.author.id)) {
            String userId = SettingStore.getInstance().getUserId();
            // A stored user id and the app-wide chat token are both required; if either is null or
            // empty, login opens instead of the chat.
            if (userId == null || "".equals(userId) || MyApplication.chatToken == null || "".equals(MyApplication.chatToken)) {
                SmsLoginLauncher.launch(this.owner.activity);
                return;
            }
            String title = this.author.nick;
            String iconUrl = this.author.head_portrait;
            ImProviderFactory.create().startChat(this.owner.activity, this.author.id, title, iconUrl);
        }
    }
}
