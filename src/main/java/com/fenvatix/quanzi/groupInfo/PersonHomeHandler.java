/*
 * Handler that turns PersonHomeFragment's network replies into UI updates; each message holds a
 * ResponseHolder in obj, a status in arg2 and the request kind in what.
 */
package com.fenvatix.quanzi.groupInfo;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.person.PersonalPage;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

/**
 * Dispatches getPersonalPage replies. arg2 998 with what 313 carries a PersonalPage for
 * showPersonInfo. Replies 997 and 999 for 313 are ignored, which leaves the loading view up. Any
 * other value is dropped.
 */
class PersonHomeHandler extends Handler {
    final PersonHomeFragment fragment;

    PersonHomeHandler(PersonHomeFragment fragment)
    {
        this.fragment = fragment;
    }

        @Override
        public void handleMessage(Message msg) {
                // obj is cast before arg2 is checked, so every message sent here must carry a
                // ResponseHolder.
                BaseNetResponseHelp.ResponseHolder ph = (BaseNetResponseHelp.ResponseHolder) msg.obj;
                switch (msg.arg2) {

                        case 998:
                                switch (msg.what) {
                                        case 313:

                                                // The payload is cast straight to PersonalPage, and
                                                // showPersonInfo needs its user field to be
                                                // non-null.
                                                fragment.showPersonInfo((PersonalPage) ph.data);
                                                break;
                                }
                                break;


                        case 997:
                        case 999:
                                switch (msg.what) {
                                        case 313:



                                                break;
                                }
                                break;

                }

        }
}
