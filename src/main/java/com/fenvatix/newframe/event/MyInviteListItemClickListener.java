/*
 * Receives row taps on the invite selection list and does nothing with them;
 * MyInviteConfirmListener reads the choices from selectList instead.
 */
package com.fenvatix.newframe.event;

import android.view.View;
import android.widget.AdapterView;

class MyInviteListItemClickListener implements AdapterView.OnItemClickListener {

    final MyInviteAtySelectListActivity activity;
    MyInviteListItemClickListener(MyInviteAtySelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
