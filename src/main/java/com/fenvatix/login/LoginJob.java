/*
 * Describes the password login job: no title, a fixed progress message, a runnable that sends the
 * request and a cancel listener that cancels it.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class LoginJob implements MyBaseUtils.backgroundJobInterface {
    final String phone;
    final String password;
    final LoginFragment owner;

    LoginJob(LoginFragment owner1, String phone1, String password1) {
        owner = owner1;
        phone = phone1;
        password = password1;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        // Returns a new listener on each call, bound to this job and so to its fragment.
        return new LoginJobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return "正在登录...";
    }

    @Override
    public Runnable getJob() {
        return new LoginJobRunnable(this);
    }
}
