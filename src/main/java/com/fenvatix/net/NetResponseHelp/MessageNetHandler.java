/*
 * Builds signed UTF-8 request bodies for two message calls, a notification fetch and a paged
 * message list, and turns their JSON replies into data objects. Each request method tags a
 * PadMessage with a message type code and attaches a CallbackInfo holding the caller's Handler and
 * userData. It then hands both to RequestSender.send with this handler as the receiver.
 * parseResponse switches on the same codes to pick a private parser, and each parser leaves its
 * result in responseHolder.data, so a code changed in a request must also change in the switch.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.message.MessageList;
import com.fenvatix.baseData.message.NotifyMessageData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.controller.NetControl;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.MessageUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;

public class MessageNetHandler extends BaseNetResponseHelp {
    public final String tag = "";

    public MessageNetHandler(MonitoredManagerInterface mMonitoredManager) {
        super(mMonitoredManager);
    }

    public MessageNetHandler(NetControl netControl) {
        super(netControl);
    }
    public NetTask requestNotify(Handler mHandler, Object userData) {

        byte[] sendData = null;
        try {
            // If getBytes threw, sendData would stay null and be sent that way; Java requires
            // every platform to support UTF-8, so this catch is not reached in practice.
            sendData = RequestSigner.buildSignedQuery(new String[]{}, new String[]{}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 155 is the code that parseResponse maps to parseNotify.
        PadMessage padMessage = new PadMessage(155);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(MessageUrls.getNotify(), this, sendData, padMessage);
    }

    public NetTask requestMessageList(MessageQuery params, Handler mHandler, Object userData) {

        byte[] sendData = null;
        try {
            // Page size is fixed at 20 and only the page number comes from params, e.g. pageNum 3
            // signs pageNum=3 and pageSize=20.
            sendData = RequestSigner.buildSignedQuery(new String[]{"pageNum", "pageSize"}, new String[]{"" + params.pageNum, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 156 is the code that parseResponse maps to parseMessageList.
        PadMessage padMessage = new PadMessage(156);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler=mHandler;
        callbackInfo.userData=userData;
        padMessage.callbackInfo=callbackInfo;

        return RequestSender.send(MessageUrls.getMessageList(), this, sendData, padMessage);
    }


    @Override
    protected void parseResponse(JsonParser jsonParser, ResponseHolder responseHolder, int messageType) {
        switch (messageType) {
            case 155:
                parseNotify(jsonParser, responseHolder);
                break;
            case 156:
                parseMessageList(jsonParser, responseHolder);
                break;
            // Codes without a case leave responseHolder.data untouched.
            default:
                break;
        }
    }


    private void parseNotify(JsonParser messageParser, ResponseHolder responseHolder) {
        // When the reply has no message object, responseHolder.data is left unset.
        JsonParser jsonParser = messageParser.getObject("message");
        if (jsonParser != null) {
            NotifyMessageData notifyMessage = new NotifyMessageData();
            notifyMessage.title = jsonParser.getString("title");
            notifyMessage.content = jsonParser.getString("content");
            notifyMessage.time = jsonParser.getString("action");
            notifyMessage.href = notifyMessage.time;
            responseHolder.data = notifyMessage;
        }
    }

    private void parseMessageList(JsonParser jsonParser, ResponseHolder responseHolder) {
        // The whole reply is handed to MessageList.parse, and whatever it returns is stored.
        MessageList ml = MessageList.parse(jsonParser);
        responseHolder.data = ml;
    }

    public static class MessageQuery{
        /**
         * Defaults to the first page when the caller does not set it.
         */
        public int pageNum = 1;
    }
}
