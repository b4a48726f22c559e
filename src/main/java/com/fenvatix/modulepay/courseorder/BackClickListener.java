/*
 * Click handler for the left title-bar back button of InstitutionOrderFragment; a click finishes
 * the activity hosting the page.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final InstitutionOrderFragment page;
    BackClickListener(InstitutionOrderFragment page){
        this.page = page ;
    }
    @Override
    public void onClick(View view) {
        page.activity.finish();
    }
}
