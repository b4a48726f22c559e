/*
 * Pairs the "key" and "value" strings of one JSON object; ArticleDetailPageData uses it for
 * related-article entries, and a null parser yields null.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.util.json.JsonParser;

public class KeyValueData {
    public final String className = "com.fenvatix.baseData.wemediaData.KeyValueData";
    public String key;
    public String value;

    public static KeyValueData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        KeyValueData keyvaluedata = new KeyValueData();
        keyvaluedata.key = jsonparser.getString("key");
        keyvaluedata.value = jsonparser.getString("value");
        return keyvaluedata;
    }
}
