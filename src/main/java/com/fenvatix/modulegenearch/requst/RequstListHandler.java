/*
 * Dispatches replies for RequstListFragment. An arg2 of 997 or 999 shows the String payload as an
 * error, 998 passes a SearchStudentList to handleListData, and other values skip straight to
 * completeRefresh.
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.request.SearchStudentList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class RequstListHandler extends Handler {

    final RequstListFragment fragment;

    RequstListHandler(RequstListFragment owner) {
        super();
        fragment=owner;
    }



    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                fragment.showError((String) holder.data);
                break;
            case 998:
                fragment.handleListData((SearchStudentList) holder.data);
                break;
        }
       // Runs for every message, whether the reply was an error, a page or an unhandled arg2.
       fragment.completeRefresh();


    }


}
