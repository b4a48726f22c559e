/*
 * Hosts the login flow in one of two modes, picked from the launching intent's action. startBind
 * and startComplete set the action "<class name>userComplete", which shows
 * LoginCompleteInfoFragment with isFirst and isBind extras. startFirst and createFirstIntent leave
 * the action unset, which shows LoginFragment. onCreate records the mode in isFirst and
 * fromUserComplete, and onBackPressed reads them to choose between default back, a jump to the
 * main screen, or an exit check.
 */
package com.drasaVel.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.login.LoginCompleteInfoFragment;
import com.fenvatix.login.LoginFragment;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.c.ResourceIds;
import com.drasaVel.appinfo.RequestSigner;

public class LoginActivity extends MyFragmentActivity {
    /**
     * Set only in login mode, where it is true when there is no intent or no isFirst extra.
     */
    private boolean isFirst;
    /**
     * True only when onCreate took the userComplete path.
     */
    private boolean fromUserComplete;

    public static void startFirst(Context context, boolean isFirst) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static Intent createFirstIntent(Context context, boolean isFirst) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Carries no isFirst extra, so the complete-info screen receives false for it; isBind comes
     * from the stored login info at the time of the call.
     */
    public static void startBind(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction(LoginActivity.class.getName() + "userComplete");
        boolean isBound = RequestSigner.getLoginInfo().isBound();
        intent.putExtra("isBind", isBound);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startComplete(Context context, boolean isFirst, boolean isBind) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction(LoginActivity.class.getName() + "userComplete");
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("isBind", isBind);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intent data = getIntent();
        // The action must match exactly what startBind and startComplete set; any other action, or
        // none, falls through to the plain login screen.
        if (data != null && TextUtils.equals(data.getAction(), LoginActivity.class.getName() + "userComplete")) {
            startObserVerFling();
            boolean aFirst = data.getBooleanExtra("isFirst", false);
            boolean isBind = data.getBooleanExtra("isBind", false);


            fragment = LoginCompleteInfoFragment.newInstance(null, aFirst, isBind);

            // On recreation the fragment manager restores the fragment it already holds, so adding
            // it again would stack a duplicate.
            if (savedInstanceState == null) {
                transaction.add(android.R.id.content, fragment);
                transaction.addToBackStack("");
                transaction.commit();
            }
            fromUserComplete = true;
        } else {
            isFirst = true;
            // Example: an intent without the extra keeps isFirst true, so
            // LoginFragment.newInstance(true) is used and setHomePage runs.
            if (data != null)
                isFirst = data.getBooleanExtra("isFirst", true);
            if (isFirst) {
                fragment = LoginFragment.newInstance(true);
                setHomePage();
            } else {
                fragment = LoginFragment.newInstance(false);
            }

            if (savedInstanceState == null) {
                transaction.add(android.R.id.content, fragment);
                transaction.commit();
            }
        }
    }


    @Override
    public void onBackPressed() {
        // isFirst and fromUserComplete are never both true, because each onCreate branch sets only
        // one of them.
        if (isFirst)
            super.onBackPressed();
        else if (fromUserComplete) {
            MainTabelActivity.start(this, 0);
            finish();
        } else {
            // Default back handling happens only when checkExit, given the exit_info text, returns
            // true.
            if (checkExit(getResources().getString(ResourceIds.string.exit_info)))
                super.onBackPressed();
        }

    }


    @Override
    public void onReleaseSource() {

    }
}
