/*
 * Grid callback for InstitutionHonorsFragment that makes one ImageHolder per cell from the
 * fragment's activity. Item clicks are ignored, and isLoadingMore returns true.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;

class HonorsGridCallback implements GridAdapter.ItemListener {

    final InstitutionHonorsFragment fragment;

    HonorsGridCallback(InstitutionHonorsFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(View parent, View v, int position, long id) {

    }

    @Override
    public boolean isLoadingMore() {
        return true;
    }

    @Override
    public BaseListHolder createHolder() {
        // Reads fragment.activity at call time, so the fragment's onCreate must already have run.
        return new ImageHolder(fragment.activity);
    }
}
