/*
 * Handles a pick in the second column of the location filter by recording an analytics event,
 * saving a first-level and a second-level id on FindActivity, and forwarding the item to
 * onFilterItemSelected.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;
import com.umeng.analytics.MobclickAgent;

class FindActivityLocationListener implements LocationFilterView.RegionSelectListener {
    final FindActivity findActivity;

    FindActivityLocationListener(FindActivity activity) {
        this.findActivity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData item) {
        MobclickAgent.onEvent(findActivity, "TeacherOtherSelection");
        // The first-level id comes from selectedItem, which FindActivitySubLocationListener
        // stores, so that item must already be set when this runs.
        findActivity.firstDistanceId = findActivity.selectedItem.id;
        findActivity.secondDistanceId = item.id;
        findActivity.onFilterItemSelected(findActivity.locationFilter, item);
    }
}
