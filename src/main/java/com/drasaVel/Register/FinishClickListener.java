/*
 * Closes CheckVerifyActivity from the page's back button without the result that returnResult
 * sets.
 */
package com.drasaVel.Register;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	final CheckVerifyActivity activity;
	FinishClickListener(CheckVerifyActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
