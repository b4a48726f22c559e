/*
 * Applies the promotion picked from the dropdown to the owning PlaceOrderFragment by storing its
 * id in submitInfo and the item as selectedPromotion. It then calls refreshPrices with "general"
 * and initRefreshView.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.pay.PlaceOrderPromotionInfoData;

import java.util.ArrayList;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceOrderFragment owner;
    final ArrayList promotions;

    PromotionItemClickListener(PlaceOrderFragment owner, ArrayList promotions) {
        this.owner = owner;
        this.promotions = promotions;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same raw list that backs the dropdown, so every element must be a
        // PlaceOrderPromotionInfoData or the cast throws.
        owner.submitInfo.promotionId = ((PlaceOrderPromotionInfoData)promotions.get(position)).id;
        owner.selectedPromotion = (PlaceOrderPromotionInfoData)promotions.get(position);
        owner.refreshPrices("general");
        owner.initRefreshView();
    }
}
