package com.fenvatix.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One JSON object as a map, keys in the order the text gives them. Values are String, Number,
 * Boolean, null, JsonParser (object) or JsonArray (array). A missing key or a value of the wrong
 * type reads as null for strings, objects and arrays, 0 for numbers and false for booleans.
 */
public class JsonParser extends LinkedHashMap<String, Object> {

    /** The object in text, or null when text is not a JSON object. */
    public static JsonParser parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(text).nextValue();
            return value instanceof JSONObject ? fromJson((JSONObject) value) : null;
        } catch (JSONException e) {
            return null;
        }
    }

    public static JsonParser create(String text) {
        return parse(text);
    }

    static JsonParser fromJson(JSONObject object) {
        JsonParser parser = new JsonParser();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            parser.put(key, fromJsonValue(object.opt(key)));
        }
        return parser;
    }

    static Object fromJsonValue(Object value) {
        if (value instanceof JSONObject) {
            return fromJson((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return JsonArray.fromJson((JSONArray) value);
        }
        return value == JSONObject.NULL ? null : value;
    }

    static Object toJsonValue(Object value) {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                try {
                    object.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
                } catch (JSONException e) {
                    // a NaN or infinite number is left out
                }
            }
            return object;
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        if (value instanceof JsonValue) {
            return toJsonValue(((JsonValue) value).value);
        }
        return value == null ? JSONObject.NULL : value;
    }

    public String toJsonString() {
        return toJsonValue(this).toString();
    }

    /** The raw value: String, Number, Boolean, JsonParser, JsonArray or null. */
    public Object getValue(String key) {
        return get(key);
    }

    /** Scalars as text, objects and arrays as JSON text; null when missing or null. */
    public String getString(String key) {
        return JsonValue.asText(get(key));
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    /** A number, or text that reads as one; otherwise defaultValue. */
    public long getLong(String key, long defaultValue) {
        Object value = get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble((String) value);
                } catch (NumberFormatException e2) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    public long optLong(String key, int defaultValue) {
        return getLong(key, defaultValue);
    }

    public long getNumber(String key) {
        return getLong(key);
    }

    /** true for true, a non-zero number, or the text "true" or a non-zero number. */
    public boolean getBoolean(String key) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && "true".equalsIgnoreCase(((String) value).trim())) {
            return true;
        }
        return getLong(key) != 0;
    }

    public JsonParser getObject(String key) {
        Object value = get(key);
        return value instanceof JsonParser ? (JsonParser) value : null;
    }

    public JsonParser getJson(String key) {
        return getObject(key);
    }

    public JsonParser getJsonObject(String key) {
        return getObject(key);
    }

    public JsonArray getArray(String key) {
        Object value = get(key);
        return value instanceof JsonArray ? (JsonArray) value : null;
    }

    public JsonArray getJsonArray(String key) {
        return getArray(key);
    }

    /** The keys in the order the text gives them. */
    public String[] getKeys() {
        return keySet().toArray(new String[0]);
    }

    /** The values are all read from the map, so there is no read position to reset. */
    public void reset() {
    }
}
