package com.fenvatix.main.courser;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class TeacherRadioListener
    implements android.widget.RadioGroup.OnCheckedChangeListener
{

    final CreateCourserFragment owner;

    TeacherRadioListener(CreateCourserFragment fragment)
    {
        owner = fragment;
    }

    /**
     * Keeps isListen in step with the radio buttons: the first gives "1", the second "0", and
     * any other id leaves it unchanged.
     */
    public void onCheckedChanged(RadioGroup radiogroup, int i)
    {
        if(i == R.id.teacher_shijiang_radiogroup_1){
            owner.courseRequest.isListen = "1";
        }else{
            if(i == R.id.teacher_shijiang_radiogroup_2)
                owner.courseRequest.isListen = "0";
        }
    }
}
