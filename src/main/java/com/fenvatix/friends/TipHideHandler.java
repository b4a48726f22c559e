/*
 * Hides the letter overlay when a message with what 100 arrives. LetterTouchListener posts that
 * message one second after the latest letter touch, and any other message code is ignored.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Letter touch handler.
 */
class TipHideHandler extends Handler {

    final InviteFriendsFragment fragment;

    TipHideHandler(InviteFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 100) {
            fragment.centerText.setVisibility(View.GONE);
        }
    }

}
