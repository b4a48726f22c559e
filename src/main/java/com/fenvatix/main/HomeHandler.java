/*
 * Routes the personal-page request result to the fragment, first dropping the loading state: an
 * error string goes to the retry screen and a page object goes to showPersonInfo.
 */
package com.fenvatix.main;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.person.PersonMyPage;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class HomeHandler extends Handler {
    final WodeHomeFragment home;

    HomeHandler(WodeHomeFragment home) {
        this.home = home;
    }

    @Override
    public void handleMessage(Message msg) {
        home.pageFrame.showContentOnly();
        BaseNetResponseHelp.ResponseHolder responses = (BaseNetResponseHelp.ResponseHolder) msg.obj;

        // arg2 decides how data is read: 997 and 999 carry a String, and 998 carries a
        // PersonMyPage only when what is 304.
        switch (msg.arg2) {
            case 997:
            case 999: {
                String error = (String) responses.data;
                home.showErrorMessage(error);
                break;
            }
            case 998: {
                if (msg.what == 304) {
                    PersonMyPage personPage = (PersonMyPage) responses.data;
                    home.showPersonInfo(personPage);
                }
                break;
            }
        }
    }
}
