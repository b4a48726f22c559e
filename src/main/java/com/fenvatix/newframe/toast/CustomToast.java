/*
 * A Toast centred on screen that uses the toast_view layout, and setText writes into that layout's
 * TextView.
 */
package com.fenvatix.newframe.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;

/**
 * 居中显示、使用自定义布局的Toast
 */
public class CustomToast extends Toast {
    private TextView messageView;

    public CustomToast(Context context) {
        super(context);
        // Centred with zero x and y offsets.
        setGravity(Gravity.CENTER, 0, 0);

        View rootView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);

        messageView = (TextView) rootView.findViewById(R.id.tv);
        setView(rootView);
    }

    @Override
    public void setText(CharSequence s) {
        // Writes into the TextView of the custom layout set in the constructor.
        messageView.setText(s);
    }
}
