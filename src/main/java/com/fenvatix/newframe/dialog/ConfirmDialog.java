package com.fenvatix.newframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.fenvatix.familyeducation.R;

/**
 * Confirm dialog. Cancel always dismisses it. Submit does nothing until setSubmitListener is
 * called.
 */
public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        // The content view has to be set before any findViewById below, or the buttons are not
        // found.
        setContentView(R.layout.dialog_confirm);
        bindCancelButton();
        initViews();
        initData();
    }

    private void bindCancelButton() {
        findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this));
    }

    private void initViews() {
    }

    public void setSubmitListener(View.OnClickListener listener) {
        // The listener replaces any earlier one. It does not dismiss the dialog unless it does so
        // itself.
        findViewById(R.id.submit_button).setOnClickListener(listener);
    }


    private void initData() {
    }

}
