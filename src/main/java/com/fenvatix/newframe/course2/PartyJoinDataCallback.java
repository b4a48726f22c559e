package com.fenvatix.newframe.course2;

import android.util.Log;

import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.net.ApiRequest;

class PartyJoinDataCallback implements ApiRequest.ApiCallback {
    final MyPartyJoinFragment owner;

    PartyJoinDataCallback(MyPartyJoinFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(String s) {
        Log.d(LoadingBaseFragment.TAG, s);
        // The spinner is hidden before handleResponse so the list or the empty message can show.
        owner.hideLoading();
        owner.handleResponse(s);
    }

    @Override
    public void onFailure(int i, String s) {
        owner.hideLoading();
        // Failure shows the server message, ends any pull state, and leaves items as they are (a
        // refresh has emptied them already).
        owner.showError(s);
        owner.finishRefresh();
    }
}
