/*
 * Dismisses the upgrade dialog when its Cancel button is tapped, and nothing else happens.
 */
package com.message.messageactivity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final MessageFragment fragment;
	CancelClickListener( MessageFragment fragment ){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
