package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the success dialog closes the exchange, as "go on exchanging" does.
 */
class ResultKeyListener implements DialogInterface.OnKeyListener {

	final ConversionActivity activity;

	ResultKeyListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			activity.setResult(120);
			activity.finish();
			return true;
		}
		return false;
	}
}
