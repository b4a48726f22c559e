/*
 * Holds one voucher or coupon parsed from JSON, including its share info, and formats its amount
 * for display. parse copies the string fields and derives title and type from name and
 * promotionType. The amount helpers turn the stored integer string into digit words or a
 * one-decimal number.
 */
package com.fenvatix.baseData.promotion;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class PromotionCoupon extends BaseListItemData implements Serializable {
	public String id; //优惠券的id
	public String name; // 名称
	public String amount; // 面额
	public String typeName; // 类型
	public String eventName; // 活动名称
	public String endTime; // 到期时间
	public String promotionNum; // 发放数量
	public String receiveNum; // 领用数量
	public String remainNum; // 剩余数量
	public String promotionType; // 优惠活动类型
	public ShareInfoData shareInfo; // 分享信息
	public String status; // 领用状态
	public String title, type;

	public String getAmount() {
		return amount;
	}

	public String getPromotionType() {
		return promotionType;
	}

	/**
	 * Index 0 is empty, so a zero digit prints nothing; only indices 0 to 9 exist.
	 */
	public static String[] chineseDigits = new String[] {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
	public String getChineseAmount() {
		String a = null;
		// Only promotion type "2" is converted, and the amount must be an integer from 0 to 99.
		// For example, "85" splits into 8 and 5, giving "八五", while "50" gives just "五". Other
		// types return null.
		if ( "2".equals(promotionType)) {
			Integer i = new Integer(amount);
			int i1 = i / 10;
			int i2 = i - i1 * 10;
			a = chineseDigits[i1] + chineseDigits[i2];
		}
		return a;
	}

	public String getDisplayAmount() {
		String a = amount;
		// Same conversion as getChineseAmount, but other promotion types return the raw amount
		// instead of null.
		if ( "2".equals(promotionType)) {
			Integer i = Integer.valueOf(amount);
			int i1 = i / 10;
			int i2 = i - i1 * 10;
			a = chineseDigits[i1] + chineseDigits[i2];
		}
		return a;
	}

	public String getAmountDecimal() {
		// Reads the amount as tenths: "85" gives "8.5" and "120" gives "12.0".
		Integer i = new Integer(amount);
		return "" + i / 10 + "." + (i % 10);
	}

	public ShareInfoData getShareInfo() {
		return shareInfo;
	}
	
	public static PromotionCoupon parse(JsonParser jsonParser) {
		if (jsonParser == null) {
			return null;
		}
		
		PromotionCoupon item = new PromotionCoupon();
		
		item.id = jsonParser.getString("id");
		item.name = jsonParser.getString("name");
		item.amount = jsonParser.getString("amount");
		item.typeName = jsonParser.getString("type_name");
		item.eventName = jsonParser.getString("event_name");
		item.endTime = jsonParser.getString("end_time");
		item.promotionNum = jsonParser.getString("promotion_num");
		item.receiveNum = jsonParser.getString("receive_num");
		item.remainNum = jsonParser.getString("remain_num");
		item.promotionType = jsonParser.getString("promotion_type");
		
		JsonParser shareInfoJson = jsonParser.getJsonObject("shareInfo");
		item.shareInfo = ShareInfoData.fromJson(shareInfoJson);
		// The coupon's picture (its share image) is its item; the teacher page's red-packet entry
		// shows only for a coupon that has one.
		if (item.shareInfo != null) {
			item.addItem(item.shareInfo.imageUrl);
		}
		item.status = jsonParser.getString("status");
		item.title = item.name;
		item.type = item.promotionType;
		
		return item;
	}
	
}
