/*
 * Closes the fragment's order popup if it exists and is showing.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	DismissPopupClickListener(TeacherInfoFragment owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		if (owner.orderPopup != null && owner.orderPopup.isShowing()) {
			// Unlike the back-key path, this leaves orderPopup set after dismissal.
			owner.orderPopup.dismiss();
		}
	}
}
