/*
 * Builds the friend-circle requests (feed lists, posting, likes, comments, friend add, delete,
 * confirm and invite, contact sync) and turns their JSON replies into result objects. Each request
 * method packs its arguments into a query with RequestSigner and wraps the caller's Handler and
 * userdata in a CallbackInfo. That CallbackInfo is attached to a PadMessage carrying a numeric
 * code, and everything goes to RequestSender with this object passed alongside. Every code used by
 * a request method, 1200 to 1212, also appears as a case in parseResponse, which picks the parser
 * for that reply. uploadFeed alone sends a multipart form with image files instead of a query
 * body.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.friends.AddFriendResult;
import com.fenvatix.baseData.friends.FeedCommentResult;
import com.fenvatix.baseData.friends.FeedPraiseResult;
import com.fenvatix.baseData.friends.FriendsCircleFeedData;
import com.fenvatix.baseData.friends.FriendsDetailData;
import com.fenvatix.baseData.friends.MyContactsData;
import com.fenvatix.baseData.friends.MyFriendsData;
import com.fenvatix.baseData.friends.PersonalSpaceData;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.FriendUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 好友圈接口数据解析
 */
public class FriendsNetResponseHelp extends BaseNetResponseHelp {
    public final String className = "com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp";

    public FriendsNetResponseHelp(MonitoredManagerInterface mmi) {
        super(mmi);
    }

