/*
 * Opens the user page with the user and share info captured at construction; showPersonInfo binds
 * a new instance to the logged-in settings icon for each loaded page.
 */
package com.fenvatix.main;

import android.view.View;

import com.fenvatix.baseData.person.PersonMyPage;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

class PersonUgcClickListener implements View.OnClickListener {
    final WodeHomeFragment home;
    final PersonMyPage person;

    PersonUgcClickListener(WodeHomeFragment home, PersonMyPage person) {
        this.home = home;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        PersonUGCActivity.startUserPage(home.activity, person.user, person.shareInfo);
    }
}
