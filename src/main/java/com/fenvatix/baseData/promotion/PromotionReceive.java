/*
 * One claim record of a coupon: parse copies the record and coupon ids, the claimer's mobile
 * number, the status name and the claim time from JSON into private fields, three of which have
 * getters.
 */
package com.fenvatix.baseData.promotion;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class PromotionReceive extends BaseListItemData implements Serializable {
	private String id; //优惠券领用id
	private String promotionId; //优惠券id
	private String mobile;   //领用用户手机
	private String statusName; //状态
	private String createTime; //领用时间

	
	public String getMobile() {
		return mobile;
	}
	
	public String getStatusName() {
		return statusName;
	}
	
	public static PromotionReceive parse(JsonParser jsonParser) {
		// A null parser gives null rather than an empty record, and PromotionDetail stores that
		// result as it is.
		if (jsonParser == null) {
			return null;
		}
		
		PromotionReceive item = new PromotionReceive();
		
		item.id = jsonParser.getString("id");
		item.promotionId = jsonParser.getString("promotion_id");
		item.mobile = jsonParser.getString("mobile");
		item.statusName = jsonParser.getString("status_name");
		item.createTime = jsonParser.getString("create_time");
		
		return item;
	}

	public String getCreateTime() {
		return createTime;
	}
}
