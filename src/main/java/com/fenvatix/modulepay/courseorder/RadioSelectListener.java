/*
 * Mirror of RadioDeselectListener. A click while page.hasDiscount is false sets the flag, marks
 * generalButton checked and otherButton unchecked, then sets the promotion mode to "general".
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;
import android.widget.Button;

import com.fenvatix.familyeducation.R;

class RadioSelectListener implements View.OnClickListener {
    final CoursesPlaceOrderFragment page;
    final Button generalButton;
    final Button otherButton;

    RadioSelectListener(CoursesPlaceOrderFragment page, Button generalButton, Button otherButton) {
        this.page = page;
        this.generalButton = generalButton;
        this.otherButton = otherButton;
    }

    @Override
    public void onClick(View v) {
        // Guarding on the flag means the drawables and mode change only when the choice actually
        // flips; repeated clicks do nothing.
        if(!page.hasDiscount) {
            page.hasDiscount = true;
            generalButton.setBackgroundResource(R.drawable.placeorder_course_radio_checked);
            otherButton.setBackgroundResource(R.drawable.placeorder_course_radio_unchecked);
            page.setPromotionMode("general");
        }
    }
}
