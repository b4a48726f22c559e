package com.fenvatix.common.data;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

/**
 * A JSON object of a reply, whose arrays read as ResponseArray.
 */
public class ResponseObject extends JsonParser {

    /** The object in text, or null when text is not a JSON object. */
    public static ResponseObject parse(String text) {
        JsonParser parser = JsonParser.parse(text);
        if (parser == null) {
            return null;
        }
        ResponseObject object = new ResponseObject();
        object.putAll(parser);
        return object;
    }

    @Override
    public ResponseArray getArray(String key) {
        JsonArray array = super.getArray(key);
        return array == null ? null : new ResponseArray(array);
    }
}
