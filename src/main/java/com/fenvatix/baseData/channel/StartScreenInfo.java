/*
 * Start-screen image settings, read from JSON and compared by value. Every field, including the
 * times and the image size, is kept as a raw string, so callers must convert them as needed.
 */
package com.fenvatix.baseData.channel;

import android.text.TextUtils;

import com.fenvatix.util.json.JsonParser;

public class StartScreenInfo {
    /**
     * 图片地址
     */
    public String imageUrl;
    /**
     * 背景
     */
    public String backgroundImageUrl;
    /**
     * 开始时间
     */
    public String startTime;
    /**
     * 结束时间
     */
    public String endTime;
    /**
     * 图片宽
     */
    public String imageWidth;


    /**
     * 图片高
     */
    public String imageHeight;

    /**
     * 解析json
     */
    public static StartScreenInfo parse(JsonParser jsonParser) {
        // Returns null only when the parser is null; otherwise each of the six keys is copied as
        // read.
        StartScreenInfo startScreenInfo = null;
        if (null == jsonParser) return startScreenInfo;

        startScreenInfo = new StartScreenInfo();
        startScreenInfo.imageUrl = jsonParser.getString("image_url");
        startScreenInfo.backgroundImageUrl = jsonParser.getString("background_image_url");
        startScreenInfo.startTime = jsonParser.getString("start_time");
        startScreenInfo.endTime = jsonParser.getString("end_time");
        startScreenInfo.imageWidth = jsonParser.getString("image_width");
        startScreenInfo.imageHeight = jsonParser.getString("image_height");
        return startScreenInfo;
    }

    @Override
    public boolean equals(Object o) {

        // A null or foreign object is unequal. Two infos parsed from the same JSON compare equal
        // even as different instances.
        if (!(o instanceof StartScreenInfo)) return false;
        StartScreenInfo s = (StartScreenInfo) o;

        // All six fields must match, and TextUtils.equals counts two nulls as equal, so two empty
        // infos are equal.
        return TextUtils.equals(this.backgroundImageUrl, s.backgroundImageUrl) &&
                TextUtils.equals(this.imageUrl, s.imageUrl) &&
                TextUtils.equals(this.startTime, s.startTime) &&
                TextUtils.equals(this.endTime, s.endTime) &&
                TextUtils.equals(this.imageHeight, s.imageHeight) &&
                TextUtils.equals(this.imageWidth, s.imageWidth);
    }

    @Override
    public String toString() {
        // The labels use the JSON key names, not the field names.
        return "StartScreenInfoData [image_url=" + imageUrl
                + ", background_image_url=" + backgroundImageUrl
                + ", start_time=" + startTime + ", end_time=" + endTime
                + ", image_width=" + imageWidth + ", image_height="
                + imageHeight + "]";
    }
}
