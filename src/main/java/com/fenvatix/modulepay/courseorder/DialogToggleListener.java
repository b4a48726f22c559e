/*
 * Toggles the page's promotion popup on each click: a popup that is showing is dismissed,
 * otherwise one is shown, anchored to the clicked view and listing the order's promotion items.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

class DialogToggleListener implements View.OnClickListener {
    final CoursesPlaceOrderFragment page;

    DialogToggleListener(CoursesPlaceOrderFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        if (page.promotionPopup != null && page.promotionPopup.isShowing()) {
            page.promotionPopup.dismiss();
        } else {
            page.showPromotionPopup(view, page.activity, page.orderInfo.promotionList.items);
        }
    }
}
