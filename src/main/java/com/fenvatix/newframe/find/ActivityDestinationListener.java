/*
 * Handles picks from a single-list filter on FindEventActivity. A chosen item logs an analytics
 * event, stores its id as cityId and asks the activity to update statusFilter with it.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;
import com.umeng.analytics.MobclickAgent;

class ActivityDestinationListener implements SingleListFilterView.SingleListSelectListener {
    final FindEventActivity activity;

    ActivityDestinationListener(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData selected) {
        MobclickAgent.onEvent(activity, "ActivityDestination");
        activity.cityId = selected.id;
        activity.onFilterItemSelected(activity.statusFilter, selected);
    }

    @Override
    public void onTextSelected(String text) {
        // Typed text only overwrites cityId. It calls nothing else, so no filter update or reload
        // follows from this path.
        activity.cityId = text;
    }
}
