/*
 * Parses one SKU of an item, keeping its raw properties string and also splitting it into
 * propertyList.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.util.Arrays;
import java.util.List;

public class SkuData {

	 public String eventId;
	 public String eventType;
	 public String price;
	 public String inventoryNum;
	 public String sizeNum;
	 public String showType;
	 // 颜色+尺码 ;668;93;94;136;
	 public String properties;
	 //"properties": ";668;93;94;136;",
	 public String propertiesName;
	 //"properties_name": "颜色:蓝色;衣长:长;",
	 public String propertiesShowName;
	 //"properties_show_name": "SKU",
	 public String skuId;

	public List<String> propertyList;


	public static SkuData parse(JsonParser json){
		if (json == null)
			return null;
		SkuData data = new SkuData();
		// skuId comes from the id key; PlaceOrderItemInfoData keys skuMap on it.
		data.skuId = json.getString("id");
		data.eventId = json.getString("event_id");
		data.eventType = json.getString("event_type");
		data.price = json.getString("price");
		data.inventoryNum = json.getString("inventory_num");
		data.sizeNum = json.getString("size_num");
		data.showType = json.getString("show_type");
		// The raw value is wrapped in semicolons, so every id is delimited on both sides; for
		// example, "668;93" becomes ";668;93;". Because of the concatenation, properties is never
		// null.
		data.properties = ";"+json.getString("properties")+";";
		if(data.properties != null ||!"".equals(data.properties)){
			// split keeps leading empty strings and drops trailing ones, so ";668;93;" gives "",
			// "668", "93". Arrays.asList makes the list fixed-size.
			data.propertyList = Arrays.asList(data.properties.split(";"));
		}
		data.propertiesName = json.getString("properties_name");
		data.propertiesShowName = json.getString("properties_show_name");
		return data;
	}

}
