/*
 * Builds and shows an alert with the given message. The button has no listener, so tapping it only
 * dismisses the alert.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A short notice with one button.
 */
class DialogUtil {

	static void showTip(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("知道了", null).show();
	}
}
