/*
 * Takes the date picked in the fragment's birthday dialog, turns it into year-month-day text and
 * writes it into both the matching row of the fragment's rootView and its editData, so the next
 * save sends it. showBirthdayPicker builds one instance for each dialog. The flag passed in picks
 * between the child birthday row and the user's own birthday row.
 */
package com.fenvatix.wode.ugcFragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

class BirthdayDateListener implements DatePickerDialog.OnDateSetListener
{
    final PersonEditInfoFragment fragment;
    final boolean isChildAge;

    BirthdayDateListener(PersonEditInfoFragment paramPersonEditInfoFragment, boolean paramBoolean)
    {
        this.fragment = paramPersonEditInfoFragment;
        this.isChildAge = paramBoolean;
    }

    public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
    {
        // The picker's month is zero-based, hence the plus one, and nothing is zero-padded, so
        // year 2015, month 0, day 7 becomes 2015-1-7.
        String birthDay = paramInt1 + "-" + (paramInt2 + 1) + "-" + paramInt3;
        // A child date updates only the child row and editData.childBirthday. The age text is
        // recalculated only for the user's own birthday, which is stored in editData.birthday.
        if (this.isChildAge)
        {
            View view1=this.fragment.rootView;
            ((TextView)((View)view1.findViewById(R.id.fh20_wode_editinfo_child_age_group)).findViewById(R.id.fh20_wode_child_age)).setText(birthDay);
            this.fragment.editData.childBirthday = birthDay;
            return;
        }
        View view2=this.fragment.rootView;
        ((TextView)view2.findViewById(R.id.fh20_wode_editinfo_birthdy)).setText(birthDay);
        this.fragment.editData.birthday = birthDay;
        // The age is worked out from the same unpadded text that was just stored.
        int age = KeyboardUtils.getAgeFromDate(birthDay);
        View view3 = this.fragment.rootView;
        ((TextView)view3.findViewById(R.id.fh20_wode_editinfo_age)).setText(age + "");
    }
}
