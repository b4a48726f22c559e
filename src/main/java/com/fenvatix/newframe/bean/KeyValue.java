/*
 * A key/value pair read from the JSON keys key and value; parse returns null for a null parser.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class KeyValue {
    public String key;
    public String value;

    public static KeyValue parse(JsonParser p) {
        if (p == null) {
            return null;
        }

        KeyValue result = new KeyValue();
        result.key = p.getString("key");
        result.value = p.getString("value");
        return result;
    }
}
