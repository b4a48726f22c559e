/*
 * Confirm action for the verification code dialog.
 */
package com.fenvatix.modulepay.courseorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog;
import com.fenvatix.util.input.KeyboardUtils;

class VerifyCodeClickListener implements View.OnClickListener {
    final VerificationCodeDialog dialog;

    VerifyCodeClickListener(VerificationCodeDialog verificationCodeDialog) {
        dialog = verificationCodeDialog;
    }

    @Override
    public void onClick(View arg0) {
        // A missing or empty code reopens the keyboard on the field and shows a prompt, leaving
        // the dialog open. Otherwise the dialog is dismissed first and submitPayment runs after
        // it.
        if (dialog.codeEdit.getText() == null || TextUtils.isEmpty(dialog.codeEdit.getText().toString())) {
            KeyboardUtils.showKeyboard(dialog.codeEdit);
            Toast.makeText(dialog.context, "请输入短信验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        dialog.dismiss();
        dialog.submitPayment();
    }
}
