/*
 * Toggles the introduction between 3 and 200 visible lines on each tap. The state lives in the
 * fragment's introExpanded flag, so it carries over when showInstitutionInfo attaches a new
 * listener.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;
import android.widget.TextView;

class IntroExpandClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final TextView introView;

    IntroExpandClickListener(InstitutionInfoFragment fragment, TextView introView) {
        this.fragment = fragment;
        this.introView = introView;
    }

    @Override
    public void onClick(View v) {
        if (fragment.introExpanded){
            introView.setMaxLines(3);
            fragment.introExpanded =false;
        }else {
            introView.setMaxLines(200);
            fragment.introExpanded =true;
        }
    }
}
