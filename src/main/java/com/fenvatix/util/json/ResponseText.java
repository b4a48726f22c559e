package com.fenvatix.util.json;

import java.util.HashMap;

/**
 * A reply body that is not a JSON object (empty, plain text or broken JSON).
 */
public class ResponseText extends HashMap<String, Object> {
    public final String text;

    public ResponseText(String text) {
        this.text = text;
    }
}
