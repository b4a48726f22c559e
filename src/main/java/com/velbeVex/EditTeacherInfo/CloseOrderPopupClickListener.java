/*
 * Click handler for the order popup's outer area; it dismisses the owner's order popup only when
 * one exists and is showing.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class CloseOrderPopupClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	
	CloseOrderPopupClickListener(TeacherInfoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.orderPopup != null && owner.orderPopup.isShowing()) {
			owner.orderPopup.dismiss();
		}
	}
}
