/*
 * Ends the submit request. On success the editor closes; on failure the server's message is shown
 * and the form stays open for another try.
 */
package com.fenvatix.newframe.redpaper;

import android.util.Log;

import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.net.ApiRequest;

class SubmitCallback implements ApiRequest.ApiCallback {
    final EditRedDetailActivity activity;

    SubmitCallback(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.progressDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.d(BaseActivity.BASE_KEY, msg);
        activity.showMessage(msg);
        activity.progressDialog.dismiss();
    }
}
