package com.fenvatix.modulegenearch.requst;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class OptionPickListener implements WheelPopwindow.selectDataListener {
    final CreateRequestFragment fragment;
    final String[] options;
    final TextView textView;


    OptionPickListener(CreateRequestFragment par1, TextView par2, String[] par3) {
        fragment = par1;
        textView = par2;
        options = par3;
    }

    @Override
    public void selectData(int pos, Object obj) {
        onOptionSelected(pos, (String) obj);
    }

    public void onOptionSelected(int pos, String content) {
        textView.setText(content);
        // pos must be below options.length or the array access throws; the stored level is the array
        // value, not the shown label.
        fragment.requestData.level = options[pos];
    }
}
