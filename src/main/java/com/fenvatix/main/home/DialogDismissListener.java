/*
 * Click handler whose only action is to dismiss the recruitment dialog passed to its constructor.
 */
package com.fenvatix.main.home;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

	final HomeFragment.RecruitmentDialog dialog;

	DialogDismissListener(final HomeFragment.RecruitmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
