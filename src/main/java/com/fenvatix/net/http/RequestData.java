/*
 * Describes one queued request: a kind code (1 for a plain URL, 2 for a byte body, 3 for multipart
 * FormParams), the URL, the body, the expected response type and the listener. Each set method
 * fixes the kind together with its fields, and the kind decides which body cast resign makes.
 */
package com.fenvatix.net.http;

import com.drasaVel.appinfo.RequestSigner;

import java.nio.charset.StandardCharsets;

public class RequestData {
    int type;
    String url;
    Object data;
    int responseType;
    Object listener;

    public void setRequest(String url, int responseType, Object listener) {
        type = 1;
        this.url = url;
        setResponseTypeAndListener(responseType, listener);
    }

    public void setBytesRequest(String url, byte[] data, int responseType, Object listener) {
        type = 2;
        this.url = url;
        this.data = data;
        setResponseTypeAndListener(responseType, listener);
    }

    public void setEntityRequest(String url, FormParams params, int responseType, Object listener) {
        type = 3;
        this.url = url;
        this.data = params;
        setResponseTypeAndListener(responseType, listener);
    }

    /** A byte body is signed again with the userId and sid held now. */
    public void resign() {
        if (type == 2) {
            // Decodes the body as UTF-8, re-signs that string and stores the re-encoded bytes.
            // Kinds 1 and 3 are left unchanged.
            data = RequestSigner.resign(new String((byte[]) data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }

    private void setResponseTypeAndListener(int responseType, Object listener) {
        this.responseType = responseType;
        this.listener = listener;
    }

}
