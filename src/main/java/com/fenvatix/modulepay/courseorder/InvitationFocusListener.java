/*
 * Records a Umeng analytics event each time the invitation code field gains focus. Losing focus
 * does nothing.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InvitationFocusListener implements View.OnFocusChangeListener{
   final CoursesPlaceOrderFragment page;

    InvitationFocusListener(CoursesPlaceOrderFragment page){
        this.page = page;
    }
		@Override
		public void onFocusChange(View v, boolean hasFocus) {

			if (hasFocus) {
				MobclickAgent.onEvent(page.activity, "InvitationCodeInput");
			}
		}
	}
