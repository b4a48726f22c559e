/*
 * Receives the replies to the fragment's institution requests and routes them back to the
 * fragment. Every message first ends the refresh. Then arg2 and what choose which fragment method
 * receives the holder's data.
 */
package com.fenvatix.moduleInstitution;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.InstitutionDetail;
import com.fenvatix.baseData.institution.ShowInstitutionInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class InfoMessageHandler extends Handler {
    final InstitutionInfoFragment fragment;

    InfoMessageHandler(InstitutionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs for every message, so the refresh indicator stops whether the reply carries data or
        // an error.
        fragment.completeRefresh();
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder)msg.obj;
        switch (msg.arg2) {
        case 998:
            // Under 998, what picks the payload type. Any other what value is ignored.
            switch (msg.what) {
                case 705:
                    fragment.showInstitutionInfo((InstitutionDetail) holder.data);
                    break;
                case 716:
                    fragment.showInstitutionDetail((ShowInstitutionInfo) holder.data);
                    break;
            }
            break;
        // Both codes treat the holder's data as a message string for showError.
        case 999:
        case 997:
            fragment.showError((String) holder.data);
            break;
        }
    }
}
