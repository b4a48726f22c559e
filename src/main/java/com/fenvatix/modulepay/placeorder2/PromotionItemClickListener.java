/*
 * Applies a promotion picked from the drop-down list. The chosen item becomes the page's
 * selectedPromotion and its id goes into submitOrderInfo.productDesc; then prices are recomputed
 * and the popup is dismissed.
 */
package com.fenvatix.modulepay.placeorder2;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.pay.PlaceOrderPromotionInfoData;

import java.util.ArrayList;

class PromotionItemClickListener implements
		AdapterView.OnItemClickListener {
	private final TeacherPlaceOrderPage page;
	private final ArrayList itemList;

	PromotionItemClickListener(TeacherPlaceOrderPage page, ArrayList itemList) {
		this.page = page;
		this.itemList = itemList;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		page.submitOrderInfo.productDesc = ((PlaceOrderPromotionInfoData) itemList
				.get(position)).id;
		page.selectedPromotion = (PlaceOrderPromotionInfoData) itemList
				.get(position);
		Log.i("devlog", "subMitOrderInfo.promotion_id = "
				+ page.submitOrderInfo.productDesc
				+ ", itemList.get(position).id = "
				+ ((PlaceOrderPromotionInfoData) itemList.get(position)).id);
		// applyMode reads selectedPromotion, so that field is set first; general mode is used
		// because only general mode attaches the listener that opens this list.
		page.applyMode("general");
		page.initRefreshView();
	}
}
