/*
 * Opens the recommended-teacher list for the institution stored in the fragment, read at click
 * time.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class TeacherMoreClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;

    TeacherMoreClickListener(InstitutionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InstitutionRecommendTeacherActivity
                .launch(fragment.activity, fragment.institutionInfo.info.id);
    }
}
