package com.fenvatix.net.NetResponseHelp;

import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;

/**
 * Sends a helper's request through the helper's own NetControl, with the helper as the listener:
 * a signed form body goes to the post queue, a multipart form to the file queue.
 */
class RequestSender {

    static NetTask send(String url, BaseNetResponseHelp helper, byte[] body, PadMessage message) {
        return helper.netControl.postSinglePage(url, helper, body, message);
    }

    static NetTask send(String url, BaseNetResponseHelp helper, FormParams form, PadMessage message) {
        return postForm(url, helper, form, message);
    }

    static NetTask postBytes(String url, BaseNetResponseHelp helper, byte[] body, PadMessage message) {
        return send(url, helper, body, message);
    }

    static NetTask postForm(String url, BaseNetResponseHelp helper, FormParams form, PadMessage message) {
        return helper.netControl.requestFile(url, helper, form, message);
    }

    static NetTask sendForm(String url, BaseNetResponseHelp helper, FormParams form, PadMessage message) {
        return postForm(url, helper, form, message);
    }
}
