/*
 * Records an analytics event and stores the picked item as FindActivity.selectedItem without
 * starting a reload; FindActivityLocationListener later reads that item's id as the first-level
 * location id.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;
import com.umeng.analytics.MobclickAgent;

class FindActivitySubLocationListener implements LocationFilterView.RegionSelectListener {
    final FindActivity findActivity;

    FindActivitySubLocationListener(FindActivity activity) {
        this.findActivity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData item) {
        MobclickAgent.onEvent(findActivity, "TeacherOtherSelection");
        findActivity.selectedItem = item;
    }
}
