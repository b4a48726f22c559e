/*
 * Carries a finished request's status code, URL, body and originating task.
 */
package com.fenvatix.net.http;

public class ResponseData {
    public int code;
    public String url;
    public Object body;
    public NetTask request;
}
