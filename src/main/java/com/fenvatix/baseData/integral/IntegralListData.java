/*
 * Builds a list of IntegralItemData from a JSON array, one entry for each element, in array order.
 */
package com.fenvatix.baseData.integral;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

/**我的积分列表Data
 */
public class IntegralListData extends BaseListData<IntegralItemData> {
    public final String dataTypeName = "com.fenvatix.baseData.MyIntegra.MyIntegralListData";


    public static IntegralListData parseList(JsonArray ja) {
        IntegralListData result = new IntegralListData();
        // A missing or empty array gives an empty list rather than null.
        if (ja == null || ja.size() == 0) {
            return result;
        }
        for (int i = 0; i < ja.size(); i++) {
            // For a null element, IntegralItemData.parse returns null, and that null is passed to
            // add.
            result.add(IntegralItemData.parse((JsonParser) ja.get(i)));
        }
        return result;
    }


}
