/*
 * Bound to the unlogged settings icon by updateLoginView; it opens the user page with no user and
 * no share info.
 */
package com.fenvatix.main;

import android.view.View;

import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

class UgcClickListener implements View.OnClickListener {

    final WodeHomeFragment home;

    UgcClickListener(WodeHomeFragment home) {
        this.home = home;
    }


    @Override
    public void onClick(View view) {
        PersonUGCActivity.startUserPage(home.activity, null, null);
    }
}
