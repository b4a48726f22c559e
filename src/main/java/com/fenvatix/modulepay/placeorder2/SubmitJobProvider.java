/*
 * Describes the order-submit job handed to MyBaseUtils.startBackgroundJob. It supplies no title, a
 * loading message from resources, a cancel listener that re-enables the button and cancels the
 * request, and a runnable that sends the order; both helpers reach the page through the shared
 * field.
 */
package com.fenvatix.modulepay.placeorder2;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class SubmitJobProvider implements MyBaseUtils.backgroundJobInterface {
	final TeacherPlaceOrderPage page;

	SubmitJobProvider(TeacherPlaceOrderPage page) {
		this.page = page;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new SubmitJobCancelListener(this);
	}

	@Override
	public String getMessage() {
		return page.getString(R.string.
				fh53_submit_order_loading_toast);

	}

	@Override
	public Runnable getJob() {
		return new SubmitJobRunnable(this);
	}

}
