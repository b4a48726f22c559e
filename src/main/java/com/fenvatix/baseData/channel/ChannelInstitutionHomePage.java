/*
 * Parses an institution's channel home page: an optional ad, its signing state, its sales and
 * order counts, and the channel event items.
 */
package com.fenvatix.baseData.channel;

import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class ChannelInstitutionHomePage extends BaseListData<ChannelHomeItem>{
    public final String className9 = "com.fenvatix.baseData.channel.ChannelInstitutionHomePage";
    public String isSigned;
    public String todaySalesNum;
    public String allSalesNum;
    public String verifyOrderNum;
    public AdObject adObject;

    /**
     * Returns null only for a null parser. The counts and is_signed are kept as raw strings, with
     * no numeric parsing. adObject is null when absent or when AdObject.parse rejects it, and
     * items stays null when channelEventList is missing or empty.
     */
    public static ChannelInstitutionHomePage parse(JsonParser jsonParser){
        ChannelInstitutionHomePage data = null;
        if (jsonParser == null)
            return data;
        data = new ChannelInstitutionHomePage();
        data.adObject = AdObject.parse(jsonParser.getJsonObject("adObject"));
        data.isSigned = jsonParser.getString("is_signed");
        data.todaySalesNum = jsonParser.getString("todaySalesNum");
        data.allSalesNum = jsonParser.getString("allSalesNum");
        data.verifyOrderNum = jsonParser.getString("verifyOrderNum");

        JsonArray array = jsonParser.getJsonArray("channelEventList");
        if (array != null && array.size() > 0){
            for (int i = 0; i<array.size(); i++){
                JsonParser jsonParser1 = (JsonParser) array.get(i);
                ChannelHomeItem item = new ChannelHomeItem();
                item.parse(jsonParser1);
                data.add(item);
            }
        }
        return data;
    }
}
