/*
 * Builds one signed form request for the xUtils HTTP client and turns the reply into an
 * ApiCallback result. The constructor adds the common client and login fields to the body, and
 * callers queue their own pairs with addParam or addParams. execute or the public send then
 * digests SIGN_KEY, the common fields, the queued pairs and SIGN_KEY again. It adds that digest
 * and the pairs to the body and sends. The reply passes through ResponseHandler to responseParser,
 * which defaults to JsonResponseParser.
 */
package com.fenvatix.newframe.net;

import com.fenvatix.util.digest.DigestUtil;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;

import java.util.LinkedList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *         参数及请求类
 */
public class ApiRequest {

    /**
     * Body parameters: the common fields from the constructor first, then the digest and the
     * caller's pairs added at send time.
     */
    private com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
    private com.lidroid.xutils.HttpUtils executor = new com.lidroid.xutils.HttpUtils();
    /**
     * Caller pairs in insertion order; this order fixes both the signature input and the order of
     * those fields in the body.
     */
    private LinkedList<NameValuePair> nameValuePairs = new LinkedList<NameValuePair>();
    /**
     * Set once in the constructor and reused by buildSignBase, so the signed value of t equals the
     * value sent.
     */
    private long timestamp;
    /**
     * Left null here; ResponseHandler puts a JsonResponseParser in it on the first successful
     * reply if nothing else was set.
     */
    ResponseParser responseParser;
    String signBase = "";
    /**
     * Appended at both ends of the signature input; it is never sent as a parameter itself.
     */
    public static String SIGN_KEY = "YOUR_SIGN_KEY";

    public ApiRequest() {
        if (nameValuePairs.size() != 0) {
            throw new IllegalStateException("不能复用重复的实例");
        }
        //包装参数
        ClientInfo clientInfo = RequestSigner.getClientInfo();
        LoginInfo loginInfo = RequestSigner.getLoginInfo();
        timestamp = System.currentTimeMillis();
        //------公共参数--------
        //版本号
        params.addBodyParameter("clientVersion", clientInfo.getClientVersion());
        //入口
        params.addBodyParameter("clientSource", clientInfo.getClientSource());
        //版本号
        params.addBodyParameter("apiVersion", clientInfo.getApiVersion());
        params.addBodyParameter("token", clientInfo.getToken());
        params.addBodyParameter("userId", loginInfo.getUserId());
        params.addBodyParameter("sid", loginInfo.getSid());
        params.addBodyParameter("userRole", loginInfo.getUserRole());
        params.addBodyParameter("t", timestamp + "");
        params.addBodyParameter("isUpgrade", "0");
        params.addBodyParameter("screen_width", clientInfo.getScreenWidth());
        params.addBodyParameter("screen_height", clientInfo.getScreenHeight());
        params.addBodyParameter("longitude", clientInfo.getLongitude());
        params.addBodyParameter("latitude", clientInfo.getLatitude());
        params.addBodyParameter("channelNum", clientInfo.getChannelNum());
    }

    /**
     * Only queues the pair; nothing is signed or added to the body until send. A null value is
     * allowed and becomes an empty string there.
     */
    public void addParam(String param, String value) {
        NameValuePair item = new BasicNameValuePair(param, value);
        nameValuePairs.add(item);
    }

    /**
     * Pairs params[i] with values[i]. For example, names {"page","size"} with values {"2"} throws
     * before any pair is added, and two empty arrays add nothing.
     */
    public void addParams(String[] params, String[] values) {
        if (params == null || values == null) {
            throw new RuntimeException("params or values is null!");
        }
        if (params.length != values.length) {
            throw new RuntimeException("params length not equals to values length");
        }
        for (int i = 0; i < params.length; i++) {
            addParam(params[i], values[i]);
        }
    }

