/*
 * Back button handler for the sign-up user list: a tap calls finish on its
 * CourserUserListFragment.
 */
package com.fenvatix.main.courser;

import android.view.View;

class FinishClickListener2
    implements android.view.View.OnClickListener
{

    final CourserUserListFragment owner;

    FinishClickListener2(CourserUserListFragment courserUserListFragment)
    {
        owner = courserUserListFragment;
    }

    public void onClick(View view)
    {
        owner.finish();
    }
}
