/*
 * Shows the WheelPopwindow passed at construction whenever the attached view is clicked. The pick
 * itself is reported through that popup's selectDataListener.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class ShowIndexPickerClickListener implements View.OnClickListener {
    final CreateRequestFragment fragment;
    final WheelPopwindow popwindow;


    ShowIndexPickerClickListener(CreateRequestFragment par1, WheelPopwindow par2) {
        fragment = par1;
        popwindow = par2;
    }

    @Override
    public void onClick(View v) {
        popwindow.show();
    }
}
