/*
 * Passes the teacher-list reply to InstitutionTeacherListFragment, taking the outcome from
 * msg.arg2 and the payload from the ResponseHolder in msg.obj.
 */
package com.fenvatix.module.common;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.InstitutionTeacherListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

/*
用于响应的Handler
 */
class TeacherResponseHandler extends Handler {
    final InstitutionTeacherListFragment fragment;

    TeacherResponseHandler(final InstitutionTeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // Codes 997 and 999 carry a message string shown as an error, and 998 carries the list
        // data. Any other code does nothing here, but completeRefresh runs in every case.
        switch (msg.arg2) {
            case 997:
            case 999:
                fragment.showError((String) holder.data);
                break;
            case 998:
                fragment.showTeachers((InstitutionTeacherListData) holder.data);
                break;
        }
        fragment.completeRefresh();
    }
}
