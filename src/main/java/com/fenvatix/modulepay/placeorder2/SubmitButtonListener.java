/*
 * Starts an order submission from the submit button. The trimmed leave-message text goes into
 * submitOrderInfo.contact and the invitation code into couponId. hideRefreshView then disables the
 * button and starts the background submit job, so the request carries both values.
 */
package com.fenvatix.modulepay.placeorder2;

import android.view.View;
import android.widget.EditText;

class SubmitButtonListener implements View.OnClickListener {
	private final TeacherPlaceOrderPage page;
	private final EditText leaveMessageInput;
	private final EditText invitationCodeInput;

	SubmitButtonListener(TeacherPlaceOrderPage page,
			EditText leaveMessageInput, EditText invitationCodeInput) {
		this.page = page;
		this.leaveMessageInput = leaveMessageInput;
		this.invitationCodeInput = invitationCodeInput;
	}

	@Override
	public void onClick(View v) {
		page.submitOrderInfo.contact = leaveMessageInput.getText().toString()
				.trim();
		page.submitOrderInfo.couponId = invitationCodeInput.getText()
				.toString().trim();
		page.hideRefreshView();
	}
}
