/*
 * Holds a VIP card response read from JSON: a success flag, the card string and a description
 * built by joining the entries of the "description" array.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

/**
 * 我的VIP卡
 */
public class MyVipCardData {
    public final String className = "com.fenvatix.baseData.person.MyVipCardData";


    public boolean result;
    public String vipCard;
    public String description;

    public static MyVipCardData parse(JsonParser parser){
            if(parser == null){
                return null;
            }
            MyVipCardData data = new MyVipCardData();
            // result is true only when the numeric result field equals exactly 1.
            data.result = parser.getLong("result") == 1;
            data.vipCard = parser.getString("vip_card");
            JsonArray array = parser.getJsonArray("description");
            if(array == null || array.size() < 1){
                return data;
            }
            StringBuffer buffer = new StringBuffer();
            for(int i=0,size=array.size();i<size;i++){
                JsonValue item = (JsonValue)array.get(i);
                // A newline goes before every entry but the first, so ["a", "b"] becomes "a\nb"
                // with no trailing newline.
                if(i > 0){
                    buffer.append("\n");
                }
                buffer.append(item.getValue());
            }
            data.description = buffer.toString();
            return data;
    }
}
