/*
 * Negative button of the upgrade dialog: it only dismisses the dialog, so no download starts and
 * no state changes.
 */
package com.fenvatix.wode.ugcFragment;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final PersonSetPageFragment owner;

	DialogCancelListener(PersonSetPageFragment activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
};
