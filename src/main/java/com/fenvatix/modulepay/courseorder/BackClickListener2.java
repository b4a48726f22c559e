/*
 * Closes the host activity when the back button that the order fragment puts in its title bar is
 * tapped.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{
    final CoursesPlaceOrderFragment page;
		BackClickListener2(CoursesPlaceOrderFragment page){
            this.page = page;
        }

		@Override
		public void onClick(View v) {
			page.activity.finish();

		}

	}
