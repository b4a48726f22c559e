/*
 * Click listener that shows the WheelPopwindow given at construction each time its view is
 * clicked, whichever view that is.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class PopupShowClickListener implements  View.OnClickListener {

    final  CreateRequestFragment owner;
    final WheelPopwindow popup;

    PopupShowClickListener(CreateRequestFragment fragment,WheelPopwindow popwindow){
        owner=fragment;
        popup=popwindow;
    }

    @Override
    public void onClick(View v) {
        popup.show();
    }
}
