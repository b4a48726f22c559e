/*
 * Validates the sign-up form on AttendNextActivity and, if it passes, posts the sign-up to the
 * attendActivity URL. The checks run in a fixed order: empty mobile, empty contact, then mobile
 * format via KeyboardUtils.isValid. Only the first failing check's message is shown.
 */
package com.fenvatix.newframe.event;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.newframe.net.ApiRequest;

class AttendSubmitListener implements View.OnClickListener {

    final AttendNextActivity activity;
    AttendSubmitListener(AttendNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message = activity.messageInput.getText().toString();
        String mobile = activity.mobileInput.getText().toString();
        String contacts = activity.contactInput.getText().toString();
        // The message field may be left empty, because only mobile and contacts are required.
        if(TextUtils.isEmpty(mobile)){
            activity.showMessage("您还未输入手机号");
        }else if(TextUtils.isEmpty(contacts)){
            activity.showMessage("您还未输入联系人");
        }else if(!KeyboardUtils.isValid(mobile)){
            activity.showMessage("手机号非法");
        }else{
            // The dialog is shown before the request starts and is passed, together with this
            // listener, to SignUpCallback, which receives the response.
            final LoadingDialog dialog = new LoadingDialog(activity, R.style.MyDialogStyle);
            dialog.show();
            //发起预约活动的请求填写
            ApiRequest request = new ApiRequest();
            request.addParam("activity_id", activity.squareId);
            request.addParam("message", message);
            request.addParam("mobile", mobile);
            request.addParam("contacts", contacts);
            request.addParam("request_ids", activity.requestIds);
            request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.attendActivity(), new SignUpCallback(this,dialog));
        }
    }
}
