/*
 * Dispatches replies for MyRequstListFragment. An arg2 of 997 or 999 shows the String payload as
 * an error, and 998 is either a delete result or a list page, told apart by msg.what. After any
 * message, including one with an unhandled arg2, the fragment's completeRefresh is called.
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.request.SearchRequest;
import com.fenvatix.baseData.request.SearchStudentList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class MyRequstListHandler extends Handler {

    final MyRequstListFragment fragment;

    MyRequstListHandler(MyRequstListFragment owner) {
        super();
        fragment=owner;
    }



    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                fragment.showError((String)holder.data);
                break;

            case 998:

                // 104 answers a delete request, anything else is a list page
                if (msg.what == 104) {
                    // For a delete, data is a Boolean and tag is read as a SearchRequest, the type
                    // DeleteConfirmRunnable passes to deleteRequest.
                    boolean success = (Boolean) holder.data;
                    SearchRequest old = (SearchRequest) holder.tag;

                    if (success) {
                        if (fragment.listData != null && fragment.listData.items != null) {
                            // remove(Object) matches by equals, so the row disappears only if the
                            // tag equals an item still in the list; notifyDataChanged then
                            // redraws.
                            fragment.listData.items.remove(old);
                            fragment.notifyDataChanged();
                        }
                    } else {
                        fragment.activity.showToast("删除失败");
                    }

                } else {
                    fragment.handleListData((SearchStudentList)holder.data);
                }

                break;
        }
        fragment.completeRefresh();

    }



}
