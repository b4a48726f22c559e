/*
 * Receives network responses for QuanziInfoEditFragment, with the payload in a ResponseHolder on
 * msg.obj, and branches first on msg.arg2 and then on msg.what. Loaded group info and the subject
 * list fill the form and the category picker. The edit result ends the loading job and, on
 * success, opens the group's info page and closes the edit screen.
 */
package com.fenvatix.quanzi.groupInfo;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.baseData.quanziNetHelp.GroupInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

import java.util.ArrayList;

class EditResponseHandler extends Handler {
    final QuanziInfoEditFragment fragment;

    EditResponseHandler(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 998:
                if (msg.what == 413) { // group info loaded
                    fragment.showGroupInfo((GroupInfo) holder.data);
                } else if (msg.what == 427) { // subject list loaded
                    fragment.subjects = (ArrayList<SubjectListData>) holder.data;
                    fragment.pickSubject();
                } else if (msg.what == 428) { // edit submitted
                    fragment.cancelPendingJobs();
                    // holder.data is a Long here, and any nonzero value counts as success; 0 shows
                    // the failure toast and leaves the edit screen open.
                    final boolean success = (Long) holder.data != 0;
                    fragment.activity.showToast(success ? "恭喜你编辑成功" : "对不起，失败了");
                    if (success) {
                        QuanziCommActivity.startQuanziInfo(fragment.activity, fragment.groupId);
                        fragment.activity.finish();
                    }
                }
                break;
            case 997:
            // Under these two codes only the edit request reacts, showing holder.data as a String
            // toast; responses to the other requests are ignored.
            case 999:
                if (msg.what == 428) {
                    fragment.activity.showToast((String) holder.data);
                }
                break;
            default:
                break;
        }
    }
}
