/*
 * Link card with a title, description, image, target url and share settings, parsed from JSON.
 */
package com.fenvatix.baseData.channel;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;

public class ShareLinkInfo {

    public String title;
    public String description;
    public String imageUrl;
    public String url;
    public ShareInfoData shareInfo;

    /**
     * Returns null only for a null parser. ShareInfoData.fromJson is called even when shareInfo is
     * absent, so what shareInfo then holds depends on that method.
     */
    public static ShareLinkInfo parse(JsonParser jsonParser){
        ShareLinkInfo data = null;
        if (jsonParser == null)
            return data;
        data = new ShareLinkInfo();
        data.title = jsonParser.getString("title");
        data.description = jsonParser.getString("description");
        data.imageUrl = jsonParser.getString("image_url");
        data.url = jsonParser.getString("url");

        JsonParser jsonParser1 = jsonParser.getJsonObject("shareInfo");
        data.shareInfo = ShareInfoData.fromJson(jsonParser1);
        return data;
    }
}
