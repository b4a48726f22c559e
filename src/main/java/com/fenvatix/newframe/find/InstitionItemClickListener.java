/*
 * Opens CourseDetailActivity for the course row tapped in FindInstitionActivity's list and passes
 * that item's id as the "id" extra.
 */
package com.fenvatix.newframe.find;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.newframe.course.CourseDetailActivity;

class InstitionItemClickListener implements AdapterView.OnItemClickListener {
    final FindInstitionActivity activity;

    InstitionItemClickListener(FindInstitionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 maps to index 0 of institutionList. The cast requires each entry to be a
        // SearchInstitutionCoursesItemData.
        Intent intent = new Intent(activity,
                CourseDetailActivity.class);
        // the list has a header row, so positions are shifted by one
        intent.putExtra("id",
                ((SearchInstitutionCoursesItemData) activity.institutionList
                        .get(position - 1)).id);
        activity.startActivity(intent);
    }
}
