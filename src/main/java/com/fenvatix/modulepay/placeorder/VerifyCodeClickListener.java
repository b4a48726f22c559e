/*
 * Click handler for confirming the SMS code in VerifyCodeDialog: blank input keeps the dialog open
 * and shows a prompt, otherwise the dialog closes and the payment is submitted.
 */
package com.fenvatix.modulepay.placeorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvatix.util.input.KeyboardUtils;

class VerifyCodeClickListener implements View.OnClickListener {

	final SelectPayWayFragment.VerifyCodeDialog dialog;

    VerifyCodeClickListener(SelectPayWayFragment.VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        // Input made only of whitespace counts as empty, because the text is trimmed before the
        // check.
        if (dialog.codeEdit.getText() == null || TextUtils.isEmpty(dialog.codeEdit.getText().toString().trim())) {
            KeyboardUtils.hideKeyboard(dialog.codeEdit);
            Toast.makeText(dialog.context, "请输入短信验证码", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            dialog.submitPayment();
        }
    }
}
