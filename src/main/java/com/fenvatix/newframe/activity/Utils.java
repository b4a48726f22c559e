package com.fenvatix.newframe.activity;

import android.content.Context;

import com.fenvatix.newframe.util.ToastUtil;

/**
 * Toasts under the name these screens call.
 */
class Utils {

	static void showToast(Context context, String text) {
		ToastUtil.show(context, text);
	}

	static void showToast(Context context, int resId) {
		ToastUtil.show(context, resId);
	}
}
