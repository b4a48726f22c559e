/*
 * Fills one news entry from JSON. String fields are copied directly, and create_time is rewritten
 * to a date-only form when it can be parsed.
 */
package com.fenvatix.baseData.adObject;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.input.KeyboardUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  资讯
 */
public class NewDataItem extends BaseListItemData {
    public final String className6 = "com.fenvatix.baseData.adObject.NewDataItem";

    public String id;
    public String title;
    public String content;
    public String detailData;
    public String image;
    public String browseNum;
    public String createTime;
    public String detailUrl;
    public String origin;
    public String level;
    public boolean isCollection;
    public ShareInfoData shareInfo;

    @Override
    public String getDefaultValue() {
        return image;
    }

    /**
     * Expects a non-null parser. isCollection comes from getBoolean, and ShareInfoData.fromJson is
     * called even when shareInfo is absent.
     */
    public void parse(JsonParser jsonParser) {
        id = jsonParser.getString("id");
        title = jsonParser.getString("title");
        content = jsonParser.getString("content");
        detailData = jsonParser.getString("detail_data");
        image = jsonParser.getString("image");
        browseNum = jsonParser.getString("browse_num");
        createTime = jsonParser.getString("create_time");
        // When parseDate returns null, the raw create_time string is kept unchanged.
        Date date= KeyboardUtils.parseDate(createTime);
        if(date!=null){
            // The pattern ends with a space, so the stored value carries a trailing blank.
            // Formatting uses the default locale.
            createTime = new SimpleDateFormat("yyyy-MM-dd ").format(date);
        }
        detailUrl = jsonParser.getString("detail_url");
        origin = jsonParser.getString("origin");
        level = jsonParser.getString("level");
        isCollection = jsonParser.getBoolean("is_collection");
        JsonParser shareJsonParser = jsonParser.getJsonObject("shareInfo");
        shareInfo = ShareInfoData.fromJson(shareJsonParser);
    }
}
