package com.fenvatix.net.http;

/**
 * Receives the result of a finished request.
 */
public interface ResponseCallback {

    /**
     * listenerInfo arrives untyped; implementations cast it themselves.
     */
    public void onResponse(ResponseData response, NetTask request, Object listenerInfo);

}
