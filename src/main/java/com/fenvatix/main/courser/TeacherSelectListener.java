package com.fenvatix.main.courser;

import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

/**
 * Records the picked index so the wheel reopens on it, shows the teacher's name, and puts the
 * teacher id into courseRequest.institutionTeacherId.
 */
class TeacherSelectListener
    implements WheelPopwindow.selectDataListener
{

    final CreateCourserFragment owner;

    TeacherSelectListener(CreateCourserFragment fragment)
    {
        owner = fragment;
    }

    public void onTeacherSelected(int i, InstitutionTeacher institutionteacher)
    {
        owner.selectedIndex = i;
        owner.teacherNameView.setText(institutionteacher.name);
        owner.courseRequest.institutionTeacherId = institutionteacher.id;
    }

    public void selectData(int i, Object obj)
    {
        onTeacherSelected(i, (InstitutionTeacher)obj);
    }
}
