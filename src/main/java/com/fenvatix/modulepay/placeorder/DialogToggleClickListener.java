/*
 * Toggles the promotion dropdown: a visible popup is dismissed, and otherwise, including when no
 * popup exists yet, a dropdown anchored on the clicked view is shown with the order's promotion
 * items.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

class DialogToggleClickListener implements View.OnClickListener {
    final PlaceOrderFragment owner;

    DialogToggleClickListener(PlaceOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.promotionPopup != null && owner.promotionPopup.isShowing()) {
            owner.promotionPopup.dismiss();
        } else {
            owner.showPromotionDropdown(v, owner.activity, owner.orderData.promotionList.items);
        }
    }
}
