/*
 * Delivers the replies to the contact sync and invite requests to InviteFriendsFragment, but only
 * while its activity is not destroyed. Every handled message clears the container and cancels the
 * fragment's jobs. If arg2 is 998 and what is 1206, the MyContactsData goes to showContacts. If
 * arg2 is 999, rh.data is shown as the error text. Other codes stop after the cleanup.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.friends.MyContactsData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

/**
 * Responsible for processing handler messages.
 */
class InviteFriendsHandler extends Handler {

    final InviteFriendsFragment fragment;

    InviteFriendsHandler(InviteFriendsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // After the activity is destroyed, the message is dropped without touching the fragment.
        if (!fragment.activity.isDestroy()) {
            fragment.clearContainer();
            fragment.cancelJobs();
            ResponseHolder rh = (ResponseHolder) msg.obj;
            switch (msg.arg2) {
                case 998:
                    switch (msg.what) {
                        case 1206:
                            fragment.showContacts((MyContactsData) rh.data);
                            break;

                        default:
                            break;
                    }
                    break;
                case 999:
                    fragment.showError((String) rh.data);
                    break;

                default:
                    break;
            }
        }
    }

}
