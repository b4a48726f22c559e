/*
 * Click listener tied to one signed-up user's call button: a tap passes that user's mobile field
 * to KeyboardUtils.callPhone.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.input.KeyboardUtils;

/**
 * 点击打电话按钮的监听
 */
class CallPhoneClickListener implements View.OnClickListener{
    final FollowUser user;
    final MyActivityInfoFragment.SignUserAdapter adapterHolder;
    CallPhoneClickListener(MyActivityInfoFragment.SignUserAdapter adapterHolder,FollowUser user){
        this.adapterHolder = adapterHolder;
        this.user = user;
    }
    @Override
    public void onClick(View v) {
        // The user is fixed when the listener is built, so each bound row gets its own listener.
        KeyboardUtils.callPhone(user.mobile);
    }
}
