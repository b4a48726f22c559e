/*
 * Parses the activity settings of an order item; only is_upload_id is read from the JSON.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class PlaceOrderItemActivityData implements Serializable{
	public final String className = "com.fenvatix.baseData.pay.PlaceOrderItemActivityData";

 	public String isUploadId;
 	public String needFill;
 	
	public static PlaceOrderItemActivityData parse(JsonParser json){
		if (json == null)
			return null;
		PlaceOrderItemActivityData data = new  PlaceOrderItemActivityData();
				data.isUploadId = json.getString("is_upload_id");	
				// needFill is an alias holding the same string as isUploadId.
				data.needFill = data.isUploadId;
	
	 return data;
	}
	
	@Override
	public String toString(){
		return "PlaceOrderItemActivityData [is_upload_id=" + isUploadId +"]";  
	}
	
	
	
}
