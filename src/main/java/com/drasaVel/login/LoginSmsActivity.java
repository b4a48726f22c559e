/*
 * Shows the SMS login screen. start launches this activity with the action "<class name>LoginSms",
 * and onCreate adds LoginSmsFragment to the content view only when that action is present. If the
 * activity starts without that action, it adds no fragment.
 */
package com.drasaVel.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.login.LoginSmsFragment;

public class LoginSmsActivity  extends MyFragmentActivity{
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginSmsActivity.class);
        intent.setAction(LoginSmsActivity.class.getName() + "LoginSms");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        startObserVerFling();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intent data = getIntent();
        if (data != null &&TextUtils.equals(data.getAction(),
                LoginSmsActivity.class.getName() + "LoginSms")) {
            fragment = LoginSmsFragment.newInstance();
            // Skipped on recreation because the fragment manager restores the fragment added the
            // first time.
            if (savedInstanceState == null) {
                transaction.add(android.R.id.content, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void onReleaseSource() {

    }
}
