/*
 * A dialog shown to logged-in users at most once per stored day number, with a close button and a
 * button that opens IntegralActivity. The day of the month of the last showing is saved in
 * PreferenceStore under "day".
 */
package com.fenvatix.newframe.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.common.PreferenceStore;
import com.drasaVel.appinfo.SettingStore;

import java.util.Calendar;

public class IntegralDialog extends Dialog {

    public IntegralDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_integral);
        this.findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        this.findViewById(R.id.bt_go).setOnClickListener(new GoIntegrationClickListener(this, context));
    }

    public static void showIfNotShownToday(Context context) {
        // Shows nothing when the stored user id is null or empty.
        if (TextUtils.isEmpty(SettingStore.getInstance().getUserId())) return;

        // Only the day of the month is compared, e.g. 5, and -1 means no day has been saved; the
        // dialog shows whenever today's number differs from the saved one.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        PreferenceStore store = new PreferenceStore(context);
        final int day = store.getInt("day", -1);
        if (day == -1 || day != today) {
            IntegralDialog dialog = new IntegralDialog(context, R.style.MyDialogStyle);
            dialog.show();
            // Saved after show, so a second call on the same day returns without showing.
            store.putInt("day", today);
        }
    }
}
