/*
 * Handles the list responses for InstitutionListFragment: arg2 997 or 999 shows
 * responseHolder.data as an error string, and arg2 998 applies it as a SearchInstitutionList
 * unless what is 709, which is ignored. completeRefresh runs after every message, whatever its
 * codes.
 */
package com.fenvatix.main.institution;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.SearchInstitutionList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

/***
 * 处理异步请求数据
 */
class InstitutionListHandler extends Handler {

    final InstitutionListFragment owner;

    InstitutionListHandler(InstitutionListFragment page) {
        this.owner = page;
    }

    @Override
    public void handleMessage(Message msg) {

        ResponseHolder responseHolder = (ResponseHolder) msg.obj;

        switch (msg.arg2) {
            case 997:
            case 999:
                owner.showError((String) responseHolder.data);
                break;
            case 998: {
                switch (msg.what) {
                    case 709:
                        break;
                    default: {
                        // Every what except 709 is treated as list data, so this cast assumes a
                        // SearchInstitutionList.
                        SearchInstitutionList data = (SearchInstitutionList) responseHolder.data;
                        owner.applyData(data);
                    }
                }
                break;
            }
            default:
                break;
        }
        owner.completeRefresh();
    }
}
