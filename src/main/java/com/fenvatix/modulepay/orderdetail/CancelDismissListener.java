/*
 * Handles the negative button of the cancel dialog by only dismissing it, so the order is left
 * untouched.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener
{
	final OrderDetailFragment fragment;

	CancelDismissListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
