/*
 * On click, checks the attendance field, hides the keyboard, and starts one of two background
 * requests on the page, chosen by the logged-in account type.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.RequestSigner;

class SubmitAttendanceClickListener implements View.OnClickListener 
{
    final InstitutionAttendanceFragment fragment;

    SubmitAttendanceClickListener(InstitutionAttendanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field shows a long toast and stops here. Text made only of spaces passes this
        // check.
        if (fragment.attendanceEdit.getText() == null 
                || "".equals(fragment.attendanceEdit.getText().toString())) {
            Toast.makeText(fragment.activity, R.string.fh43_broadcast_no, Toast.LENGTH_LONG).show();
            return;
        }
        
        KeyboardUtils.hideKeyboard(fragment.activity);
        // 按账号类型选择提交的请求
        int loginType = RequestSigner.getLoginInfo().getAccountType();
        // Account type 3 runs SubmitAttendanceCodeRunnable and type 2 runs
        // SubmitAttendanceRunnable. Any other type sends nothing, although the keyboard has
        // already been hidden.
        if (loginType == 3) {
            fragment.pageHelper.startBackgroundJob(new SubmitAttendanceCodeRunnable(this), null);
        } else if (loginType == 2) {
            fragment.pageHelper.startBackgroundJob(new SubmitAttendanceRunnable(this), null);
        }
    }
}
