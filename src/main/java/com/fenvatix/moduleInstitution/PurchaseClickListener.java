/*
 * Purchase button of the order popup: it completes the page's shared order request and hands it to
 * PlaceOrderActivity.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class PurchaseClickListener implements View.OnClickListener {
    final SearchCoursesInfoPage page;

    PurchaseClickListener(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public void onClick(View v) {
        // Before this runs, orderParams holds the address chosen in the popup. Here it gains the
        // course id, quantity "1" and product name "courses".
        this.page.orderParams.orderId = this.page.courseId;
        this.page.orderParams.quantity = "1";
        this.page.orderParams.productName = "courses";
        PlaceOrderActivity.dispatchPlaceOrder(this.page.activity, this.page.courseId, "courses", this.page.orderParams);
    }
}
