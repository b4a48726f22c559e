/*
 * Supplies MyBaseUtils with the parts of a cancellable background job that submits an order from a
 * CoursesPlaceOrderFragment: no title, the page's loading string as the dialog message, a
 * JobRunnable as the work and a JobCancelListener for cancellation. Both helpers reach the page
 * through this provider's page field.
 */
package com.fenvatix.modulepay.courseorder;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class BackgroundJobProvider implements MyBaseUtils.backgroundJobInterface {
    final CoursesPlaceOrderFragment page;

    BackgroundJobProvider(CoursesPlaceOrderFragment page) {
        this.page = page;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new JobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return page.getString(R.string.fh53_submit_order_loading_toast);
    }

    @Override
    public Runnable getJob() {
        return new JobRunnable(this);
    }

}
