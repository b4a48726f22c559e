package com.fenvatix.main.home;

import com.fenvatix.baseData.channel.ChannelInstitutionHomePage;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

/**
 * Handles the home-page response. On success it parses the "data" object, replaces the grid list
 * with its items and renders. On failure it shows the retry view with the server message.
 */
class InstitutionDataCallback implements ApiRequest.ApiCallback{
    final InstitutionManagerFragment fragment;

    InstitutionDataCallback(InstitutionManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        JsonParser parser = JsonParser.parse(response);
        fragment.info = ChannelInstitutionHomePage.parse(parser.getObject("data"));
        fragment.courses.clear();
        fragment.courses.addAll(fragment.info.items);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshViews();
        fragment.pageHelper.showContentOnly();
    }

    @Override
    public void onFailure(int i, String str) {
        fragment.pageHelper.showRetry(new RetryCallback(this),str);
    }
}
