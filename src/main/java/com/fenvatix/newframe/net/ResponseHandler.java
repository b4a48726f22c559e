/*
 * Connects the xUtils request callback to an ApiCallback for one ApiRequest. A transport failure
 * reports code 0 with a fixed network-error text. A received body is cast to String and handed to
 * the request's responseParser, which is set to a JsonResponseParser the first time none exists
 * and then kept on that request.
 */
package com.fenvatix.newframe.net;

import com.lidroid.xutils.http.ResponseInfo;

/**
 *         响应处理器
 */
class ResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack {

    final ApiRequest api;
    final ApiRequest.ApiCallback callback;

    ResponseHandler(ApiRequest api, ApiRequest.ApiCallback callback) {
        super();
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException cause, String s) {
        //网络异常
        callback.onFailure(0, "网络异常");
    }

    @Override
    public void onSuccess(ResponseInfo response) {
        //请求成功
        if (api.responseParser == null) {
            api.responseParser = new JsonResponseParser();
        }
        api.responseParser.parse((String) response.result, callback);
    }

}
