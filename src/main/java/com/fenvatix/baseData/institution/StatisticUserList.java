/*
 * Parses the users behind one statistic. The optional statisticInfo object gives the StatisticData
 * being viewed and noResultsDesc is copied; when total parses to 1 or more, each userList entry
 * becomes a FollowUser added in order.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class StatisticUserList extends BaseListData<FollowUser>{
    public final String className="com.fenvatix.baseData.institution.StatisticUserList";

    public StatisticData statisticInfo;           //对应要查看的数据统计类型的记录信息

    public static StatisticUserList parse(JsonParser jp){
        StatisticUserList a = new StatisticUserList();

        JsonParser jp_s = jp.getObject("statisticInfo");
        if(jp_s!=null){
            // statisticInfo stays null when the key is absent.
            a.statisticInfo = StatisticData.parse(jp_s);
        }

        a.noResultsDesc = jp.getString("noResultsDesc");
        String total = jp.getString("total");
        int t = 0;
        try{
            t=Integer.parseInt(total);
        }catch(Exception e){
        }

        // A null or non-numeric total leaves t at 0, so total is not set and userList is ignored
        // even if it has entries.
        if(t>=1){
            a.total=t;
            JsonArray ja = jp.getArray("userList");
            if(ja!=null && ja.length()>=1){
                for(int i=0; i<ja.length(); i++){
                    a.add(FollowUser.parse((JsonParser)ja.get(i)));
                }
            }
        }

        return a;
    }


}
