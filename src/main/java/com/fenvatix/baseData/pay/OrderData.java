/*
 * Parses one order from JSON: its own fields, a nested AuthorUserData and an optional property
 * list. After reading the raw keys, parse copies many of them into alias fields (orderId, amount,
 * title and others), so screens can read one order under different names. The aliases share
 * references with the originals. OrderListData, OrderDetailData and InitPayResData all build
 * orders through this parse.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderData extends BaseListItemData  implements Serializable{
	public final String className50 = "com.fenvatix.baseData.pay.OrderData";

	public String id;// "id": "15",
	public String eventId;//"event_id": "395",
	public String type;//"type": "1",
	public String consumCode;//"consum_code": "241547",
	public String eventName;//"event_name": "拔出的爪子",
	public String imageUrl;
	public String name;// "name": "电影体验套-4人订单",
	public String payAmount;//"pay_amount": "0.05",
	public String status;// "status": "0",
	public String showStatus;//"show_status": "0",
	public String isInstallment;
	public String createTime;//"create_time": "1434352853000",
	public String outTradeNo;// "out_trade_no": "15_28"  
	public AuthorUserData userInfo;//"userInfo": {
	public String showProp;//"showProp": "套餐名称：四人电影开心交换;"
	public String describes;
	public String payTime;//"pay_time": "1434352853000"
	public String payType;//"pay_type": "1326576948"
	public String tradeNo;//"trade_no": "524965538"
	public String action;//	活动URL
	public String itemAmount;//"item_amount": "19.00",
	public String promotionAmount;//"promotion_amount": "12.00",
	public String integralNum;// "integral_num": "10"
	
	public ArrayList<ItemProp> props;
	/**
	 * Alias fields. Most are copies filled at the end of parse; the exceptions are
	 * institutionTitle, statusText and iconBarFlag, which come from their own keys.
	 */
	public String orderId, orderNumber, orderNo, state, consumeCode, iconUrl, courseTitle, institutionTitle, amount, price, integral;
	public String statusText, propTitle, tradeNumber, leaveMessage, iconBarFlag, targetId, link, title, body, totalFee;
	/**
	 * Same object as userInfo after parse.
	 */
	public AuthorUserData payer;

	public static OrderData parse(JsonParser json){
		if (json == null)
			return null;
		OrderData data = new OrderData();

		data.id = json.getString("id");//"id": "15",
		data.eventId = json.getString("event_id");//"event_id": "395",
		data.type = json.getString("type");//"type": "1",
		data.consumCode = json.getString("consum_code");//"consum_code": "241547",
		data.eventName = json.getString("event_name");//"event_name": "拔出的爪子",
		data.imageUrl = json.getString("image_url");
		// The image URL is passed to the inherited addItem right after it is read, as it stands,
		// which may be null.
		data.addItem(data.imageUrl);
		data.name = json.getString("name");// "name": "电影体验套-4人订单",
		data.payAmount = json.getString("pay_amount");//"pay_amount": "0.05",
		data.status = json.getString("status");// "status": "0",
		data.showStatus = json.getString("show_status");//"show_status": "0",
		data.isInstallment = json.getString("is_installment");
		data.createTime = json.getString("create_time");//"create_time": "1434352853000",
		data.outTradeNo = json.getString("out_trade_no");// "out_trade_no": "15_28"
		data.userInfo = AuthorUserData.parse(json.getObject("userInfo"));//"userInfo": {
		data.showProp = json.getString("showProp");//"showProp": "套餐名称：四人电影开心交换;"
		data.describes = json.getString("describes");
		data.payTime = json.getString("pay_time");//"pay_time": "1434352853000"
		data.payType = json.getString("pay_type");//"pay_type": "1326576948"
		data.tradeNo = json.getString("trade_no");//"trade_no": "524965538"
		data.action = json.getString("action");//	活动URL
		data.itemAmount = json.getString("item_amount");//"item_amount": "19.00",
		data.promotionAmount = json.getString("promotion_amount");//"promotion_amount": "12.00",
		data.integralNum = json.getString("integral_num");// "integral_num": "10"

		// Aliases are set only after every raw key is read, since each one copies a field filled
		// above; moving this block earlier would leave them null. For example, id "15" gives
		// orderId and orderNumber "15".
		data.orderId = data.orderNumber = data.id;
		data.orderNo = data.outTradeNo;
		data.state = data.status;
		data.consumeCode = data.consumCode;
		data.iconUrl = data.imageUrl;
		data.title = data.courseTitle = data.name;
		data.institutionTitle = json.getString("seller_name");
		// amount and totalFee both take pay_amount, while price takes item_amount; with the sample
		// values, that is "0.05" for the first two and "19.00" for price.
		data.amount = data.totalFee = data.payAmount;
		data.price = data.itemAmount;
		data.integral = data.integralNum;
		data.statusText = json.getString("status_text");
		data.body = data.propTitle = data.showProp;
		data.tradeNumber = data.tradeNo;
		data.leaveMessage = data.describes;
		data.iconBarFlag = json.getString("icon_bar_flag");
		data.targetId = data.eventId;
		data.link = data.action;
		data.payer = data.userInfo;

		JsonArray array = json.getArray("propList");
		// props stays null when propList is absent or empty; each element is cast to JsonParser
		// before ItemProp.parse.
		if(array != null && array.size()>0){
			data.props = new ArrayList<ItemProp>();
			for(int i = 0;i<array.size();i++){
				data.props.add(ItemProp.parse((JsonParser) array.get(i)));
			}
		}
		
		return data;
	}


}
