/*
 * Copies the label picked in a wheel popup into the given TextView, then turns the picked row into
 * a number stored as validTime on the fragment's requestData.
 */
package com.fenvatix.modulegenearch.requst;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class DurationPickListener implements WheelPopwindow.selectDataListener {
    final CreateRequestFragment fragment;
    final TextView textView;


    DurationPickListener(CreateRequestFragment par1, TextView par2) {
        fragment = par1;
        textView = par2;
    }

    @Override
    public void selectData(int pos, Object obj) {
        onDurationSelected(pos, (String) obj);
    }

    public void onDurationSelected(int pos, String content) {
        textView.setText(content);
        // picker row -> stored value
        int showHour = 0;
        // Each row from 0 to 9 maps to a fixed value. For example, row 0 stores 5, row 1 stores 1
        // and row 3 stores 24. Any other row matches no case and stores 0.
        switch (pos) {
            case 0:
                showHour = 5;
                break;
            case 1:
                showHour = 1;
                break;
            case 2:
                showHour = 10;
                break;
            case 3:
                showHour = 24;
                break;
            case 4:
                showHour = 48;
                break;
            case 5:
                showHour = 72;
                break;
            case 6:
                showHour = 120;
                break;
            case 7:
                showHour = 240;
                break;
            case 8:
                showHour = 480;
                break;
            case 9:
                showHour = 720;
                break;
        }

        // Stored as a decimal string, so row 7 gives "240".
        fragment.requestData.validTime = showHour + "";
    }
}
