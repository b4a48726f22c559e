/*
 * Parses the content_info entries of a tutoring request. Each entry has a type and content text,
 * and voice entries also carry length, rate and time as ints. parseList runs parse on each
 * element, and parseIntSafe turns missing or malformed numbers into 0.
 */
package com.fenvatix.baseData.request;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

/**
 * 请家教信息
 */
public class RequestContent {
    public final String dataTypeName = "com.fenvatix.baseData.CommonContentInfo.RequestContent";
    public String type;
    public String content;
    public int voiceLength;
    public int voiceRate;
    public int voiceTime;


    /**
     * 解析 content_info 内容.
     *
     * @param jsonArray 请家教信息内容
     * @return ArrayList Request Content 列表
     */
    public static ArrayList<RequestContent> parseList(JsonArray jsonArray) {
        // A missing or empty array gives null rather than an empty list.
        if (jsonArray == null || jsonArray.size() < 1) {
            return null;
        }
        ArrayList<RequestContent> list = new ArrayList<RequestContent>();
        for (int i = 0; i < jsonArray.size(); i++) {
            list.add(parse((JsonParser) jsonArray.get(i)));
        }
        return list;
    }

    /**
     * 解析Request Content 内容.
     *
     * @param jp JsonParser
     * @return 对象
     */
    public static RequestContent parse(JsonParser jp) {
        RequestContent content;
        if (jp == null) {
            return null;
        }
        content = new RequestContent();
        content.type = jp.getString("type");
        content.content = jp.getString("content");
        // For entries that are not voice, the three voice ints stay at 0.
        if ("voice".equals(content.type)) {
            content.voiceLength = parseIntSafe(jp.getString("voice_length"));
            content.voiceRate = parseIntSafe(jp.getString("voice_rate"));
            content.voiceTime = parseIntSafe(jp.getString("voice_Time"));
        }
        return content;
    }

    /**
     * Integer.parseInt throws for null, empty or non-integer text, and the catch maps all of these
     * to 0. For example "12" gives 12, while "1.5" or null gives 0.
     */
    private static int parseIntSafe(String string) {
        int result = 0;
        try {
            result = Integer.parseInt(string);
        } catch (Exception e) {
        }
        return result;
    }
}
