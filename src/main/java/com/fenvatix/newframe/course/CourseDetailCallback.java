/*
 * Handles the course-detail reply. On success it parses the "data" object into the activity's
 * courseDetail, fills the header, passes the course to every info tab, wires the action buttons
 * and then hides the loading state. On failure it logs, hides loading and shows the server
 * message.
 */
package com.fenvatix.newframe.course;

import android.util.Log;

import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.party.callback.ResultCallback;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

class CourseDetailCallback implements ApiRequest.ApiCallback {
    final CourseDetailActivity activity;

    CourseDetailCallback(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseJson) {
        Log.d(BaseFragmentActivity.BASE_FRAGMENT_KEY, responseJson);
        JsonParser parser = JsonParser.create(responseJson);
        activity.courseDetail = com.fenvatix.baseData.course.SearchCoursesInfo.parse(parser.getJsonObject("data"));
        Log.d(BaseFragmentActivity.BASE_FRAGMENT_KEY, activity.courseDetail.toString());
        activity.bindCourseDetail(activity.courseDetail);
        // Every slot of infoFragments must be filled, which initData does before the request is
        // sent.
        for (ResultCallback resultCallback : activity.infoFragments)
            resultCallback.onResult(activity.courseDetail);
        activity.bindActionButtons(activity.courseDetail);
        activity.hideLoading();
    }

    @Override
    public void onFailure(int e, String message) {
        Log.e(BaseFragmentActivity.BASE_FRAGMENT_KEY, message);
        this.activity.hideLoading();
        this.activity.showError(message);
    }
}
