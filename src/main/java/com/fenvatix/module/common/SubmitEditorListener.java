/*
 * Lets the keyboard's Go action on the comment field submit the rating.
 */
package com.fenvatix.module.common;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/*
用于提交评论信息的OnEditorActionListener
 */
class SubmitEditorListener implements TextView.OnEditorActionListener {
    final AddTraderateActivity activity;

    SubmitEditorListener(AddTraderateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Go is consumed and triggers submitTraderate; any other action returns false so the
        // text field handles it normally.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            activity.submitTraderate();
            return true;
        }
        return false;
    }
}
