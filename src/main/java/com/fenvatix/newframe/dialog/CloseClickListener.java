/*
 * Click handler that only dismisses the IntegralDialog it holds.
 */
package com.fenvatix.newframe.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final IntegralDialog dialog;

    CloseClickListener(IntegralDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
