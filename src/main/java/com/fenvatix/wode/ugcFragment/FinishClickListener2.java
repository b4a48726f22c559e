/*
 * Handles clicks on the title bar's back button, set in updateRole, by calling the fragment's
 * finish.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener
{
    final PersonEditInfoFragment fragment;

    FinishClickListener2(PersonEditInfoFragment paramPersonEditInfoFragment)
    {
        this.fragment = paramPersonEditInfoFragment;
    }

    public void onClick(View paramView)
    {
        this.fragment.finish();
    }
}
