/*
 * Opens the institution map through the fragment, and only for clicks on the view it was created
 * with.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class LocationClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final View view;

    LocationClickListener(InstitutionInfoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v == view) {
            fragment.openInstitutionMap();
        }
    }
}
