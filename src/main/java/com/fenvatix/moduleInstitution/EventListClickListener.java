/*
 * Click handler for the more-activities button. It starts EventListActivity from the fragment and
 * passes the institution's id under the extra key "id".
 */
package com.fenvatix.moduleInstitution;

import android.content.Intent;
import android.view.View;

import com.fenvatix.newframe.event.EventListActivity;

class EventListClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionDetail info;

    EventListClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionDetail info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EventListActivity.class);
        intent.putExtra("id",info.info.id);
        fragment.startActivity(intent);
    }
}
