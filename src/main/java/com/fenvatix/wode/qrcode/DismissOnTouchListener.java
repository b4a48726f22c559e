/*
 * Closes the QR code fragment on any touch of its view, returning false so the touch is not
 * consumed.
 */
package com.fenvatix.wode.qrcode;

import android.view.MotionEvent;
import android.view.View;

class DismissOnTouchListener implements View.OnTouchListener {

	final QrcodeFragment fragment;
	DismissOnTouchListener(QrcodeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.finish();
		return false;
	}

}
