/*
 * Click handler for the dialog's go button: it records the analytics event GoIntegration, opens
 * IntegralActivity from the stored context, then dismisses the dialog.
 */
package com.fenvatix.newframe.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvatix.newframe.integral.IntegralActivity;
import com.umeng.analytics.MobclickAgent;

class GoIntegrationClickListener implements View.OnClickListener {
    final IntegralDialog dialog;
    final Context context;

    GoIntegrationClickListener(IntegralDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(context, "GoIntegration");
        Intent in = new Intent(context, IntegralActivity.class);
        context.startActivity(in);
        // Dismissed after startActivity, so the dialog closes once the next screen has been
        // requested.
        dialog.dismiss();
    }
}
