/*
 * Click listener that finishes its ConversationActivity, used as the chat screen's back button.
 */
package com.fenvatix.newframe.im;

import android.view.View;

class ConversationCloseListener implements View.OnClickListener {
    final ConversationActivity activity;

    ConversationCloseListener(ConversationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
