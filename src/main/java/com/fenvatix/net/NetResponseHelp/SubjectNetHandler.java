/*
 * Sends three signed activity requests, a selection list, a filtered activity list and a single
 * activity's details, and parses each reply into its own data class. Every request pairs a message
 * type code on a PadMessage with a CallbackInfo holding the caller's Handler and userData, then
 * passes both to RequestSender.send. parseResponse routes the reply by that same code to a parser
 * that puts the result in responseHolder.data. The list and detail requests set useCache on their
 * CallbackInfo, while the selection list request leaves it at its default.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.baseData.activity.ActivityListData;
import com.fenvatix.baseData.activity.NewActivitySelectListData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.ActivityUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;

public class SubjectNetHandler extends BaseNetResponseHelp {
    public final String tag = "";

    public SubjectNetHandler(MonitoredManagerInterface mMonitoredManager) {
        super(mMonitoredManager);
    }

    public NetTask requestActivitySelectList(Handler mHandler, Object userData){
        byte[] sendData = null;
        try {
            // The request carries no parameters of its own, so both the name and value arrays are
            // passed as null.
            sendData = RequestSigner.buildSignedQuery((String[])null, (String[])null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 822 pairs with parseActivitySelectList in parseResponse.
        PadMessage padMessage = new PadMessage(822);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(ActivityUrls.getSelectList(), this, sendData, padMessage);
    }

    public NetTask requestActivityList(SubjectQuery params, Handler mHandler, Object userData) {

        byte[] sendData = null;
        try {
            // Names and values are matched by position, so both arrays must keep the same order
            // and length; pageNumber is converted to text by string concatenation.
            sendData = RequestSigner.buildSignedQuery(new String[]{"categoryId", "status", "sortMode", "isPromotion", "pageNum"},
                    new String[]{params.categoryId, params.status, params.sortMode, params.isPromotion, "" + params.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 820 pairs with parseActivityList in parseResponse.
        PadMessage padMessage = new PadMessage(820);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        callbackInfo.useCache = true;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(ActivityUrls.getActivityList(), this, sendData, padMessage);
    }

    public NetTask requestActivityInfo(String id, Handler mHandler, Object userData) {

        byte[] sendData = null;
        try {
            // The activity id is the only signed parameter and is sent exactly as given.
            sendData = RequestSigner.buildSignedQuery(new String[]{"id"}, new String[]{id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 821 pairs with parseActivityInfo in parseResponse.
        PadMessage padMessage = new PadMessage(821);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        callbackInfo.useCache = true;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(ActivityUrls.getActivityInfo(), this, sendData, padMessage);
    }

    @Override
    protected void parseResponse(JsonParser jsonParser, ResponseHolder responseHolder, int messageType) {

        switch (messageType) {
            case 820:
                parseActivityList(jsonParser, responseHolder);
                break;
            case 821:
                parseActivityInfo(jsonParser, responseHolder);
                break;
            case 822:
                parseActivitySelectList(jsonParser, responseHolder);
                break;
            // Any other code leaves responseHolder.data unset by this handler.
            default:
                break;
        }
    }

    /**
     * Each parser here hands the whole reply to the data class's static parse and stores whatever
     * it returns.
     */
    private void parseActivityInfo(JsonParser jsonParser, ResponseHolder responseHolder) {
        responseHolder.data = ActivityInfoData.parse(jsonParser);
    }

    private void parseActivityList(JsonParser jsonParser, ResponseHolder responseHolder) {
        responseHolder.data = ActivityListData.parse(jsonParser);
    }

    private void parseActivitySelectList(JsonParser jsonParser, ResponseHolder responseHolder) {
        responseHolder.data = NewActivitySelectListData.parse(jsonParser);
    }

    /**
     * Filter values for requestActivityList: categoryId, status, sortMode and isPromotion are
     * signed as given, together with pageNumber, which is inherited from BaseParams.
     */
    public static class SubjectQuery extends BaseParams{
        public String categoryId;
        public String status;
        public String pageIndex;
        public String pageSize;
        public String sortMode;
        public String isPromotion;
    }
}
