/*
 * Feeds a single-list filter choice into FindEventActivity as statusId. A chosen item is also
 * passed with locationFilter to onFilterItemSelected, while typed text only overwrites statusId.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;

class ActivityFilterListenerS implements SingleListFilterView.SingleListSelectListener {
    final FindEventActivity activity;

    ActivityFilterListenerS(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData selected) {
        activity.statusId = selected.id;
        activity.onFilterItemSelected(activity.locationFilter, selected);
    }

    @Override
    public void onTextSelected(String text) {
        activity.statusId = text;
    }
}