    /**
     * Wraps the callback in a ResponseHandler, whose type picks the private send overload below,
     * and returns the xUtils handle for the running request.
     */
    public <T> com.lidroid.xutils.http.HttpHandler<T> execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, String url, ApiCallback callback) {
        return send(method, url, new ResponseHandler(this, callback));
    }

    /**
     * Delegates to execute, so the two public entry points behave the same.
     */
    public <T> com.lidroid.xutils.http.HttpHandler<T> send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, String url, ApiCallback callback) {
        return execute(method, url, callback);
    }

    /**
     * Signature input is the common part from buildSignBase, then each queued name followed by its
     * value, then SIGN_KEY. For example, after addParam("id","7") and addParam("name", null), the
     * queued part is "id7name". The digest and the pairs are then added to the body before
     * sending.
     */
    private <T> com.lidroid.xutils.http.HttpHandler<T> send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, String url, com.lidroid.xutils.http.callback.RequestCallBack<T> handler) {
        //计算签名
        StringBuilder sb = buildSignBase();
        //处理参数
        for (int i = 0; i < nameValuePairs.size(); i++) {
            sb.append(nameValuePairs.get(i).getName());
            // A null value adds nothing to the signature, which matches the empty string sent for
            // it in the body below.
            if (nameValuePairs.get(i).getValue() == null) {
                sb.append("");
            } else {
                sb.append(nameValuePairs.get(i).getValue());
            }
        }
        //加上密码
        sb.append(SIGN_KEY);
        String md5 = DigestUtil.digest(sb.toString());
        // Computed from the pairs as queued at this moment, so pairs must be added before the
        // request is sent.
        params.addBodyParameter("digest", md5);
        //处理参数
        for (int j = 0; j < nameValuePairs.size(); j++) {
            if (nameValuePairs.get(j).getValue() == null) {
                params.addBodyParameter(nameValuePairs.get(j).getName(), "");
            } else {
                params.addBodyParameter(nameValuePairs.get(j).getName(), nameValuePairs.get(j).getValue());
            }
        }
        return executor.send(method, url, params, handler);
    }

    /**
     * Rebuilds the common part as name followed by value for each common field, in the
     * constructor's order and with the same timestamp, after a leading SIGN_KEY. It also stores
     * the resulting string in signBase.
     */
    private StringBuilder buildSignBase() {
        //包装参数
        ClientInfo clientInfo = RequestSigner.getClientInfo();
        LoginInfo loginInfo = RequestSigner.getLoginInfo();
        StringBuilder builder = new StringBuilder();
        //加密key
        builder.append(SIGN_KEY);
        //版本号
        builder.append("clientVersion");
        builder.append(clientInfo.getClientVersion());
        //入口
        builder.append("clientSource");
        builder.append(clientInfo.getClientSource());
        //版本号
        builder.append("apiVersion");
        builder.append(clientInfo.getApiVersion());
        builder.append("token");
        builder.append(clientInfo.getToken());
        builder.append("userId");
        builder.append(loginInfo.getUserId());
        builder.append("sid");
        builder.append(loginInfo.getSid());
        builder.append("userRole");
        builder.append(loginInfo.getUserRole());
        builder.append("t");
        builder.append(timestamp + "");
        builder.append("isUpgrade");
        builder.append("0");
        builder.append("screen_width");
        builder.append(clientInfo.getScreenWidth());
        builder.append("screen_height");
        builder.append(clientInfo.getScreenHeight());
        builder.append("longitude");
        builder.append(clientInfo.getLongitude());
        builder.append("latitude");
        builder.append(clientInfo.getLatitude());
        builder.append("channelNum");
        builder.append(clientInfo.getChannelNum());

        signBase = builder.toString();
        return builder;
    }

    /**
     * Gets either onSuccess with the raw reply body or onFailure with a code: 0 for a network
     * failure, -1 for a reply that cannot be parsed, otherwise the header code from the server.
     */
    public static interface ApiCallback {

        void onFailure(int code, String msg);

        void onSuccess(String response);

    }
}
