/*
 * Receives the points task-list response, dismisses the loading dialog, and pushes the parsed
 * total and both task lists into the points screen.
 */
package com.fenvatix.newframe.integral;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.IntegralInfo;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;

class IntegralInfoCallback implements ApiRequest.ApiCallback {
    final IntegralActivity activity;
    final LoadingDialog dialog;

    IntegralInfoCallback(IntegralActivity activity,
                         LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String response) {
        // Dismissing comes first on both paths, so the dialog does not stay up once a reply has
        // arrived.
        dialog.dismiss();
        JsonParser jp = JsonParser.parse(response);
        IntegralInfo data = IntegralInfo.parse(jp.getObject("data"));
        activity.integralText.setText(data.integral);
        // A page whose fragment does not exist yet is skipped. Its list stays empty until a later
        // load, such as the one onRestart starts.
        if (activity.fragments[0] != null) {
            activity.fragments[0].showList(data.dailyTasks);
        }
        if (activity.fragments[1] != null) {
            activity.fragments[1].showList(data.onceTasks);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        dialog.dismiss();
    }
}
