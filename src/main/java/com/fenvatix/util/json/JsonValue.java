package com.fenvatix.util.json;

/**
 * A text, number, boolean or null item of a JsonArray.
 */
public class JsonValue {
    final Object value;

    JsonValue(Object value) {
        this.value = value;
    }

    static String asText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof JsonParser) {
            return ((JsonParser) value).toJsonString();
        }
        if (value instanceof JsonArray) {
            return ((JsonArray) value).toJsonString();
        }
        return String.valueOf(value);
    }

    /** The item as text; null for a JSON null. */
    public String getValue() {
        return asText(value);
    }

    public String asString() {
        return getValue();
    }

    /** The item as text, as getValue gives it ("null" for a JSON null). */
    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
