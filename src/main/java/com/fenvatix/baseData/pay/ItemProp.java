/*
 * Parses one product property (id, name, display value) and its possible values into ItemPropValue
 * objects. OrderData and PlaceOrderItemInfoData use it for their property lists.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemProp implements Serializable{
	public final String className = "com.fenvatix.baseData.pay.ItemProp";
	public String id;
	public String name;
	public String showValue;
	public ArrayList<ItemPropValue> values;
	
    public static ItemProp parse(JsonParser json){
		if (json == null)
			return null; 
		ItemProp data = new ItemProp();
		data.id = json.getString("id");//	商品属性id	
		data.name = json.getString("name");//	商品属性名称	
		data.showValue = json.getString("showValue");//	商品属性显示值	

		JsonArray list = json.getArray("valueList");
		// values stays null, not empty, when valueList is absent or empty, so callers must check
		// for null before iterating.
		if(list!= null && list.size()>0){
			data.values = new ArrayList<ItemPropValue>();
			for(int i = 0;i<list.size();i++){
				data.values.add(ItemPropValue.parse((JsonParser)list.get(i)));
			}
		}
		
		
		return data;
	}
}
