/*
 * Handles the initial load for the promotion editor. It parses the activities and courses into
 * info, fills the spinner with the activities and picks the first one as eventId. Activities are
 * shown first, matching itemType's starting value of activity.
 */
package com.fenvatix.newframe.redpaper;

import android.util.Log;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.bean.CourseFilters;
import com.fenvatix.newframe.net.ApiRequest;

class RedpaperRequestCallback implements ApiRequest.ApiCallback {
    final EditRedDetailActivity activity;

    RedpaperRequestCallback(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.progressDialog.dismiss();
        Log.d(BaseActivity.BASE_KEY, response);
        JsonParser jp = JsonParser.parse(response);
        activity.info = CourseFilters.parse(jp.getObject("data"));
        // With no data the screen has nothing to offer, so it shows a message and closes.
        if (activity.info == null) {
            activity.showMessage("服务器数据为空!");
            activity.finish();
            return;
        }
        Log.d(BaseActivity.BASE_KEY, activity.info.toString());
        EditRedDetailActivity.updateItems(activity, activity.info.activities);
        // An empty list leaves eventId unset and sets invalid. Submission is then refused until
        // the user switches to a course list that has entries.
        if (activity.info.activities.size() > 0) {
            activity.eventId = activity.info.activities.get(0).key;
            activity.enableSelection();
        } else activity.disableSelection();
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e(BaseActivity.BASE_KEY, msg);
        activity.showMessage(msg);
        activity.progressDialog.dismiss();
    }
}
