/*
 * Opens the teacher picker: a tap calls showTeacherPicker on its CreateCourserFragment, which may
 * fetch the list first.
 */
package com.fenvatix.main.courser;

import android.view.View;

class ShowTeacherPickerListener
    implements android.view.View.OnClickListener
{

    final CreateCourserFragment owner;

    ShowTeacherPickerListener(CreateCourserFragment fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        owner.showTeacherPicker();
    }
}
