package com.fenvatix.main.institution;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.InstitutionTeacher;

/**
 * Delete button of a teacher row. The row's teacher rides in the view's tag; the removal runs only
 * after the confirm dialog's left button.
 */
class DeleteTeacherClickListener implements View.OnClickListener {
    final InstitutionTeacherListFragment fragment;

    DeleteTeacherClickListener(InstitutionTeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InstitutionTeacher data = (InstitutionTeacher) v.getTag();
        if (data != null) {
            MyBaseUtils.ShowAlertDialog(fragment.activity, new LogoutConfirmDialog(this, data));
        }
    }
}
