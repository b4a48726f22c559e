/*
 * Hands a save-button click straight to the activity's submitForm.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
	final TeacherBaseInfoEditActivity activity;
	SaveClickListener(TeacherBaseInfoEditActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View view) {
		activity.submitForm();
	}
}
