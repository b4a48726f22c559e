/*
 * Runs when the dialog tied to the submit job is cancelled: it re-enables the submit button and
 * cancels the in-flight submit request, if there is one, so the user can try again.
 */
package com.fenvatix.modulepay.placeorder2;

import android.content.DialogInterface;
import android.widget.Button;

import com.fenvatix.familyeducation.R;

class SubmitJobCancelListener implements DialogInterface.OnCancelListener {
	private final SubmitJobProvider job;

	SubmitJobCancelListener(SubmitJobProvider job) {
		this.job = job;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		((Button) job.page.bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
		if (job.page.pendingRequest != null) {
			job.page.pendingRequest.cancel();
		}
	}
}
