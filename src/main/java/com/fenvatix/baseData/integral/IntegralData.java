/*
 * A points summary parsed from JSON: integralNum and total as strings, plus an IntegralListData
 * built from the integralList array.
 */
package com.fenvatix.baseData.integral;

import com.fenvatix.util.json.JsonParser;

/**我的积分Data
 */
public class IntegralData {

    /**
     * 积分数
     */
    public String integralNum;
    /**
     * 总收入
     */
    public String total;
    /**
     * 积分详情
     */
    public IntegralListData integralList;


    /**
     * 对象类型
     */
    public final String dataTypeName = "com.fenvatix.baseData.MyIntegra.MyIntegralData";

    public static IntegralData parse(JsonParser jp) {
        IntegralData result = new IntegralData();
        // A null parser gives null, and the object created above is dropped.
        if (jp == null) {
            return null;
        } else {
            result.integralNum = jp.getString("integralNum");
            // parseList returns an empty list, not null, when the array is missing, so
            // integralList is never null here.
            result.integralList = IntegralListData.parseList(jp.getArray("integralList"));
            result.total = jp.getString("total");

            return result;
        }
    }

}
