/*
 * Handles the branch list reply for a BranchInfoFragment. It parses the "data" object, appends its
 * branches to the fragment's shared items, redraws the list, ends the loading and pull states, and
 * sets whether load-more stays on. A failure only ends those states.
 */
package com.fenvatix.newframe.course2;

import android.util.Log;

import com.fenvatix.newframe.bean.BranchListInfo;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

class BranchDataCallback implements ApiRequest.ApiCallback {
    final BranchInfoFragment owner;

    BranchDataCallback(BranchInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(String s) {
        Log.d("com.fenvatix.app.baseFragment.MyFragment", s);
        BranchListInfo info = BranchListInfo.parse(JsonParser.parse(s).getObject("data"));
        owner.items.addAll(info.branches);
        owner.adapter.notifyDataSetChanged();
        owner.stopLoading();
        // A full page suggests more may follow: 20 branches (the pageSize loadData sends) enable
        // load-more, and 7 disable it.
        if (info.branches.size() >= 20) {
            owner.listView.setPullLoadEnable(true);
        } else {
            owner.listView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onFailure(int i, String s) {
        owner.stopLoading();
    }
}
