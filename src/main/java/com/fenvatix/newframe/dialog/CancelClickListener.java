/*
 * Click handler that only dismisses the confirm dialog it was built with.
 */
package com.fenvatix.newframe.dialog;

import android.view.View;

/**
 * 取消按钮点击处理
 */
class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
