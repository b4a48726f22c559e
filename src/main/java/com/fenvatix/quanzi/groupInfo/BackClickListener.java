/*
 * Click handler that finishes the activity held by the given PersonHomeFragment, which closes the
 * whole screen and not just the fragment.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final PersonHomeFragment fragment;

    BackClickListener(PersonHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.activity.finish();
    }
}
