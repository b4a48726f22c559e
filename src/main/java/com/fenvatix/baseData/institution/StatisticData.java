/*
 * Holds one statistic row: its type plus today's count and the total count, all kept as strings as
 * read from JSON.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class StatisticData extends BaseListItemData{
    public final String className="com.fenvatix.baseData.institution.StatisticData";

    public String type;                           //统计类型(call,collection,order,traderate)
    public String todayNum;                      //今日数量
    public String sumNum;                        //总数

    /**
     * jp must not be null, since it is used without a check.
     */
    public static StatisticData parse(JsonParser jp){
        StatisticData bean = new StatisticData();

        bean.type = jp.getString("type");
        bean.todayNum = jp.getString("today_num");
        bean.sumNum = jp.getString("sum_num");

        return bean;
    }

    /**
     * The labels use the JSON key names today_num and sum_num rather than the field names.
     */
    @Override
    public String toString() {
        return "StatisticData [type=" + type + ", today_num=" + todayNum
                + ", sum_num=" + sumNum + "]";
    }



}
