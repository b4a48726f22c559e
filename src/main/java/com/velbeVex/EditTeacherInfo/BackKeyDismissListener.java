/*
 * Closes the fragment's order popup when the back key reaches the watched view.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListener implements View.OnKeyListener {
	final TeacherInfoFragment owner;
	BackKeyDismissListener(TeacherInfoFragment owner){
		this.owner=owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean bool = false;
		// Returning true consumes the back key so nothing else handles it. Other keys fall through
		// with false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			owner.orderPopup.dismiss();
			owner.orderPopup = null;
			bool = true;
		}
		return bool;
	}
}
