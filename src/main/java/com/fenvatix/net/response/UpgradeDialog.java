/*
 * Describes the upgrade alert passed to MyBaseUtils.ShowAlertDialog. The title comes from
 * resources, the message is the server's description, and forceUpgrade picks the buttons. A forced
 * upgrade offers only a centre button that opens the upgrade URL, with no cancel text. An optional
 * upgrade offers a left cancel button with no job and a right confirm button that opens the URL.
 */
package com.fenvatix.net.response;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

final class UpgradeDialog implements MyBaseUtils.ShowAlertDialogInterface {
    final MonitoredManagerInterface activity;
    final boolean forceUpgrade;
    final String upgradeUrl;
    final String upgradeDesc;

    UpgradeDialog(MonitoredManagerInterface activity, boolean forceUpgrade, String upgradeUrl, String upgradeDesc) {
        this.activity = activity;
        this.forceUpgrade = forceUpgrade;
        this.upgradeUrl = upgradeUrl;
        this.upgradeDesc = upgradeDesc;
    }
    @Override
    public View onCreateView(LayoutInflater inflater) {
        // No custom view is supplied.
        return null;
    }

    @Override
    public String getTitle() {
        return activity.getResources().getString(R.string.upgrade_title);
    }

    @Override
    public String getRightText() {
        // The right button exists only for an optional upgrade.
        if (forceUpgrade) {
            return null;
        }
        return activity.getResources().getString(R.string.upgrade_confirm);
    }

    @Override
    public Runnable getRightJob() {
        if (forceUpgrade) {
            return null;
        }
        return new UpgradeConfirmJob(this);
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return null;
    }

    @Override
    public String getMessage() {
        return upgradeDesc;
    }

    @Override
    public Runnable getLeftJob() {
        // The left button never has a job, forced or not; for an optional upgrade it only carries
        // the cancel text.
        if (forceUpgrade) {
            return null;
        }
        return null;
    }

    @Override
    public String getLefText() {
        if (forceUpgrade) {
            return null;
        }
        return activity.getResources().getString(R.string.upgrade_cancel);
    }

    @Override
    public String getCenterText() {
        // The centre button exists only for a forced upgrade, the reverse of the left and right
        // buttons.
        if (!forceUpgrade) {
            return null;
        }
        return activity.getResources().getString(R.string.upgrade_confirm);
    }

    @Override
    public Runnable getCenterJob() {
        if (!forceUpgrade) {
            return null;
        }
        return new UpgradeCenterJob(this);
    }
}
