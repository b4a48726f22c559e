/*
 * Opens the teacher profile screen for a tapped row of FindTeacherActivity's list, passing the
 * teacherId of the matching teacherList entry.
 */
package com.fenvatix.newframe.find;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.NewTeacher.SearchTeacherData;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

class TeacherItemClickListener implements AdapterView.OnItemClickListener {
    final FindTeacherActivity activity;

    TeacherItemClickListener(FindTeacherActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Position 1 maps to index 0. The cast requires the entries of teacherList to be
     * SearchTeacherData.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        TeacherInfoActivity
                .startTeacherInfo(
                        activity,
                        ((SearchTeacherData) activity.teacherList.get(position - 1)).teacherId);
    }
}
