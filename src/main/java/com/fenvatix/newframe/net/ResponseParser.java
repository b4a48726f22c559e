/*
 * Turns a raw reply body into a call on the given ApiCallback.
 */
package com.fenvatix.newframe.net;

/**
 *         响应分析器
 */
public interface ResponseParser {
    void parse(String response, ApiRequest.ApiCallback callback);
}
