/*
 * Shows alert dialogs with a message, a positive and a negative button, and an optional title;
 * each call builds and shows a new dialog.
 */
package com.fenvatix.newframe.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    public static ProgressDialog progressDialog = null;

    public static void showAlertDialog(Context context, String msg, String title, String positiveButton,
            DialogInterface.OnClickListener okListener, String cancelButton, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        // A null title leaves the title unset, which the simple variant relies on.
        if (title != null)
            builder.setTitle(title);
        builder.setPositiveButton(positiveButton, okListener);
        builder.setNegativeButton(cancelButton, cancelListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void showSimpleAlertDialog(Context context, String msg, String positiveButton,
            DialogInterface.OnClickListener okListener, String cancelButton, DialogInterface.OnClickListener cancelListener) {
        // Passes null as the title, so the dialog shows only the message and the two buttons.
        showAlertDialog(context, msg, null, positiveButton, okListener, cancelButton, cancelListener);
    }
}
