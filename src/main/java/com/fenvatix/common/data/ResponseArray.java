package com.fenvatix.common.data;

import com.fenvatix.util.json.JsonArray;

/**
 * A JSON array of a reply (see ResponseObject).
 */
public class ResponseArray extends JsonArray {

    ResponseArray(JsonArray array) {
        addAll(array);
    }
}
