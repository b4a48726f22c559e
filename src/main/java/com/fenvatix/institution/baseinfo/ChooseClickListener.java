/*
 * Sends clicks from the head image group, the certificate image and the address refresh view to
 * the right fragment action. The fragment passes one shared instance to all three views.
 */
package com.fenvatix.institution.baseinfo;

import android.view.View;
import android.widget.ImageView;

class ChooseClickListener implements View.OnClickListener {
    final InstitutionBaseInfoFragment fragment;
    final View headImgGroup;
    final ImageView certificateView;
    final View addressView;

    ChooseClickListener(InstitutionBaseInfoFragment instBaseInfoFragment, View headImgGroup, ImageView certificateView,
    		View addressView) {
        this.fragment = instBaseInfoFragment;
        this.headImgGroup = headImgGroup;
        this.certificateView = certificateView;
        this.addressView = addressView;
    }

    @Override
    public void onClick(View v) {
        // The views are told apart by identity, so a click from any other view does nothing.
        if (v == headImgGroup) {
            // true opens the picker for the head image and false for the certificate; the result
            // comes back as code 200 or 300.
            fragment.openPicker(true);
        } else if (v == certificateView) {
            fragment.openPicker(false);
        } else if(v == addressView){
        	fragment.requestLocationByPos();
        }
    }
}
