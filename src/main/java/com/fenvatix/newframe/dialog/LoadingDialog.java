package com.fenvatix.newframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

/**
 * 正在加载窗口
 */
public class LoadingDialog extends Dialog {
    /**
     * Loading window. Its look comes from the theme passed in and the progress_dialog layout.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.progress_dialog);
    }

    /** The text shown in the window, e.g. why an action was refused. */
    public void setHeadText(String text) {
        ((TextView) findViewById(R.id.dialog_head_text)).setText(text);
    }
}
