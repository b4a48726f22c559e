/*
 * Opens the type 600 page for the captured user; showPersonInfo binds it to the first profile
 * button, which stays visible only for roles 1 and 4.
 */
package com.fenvatix.main;

import android.view.View;

import com.fenvatix.baseData.person.PersonMyPage;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

class PersonUgcListener implements View.OnClickListener {

    final WodeHomeFragment home;
    final PersonMyPage person;
    PersonUgcListener(WodeHomeFragment home, PersonMyPage person) {
        this.home = home;
        this.person = person;
    }

    @Override
    public void onClick(View view) {
        PersonUGCActivity.startUserTypePage(home.activity, 600, "", person.user);
    }
}
