/*
 * Feeds a single-list filter choice into FindEventActivity as subjectId. A chosen item also goes
 * to onFilterItemSelected with subjectFilter, while typed text only overwrites the field.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;

class ActivityFilterListenerP implements SingleListFilterView.SingleListSelectListener {
    final FindEventActivity activity;

    ActivityFilterListenerP(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData selected) {
        activity.subjectId = selected.id;
        activity.onFilterItemSelected(activity.subjectFilter, selected);
    }

    @Override
    public void onTextSelected(String text) {
        activity.subjectId = text;
    }
}
