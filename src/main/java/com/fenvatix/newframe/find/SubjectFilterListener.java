/*
 * On a subject pick in FindActivity's filter view, logs a "TeacherOtherSelection" analytics event,
 * stores the item's id as subjectId and passes it with subjectFilter to onFilterItemSelected.
 */
package com.fenvatix.newframe.find;

import com.fenvatix.baseData.data.SubjectListData;
import com.umeng.analytics.MobclickAgent;

class SubjectFilterListener implements SubjectFliterView.SubjectSelectListener {
    final FindActivity activity;

    SubjectFilterListener(FindActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(SubjectListData selected) {
        MobclickAgent.onEvent(activity, "TeacherOtherSelection");
        activity.subjectId = selected.id;
        activity.onFilterItemSelected(activity.subjectFilter, selected);
    }
}
