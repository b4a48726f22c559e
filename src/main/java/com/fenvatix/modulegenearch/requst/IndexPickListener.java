/*
 * Copies the picked wheel label into its TextView and stores the picked row, not the label, as
 * teachMode on the fragment's requestData.
 */
package com.fenvatix.modulegenearch.requst;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class IndexPickListener implements WheelPopwindow.selectDataListener {
    final CreateRequestFragment fragment;
    final TextView textView;


    IndexPickListener(CreateRequestFragment par1, TextView par2) {
        fragment = par1;
        textView = par2;
    }

    @Override
    public void selectData(int pos, Object obj) {
        onIndexSelected(pos, (String) obj);
    }

    public void onIndexSelected(int pos, String content) {
        textView.setText(content);

        // The row index is stored as a string, so row 2 gives "2".
        fragment.requestData.teachMode = pos + "";
    }
}
