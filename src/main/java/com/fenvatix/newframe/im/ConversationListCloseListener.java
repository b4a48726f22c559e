/*
 * Click listener that finishes its ConversationListActivity, used as the list screen's back
 * button.
 */
package com.fenvatix.newframe.im;

import android.view.View;

class ConversationListCloseListener implements View.OnClickListener {
    final ConversationListActivity activity;

    ConversationListCloseListener(ConversationListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
