/*
 * Click handler for the other-branches row. It logs an analytics event and then opens the
 * show-more activity for this institution, keyed by the id held in the detail it was built with.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.main.institution.InstitutionShowMoreEventActivity;
import com.umeng.analytics.MobclickAgent;

class BranchClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionDetail info;

    BranchClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionDetail info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.activity, "InstitutionToBranch");
        InstitutionShowMoreEventActivity.startForInstitution(fragment.activity,
                info.info.id);
    }
}
