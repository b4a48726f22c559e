/*
 * Writes the date chosen in the picker to the tapped text view and to the editor's begin or end
 * time.
 */
package com.fenvatix.newframe.redpaper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetCallback implements DatePickerDialog.OnDateSetListener {
    final EditRedDetailActivity activity;
    final TextView dateView;
    /**
     * A value of 0 stores into beginTime and any other value into endTime. GrantTimeClickListener
     * passes 0 and LimitTimeClickListener passes 1.
     */
    final int isBegin;

    DateSetCallback(EditRedDetailActivity activity, TextView dateView, int isBegin) {
        this.activity = activity;
        this.dateView = dateView;
        this.isBegin = isBegin;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // The picker's month is zero-based, so month 0 is shown and stored as 1. The stored form
        // has no spaces and is what SubmitClickListener parses with the yyyy-MM-dd pattern.
        dateView.setText(year + " -" + (monthOfYear + 1) + " -" + dayOfMonth);
        if (isBegin == 0) {
            activity.beginTime = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        } else
            activity.endTime = (year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
    }
}
