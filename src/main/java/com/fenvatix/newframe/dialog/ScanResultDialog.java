package com.fenvatix.newframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The result of checking a scanned card: passed or refused, for which activity and date, and the
 * holder's name, the time and the place (or why it was refused). OK closes it.
 */
public class ScanResultDialog extends Dialog {

    private final TextView text;

    public ScanResultDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        text = new TextView(context);
        text.setPadding(24, 24, 24, 24);
        layout.addView(text);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }

    public void setData(boolean success, String eventTitle, String dateText, String name, String time, String place) {
        text.setText((success ? "验证通过" : "验证失败") + "\n" + eventTitle + " " + dateText + "\n" + name
                + (success ? "\n" + time + "\n" + place : ""));
    }
}