    /**
     * Input for uploadFeed: content starts as an empty string while type and files start null, and
     * a null files list is treated as zero images.
     */
    public static class UploadParams {
        public String type;
        public String content = "";
        public ArrayList<String> files;
    }
    /**
     * 获取好友汇总
     * */
    public NetTask getFeedList(BaseParams param, Handler handler,Object userdata){
        byte[] data = null;
        try {
            // Page size is fixed at 20 and only the page number comes from the caller, so page 3
            // sends pageNum "3" and pageSize "20".
            data = RequestSigner.buildSignedQuery(new String[]{"pageNum", "pageSize"}, new String[]{param.pageNumber + "", "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run; if it did, data
            // would stay null and still be passed to send.
            e.printStackTrace();
        }
        // 1200 matches the parseResponse case that reads the reply as FriendsCircleFeedData.
        PadMessage msg = new PadMessage(1200);
        // The caller's Handler and userdata travel with the message inside CallbackInfo; every
        // request method below repeats this same wrapping.
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.getFeedList(), this, data, msg);
    }
    
    /**
     * 好友基本信息
     * */
    public NetTask getFeedInfo(String  feed_id, Handler handler,Object userdata){
        byte[] data = null;
        try {
            data = RequestSigner.buildSignedQuery(new String[]{"feed_id"}, new String[]{feed_id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1201 matches the parseResponse case that reads the reply as FriendsDetailData.
        PadMessage msg = new PadMessage(1201);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.getFeedInfo(), this, data, msg);
    }
    
    /**
     * 更新信息
     * type    类型
     * content 好友圈编辑内容
     * fileData1 | fileData2 | ...多个图片上传
     * file_total总图片数 
     * */
    
    public NetTask uploadFeed(UploadParams params, Handler handler, Object userdata) {
        // A null files list counts as zero, which keeps file_total at "0" and skips the file loop
        // below.
        int fileTotal = params.files == null ? 0 : params.files.size();
        
        String keys[] = { "type", "content", "file_total" };
        String values[] = { params.type, params.content,
                fileTotal+"" };

        // The arrays are copied into lists because buildDigest takes lists; the same lists then
        // drive the form fields, so the digest and the sent fields share keys, values and order.
        ArrayList<String> keyList = new ArrayList<String>();
        keyList.addAll(Arrays.asList(keys));
        ArrayList<String> valueList = new ArrayList<String>();
        valueList.addAll(Arrays.asList(values));

        // The digest covers only type, content and file_total; the image parts added later are not
        // part of it.
        String feed_digest = RequestSigner.buildDigest(keyList, valueList);
        FormParams formParams = FormParams.create("UTF-8", monitoredManager.getMyContext());
        for (int i = 0; i < keyList.size(); i++) {
            formParams.addField(keyList.get(i), valueList.get(i));
        }

        // The digest goes in as its own field, after the three fields it was computed from.
        formParams.addField("digest", feed_digest);
        
        // Parts are numbered from 1, so two paths give fields fileData1 and fileData2 with
        // file_total "2".
        for (int i = 0; i < fileTotal; i++) {
          String scan = params.files.get(i);
          // Every part is labelled image/jpg whatever the file holds, and the last argument is
          // passed as null.
          formParams.addFile( "fileData" + (i + 1), scan, "image/jpg", null);
        }

        // finish is called only after every field and file has been added.
        formParams.finish();
        
        // 1202 matches the parseResponse case that keeps only the reply's feed_id string.
        PadMessage msg = new PadMessage(1202);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
       // Unlike the other methods, this one goes through sendForm with the built form rather than
       // a byte body.
       return RequestSender.sendForm(FriendUrls.submitFeed(), this, formParams, msg);
    } 
    
    /**
     * 点赞
     * */
    public NetTask setPraise(String feed_id, Handler handler,Object userdata){
        byte[] data = null;
        try {
            data = RequestSigner.buildSignedQuery(new String[]{"feed_id"}, new String[]{feed_id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1203 matches the parseResponse case that reads the reply as FeedPraiseResult.
        PadMessage msg = new PadMessage(1203);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.setPraise(), this, data, msg);
    }
    
    /**
     * 发表评论
     * */
    public NetTask sendComment(String feed_id, String reply_user_id,String content, Handler handler,Object userdata){
        byte[] data = null;
        try {
            // The three keys pair with the three values by position; reply_user_id and content are
            // passed exactly as the caller gives them.
            data = RequestSigner.buildSignedQuery(new String[]{"feed_id", "reply_user_id", "content"}, new String[]{feed_id, reply_user_id, content}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1204 matches the parseResponse case that reads the reply as FeedCommentResult.
        PadMessage msg = new PadMessage(1204);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.submitComment(), this, data, msg);
    }
    /**
     * 获取好友数目
     * */
    public NetTask getFriendList( Handler handler,Object userdata){
        byte[] data = null;
        try {
            // Empty key and value arrays are passed, so no caller field is added to this query.
            data = RequestSigner.buildSignedQuery(new String[]{}, new String[]{}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1205 matches the parseResponse case that reads the reply as MyFriendsData.
        PadMessage msg = new PadMessage(1205);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.getFriendList(), this, data, msg);
    }
    /**
     * 同步手机号码
     * phones 手机号码
     * */
    public NetTask syncPhoneAddress(String phones, Handler handler,Object userdata){
        byte[] data = null;
        try {
            // phones is sent as one string as given; any joining of several numbers is up to the
            // caller.
            data = RequestSigner.buildSignedQuery(new String[]{"phones"}, new String[]{phones}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1206 matches the parseResponse case that reads the reply as MyContactsData.
        PadMessage msg = new PadMessage(1206);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.syncPhoneAddress(), this, data, msg);
    }
    
    /**
     * 添加好友
     * friend_id:好友ID
     * */
    public NetTask addFriend(String friend_id, String remark, Handler handler,Object userdata){
        byte[] data = null;
        try {
            // The friend_id argument is sent under the key friend_user_id, the same key used by
            // deleteFriend, confirmFriend and getFeedListByUser.
            data = RequestSigner.buildSignedQuery(new String[]{"friend_user_id", "remark"}, new String[]{friend_id, remark}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1207 matches the parseResponse case that reads the reply as AddFriendResult.
        PadMessage msg = new PadMessage(1207);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.addFriend(), this, data, msg);
    }
    
    /**
     * 删除好友
     * friend_id:好友ID
     * */
    public NetTask deleteFriend(String friend_id, Handler handler,Object userdata){
        byte[] data = null;
        try {
            data = RequestSigner.buildSignedQuery(new String[]{"friend_user_id"}, new String[]{friend_id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Codes do not follow method order: this one uses 1210, which parseResponse also reads as
        // AddFriendResult.
        PadMessage msg = new PadMessage(1210);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.deleteFriend(), this, data, msg);
    }
    
    /**
     * 表态申请
     * friend_id:好友ID
     * */
    public NetTask confirmFriend(String friend_id, String type, Handler handler,Object userdata){
        byte[] data = null;
        try {
            // type is passed through unchanged; this method does not check its value.
            data = RequestSigner.buildSignedQuery(new String[]{"friend_user_id", "type"}, new String[]{friend_id, type}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1208 is read with AddFriendResult, the same parser as adding and deleting a friend.
        PadMessage msg = new PadMessage(1208);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.confirmFriend(), this, data, msg);
    }
    
    /**
     * 邀请好友
     * mobile:手机号
     * */
    
    public NetTask inviteFriend(String mobile, String name, Handler handler,Object userdata){
        byte[] data = null;
        try {
            // mobile and name go out as given, keyed mobile and name.
            data = RequestSigner.buildSignedQuery(new String[]{"mobile", "name"}, new String[]{mobile, name}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1211 matches the parseResponse case that reads the reply as OrderResultData.
        PadMessage msg = new PadMessage(1211);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.inviteFriend(), this, data, msg);
    }
    
    /**
     * 获取单个用户动态
     * friend_id：好友ID
     * */
    
    public NetTask getFeedListByUser(String friend_id, BaseParams param, Handler handler,Object userdata){
        byte[] data = null;
        try {
            // Uses the same fixed page size of 20 as getFeedList, with the friend key placed
            // first.
            data = RequestSigner.buildSignedQuery(new String[]{"friend_user_id", "pageNum", "pageSize"}, new String[]{friend_id, param.pageNumber + "", "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1209 matches the parseResponse case that reads the reply as PersonalSpaceData.
        PadMessage msg = new PadMessage(1209);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.getFeedListByUser(), this, data, msg);
    }
    
    /**
     * 删除动态
     * feed_id 动态ID
     * */
    public NetTask deleteFeed(String feed_id, Handler handler,Object userdata){
        byte[] data = null;
        try {
            data = RequestSigner.buildSignedQuery(new String[]{"feed_id"}, new String[]{feed_id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 1212 matches the parseResponse case that reads the reply as OrderResultData, like
        // inviteFriend.
        PadMessage msg = new PadMessage(1212);
        CallbackInfo callback = new CallbackInfo();
        callback.handler = handler;
        callback.userData = userdata;
        msg.callbackInfo = callback;
        return RequestSender.send(FriendUrls.deleteFeed(), this, data, msg);
    }
    
    @Override
    protected void parseResponse(JsonParser json, ResponseHolder holder, int mid) {
        // The code picks one parser per reply; a code with no case leaves holder.data as it was.
        switch (mid) {
        case 1200:
            holder.data = FriendsCircleFeedData.parse(json);
            break;
        case 1201:
            holder.data = FriendsDetailData.parse(json);
            break;
        case 1202:
            // Posting a feed yields no object, only the new feed_id string taken straight from the
            // JSON.
            holder.data = json.getString("feed_id");
            break;
        case 1203:
            parsePraiseResult(json, holder);
            break;
        case 1204:
            parseCommentResult(json, holder);
            break;
        case 1205:
            parseFriendList(json, holder);
            break;
        case 1206:
            parsePhoneAddress(json, holder);
            break;
        case 1207:
            parseAddFriendResult(json, holder);
            break;
        case 1208:
            parseConfirmResult(json, holder);
            break;
        case 1209:
            parseFeedListByUser(json, holder);
            break;
        case 1210:
            parseDeleteFriendResult(json, holder);
            break;
        case 1211:
            parseInviteResult(json, holder);
            break;
        case 1212:
            parseDeleteFeedResult(json, holder);
            break;
        }
    }
    
    

    //1209
    private void parseFeedListByUser(JsonParser json, ResponseHolder holder) {
        // The per-user feed list is read as PersonalSpaceData, not the FriendsCircleFeedData used
        // for 1200.
        holder.data = PersonalSpaceData.parse(json);
    }
    
    //1208:表态申请
    private void parseConfirmResult(JsonParser json, ResponseHolder holder) {
        // Confirming, adding and deleting a friend all produce an AddFriendResult.
        holder.data = AddFriendResult.parse(json);
    }
    //1207:添加好友
    private void parseAddFriendResult(JsonParser json, ResponseHolder holder) {
        holder.data = AddFriendResult.parse(json);
    }
    //1206:同步手机号码
    private void parsePhoneAddress(JsonParser json, ResponseHolder holder) {
        // The contact sync reply becomes MyContactsData.
        holder.data = MyContactsData.parse(json);
    }
    //1205:好友数目
    private void parseFriendList(JsonParser json, ResponseHolder holder) {
        // The friend list reply becomes MyFriendsData.
        holder.data = MyFriendsData.parse(json);
    }
    
    //1210:删除好友
    private void parseDeleteFriendResult(JsonParser json, ResponseHolder holder) {
        holder.data = AddFriendResult.parse(json);
    }
    
    //1211:邀请好友
    private void parseInviteResult(JsonParser json, ResponseHolder holder) {
        // Inviting shares OrderResultData with deleting a feed.
        holder.data = OrderResultData.parse(json);
    }

    //1203:点赞
    private void parsePraiseResult(JsonParser json, ResponseHolder holder) {
        // The praise reply becomes FeedPraiseResult.
        holder.data = FeedPraiseResult.parse(json);
    }

    //1204:添加评论
    private void parseCommentResult(JsonParser json, ResponseHolder holder) {
       // The comment reply becomes FeedCommentResult.
       holder.data = FeedCommentResult.parse(json);
    }
    
    //1212:删除动态
    private void parseDeleteFeedResult(JsonParser json, ResponseHolder holder) {
        // Deleting a feed yields the same OrderResultData type as an invite.
        holder.data = OrderResultData.parse(json);
    }
}
