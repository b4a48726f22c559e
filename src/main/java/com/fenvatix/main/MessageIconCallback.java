/*
 * Decides whether the new-message dot in TabsFragment is visible, combining the server's
 * red-prompt result with the IM unread count.
 */
package com.fenvatix.main;

import android.view.View;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.im.share.ImShareService;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.fenvatix.newframe.net.ApiRequest;

class MessageIconCallback implements ApiRequest.ApiCallback {
    final TabsFragment fragment;

    MessageIconCallback(TabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseStr) {
        String result = JsonParser.parse(responseStr).getObject("data").getString("result");
        ImShareService shareService = ImProviderFactory.create();
        // The dot shows if either source has something. For example, result "0" with 3 unread
        // still shows it, while result "0" with 0 unread hides it.
        if ("1".equals(result) || shareService.getUnreadCount() > 0) {
            fragment.messageIcon.setVisibility(View.VISIBLE);
        } else {
            fragment.messageIcon.setVisibility(View.GONE);
        }
    }

    /**
     * On failure the icon keeps whatever visibility it had before the request.
     */
    @Override
    public void onFailure(int statusCode, String responseMsg) {

    }
}
