/*
 * Parses the item being ordered: basic fields, activity info, properties and SKUs. After the raw
 * keys it fills alias fields from them. It then builds propList with a parallel propIds list, and
 * skuList with a skuMap keyed by SKU id, so a SKU can be found by id without scanning the list.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlaceOrderItemInfoData {

 	public String eventId;
 	public String type;
 	
 	public String name;
 	public String price;
 	public String isListen;

 	public String isInstallment;
 	
 	public PlaceOrderItemActivityData activityInfo;
 	public String inventoryNum;
 	public String maxBuyNum;
 	
 	public String isAllowIntegral;
 	
 	
 	public String  isMaxBuy;
 	public String  sizeNum;
 	
 	public ArrayList<ItemProp> propList;
 	public ArrayList<String> propIds;
 	
 	public ArrayList<SkuData> skuList;
 	
    public Map<String, SkuData> skuMap;
    public Map<String, SkuData> skus;
    public PlaceOrderItemActivityData personInfo;
    /**
     * Alias fields set by parse. Most mirror a raw field; for example, isShowTip, isShowText and
     * isTextShow all hold is_installment, and personInfo is the same object as activityInfo.
     * canBuyNum is read from its own key.
     */
    public String title, isLimitBuy, limitBuy, isShowTip, isShowText, isTextShow, allowIntegral, canTry, canBuyNum;

 	public final String className = "com.fenvatix.baseData.pay.PlaceOrderItemInfoData";

	public static PlaceOrderItemInfoData parse(JsonParser json){
		if (json == null)
			return null;
		PlaceOrderItemInfoData data = new  PlaceOrderItemInfoData();
		
		data.eventId = json.getString("event_id");
		data.type = json.getString("type");
		data.name = json.getString("name");
		data.price = json.getString("price");
		data.isListen = json.getString("is_listen");
		data.isInstallment = json.getString("is_installment");
		data.activityInfo = PlaceOrderItemActivityData.parse(json.getObject("activityInfo"));
		data.inventoryNum = json.getString("inventory_num");
		data.maxBuyNum = json.getString("max_buy_num");
		data.isAllowIntegral = json.getString("is_allow_integral");
		data.isMaxBuy = json.getString("is_max_buy");
		data.sizeNum = json.getString("size_num");
		data.title = data.name;
		data.personInfo = data.activityInfo;
		data.isLimitBuy = data.limitBuy = data.isMaxBuy;
		data.isShowTip = data.isShowText = data.isTextShow = data.isInstallment;
		data.allowIntegral = data.isAllowIntegral;
		data.canTry = data.isListen;
		data.canBuyNum = json.getString("can_buy_num");
		
		JsonArray listArray = json.getArray("itemPropList");
		if(listArray != null && listArray.size()>0){
			data.propList = new ArrayList<ItemProp>();
			// propIds at index i is the id of propList at index i; both lists stay null when
			// itemPropList is absent or empty.
			data.propIds = new ArrayList<String>();
			for(int i = 0;i<listArray.size();i++){
				ItemProp prop = ItemProp.parse((JsonParser) listArray.get(i));
				data.propList.add(prop);
				data.propIds.add(prop.id);
			}
		}
		
		JsonArray skuArray = json.getArray("skuList");
		if(skuArray != null && skuArray.size()>0){
			data.skuList = new ArrayList<SkuData>();
			data.skuMap = new HashMap<String, SkuData>();
			for(int i = 0;i<skuArray.size();i++){
				SkuData sku = SkuData.parse((JsonParser) skuArray.get(i));
				data.skuList.add(sku);
				// A later SKU with the same id replaces an earlier one in skuMap, though both stay
				// in skuList.
				data.skuMap.put(sku.skuId,sku);
			}
		}
		// skus is the same map as skuMap, or null when skuList is absent or empty.
		data.skus = data.skuMap;
		
		return data;
	}
}
