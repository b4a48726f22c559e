package com.fenvatix.newframe.net;

import com.d.a.e.e;

/**
 *         响应处理器
 */
class ResponseHandler extends com.d.a.e.a.d {

    final ApiRequest api;
    final ApiRequest.ApiCallback callback;

    ResponseHandler(ApiRequest api, ApiRequest.ApiCallback callback) {
        super();
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void a(com.d.a.d.c_2 cause, String s) {
        //网络异常
        callback.onFailure(0, "网络异常");
    }

    @Override
    public void a(e response) {
        //请求成功
        if (api.responseParser == null) {
            api.responseParser = new JsonResponseParser();
        }
        api.responseParser.parse((String) response.a, callback);
    }

}
