/*
 * Runs from the completion dialog's button: it opens the main tab screen with role 3 and closes
 * the current activity.
 */
package com.fenvatix.institution.baseinfo;

import com.fenvatix.main.MainTabelActivity;

class FinishToMainRunnable implements Runnable {
    final InstitutionBaseInfoFragment fragment;

    FinishToMainRunnable(InstitutionBaseInfoFragment instBaseInfoFragment) {
        this.fragment = instBaseInfoFragment;
    }

    @Override
    public void run() {
        MainTabelActivity.startWithRole(fragment.activity, 3, 0);
        // The current activity is finished after the new screen starts, so back does not return to
        // this form.
        fragment.activity.finish();
    }
}
