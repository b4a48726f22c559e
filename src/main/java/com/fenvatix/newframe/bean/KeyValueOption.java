/*
 * A key/value pair with selection state for the UI: checked starts false and enabled starts true,
 * and parse2 fills only key and value.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class KeyValueOption extends KeyValue {
    public String extra;
    public boolean checked = false;
    public boolean enabled = true;

    public static KeyValueOption parse2(JsonParser p) {
        KeyValueOption result = new KeyValueOption();
        // temp is used without a check, and KeyValue.parse returns null for a null parser, so p
        // must not be null here.
        KeyValue temp = KeyValue.parse(p);

        result.key = temp.key;
        result.value = temp.value;
        return result;
    }
}
