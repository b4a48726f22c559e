/*
 * Reports the result of the check-in request that LinkRouter starts. On success it shows a
 * confirmation toast and has the IntegralActivity reload its points; on failure it shows the
 * server's error text. Both paths close the loading dialog.
 */
package com.fenvatix.deeplink;

import android.content.Context;

import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.integral.IntegralActivity;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.toast.CustomToast;

final class CheckinCallback implements ApiRequest.ApiCallback {
    final Context context;
    final LoadingDialog dialog;

    CheckinCallback(Context context, LoadingDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        CustomToast toast = new CustomToast(context);
        toast.setText("签到成功，成功领取5个积分");
        toast.show();
        ((IntegralActivity) context).loadIntegralInfo();
        dialog.dismiss();
    }

    @Override
    public void onFailure(int http_status_code, String http_status_description) {
        CustomToast toast = new CustomToast(context);
        toast.setText(http_status_description);
        toast.show();
        dialog.dismiss();
    }
}
