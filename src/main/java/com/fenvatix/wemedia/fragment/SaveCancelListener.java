/*
 * When the save progress dialog is cancelled, cancels the fragment's pending save request if there
 * is one; the background job handle is left alone.
 */
package com.fenvatix.wemedia.fragment;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnCancelListener {
	final SaveJobProvider owner;
	
	SaveCancelListener(SaveJobProvider owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface arg0) {
		if (owner.owner.saveRequest != null) {
			owner.owner.saveRequest.cancel();
		}
	}
	
}
