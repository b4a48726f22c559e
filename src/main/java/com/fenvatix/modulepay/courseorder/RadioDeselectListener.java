/*
 * One side of a two-button choice on the course order page. A click while page.hasDiscount is true
 * clears the flag, marks otherButton checked and generalButton unchecked, then sets the promotion
 * mode to "general".
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;
import android.widget.Button;

import com.fenvatix.familyeducation.R;

class RadioDeselectListener implements View.OnClickListener {
    final CoursesPlaceOrderFragment page;
    final Button generalButton;
    final Button otherButton;

    RadioDeselectListener(CoursesPlaceOrderFragment page, Button generalButton, Button otherButton) {
        this.page = page;
        this.generalButton = generalButton;
        this.otherButton = otherButton;
    }

    @Override
    public void onClick(View v) {
        // When hasDiscount is already false the click does nothing, so repeated clicks leave the
        // drawables and the mode unchanged.
        if(page.hasDiscount) {
            page.hasDiscount = false;
            generalButton.setBackgroundResource(R.drawable.placeorder_course_radio_unchecked);
            otherButton.setBackgroundResource(R.drawable.placeorder_course_radio_checked);
            page.setPromotionMode("general");
        }
    }
}
