/*
 * Receives a wheel selection, shows the chosen text in the bound TextView and records the choice
 * on the owner's requestData as a 1-based string.
 */
package com.fenvatix.modulegenearch.requst;

import android.widget.TextView;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class WheelSelectListener implements WheelPopwindow.selectDataListener{

    final TextView textView;
    final CreateRequestFragment owner;

    WheelSelectListener(CreateRequestFragment fragment, TextView view){
        owner=fragment;
        textView=view;
    }



    @Override
    public void selectData(int position, Object data) {
        // The data is cast to String, so the wheel must supply string items.
        updateValue(position, (String)data);
    }

    public void updateValue(int position,String data){
        textView.setText(data);
        // Wheel position 0 stores "1" and position 1 stores "2".
        owner.  requestData .teachNumUnit =""+(position + 1);
    }
}
