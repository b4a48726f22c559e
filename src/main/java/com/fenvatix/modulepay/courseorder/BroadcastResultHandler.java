/*
 * Receives the reply to the submission started by InstitutionAttendanceFragment, ends the page's
 * background job, and reports the outcome as a toast chosen by msg.arg2.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class BroadcastResultHandler extends Handler 
{
    final InstitutionAttendanceFragment fragment;

    BroadcastResultHandler(InstitutionAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseHolder responseHolder = (ResponseHolder) msg.obj;
        // The job is cancelled before the switch, so the progress UI ends even when arg2 matches
        // no case.
        fragment.pageHelper.cancelBackgroundJob();
        // For 997 and 999, data is a String shown as is. For 998, data is OrderResultData: result
        // "1" picks the success string, and anything else, including null, picks the fail string.
        switch (msg.arg2) {
            case 997:
            case 999:
                fragment.activity.showToast((String)responseHolder.data);
                break;
            case 998:
                OrderResultData dataResult = (OrderResultData)responseHolder.data;
                boolean result = "1".equals(dataResult.result);
                if (result) {
                    fragment.activity.showToast(R.string.fh43_broadcast_result_success);                    
                } else {
                    fragment.activity.showToast(R.string.fh43_broadcast_result_fail);
                }
                break;
        }
    }
}
