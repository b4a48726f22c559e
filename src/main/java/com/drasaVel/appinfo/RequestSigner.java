/*
 * Builds the signed query strings the app sends and the digests that go with them. Each digest is
 * DigestUtil.digest over signKey, then every key and raw value glued together with no separators,
 * then signKey again. So a query and its digest input must list the same fields in the same order.
 * Client, SIM and login info objects are created lazily and kept in static fields. Fixed fields
 * are read from them at call time, so a query reflects the state when it was built.
 */
package com.drasaVel.appinfo;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.digest.DigestUtil;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class RequestSigner {

    /**
     * Each is created on the first call of its getter and kept in the static field from then on.
     */
    private static ClientInfo clientInfo;
    private static SimCardInfo simCardInfo;
    private static LoginInfo loginInfo;
    public static ShareInfoData shareInfo;
    /**
     * Sent once as isUpgrade by the next buildSignedQuery, which then resets it to 0.
     */
    public static int upgradeFlag = 0;
    /**
     * Wraps the digest input at both ends; changing it changes every digest these methods make.
     */
    public static String signKey = "YOUR_SIGN_KEY";

    public static ClientInfo getClientInfo() {
        if (clientInfo == null) {
            clientInfo = new ClientInfo();
        }
        return clientInfo;
    }

    public static SimCardInfo getSimCardInfo() {
        if (simCardInfo == null) {
            simCardInfo = new SimCardInfo(MyApplication.getApplication());
        }

        return simCardInfo;
    }

    public static LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            loginInfo = new LoginInfo();
        }

        return loginInfo;
    }

    /**
     * Fixed fields go first in a set order, then the caller's pairs, then the digest. Arrays k and
     * v are matched by index, and v must be at least as long as k. Example: k = {"page"}, v =
     * {null} sets v[0] to "", adds "page=&" to the query and "page" to the digest input.
     */
    public static String buildSignedQuery(String[] k, String[] v) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sigsb = new StringBuilder();
        ClientInfo clientInfo = getClientInfo();
        // =============================
        // 以下是使用Key加密后必须加的内容
        sigsb.append(signKey);
        // The query gets "+" URL-encoded as %2B while the digest input gets the raw "+". Every
        // field below follows the same split between encoded query text and raw digest text.
        sb.append("plug_key").append("=").append(URLEncoder.encode("+")).append("&");
        sigsb.append("plug_key").append("+");

        // ==============================
        // 以下是不会随着用户而改变的值
        sb.append("channelNum").append("=").append(URLEncoder.encode(clientInfo.getChannelNum()))
                .append("&");
        sigsb.append("channelNum").append(clientInfo.getChannelNum());

        sb.append("clientVersion").append("=")
                .append(URLEncoder.encode(clientInfo.getClientVersion())).append("&");
        sigsb.append("clientVersion").append(clientInfo.getClientVersion());

        sb.append("clientSource").append("=")
                .append(URLEncoder.encode(clientInfo.getClientSource())).append("&");
        sigsb.append("clientSource").append(clientInfo.getClientSource());

        sb.append("apiVersion").append("=")
                .append(URLEncoder.encode(clientInfo.getApiVersion())).append("&");
        sigsb.append("apiVersion").append(clientInfo.getApiVersion());

        sb.append("token").append("=").append(URLEncoder.encode(clientInfo.getToken()))
                .append("&");
        sigsb.append("token").append(clientInfo.getToken());

        sb.append("screen_width").append("=")
                .append(URLEncoder.encode(clientInfo.getScreenWidth())).append("&");
        sigsb.append("screen_width").append(clientInfo.getScreenWidth());
        sb.append("screen_height").append("=")
                .append(URLEncoder.encode(clientInfo.getScreenHeight())).append("&");
        sigsb.append("screen_height").append(clientInfo.getScreenHeight());

        sb.append("longitude").append("=").append(URLEncoder.encode(clientInfo.getLongitude()))
                .append("&");
        sigsb.append("longitude").append(clientInfo.getLongitude());
        sb.append("latitude").append("=").append(URLEncoder.encode(clientInfo.getLatitude()))
                .append("&");
        sigsb.append("latitude").append(clientInfo.getLatitude());

        // ===============================================
        // 以下是不会随着服务而变化但用户给出不同结果的值
        LoginInfo loginInfo = getLoginInfo();
        sb.append("userId").append("=").append(URLEncoder.encode(loginInfo.getUserId()))
                .append("&");
        sigsb.append("userId").append(loginInfo.getUserId());
        sb.append("sid").append("=").append(URLEncoder.encode(loginInfo.getSid())).append("&");
        sigsb.append("sid").append(loginInfo.getSid());

        // Read once so the query's t and the signed t are the same; two calls could differ by a
        // millisecond.
        String timestamp = loginInfo.getTimestamp();
        sb.append("t").append("=").append(URLEncoder.encode(timestamp)).append("&");
        sigsb.append("t").append(timestamp);

        sb.append("userRole").append("=").append(URLEncoder.encode(loginInfo.getUserRole()))
                .append("&");
        sigsb.append("userRole").append(loginInfo.getUserRole());

        // =================================
        // 升级标记，使用后复位
        sb.append("isUpgrade").append("=").append(upgradeFlag).append("&");
        sigsb.append("isUpgrade").append(upgradeFlag);
        upgradeFlag = 0;

        // =================================
        // 调用方传入的参数
        if (k != null) {
            for (int i = 0; i < k.length; i++) {
                // A null value is replaced in the caller's own array, so the caller sees ""
                // afterward.
                if (v[i] == null) {
                    v[i] = "";
                }
                sb.append(k[i]).append("=").append(URLEncoder.encode(v[i])).append("&");
                sigsb.append(k[i]).append(v[i]);
            }
        }

        // =================================
        // 以下签名加密
        sigsb.append(signKey);
        // The input has the shape signKey + "plug_key+" + "channelNum" + channel + ... +
        // "userRole" + role + "isUpgrade0" + caller pairs + signKey.
        String sig = DigestUtil.digest(sigsb.toString());

        // Last parameter, and the only one with no trailing &.
        sb.append("digest").append("=").append(URLEncoder.encode(sig));

        return sb.toString();
    }

    /**
     * A query from buildSignedQuery with its userId and sid replaced by the ones held now and its
     * digest made again over the same fields in the same order.
     */
    public static String resign(String query) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sigsb = new StringBuilder(signKey);
        for (String pair : query.split("&")) {
            // Each pair must contain '='; the key is the text before the first one.
            String key = pair.substring(0, pair.indexOf('='));
            // userId and sid take the values held now. Every other value is decoded and kept, so t
            // and isUpgrade stay as they were.
            String value = key.equals("userId") ? getLoginInfo().getUserId()
                    : key.equals("sid") ? getLoginInfo().getSid() : URLDecoder.decode(pair.substring(key.length() + 1));
            // The old digest is dropped here and a new one is appended at the end:
            // "userId=1&sid=a&t=5&digest=x" becomes "userId=<now>&sid=<now>&t=5&digest=<new>".
            if (!key.equals("digest")) {
                sb.append(key).append("=").append(URLEncoder.encode(value)).append("&");
                sigsb.append(key).append(value);
            }
        }
        sigsb.append(signKey);
        return sb.append("digest").append("=").append(URLEncoder.encode(DigestUtil.digest(sigsb.toString()))).toString();
    }

    /**
     * Prepends the 14 fixed fields, without isUpgrade, to the caller's lists in place, signs them
     * with the caller's pairs and returns only the digest. Afterward k and v hold the exact values
     * signed, including the timestamp at index 12, so the caller can send those. Example: k =
     * ["a"], v = [null] leaves 15 entries, with the last v set to "".
     */
    public static String buildDigest(ArrayList<String> k, ArrayList<String> v) {
        ClientInfo clientInfo = getClientInfo();
        StringBuilder sigsb = new StringBuilder();
        sigsb.append(signKey);

        ArrayList<String> ik = new ArrayList<String>();
        ArrayList<String> iv = new ArrayList<String>();
        ik.add("plug_key");
        iv.add("+");

        ik.add("channelNum");
        iv.add(clientInfo.getChannelNum());

        ik.add("clientVersion");
        iv.add(clientInfo.getClientVersion());

        ik.add("clientSource");
        iv.add(clientInfo.getClientSource());

        ik.add("apiVersion");
        iv.add(clientInfo.getApiVersion());

        ik.add("token");
        iv.add(clientInfo.getToken());

        ik.add("screen_width");
        iv.add(clientInfo.getScreenWidth());
        ik.add("screen_height");
        iv.add(clientInfo.getScreenHeight());

        ik.add("longitude");
        iv.add(clientInfo.getLongitude());
        ik.add("latitude");
        iv.add(clientInfo.getLatitude());

        // ===============================================
        // 以下是不会随着服务而变化但用户给出不同结果的值
        LoginInfo loginInfo = getLoginInfo();
        ik.add("userId");
        iv.add(loginInfo.getUserId());
        ik.add("sid");
        iv.add(loginInfo.getSid());

        ik.add("t");
        iv.add(loginInfo.getTimestamp());
        ik.add("userRole");
        iv.add(loginInfo.getUserRole());

        // 以下是附带的参数
        k.addAll(0, ik);
        v.addAll(0, iv);

        for (int i = 0; i < k.size(); i++) {
            if (v.get(i) == null) {
                v.set(i, "");
            }

            sigsb.append(k.get(i)).append(v.get(i));
        }

        // =================================
        // 以下签名加密
        sigsb.append(signKey);
        String sig = DigestUtil.digest(sigsb.toString());
        return sig;
    }

    // ==============================以下是分享链接===================
    public static String buildShareUrl(String UserId, String token, String id) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sigsb = new StringBuilder();

        // =============================
        // 以下是使用Key加密后必须加的内容
        sigsb.append(signKey);
        sigsb.append(token);
        sigsb.append(id);
        sigsb.append(UserId);

        sigsb.append(signKey);
        String sig = DigestUtil.digest(sigsb.toString());

        sb.append("?").append("userId").append("=").append(URLEncoder.encode(UserId)).append("&");
        sb.append("token").append("=").append(URLEncoder.encode((token))).append("&");
        sb.append("id").append("=").append(URLEncoder.encode(id)).append("&");

        sb.append("digest").append("=").append(URLEncoder.encode(sig));

        return sb.toString();
    }

}
