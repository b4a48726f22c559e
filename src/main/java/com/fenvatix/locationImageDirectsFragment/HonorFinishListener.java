/*
 * Back-button listener for the honor list; it calls the fragment's own finish(), not the
 * activity's.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.view.View;

class HonorFinishListener implements View.OnClickListener
{
    final HonorListFragment fragment;

    HonorFinishListener(HonorListFragment honorListFragment) {
        this.fragment = honorListFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.finish();
    }
}
