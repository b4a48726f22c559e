/*
 * One points entry, read from show_type, amount and create_time. IntegralListData.parseList builds
 * one entry for each array element.
 */
package com.fenvatix.baseData.integral;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

/**积分详情ItemData
 */
public class IntegralItemData extends BaseListItemData {

    public String showType;

    public String amount;//数量

    public String createTime;//时间

    /**
     * 对象类型
     */
    public final String dataTypeName = "com.fenvatix.baseData.MyIntegra.MyIntegralItemData";

    /**
     * 格式化.
     *
     * @param jp JsonParser对象
     * @return 返回IntegralItemData对象, jp为null时返回null.
     */
    public static IntegralItemData parse(JsonParser jp) {

        // The object is created before the null check and is thrown away when jp is null.
        IntegralItemData result = new IntegralItemData();

        if (jp == null) {
            return null;
        } else {
            // All three values are kept as the strings sent, so amount is not checked to be a
            // number.
            result.showType = jp.getString("show_type");
            result.amount = jp.getString("amount");
            result.createTime = jp.getString("create_time");

            return result;
        }
    }

}
