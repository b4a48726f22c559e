/*
 * Parses a promotion summary: the user's integral count, share info, and a list of PromotionCoupon
 * entries from promotionList.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.baseData.promotion.PromotionCoupon;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class PromotionSummaryData {
	public ArrayList<PromotionCoupon>  promotions;
	public ShareInfoData shareInfo;
	public String integralNum;//"integral_num": "10", 	当前用户拥有的积分 
	
	
	public static PromotionSummaryData parse(JsonParser json){
		if (json == null)
			return null;
		PromotionSummaryData data = new PromotionSummaryData();
		
		data.integralNum = json.getString("integral_num");
		data.shareInfo = ShareInfoData.fromJson(json.getObject("shareInfo"));
		
		JsonArray array = json.getArray("promotionList");
		// promotions stays null when promotionList is absent or empty, so callers must check for
		// null rather than for an empty list; each element is cast to JsonParser first.
		if(array != null && array.size()>0){
			data.promotions = new ArrayList<PromotionCoupon>();
			for(int i = 0;i<array.size();i++){
				PromotionCoupon coupon = PromotionCoupon.parse((JsonParser) array.get(i));
				data.promotions.add(coupon);
			}
		}
	 return data;
	}
}
