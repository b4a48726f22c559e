/*
 * Negative button of the cancel confirmation dialog: it only dismisses the dialog and starts no
 * request.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

class CancelDismissListener2 implements DialogInterface.OnClickListener {
	final ParentsOrderCentreFragment owner;
	
	CancelDismissListener2(ParentsOrderCentreFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
