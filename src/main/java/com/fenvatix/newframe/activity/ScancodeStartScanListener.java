package com.fenvatix.newframe.activity;

import android.content.Intent;
import android.view.View;

import com.fenvatix.newframe.util.ToastUtil;
import com.zxing.activity.CardCaptureActivity;

/**
 * Opens the card scanner once an activity date is chosen; the card read comes back to the
 * screen's onActivityResult.
 */
class ScancodeStartScanListener implements View.OnClickListener {

	final ScancodeActivity activity;

	ScancodeStartScanListener(ScancodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.applyId == null || activity.calendarId == null) {
			ToastUtil.show(activity, "请先选择活动和日期");
			return;
		}
		activity.startActivityForResult(new Intent(activity, CardCaptureActivity.class), 1);
	}
}
