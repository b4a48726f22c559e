/*
 * Parses a coupon's detail page. The coupon itself goes through PromotionCoupon.parse and the
 * total is kept as a string. Each claim record goes through PromotionReceive.parse into a lazily
 * created list.
 */
package com.fenvatix.baseData.promotion;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class PromotionDetail {
	private PromotionCoupon promotionInfo;  // 代金券或优惠券的详情
	private List<PromotionReceive> receiveList;  //优惠券领用记录
	private String total; //领用总数

	public PromotionCoupon getPromotionInfo() {
		return promotionInfo;
	}

	public List<PromotionReceive> getReceiveList() {
		return receiveList;
	}

	/**
	 * The list is created on the first add, so getReceiveList returns null until a record is
	 * added.
	 */
	public void addReceive(PromotionReceive promotionReceive) {
		if (receiveList == null) {
			receiveList = new ArrayList<PromotionReceive>();
		}
		receiveList.add(promotionReceive);
	}
	
	public String getTotal() {
		return total;
	}
	
	public static PromotionDetail parse(JsonParser jsonParser) {
		PromotionDetail promotionDetail = new PromotionDetail();
		
		promotionDetail.total = jsonParser.getString("total");
		
		JsonParser promotionInfoJson = jsonParser.getJsonObject("promotionInfo");
		PromotionCoupon promotionCoupon = PromotionCoupon.parse(promotionInfoJson);
		promotionDetail.promotionInfo = promotionCoupon;
		
		JsonArray receiveListJson = jsonParser.getJsonArray("promotionReceiveList");
		// Results are added as returned, so a null from PromotionReceive.parse is stored as it is;
		// an empty array leaves the list null.
		for (int i = 0; i < receiveListJson.size(); i++) {
			JsonParser receiveJson = (JsonParser)receiveListJson.get(i);
			PromotionReceive promotionReceive = PromotionReceive.parse(receiveJson);
			
			promotionDetail.addReceive(promotionReceive);
		}
		
		return promotionDetail;
	}
}
