/*
 * Parses requestList into option entries, each unchecked and enabled right after parsing.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class RequestListInfo {
    public List<KeyValueOption> requests = new ArrayList<KeyValueOption>();

    public static RequestListInfo parse(JsonParser p) {
        RequestListInfo result = new RequestListInfo();

        // The array must be present, and each element must be non-null because parse2 needs a
        // parser.
        JsonArray array = p.getJsonArray("requestList");
        for (int i = 0; i < array.size(); i++) {
            result.requests.add(KeyValueOption.parse2((JsonParser) array.get(i)));
        }
        return result;
    }
}
