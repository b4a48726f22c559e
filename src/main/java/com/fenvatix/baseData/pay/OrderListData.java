/*
 * Parses a page of orders: reads total, and fills the inherited list from orderList only when
 * total is at least 1.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class OrderListData extends BaseListData<OrderData> 	{
	public final String className51 = "com.fenvatix.baseData.pay.OrderListData";

    public static OrderListData parse(JsonParser json) {
        OrderListData data = new OrderListData();
        JsonArray array;
       int total = 0;
        String totalStr = json.getString("total");
        // A non-numeric or absent total makes parseInt throw, which is swallowed, so total stays
        // 0. The result is then an empty list, and data.total is never assigned.
        try{
            total = Integer.parseInt(totalStr);
        }catch(Exception e){}
        if (total < 1) {
        } else {
            data.total = total;

            array = json.getArray("orderList");
            if (array == null || array.size() == 0)
                return data;
            for (int i = 0; i < array.size(); ++i) {
                data.add(OrderData.parse((JsonParser)array.get(i)));
            }
        }
        return data;
    }

}
