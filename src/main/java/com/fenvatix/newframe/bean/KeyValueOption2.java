/*
 * Builds a KeyValueOption2 from a parsed JSON object by copying its "key", "value" and "selected"
 * strings into the three public fields.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class KeyValueOption2 {
    public String optionKey; // 关键词
    public String optionValue; // 值
    public String selected;

    public static KeyValueOption2 fromJson(JsonParser json) {
        KeyValueOption2 kvo = new KeyValueOption2();
        kvo.optionKey = json.getString("key");
        kvo.optionValue = json.getString("value");
        kvo.selected = json.getString("selected");
        return kvo;
    }
}
