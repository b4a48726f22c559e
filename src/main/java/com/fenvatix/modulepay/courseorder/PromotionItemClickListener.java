/*
 * Handles a tap in the promotion dropdown. It stores the tapped promotion's id as the request's
 * productDesc and keeps the promotion as selectedPromotion, so setPromotionMode reuses it instead
 * of defaulting to the first item. It then recomputes prices in general mode and dismisses the
 * popup.
 */
package com.fenvatix.modulepay.courseorder;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.pay.PlaceOrderPromotionInfoData;

import java.util.ArrayList;

class PromotionItemClickListener implements AdapterView.OnItemClickListener{
    final CoursesPlaceOrderFragment page;
		PromotionItemClickListener(CoursesPlaceOrderFragment page,ArrayList<PlaceOrderPromotionInfoData> itemList) {
			this.page = page;
			this.itemList = itemList;
		}

		final ArrayList<PlaceOrderPromotionInfoData> itemList;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			page.submitInfo.productDesc = itemList.get(position).id;
			page.selectedPromotion = itemList.get(position);
			Log.i("dev", "subMitOrderInfo.promotion_id = " + page.submitInfo.productDesc + ", itemList.get(position).id = "
					+ itemList.get(position).id);

			page.setPromotionMode("general");
			page.initRefreshView();
		}
	}
