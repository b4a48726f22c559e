/*
 * Opens the honor image list when the more-honors button is tapped.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.locationImageDirectsFragment.ImagesActivity;

class HonorMoreClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionInfo honorData;

    HonorMoreClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionInfo honorData) {
        this.fragment = fragment;
        this.honorData = honorData;
    }

    @Override
    public void onClick(View v) {
        // isMyInstitution is read at click time, so the value last set by showEnvironment picks
        // the key: "my" for the user's own institution, otherwise the institution id.
        ImagesActivity.startHonorList(fragment.activity, false,
                fragment.isMyInstitution ? "my":honorData.id);
    }
}
