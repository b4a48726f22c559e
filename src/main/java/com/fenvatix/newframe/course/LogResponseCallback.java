/*
 * Logs the raw reply on success and the message on failure, with no other effect;
 * CourseDetailActivity uses it for the share-event request.
 */
package com.fenvatix.newframe.course;

import android.util.Log;

import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.net.ApiRequest;

class LogResponseCallback implements ApiRequest.ApiCallback {
    final CourseDetailActivity activity;

    LogResponseCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseJson) {
        Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, responseJson);
    }

    @Override
    public void onFailure(int e, String message) {
        Log.e(BaseFragmentActivity.BASE_FRAGMENT_KEY, message);
    }
}
