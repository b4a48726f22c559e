/*
 * Recomputes the order prices whenever the use-points checkbox changes, using trial-course mode
 * when the request's address is "1" and general mode otherwise.
 */
package com.fenvatix.modulepay.courseorder;

import android.widget.CompoundButton;

class IntegralCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final CoursesPlaceOrderFragment page;
		IntegralCheckedListener(CoursesPlaceOrderFragment page){
            this.page = page;
        }

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if ("1".equals(page.submitInfo.address)) {
				page.setPromotionMode("try");
			} else {
				page.setPromotionMode("general");
			}

		}

	}
