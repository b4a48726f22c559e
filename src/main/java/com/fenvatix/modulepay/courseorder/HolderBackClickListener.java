/*
 * Back button handler for CheckConsumCodeFragment; a click finishes the hosting activity.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

class HolderBackClickListener implements View.OnClickListener {

    final CheckConsumCodeFragment holder ;

    HolderBackClickListener(CheckConsumCodeFragment holder) {
        this.holder = holder ;
    }

    @Override
    public void onClick(View view) {
        holder.activity.finish();
    }
}
