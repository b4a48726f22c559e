/*
 * Closes the promotion popup on the back key and clears the fragment's reference to it. Returning
 * true consumes that key; any other key returns false and is passed on.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.KeyEvent;
import android.view.View;

class PromotionKeyListener implements View.OnKeyListener{
    final CoursesPlaceOrderFragment page;

    PromotionKeyListener(CoursesPlaceOrderFragment page){
        this.page = page;
    }
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean flag = false;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				page.promotionPopup.dismiss();
				page.promotionPopup = null;
				flag = true;
			}
			return flag;
		}
	}
