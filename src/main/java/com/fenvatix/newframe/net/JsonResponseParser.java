/*
 * Turns a JSON reply body into an ApiCallback result; only header.code 200 counts as success, and
 * the whole body is passed on unchanged. Any other code reports onFailure with that code and the
 * header message. A body that is not JSON, lacks header or code, or lacks message on a non-200
 * code reports -1 with the exception text.
 */
package com.fenvatix.newframe.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *         Json格式响应分析器
 */
public class JsonResponseParser implements ResponseParser {
    @Override
    public void parse(String response, ApiRequest.ApiCallback callback) {
        try {
            JSONObject obj = new JSONObject(response);
            int code = obj.getJSONObject("header").getInt("code");
            if (code != 200) {
                callback.onFailure(code, obj.getJSONObject("header").getString("message") == null ? "" : obj.getJSONObject("header").getString("message"));
                return;
            }
            callback.onSuccess(response);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(-1, e.getMessage() == null ? "" : e.getMessage());
        }
    }
}
