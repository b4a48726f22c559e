/*
 * A themed confirmation dialog. The layout is set first, then the cancel button is wired to
 * dismiss it. Callers set the message and a submit action afterward. setConfirmListener wraps a
 * callback so submit closes the dialog before notifying.
 */
package com.fenvatix.newframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        // Must run before bindCancelButton, because findViewById searches this content view.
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
        // Replaces any earlier submit listener, including one set through setConfirmListener.
        findViewById(R.id.submit_button).setOnClickListener(listener);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
    }

    /** Submit dismisses the dialog, then confirms. */
    public void setConfirmListener(final IConfirmOperateListener listener) {
        setSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
    }

    /** setConfirmListener, under the name some screens call. */
    public void setOnConfirmListener(IConfirmOperateListener listener) {
        setConfirmListener(listener);
    }

    private void initData() {
    }

}
