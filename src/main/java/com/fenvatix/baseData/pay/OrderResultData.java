/*
 * Reads result as text when it is a non-empty string; otherwise it falls back to String.valueOf of
 * the raw value from getValue.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

public class OrderResultData {

	public String result;
	
	public static OrderResultData parse(JsonParser json){
		OrderResultData data = new OrderResultData();
	 if(json.getString("result") != null && !"".equals(json.getString("result"))){
		 data.result = json.getString("result");
	 }else{
		 data.result = String.valueOf(json.getValue("result"));
	 }
	
	 return data;
	}
	
}
