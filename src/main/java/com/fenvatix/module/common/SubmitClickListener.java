/*
 * Click listener for the form's submit button; it forwards to submitTraderate, which validates the
 * input and starts the send.
 */
package com.fenvatix.module.common;

import android.view.View;

/*
用于提交评论信息的View.OnClickListener
 */
class SubmitClickListener implements View.OnClickListener {
    final AddTraderateActivity activity;

    SubmitClickListener(AddTraderateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitTraderate();
    }
}
