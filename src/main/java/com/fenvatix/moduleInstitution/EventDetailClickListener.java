/*
 * Click handler that holds the institution detail the page was built from; a tap starts the
 * activity detail screen, from the fragment's activity, for that detail's activityInfo id.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

/**
 * Opens the detail page of the activity the institution page recommends.
 */
class EventDetailClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionDetail info;

    EventDetailClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionDetail info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // info.activityInfo must be non-null when the tap happens; the id is read on each click,
        // not when the listener is made.
        AppActivity.startEventDetail(fragment.activity, info.activityInfo.id);
    }
}
