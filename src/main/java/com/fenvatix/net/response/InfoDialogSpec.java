/*
 * Describes a two-button reminder dialog that asks the user to complete their information;
 * InfoDialogLauncher passes it to MyBaseUtils.ShowAlertDialog. Only the left button has a job:
 * LoginRedirectJob, which reads the activity field to call LoginActivity.startBind.
 */
package com.fenvatix.net.response;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

final class InfoDialogSpec implements MyBaseUtils.ShowAlertDialogInterface{
    /**
     * This field is package-visible so that LoginRedirectJob can reach the activity for its
     * context.
     */
    final MonitoredActivity activity;

    InfoDialogSpec(MonitoredActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public String getTitle() {
        return "温馨提醒";
    }

    @Override
    public String getMessage() {
        return "亲，请您完善信息！";
    }

    @Override
    public String getLefText() {
        // The button labels come from string resources, so they can follow the app's locale, while
        // the title and message are fixed strings.
        return activity.getResources().getString(R.string.fh20_wode_logoutconfirm);
    }

    @Override
    public String getCenterText() {
        return null;
    }

    @Override
    public String getRightText() {
        return activity.getResources().getString(R.string.fh20_wode_logoutcancel);
    }

    @Override
    public Runnable getLeftJob() {
        return new LoginRedirectJob(this);
    }

    @Override
    public Runnable getCenterJob() {
        return null;
    }

    @Override
    public Runnable getRightJob() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return null;
    }
}
