/*
 * One listener serves two views: a click on the view given at construction calls openProgect, and
 * a click on any other view calls submit.
 */
package com.drasaVel.Register;

import android.view.View;

class PasswordConfirmClickListener implements View.OnClickListener {
	final PasswordComfimActivity activity;
	final View view;
	PasswordConfirmClickListener(PasswordComfimActivity mActivity,View mView){
		this.activity=mActivity;
		this.view=mView;
	}

	@Override
	public void onClick(View view2) {
		if (view2 == view) {
			activity.openProgect();
		} else {
			activity.submit();
		}
	}
}
