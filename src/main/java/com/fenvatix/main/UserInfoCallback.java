/*
 * Handles the user-info reply for MainTabelActivity. It parses the data object into a PersonMyPage
 * and, when a user is present, passes that user's id, nick and head portrait to the IM provider as
 * an io.rong UserInfo.
 */
package com.fenvatix.main;

import android.net.Uri;

import com.fenvatix.baseData.person.PersonMyPage;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.im.share.ImShareService;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.fenvatix.newframe.net.ApiRequest;

import io.rong.imlib.model.UserInfo;

class UserInfoCallback implements ApiRequest.ApiCallback {
    final MainTabelActivity activity;

    UserInfoCallback(MainTabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseStr) {
        PersonMyPage myPage = new PersonMyPage();
        myPage.parse(JsonParser.parse(responseStr).getObject("data"));
        ImShareService shareService = ImProviderFactory.create();
        // With no user in the reply nothing is sent; otherwise headPortrait is turned into a Uri
        // with Uri.parse.
        if (myPage.user != null) {
            shareService.sendUserInfo(new UserInfo(myPage.user.id, myPage.user.nick, Uri.parse(myPage.user.headPortrait)));
        }
    }

    /**
     * Failures are ignored here: nothing is retried or shown.
     */
    @Override
    public void onFailure(int statusCode, String responseMsg) {

    }
}
