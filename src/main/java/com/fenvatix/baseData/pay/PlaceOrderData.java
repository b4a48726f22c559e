/*
 * Parses the place-order page data: item info from the itemInfo object, promotions from the same
 * top-level object, and the integral, invite-code and discount settings.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

public class PlaceOrderData {
	public final String className = "com.fenvatix.baseData.pay.PlaceOrderData";

 	public PlaceOrderItemInfoData itemInfo;
 	public 	PlaceOrderPromotionInfoListData promotionList;
 	public String integralNum;				//"integralNum": "123",
 	public String isShowInviteCode;			//"isShowInviteCode": "1",
 	public String jiDiscountRate; 			//"jiDiscountRate": "0.1"
 	public PlaceOrderItemInfoData detail;
 	
	public static PlaceOrderData parse(JsonParser json){
		if (json == null)
			return null;
		PlaceOrderData data = new  PlaceOrderData();
		
		data.itemInfo = PlaceOrderItemInfoData.parse(json.getObject("itemInfo"));
		// detail is the same object as itemInfo, an alias rather than a copy.
		data.detail = data.itemInfo;
		// The promotion list gets the whole json, not a nested object, because
		// PlaceOrderPromotionInfoListData reads promotionList from it itself; that parse never
		// returns null.
		data.promotionList = PlaceOrderPromotionInfoListData.parse(json);
		data.integralNum = json.getString("integralNum");
		data.isShowInviteCode = json.getString("isShowInviteCode");
		data.jiDiscountRate = json.getString("jiDiscountRate");
		return data;
	}
	
	@Override
	public String toString(){
		return "PlaceOrderData [itemInfo = " + itemInfo +"\n\n promotionList = " +promotionList+"]";  
	}
}
