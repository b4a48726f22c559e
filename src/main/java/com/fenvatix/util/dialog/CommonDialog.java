package com.fenvatix.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog filled in steps: setMessage, then up to two buttons (position 1 on the right,
 * 2 on the left), each running its Runnable (or nothing) before the dialog closes. One instance
 * can be refilled and shown again.
 */
public class CommonDialog {

    private final Context context;
    private String title;
    private String message;
    private boolean cancelable = true;
    private final String[] buttonTexts = new String[2];
    private final Runnable[] buttonJobs = new Runnable[2];
    private AlertDialog dialog;

    public CommonDialog(Context context) {
        this.context = context;
    }

    /** buttonCount says how many buttons follow; the buttons set before are dropped. */
    public void setMessage(String title, String message, int buttonCount, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        buttonTexts[0] = buttonTexts[1] = null;
        buttonJobs[0] = buttonJobs[1] = null;
    }

    public void addButton(String text, Runnable job, int position) {
        int i = position == 1 ? 0 : 1;
        buttonTexts[i] = text;
        buttonJobs[i] = job;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        if (title != null) {
            builder.setTitle(title);
        }
        if (buttonTexts[0] != null) {
            builder.setPositiveButton(buttonTexts[0], new Click(buttonJobs[0]));
        }
        if (buttonTexts[1] != null) {
            builder.setNegativeButton(buttonTexts[1], new Click(buttonJobs[1]));
        }
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static class Click implements DialogInterface.OnClickListener {
        private final Runnable job;

        Click(Runnable job) {
            this.job = job;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (job != null) {
                job.run();
            }
        }
    }
}
