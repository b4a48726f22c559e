/*
 * Finishes ProgectActivity on any click of the view it is set on.
 */
package com.drasaVel.Register;

import android.view.View;

class ProjectCloseListener implements View.OnClickListener {
	final ProgectActivity activity;
	ProjectCloseListener(ProgectActivity mActivity){
		this.activity=mActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
