/*
 * Turns a list of KeyValueOption into a JSON text whose "request_list" array holds only the
 * options that carry extra text.
 */
package com.fenvatix.newframe.common;

import com.fenvatix.newframe.bean.KeyValueOption;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestListJson {
	public static String toJsonString(List<KeyValueOption> list){
		try{
			JSONArray jsonArray=new JSONArray();
			JSONObject jsonObject=new JSONObject();
			int size = list.size();
			for(int i=0;i<size; i++){
				KeyValueOption option = list.get(i);
				// Options whose extra is null are skipped. Two options with one null extra give a
				// one-element array, and an empty list gives {"request_list":[]}.
				if(option.extra!=null){
					JSONObject jsonData=new JSONObject();
					jsonData.put("id",option.key);
					jsonData.put("content",option.extra);
					// is_pay is "0" for enabled options and "1" otherwise.
					if(option.enabled){
						jsonData.put("is_pay","0");
					}
					else{
						jsonData.put("is_pay","1");
					}
					jsonArray.put(jsonData);
				}
			}
			jsonObject.put("request_list",jsonArray);
			return jsonObject.toString();
		}
		catch (JSONException e){
			e.printStackTrace();
			// A JSONException yields null instead of a string.
			return null;
		}
	}
}
