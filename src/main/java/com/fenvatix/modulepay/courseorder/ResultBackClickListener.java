/*
 * Back button handler for ConsumCheckResultFragment; a click finishes the hosting activity and so
 * closes the result page.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {

    final ConsumCheckResultFragment page ;

    ResultBackClickListener(ConsumCheckResultFragment page) {
        this.page = page ;
    }

    @Override
    public void onClick(View view) {
        page.activity.finish();
    }
}
