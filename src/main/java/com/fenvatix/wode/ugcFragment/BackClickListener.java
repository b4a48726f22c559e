/*
 * Click listener that calls finish on the given fragment; it serves as the info page's back arrow.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener{
    final MyActivityInfoFragment fragment;
    BackClickListener(MyActivityInfoFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.finish();
    }

}
