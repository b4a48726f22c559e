/*
 * Feeds a single-list filter choice into FindEventActivity as sortModeId. A chosen item is also
 * passed with sortFilter to onFilterItemSelected, while typed text only overwrites the field.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;

class ActivityFilterListenerQ implements SingleListFilterView.SingleListSelectListener {
    final FindEventActivity activity;

    ActivityFilterListenerQ(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData selected) {
        activity.sortModeId = selected.id;
        activity.onFilterItemSelected(activity.sortFilter, selected);
    }

    @Override
    public void onTextSelected(String text) {
        activity.sortModeId = text;
    }
}
