/*
 * Parses the promotionList array of a place-order response into the inherited list, and prints the
 * list as each item's text followed by a blank line.
 */
package com.fenvatix.baseData.pay;

import java.util.ArrayList;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class PlaceOrderPromotionInfoListData extends BaseListData<PlaceOrderPromotionInfoData> {
	public final String className52 = "com.fenvatix.baseData.pay.PlaceOrderPromotionInfoListData";

    public static PlaceOrderPromotionInfoListData parse(JsonParser json) {
    	PlaceOrderPromotionInfoListData data = new PlaceOrderPromotionInfoListData();
    	// The order pages read items.size(), so an order without red packets gets an empty list.
    	data.items = new ArrayList<PlaceOrderPromotionInfoData>();
        JsonArray array;

            array = json.getArray("promotionList");
            // Returns the empty list when promotionList is absent or empty; otherwise each element
            // is cast to JsonParser and parsed in array order.
            if (array == null || array.size() == 0)
                return data;
            for (int i = 0; i < array.size(); ++i) {
                data.add(PlaceOrderPromotionInfoData.parse((JsonParser)array.get(i)));
            }
        
        return data;
    }
    
    @Override
    public String toString(){
    	
    	// parse always sets items, so this null branch applies only to lists built another way.
    	if(items == null){
    		return null;
    	}
    	// Each item's text is followed by two newlines, so non-empty output ends with a blank
    	// line.
    	StringBuffer sb = new StringBuffer();
    	for(int i = 0;i<items.size();i++){
    		PlaceOrderPromotionInfoData data = items.get(i);
    		sb.append(data.toString());
    		sb.append("\n\n");
    	}
		return sb.toString();  
	}
	
}
