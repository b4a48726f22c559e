/*
 * Checks the form before submitting: a usable item, an amount, a count, and both dates with the
 * end not before the start. The first failing check shows a message and stops. When every check
 * passes, it calls onRetry to send.
 */
package com.fenvatix.newframe.redpaper;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.common.DateUtils2;

class SubmitClickListener implements View.OnClickListener {
    final EditRedDetailActivity activity;

    SubmitClickListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.invalid) {
            activity.showMessage("所选课程或者活动无效");
            return;
        }
        if (TextUtils.isEmpty(activity.discountEdit.getText().toString())) {
            activity.showMessage("优惠力度为空");
            return;
        }
        // Percent discounts must lie between 1 and 99, and either type must be at least 1. For
        // example, 120 passes as a red packet but fails as a discount.
        int discManager = new Integer(activity.discountEdit.getText().toString());
        if (activity.type.equals("2")) {
            if (discManager < 1 || discManager > 99) {
                activity.showMessage("优惠力度只能填入1~99之间的数字");
                return;
            }
        }
        if (discManager < 1) {
            activity.showMessage("优惠力度只能填入大于0之间的数字");
            return;
        }
        if (TextUtils.isEmpty(activity.numEdit.getText().toString())) {
            activity.showMessage("红包数量为空");
            return;
        }
        if (TextUtils.isEmpty(activity.beginTime)) {
            activity.showMessage("开始时间为空");
            return;
        }
        if (TextUtils.isEmpty(activity.endTime)) {
            activity.showMessage("结束时间为空");
            return;
        }
        // Both dates are parsed with the same pattern and compared with a strict less-than, so
        // equal dates pass and a promotion may begin and end on the same day.
        long begin = DateUtils2.parseTimeMillis(activity.beginTime, "yyyy-MM-dd");
        long end = DateUtils2.parseTimeMillis(activity.endTime, "yyyy-MM-dd");
        if (end < begin) {
            activity.showMessage("结束时间必须大于开始时间");
            return;
        }
        activity.onRetry();
    }
}
