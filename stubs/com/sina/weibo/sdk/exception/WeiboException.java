// Stand-in for the Sina Weibo SDK's error type (sign-in stand-in; no Weibo service is reached).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
    public WeiboException(String message) {
        super(message);
    }
}
