package com.fenvatix.util.json;

import java.util.HashMap;

/**
 * Turns a reply body into what the request layer hands on: a JsonParser when the body is a JSON
 * object, otherwise a ResponseText holding the body as it came.
 */
public class ResponseParser {

    public static HashMap<String, Object> parse(String body) {
        JsonParser json = JsonParser.parse(body);
        return json != null ? json : new ResponseText(body);
    }
}
