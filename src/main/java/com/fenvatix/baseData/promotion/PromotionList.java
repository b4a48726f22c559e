/*
 * Parses a coupon list page: the total is kept as a string, and each entry of the promotion array
 * becomes a PromotionCoupon added to a list created on the first add.
 */
package com.fenvatix.baseData.promotion;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionList implements Serializable {
	private List<PromotionCoupon> promotions;
	private String total;

	public List<PromotionCoupon> getPromotions() {
		return promotions;
	}

	/**
	 * getPromotions stays null until the first add, so a response with an empty array yields a
	 * null list, not an empty one.
	 */
	public void addPromotion(PromotionCoupon promotionCoupon) {
		if (promotions == null) {
			promotions = new ArrayList<PromotionCoupon>();
		}
		promotions.add(promotionCoupon);
	}
	
	public String getTotal() {
		return total;
	}

	public static PromotionList parse(JsonParser jsonParser) {
		PromotionList promotionList = new PromotionList();
		
		promotionList.total = jsonParser.getString("total");
		
		JsonArray promotionListJson = jsonParser.getJsonArray("promotionList");
		for (int i = 0; i < promotionListJson.size(); i++) {
			JsonParser promotionJson = (JsonParser)promotionListJson.get(i);
			PromotionCoupon promotion = PromotionCoupon.parse(promotionJson);
			
			promotionList.addPromotion(promotion);
		}
		return promotionList;
	}
}
