package com.fenvatix.newframe.event;

import android.app.Activity;
import android.content.Intent;

import com.fenvatix.newframe.common.ActivityStack;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;

class SignUpCallback implements ApiRequest.ApiCallback {
	final AttendSubmitListener listener;
	final LoadingDialog dialog;

	SignUpCallback(AttendSubmitListener listener, LoadingDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String response) {
		// The loading dialog is dismissed on both success and failure.
		dialog.dismiss();
		listener.activity.showMessage("报名成功");
		listener.activity.finish();
		// If the top of the activity stack is an EventSquareDetailActivity, it is closed too. The
		// attended-event detail then opens with the same squareId.
		Activity activity = ActivityStack.getInstance().getTopActivity();
		if (activity instanceof EventSquareDetailActivity) {
			activity.finish();
		}
		Intent intent = new Intent(listener.activity, MyAttendEventSquareDetailActivity.class);
		intent.putExtra("id", listener.activity.squareId);
		listener.activity.startActivity(intent);
	}

	@Override
	public void onFailure(int errorCode, String message) {
		dialog.dismiss();
		listener.activity.showMessage(message);
	}
}
