/*
 * Handles a sort choice by recording an analytics event, saving the item's id as
 * FindActivity.sortModeId and passing the sort filter and the item to onFilterItemSelected.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;
import com.umeng.analytics.MobclickAgent;

class FindActivitySortListener implements SortMethodFliterView.SortMethodSelectListener {
    final FindActivity findActivity;

    FindActivitySortListener(FindActivity activity) {
        this.findActivity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData item) {
        MobclickAgent.onEvent(findActivity, "TeacherOtherSelection");
        findActivity.sortModeId = item.id;
        findActivity.onFilterItemSelected(findActivity.sortFilter, item);
    }
}
