/*
 * Handles clicks on the footer save button made in setupSaveButton by handing off to saveUserInfo,
 * which checks the input before sending.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener
{
    final PersonEditInfoFragment fragment;

    SaveClickListener(PersonEditInfoFragment paramPersonEditInfoFragment)
    {
        this.fragment = paramPersonEditInfoFragment;
    }

    public void onClick(View paramView)
    {
        this.fragment.saveUserInfo();
    }
}
