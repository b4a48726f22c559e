/*
 * Lists the activities the user has started, reusing PartyListBaseFragment's paging. It adds an
 * analytics event, a click that opens the started-activity detail screen, and a message for an
 * empty list. loadData posts pageNum and a page size of 20, and PartySubmitDataCallback handles
 * the reply.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.ActivityUrls;
import com.umeng.analytics.MobclickAgent;

public class MyPartySubmitFragment extends PartyListBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged after super.onCreate, which has already shown the loading view and sent the first
        // request.
        MobclickAgent.onEvent(getActivity(),"MyPartySubmit");

    }

    @Override
    protected void setupListener() {
        super.setupListener();
        listView.setOnItemClickListener(new PartySubmitItemClickListener(this));
    }

    @Override
    protected void loadData() {
        ApiRequest request = new ApiRequest();
        request.addParam("pageNum", pageNum+"");
        request.addParam("pageSize", "20");
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getMyActivityList(), new PartySubmitDataCallback(this));
    }

    @Override
    protected void showEmptyView() {
        showError("您还没有发起活动，赶快发起吧。");
    }
}
