/*
 * On the back key, closes the promotion popup of its PlaceOrderFragment and consumes the event,
 * clearing the reference so the next toggle click builds a new dropdown; other keys pass through.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.KeyEvent;
import android.view.View;

class DialogKeyListener implements View.OnKeyListener {
    final PlaceOrderFragment owner;

    DialogKeyListener(PlaceOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.promotionPopup.dismiss();
            owner.promotionPopup = null;
            return true;
        }
        return false;
    }
}
