/*
 * Delivers the activity's network results: each message first stops the background job and cancels
 * any pending request. Then the status in arg2 and the request kind in what choose between loading
 * the teacher, finishing a save, or reporting an error.
 */
package com.velbeVex.EditTeacherInfo;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class EditInfoHandler extends Handler{
    final TeacherBaseInfoEditActivity activity;

    EditInfoHandler(TeacherBaseInfoEditActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (this.activity.backgroundJob!=null) {
            this.activity.backgroundJob.stop();
        }
        this.activity.backgroundJob = null;
        if (this.activity.netRequest!=null) {
            this.activity.netRequest.cancel();
            this.activity.netRequest = null;
        }

        // msg.obj must be a ResponseHolder; its data is read as a TeacherDetailInfo or a String,
        // depending on the branch.
        ResponseHolder response = (ResponseHolder) msg.obj;
        // msg.what 212 is the teacher info request, anything else is the save request
        switch (msg.arg2) {
            case 998:

                if (msg.what==212) {
                    activity.loadTeacher((TeacherDetailInfo)response.data);
                } else {
                    // Null or empty save data counts as a failure, and the screen stays open.
                    if (TextUtils.isEmpty((String)response.data)) {
                        activity.showToast("\u4fdd\u5b58\u5931\u8d25");
                    }else {
                        activity.showToast("\u4fdd\u5b58\u6210\u529f ");
                        // Only a non-empty save result opens the main tabs and closes this screen.
                        MainTabelActivity.startWithRole(activity, 2, 0);
                        activity.finish();
                    }
                }
                break;
            case 997:
            case 999:
                if (msg.what==212) {
                    // A failed load shows the error in the content area with a retry hook, while a
                    // failed save only shows a toast.
                    activity.contentHelper.showError(new RetryCallback(this), (String)response.data);
                }else {
                    activity.showToast((String)response.data);
                }
                break;
            // Any other arg2 gets only the cleanup done above.
            default:
                break;
        }

    }}
