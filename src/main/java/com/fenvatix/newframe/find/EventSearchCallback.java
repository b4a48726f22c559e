package com.fenvatix.newframe.find;

import android.util.Log;

import com.fenvatix.baseData.activity.NewActivitySelectListData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.net.ApiRequest;

class EventSearchCallback implements ApiRequest.ApiCallback {
    final FindEventActivity activity;

    EventSearchCallback(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String body) {
        // Both paths hide the loading indicator before showing anything else.
        Log.d("netfail", body);
        activity.hideLoading();
        activity.showError(body);
    }

    @Override
    public void onSuccess(String body) {
        activity.hideLoading();
        NewActivitySelectListData searchListData = NewActivitySelectListData.parse(JsonParser.parse(body)
                .getObject("data"));
        // Filters are bound and listeners attached before the pager is built, and the first events
        // load after that, once the pager's first layout has made its first page.
        activity.bindFilters(searchListData);
        activity.initListeners();
        activity.setupPager(searchListData);
        activity.tabIndicator.post(activity::loadEvents);
    }
}
