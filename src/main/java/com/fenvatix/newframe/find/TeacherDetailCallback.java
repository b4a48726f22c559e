/*
 * Handles the filter-options response for FindTeacherActivity: on success it parses the body,
 * builds SearchFilters from the "data" object, logs the sort modes and passes the filters to
 * setupFilters; on failure it shows the error message.
 */
package com.fenvatix.newframe.find;

import android.util.Log;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.bean.SearchFilters;
import com.fenvatix.newframe.net.ApiRequest;

class TeacherDetailCallback implements ApiRequest.ApiCallback {
    final FindTeacherActivity teacherActivity;

    TeacherDetailCallback(FindTeacherActivity activity) {
        teacherActivity = activity;
    }

    @Override
    public void onSuccess(String string) {
        JsonParser parser = JsonParser.parse(string);
        SearchFilters filters_tmp = SearchFilters.parse(parser.getObject("data"));
        // The log reads sortModes, so SearchFilters.parse must have filled that field for this
        // line to run.
        Log.d(BaseActivity.BASE_KEY, filters_tmp.sortModes.toString());
        // The filters are handed over only after parsing finishes, so setupFilters receives a
        // complete object.
        teacherActivity.setupFilters(filters_tmp);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        teacherActivity.showError(msg);
    }
}
