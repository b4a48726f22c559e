/*
 * Dialog button handler whose only effect is closing the dialog it belongs to.
 */
package com.fenvatix.moduleInstitution;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final RedPaperAdapter adapter;

    DismissClickListener(RedPaperAdapter redPaperAdapter) {
        this.adapter = redPaperAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
