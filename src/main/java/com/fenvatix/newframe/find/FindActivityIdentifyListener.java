/*
 * Reacts to a pick in the identify filter by recording an analytics event, storing the chosen
 * item's id as FindActivity.verifyModeId and then passing the filter and item to
 * onFilterItemSelected.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;
import com.umeng.analytics.MobclickAgent;

class FindActivityIdentifyListener implements IdentifyFilterView.OnSelectListener {
    final FindActivity findActivity;

    FindActivityIdentifyListener(FindActivity activity) {
        this.findActivity = activity;
    }

    @Override
    public void onSelect(SubjectListData identify) {
        MobclickAgent.onEvent(findActivity, "TeacherCertificationSelection");
        // This is set before the hand-off, so the id is already updated when onFilterItemSelected
        // runs.
        findActivity.verifyModeId = identify.id;
        findActivity.onFilterItemSelected(findActivity.identifyFilter, identify);
    }
}
