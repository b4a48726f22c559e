/*
 * Parses one promotion offered on the order page, including its share info. It builds
 * displayAmount, a label joining name and amount with a unit chosen by promotion_type. type, value
 * and title are aliases of promotionType, amount and name.
 */
package com.fenvatix.baseData.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;

public class PlaceOrderPromotionInfoData extends BaseListItemData implements Parcelable{
	public final String className = "com.fenvatix.baseData.pay.PlaceOrderPromotionInfoData";
	 public  String id;
	 public  String name;
	 public  String amount;

	 public  String typeName;
	 public  String eventName;
	 public  String endTime;

	 public  String promotionNum;
	 public  String receiveNum;
	 public  String remainNum;
	 public  String promotionType;

	 public  ShareInfoData  shareInfo;

	 public  String displayAmount;
	 public  String type, value, title;

	public static PlaceOrderPromotionInfoData parse(JsonParser json){
		if (json == null)
			return null;
		PlaceOrderPromotionInfoData data = new PlaceOrderPromotionInfoData();
		
		data.id = json.getString("id");
		data.name = json.getString("name");
		data.amount = json.getString("amount");
		data.typeName = json.getString("type_name");
		data.eventName = json.getString("event_name");
		data.endTime = json.getString("end_time");
		data.promotionNum = json.getString("promotion_num");
		data.receiveNum = json.getString("receive_num");
		data.remainNum = json.getString("remain_num");
		data.promotionType = json.getString("promotion_type");
		data.shareInfo = ShareInfoData.fromJson(json.getObject("shareInfo"));
		data.type = data.promotionType;
		data.value = data.amount;
		data.title = data.name;
		
		// Type "1" and any other value get the 元 unit; only type "2" is shown as a percentage. For
		// example, name "Off", amount "10" and type "2" give "Off 10%", while type "7" gives "Off
		// 10元".
		if("1".equals(data.promotionType)){
			data.displayAmount = data.name + " "+ data.amount +"元";
		}else if("2".equals(data.promotionType)){
			data.displayAmount = data.name + " "+ data.amount +"%";
		}else{
			data.displayAmount = data.name + " "+ data.amount +"元";
		}
		
		
		return data;
	}
	/**
	 * Returns 0, meaning the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
	}
}
