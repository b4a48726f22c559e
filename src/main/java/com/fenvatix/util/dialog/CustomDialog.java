package com.fenvatix.util.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's confirm dialog: a title (may be null), a message and up to three buttons. A button's
 * position is 1 (positive), 2 (negative) or 3 (neutral); its task, when not null, runs on click,
 * and every button closes the dialog.
 */
public class CustomDialog {
    private final Context context;
    private String title;
    private String message;
    private boolean cancelable = true;
    private final String[] buttonTexts = new String[3];
    private final Runnable[] buttonTasks = new Runnable[3];
    private AlertDialog dialog;

    public CustomDialog(Context context) {
        this.context = context;
    }

    /** lines is how many lines the message may take (unused by the platform dialog). */
    public void setMessage(String title, String message, int lines, boolean cancelable) {
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
    }

    public void setContent(String title, String message, int lines, boolean cancelable) {
        setMessage(title, message, lines, cancelable);
    }

    public void addButton(String text, Runnable task, int position) {
        buttonTexts[position - 1] = text;
        buttonTasks[position - 1] = task;
    }

    public void show() {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable);
        if (buttonTexts[0] != null) builder.setPositiveButton(buttonTexts[0], listener(buttonTasks[0]));
        if (buttonTexts[1] != null) builder.setNegativeButton(buttonTexts[1], listener(buttonTasks[1]));
        if (buttonTexts[2] != null) builder.setNeutralButton(buttonTexts[2], listener(buttonTasks[2]));
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private static DialogInterface.OnClickListener listener(final Runnable task) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if (task != null) task.run();
            }
        };
    }
}
