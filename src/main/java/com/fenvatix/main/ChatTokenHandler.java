/*
 * Takes the network reply to the chat token request made by TabsFragment, stores the token in
 * MyApplication.chatToken and connects the IM provider with it using the fragment's activity.
 */
package com.fenvatix.main;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.newframe.im.ImProviderFactory;

class ChatTokenHandler extends Handler {
    final TabsFragment fragment;

    ChatTokenHandler(TabsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // Only arg2 998 is acted on: the holder's data is read as the token String; any other arg2
        // leaves the stored token and the connection unchanged.
        switch (msg.arg2) {
            case 998:
                MyApplication.chatToken = (String) holder.data;
                ImProviderFactory.create().connect(fragment.getActivity(), MyApplication.chatToken);
                break;
        }
    }
}
