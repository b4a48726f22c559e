package com.fenvatix.util.json;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * One JSON array. Objects in it are JsonParser, arrays JsonArray, and every other item
 * (text, number, boolean, null) a JsonValue.
 */
public class JsonArray extends ArrayList<Object> {

    static JsonArray fromJson(JSONArray array) {
        JsonArray result = new JsonArray();
        for (int i = 0; i < array.length(); i++) {
            Object value = JsonParser.fromJsonValue(array.opt(i));
            result.add(value instanceof JsonParser || value instanceof JsonArray ? value : new JsonValue(value));
        }
        return result;
    }

    public int length() {
        return size();
    }

    public String toJsonString() {
        return JsonParser.toJsonValue(this).toString();
    }
}
