/*
 * Receives the filter-options response for FindInstitionActivity. On failure it hides the loading
 * indicator and shows the body as an error. On success it parses the "data" object into
 * SearchFilters and hands them to setupFilters.
 */
package com.fenvatix.newframe.find;

import android.util.Log;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.bean.SearchFilters;
import com.fenvatix.newframe.net.ApiRequest;

class InstitionDetailCallback implements ApiRequest.ApiCallback {
    final FindInstitionActivity activity;

    InstitionDetailCallback(FindInstitionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String body) {
        activity.hideLoading();
        activity.showError(body);
    }

    @Override
    public void onSuccess(String body) {
        // Unlike onFailure, this path does not call hideLoading.
        SearchFilters filters = SearchFilters.parse(JsonParser.parse(body)
                .getObject("data"));
        // Logging sortModes.toString() needs sortModes to be non-null, or this line throws before
        // setupFilters runs.
        Log.d(BaseActivity.BASE_KEY, filters.sortModes.toString());
        activity.setupFilters(filters);
    }
}
