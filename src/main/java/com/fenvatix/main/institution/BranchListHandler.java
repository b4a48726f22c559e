/*
 * Routes the branch-list responses for InstitutionBranchListFragment: msg.obj holds a
 * ResponseHolder, arg2 chooses between error and data handling, and msg.what picks the data case.
 */
package com.fenvatix.main.institution;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.InstitutionBranchListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

/***
 * 处理校区列表请求结果
 */
class BranchListHandler extends Handler {

    final InstitutionBranchListFragment owner;

    BranchListHandler(InstitutionBranchListFragment page) {
        this.owner = page;
    }

    @Override
    public void handleMessage(Message msg) {

        ResponseHolder responseHolder = (ResponseHolder) msg.obj;

        // arg2 997 or 999 shows responseHolder.data as an error string; 998 with what 723 applies
        // it as InstitutionBranchListData. Every path calls completeRefresh exactly once.
        switch (msg.arg2) {
            case 997:
            case 999:
                owner.showError((String) responseHolder.data);
                break;
            case 998: {
                switch (msg.what) {
                    case 723: {
                        InstitutionBranchListData data = (InstitutionBranchListData) responseHolder.data;
                        owner.applyData(data);
                        owner.completeRefresh();
                        return;
                    }
                    default: {
                        owner.completeRefresh();
                        return;
                    }
                }
            }
            default:
                break;
        }
        owner.completeRefresh();

    }

}
