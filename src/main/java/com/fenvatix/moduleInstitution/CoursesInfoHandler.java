/*
 * Receives the page's network replies and routes them by status in arg2 and by request code in
 * what. Each message first cancels background jobs, ends the pull-to-refresh and shows the content
 * area. Only then is the ResponseHolder's data cast to the type the chosen branch expects: a
 * String for errors, or parsed course or order data.
 */
package com.fenvatix.moduleInstitution;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CoursesInfoHandler extends Handler {
    final SearchCoursesInfoPage page;

    CoursesInfoHandler(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public void handleMessage(Message msg) {
        // This runs before any routing, so even a message with codes it ignores takes the page out
        // of its loading state.
        this.page.cancelJobs();
        this.page.completeRefresh();
        this.page.layoutHelper.showContentOnly();
        BaseNetResponseHelp.ResponseHolder responseHolder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // For arg2 997 and 999, data is cast to String and shown as an error. For 998 it is cast
        // to parsed data. Any other value ends here.
        switch (msg.arg2) {
            case 997:
            case 999:
                // In an error reply, what 513 shows the page's error view and 1001 shows only a
                // toast.
                switch (msg.what) {
                    case 513:
                        this.page.showError((String) responseHolder.data);
                        return;
                    case 1001:
                        this.page.activity.showToast((String) responseHolder.data);
                        return;
                    default:
                        return;
                }
            case 998:
                // In a successful reply, 513 fills the course detail and 1001 opens the order
                // popup anchored to the frame's header view.
                switch (msg.what) {
                    case 513:
                        SearchCoursesInfoPage.deliverCourseDetail(this.page, (SearchCoursesInfo) responseHolder.data);
                        return;
                    case 1001:
                        this.page.showPlaceOrderPopup(this.page.layoutHelper.getHeaderView(), this.page.activity, (PlaceOrderData) responseHolder.data);
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
