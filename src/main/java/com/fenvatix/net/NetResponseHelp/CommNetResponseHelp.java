/*
 * Builds signed requests for shared app services: default city, city list, push token and switch,
 * call and share events, and a token. It also turns their JSON replies into Java values. Each
 * request method signs its key/value pairs with RequestSigner, encodes the query as UTF-8 bytes,
 * and packs the caller's Handler and userData into a CallbackInfo with useCache set. It then hands
 * the URL, this helper, the bytes and a PadMessage to RequestSender.send. The id given to
 * PadMessage is the same number that parseResponse uses to pick how to read the reply, so the two
 * must be changed together.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.common.CityShowData;
import com.fenvatix.baseData.common.CommonCityBean;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.CommonUrls;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;

public class CommNetResponseHelp extends BaseNetResponseHelp {

    public final String responseHelperName = "com.fenvatix.net.NetResponseHelp.CommNerResponseHelp";

    @Override
    protected void parseResponse(JsonParser parser,
                                 ResponseHolder rh, int msgId) {
        // Ids not matched by any case leave rh.data unchanged.
        switch (msgId) {
            case 1:
                parseBoolResult(parser, rh);
                break;
            case 101: {
                // Only the nested cityInfo object is passed to CommonCityBean.load, not the whole
                // reply.
                JsonParser cityInfoItem = parser.getObject("cityInfo");
                CommonCityBean city = new CommonCityBean();
                city.load(cityInfoItem);
                rh.data = city;
                break;
            }
            case 123:
            case 124:
                // Ids 123 and 124 give true only when result is exactly 1; 0, 2 or any other
                // number gives false.
                rh.data = parser.getLong("result") == 1;
                break;
            case 125:
                // Unlike the other boolean replies, 125 reads the status key instead of result.
                rh.data = parser.getLong("status") == 1;
                break;
            case 122:
                rh.data = CityShowData.parseGrouped(parser);
                break;
            case 870:
                rh.data = parser.getString("token");
                break;
            case 871: {
                // Only id, nick and head_portrait are copied from the nested userInfo object;
                // other FollowUser fields keep their defaults.
                JsonParser userInfoItem = parser.getObject("userInfo");
                FollowUser user = new FollowUser();
                user.id = userInfoItem.getString("id");
                user.nick = userInfoItem.getString("nick");
                user.headPortrait = userInfoItem.getString("head_portrait");

                rh.data = user;
                break;
            }
        }
    }

    /**
     * Used for id 1, which both the call-phone and share events send, so both replies come back as
     * a Boolean.
     */
    private void parseBoolResult(JsonParser parser, ResponseHolder rh) {
        rh.data = parser.getLong("result") == 1;
    }

    public CommNetResponseHelp(MonitoredManagerInterface control) {
        super(control);
    }

    /**
     * Signs an empty query because this endpoint takes no parameters. Id 101 makes the reply come
     * back as a CommonCityBean.
     */
    public NetTask requestCityInfo(Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; if it did, params would stay null and be sent as is.
            params = RequestSigner.buildSignedQuery((String[]) null,
                    (String[]) null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(101);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        // Every request in this class sets useCache to true before the message is sent.
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.getDefaultCityInfo(), this,
                params, msg);
        return task;
    }

    public NetTask setPushToken(String deviceToken, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // Keys and values are parallel arrays; here the single key device_token is paired with
            // deviceToken.
            params = RequestSigner.buildSignedQuery(new String[]{"device_token"}, new String[]{deviceToken}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(123);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.setPushToken(), this,
                params, msg);
        return task;
    }

    public NetTask setPushSwitch(String status, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // The status text is passed through unchanged, and the reply is read under id 124 as
            // result == 1.
            params = RequestSigner.buildSignedQuery(new String[]{"status"}, new String[]{status}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(124);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.setPushSwitch(), this,
                params, msg);
        return task;
    }


    public NetTask getPushSwitch(Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            params = RequestSigner.buildSignedQuery((String[]) null,
                    (String[]) null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Id 125 reads the reply's status key, not result.
        PadMessage msg = new PadMessage(125);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.getPushSwitch(), this,
                params, msg);
        return task;
    }

    public NetTask setCallPhoneEvent(String type, String eventId, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // The two arrays pair by position: type with type, and event_id with eventId.
            params = RequestSigner.buildSignedQuery(new String[]{"type", "event_id"}, new String[]{type, eventId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(1);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.setCallPhoneEvent(), this,
                params, msg);
        return task;
    }

    public NetTask setShareEvent(String type, String eventId, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            params = RequestSigner.buildSignedQuery(new String[]{"type", "event_id"}, new String[]{type, eventId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Shares id 1 with setCallPhoneEvent, so the reply is parsed the same way, as a Boolean.
        PadMessage msg = new PadMessage(1);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.setShareEvent(), this,
                params, msg);
        return task;
    }

    public NetTask getCityList(Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            params = RequestSigner.buildSignedQuery((String[]) null, (String[]) null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Id 122 hands the whole reply to CityShowData.parseGrouped.
        PadMessage msg = new PadMessage(122);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.getCityList(), this,
                params, msg);
        return task;
    }

    public NetTask requestToken(Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            params = RequestSigner.buildSignedQuery((String[]) null, (String[]) null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Id 870 gives back the reply's token string as rh.data; the URL comes from
        // CommonUrls.getLetterToken.
        PadMessage msg = new PadMessage(870);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        callbackInfo.useCache = true;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CommonUrls.getLetterToken(), this,
                params, msg);
        return task;
    }
}
