/*
 * Parses the statistics summary. The sales totals and title are copied, and statisticList entries
 * are placed into a fixed four-slot list by type, so each type has a known index. The slots are
 * order 0, call 1, collection 2 and traderate 3, and they are filled only when the logged-in user
 * type from RequestSigner is 2 or 3.
 */
package com.fenvatix.baseData.institution;

import android.text.TextUtils;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.util.ArrayList;

public class StatisticDataList extends BaseListData<StatisticData> {
    public final String className="com.fenvatix.baseData.institution.StatisticDataList";

    public String allSalesNum;
    public String todaySalesNum;
    public String title;

    public static StatisticDataList parse(JsonParser jp){
        StatisticDataList a = new StatisticDataList();

        a.allSalesNum = jp.getString("allSalesNum");
        a.todaySalesNum = jp.getString("todaySalesNum");
        a.title = jp.getString("title");
        JsonArray ja = jp.getArray("statisticList");
        if(ja!=null && ja.length()>=1){
            //为了拿到制定类型对应项就要预先创造好固定数量的数据
            ArrayList<StatisticData> list = new ArrayList<StatisticData>();
            // Four null placeholders make set(index) valid; slots whose type never arrives stay
            // null.
            for(int i = 0;i < 4;i++){
                list.add(i, null);
            }
            for(int i=0; i<ja.length(); i++){
                StatisticData beanE = StatisticData.parse((JsonParser)ja.get(i));


                // For any other user type no slot is filled and items becomes four nulls. For
                // example, entries call and order give [order, call, null, null]. An unknown type
                // is dropped, and a repeated type keeps the later entry.
                if(RequestSigner.getLoginInfo().getUserType() == 2 ){
                       if(TextUtils.equals(beanE.type, "call")){

                        list.set(1, beanE);
                    }else if(TextUtils.equals(beanE.type, "traderate")){
                        list.set(3, beanE);

                    }else if(TextUtils.equals(beanE.type, "collection")){
                        list.set(2, beanE);
                    }else if(TextUtils.equals(beanE.type, "order")){
                        list.set(0, beanE);
                    }
                }else if (RequestSigner.getLoginInfo().getUserType() == 3 ){

                    if(TextUtils.equals(beanE.type, "call")){
                        list.set(1, beanE);
                    }else if(TextUtils.equals(beanE.type, "traderate")){
                        list.set(3, beanE);
                    }else if(TextUtils.equals(beanE.type, "collection")){
                        list.set(2, beanE);
                    }else if(TextUtils.equals(beanE.type, "order")){
                        list.set(0, beanE);
                    }
                }
            }
            // items is replaced only when statisticList has entries.
            a.items = list;
        }
        return a;
    }

}
