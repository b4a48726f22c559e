package com.fenvatix.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

class BirthdaySetListener implements DatePickerDialog.OnDateSetListener {
    final LoginCompleteInfoFragment fragment;

    BirthdaySetListener(LoginCompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1. There is no zero padding, so month index 2
        // and day 5 end in "-3-5". The value goes to both birthday and userInfo.childBirthday.
        String birthday = year + "-" + (month + 1) + "-" + dayOfMonth;
        ((TextView) fragment.birthdayGroup.findViewById(R.id.fh20_child_editinfo_birthdy)).setText(birthday);
        fragment.birthday = birthday;
        fragment.userInfo.childBirthday = birthday;
    }
}
