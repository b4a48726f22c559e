package com.fenvatix.login;

import android.view.View;

/**
 * Maps the three tabs to Tencent, Sina and WeChat login.
 */
class TabClickListener implements View.OnClickListener {

    final LoginSmsFragment fragment;
    final View firstTab;
    final View secondTab;
    final View thirdTab;

    TabClickListener(LoginSmsFragment fragment, View first, View second, View third) {
        this.fragment = fragment;
        firstTab = first;
        secondTab = second;
        thirdTab = third;
    }

    @Override
    public void onClick(View v) {
        if (v == firstTab) {
            // Each tab sets loginType to "0" before starting its platform login, so it is set
            // before that flow begins.
            fragment.loginType = "0";
            fragment.loginWithQq();
        } else if (v == secondTab) {
            fragment.loginType = "0";
            fragment.loginWithSina();
        } else if (v == thirdTab) {
            fragment.loginType = "0";
            fragment.loginWithWeixin();
        }
    }

}
