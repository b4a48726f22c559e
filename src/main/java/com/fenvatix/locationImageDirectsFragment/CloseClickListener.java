/*
 * Closes the image grid: a click on the view this listener is set on calls finish on the given
 * ImagesFragment.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ImagesFragment fragment;
    CloseClickListener(ImagesFragment fragment)
    {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
