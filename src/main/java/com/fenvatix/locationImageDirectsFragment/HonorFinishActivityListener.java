/*
 * Footer listener that closes the whole ImagesActivity. For the honor list, resultCode stays -1,
 * so no result is set.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.view.View;

class HonorFinishActivityListener implements View.OnClickListener
{
    final HonorListFragment fragment;

    HonorFinishActivityListener(HonorListFragment honorListFragment) {
        this.fragment = honorListFragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.activity.finish();
    }
}
