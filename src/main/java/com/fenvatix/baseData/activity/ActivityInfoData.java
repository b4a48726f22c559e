/*
 * Builds an activity detail from one JSON object. The nested activityInfo object becomes the
 * activity item and promotionInfo becomes the coupon. traderateTotal is kept as a raw string, and
 * each object in traderateList becomes one review.
 */
package com.fenvatix.baseData.activity;

import com.fenvatix.baseData.promotion.PromotionCoupon;
import com.fenvatix.baseData.traderateList.TraderateListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

/**
 * 活动详情
 */
public class ActivityInfoData {
	
	public final String dataType = "com.fenvatix.baseData.ActivityData.ActivityInfoData";
	
	public ActivityItemData activityItem;// 活动信息
	public String traderateTotal;// 活动评论总数
	public ArrayList<TraderateListItemData> traderateList;// 评论列表
	public PromotionCoupon promotionInfo;//优惠信息
	
	public static ActivityInfoData parse(JsonParser json) {
		if (json == null)
			return null;
		ActivityInfoData activityInfoData = new ActivityInfoData();
		activityInfoData.activityItem = ActivityItemData.parse(json.getJson("activityInfo"));
		activityInfoData.traderateTotal = json.getString("traderateTotal");
		activityInfoData.promotionInfo = PromotionCoupon.parse(json.getJson("promotionInfo"));
		
		
		JsonArray traderateJsonArray = json.getJsonArray("traderateList");
		// traderateList stays null, not empty, when the array is missing or has no elements, so
		// readers must null-check it.
		if (traderateJsonArray != null && traderateJsonArray.size() >= 1) {
			activityInfoData.traderateList = new ArrayList<TraderateListItemData>();
			for (int i = 0; i < traderateJsonArray.size(); i++) {
			    // Each element is cast to JsonParser, so the array must hold objects.
			    TraderateListItemData trade = TraderateListItemData.parse((JsonParser) traderateJsonArray.get(i));
			    activityInfoData.traderateList.add(trade);
			}
		}
		return activityInfoData;
	}
	
	
}
