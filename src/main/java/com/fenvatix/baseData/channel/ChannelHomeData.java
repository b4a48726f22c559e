/*
 * Parses a channel home response into an optional ad, optional start-screen info and a list of
 * channel event items.
 */
package com.fenvatix.baseData.channel;

import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class ChannelHomeData extends BaseListData<ChannelHomeItem> {
    /**
     *  "adObject":"广告",
     *  "startScreen"
     */
    public AdObject adObject;
    public StartScreenInfo startScreenInfo;
    /**
     * Returns null only for a null parser. adObject and startScreenInfo become null when their
     * keys are absent, since both parse methods return null on null input. items stays null when
     * channelEventList is missing or empty.
     */
    public static ChannelHomeData parse(JsonParser jsonParser){
        ChannelHomeData data = null;
        if (jsonParser == null)
            return data;

        data = new ChannelHomeData();
        data.adObject = AdObject.parse(jsonParser.getJsonObject("adObject"));
        data.startScreenInfo = StartScreenInfo.parse(jsonParser.getJsonObject("startScreenInfo"));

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
