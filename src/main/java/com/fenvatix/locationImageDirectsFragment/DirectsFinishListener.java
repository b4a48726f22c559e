/*
 * Back-button listener for the bucket list that closes ImageDirectsFragment through its own
 * finish().
 */
package com.fenvatix.locationImageDirectsFragment;

import android.view.View;

class DirectsFinishListener implements View.OnClickListener
{
    final ImageDirectsFragment fragment;

    DirectsFinishListener(ImageDirectsFragment imagedirectsfragment) {
        this.fragment = imagedirectsfragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.finish();
    }
}
