/*
 * Builds and sends the signed requests behind a member's personal center (profile, pages, posts,
 * follows, favorites, wallet, bank cards, points, invite codes and version checks) and turns their
 * JSON replies into data objects. Each request method signs its parameters with RequestSigner and
 * wraps the caller's Handler and user data in a CallbackInfo. It places that on a PadMessage
 * tagged with a command number and passes the body, this helper and the message to RequestSender.
 * The parseResponse override switches on those same command numbers and stores the parsed result
 * in the ResponseHolder. The two profile uploads differ only in sending a FormParams body with a
 * digest instead of a signed byte query.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.application.ApplicationListData;
import com.fenvatix.baseData.integral.IntegralData;
import com.fenvatix.baseData.invite.InviteCode;
import com.fenvatix.baseData.person.BankListPageData;
import com.fenvatix.baseData.person.CareParam;
import com.fenvatix.baseData.person.CategoryParser;
import com.fenvatix.baseData.person.FollowUserList;
import com.fenvatix.baseData.person.MyCardInfoData;
import com.fenvatix.baseData.person.MyCollectionList;
import com.fenvatix.baseData.person.MyVipCardData;
import com.fenvatix.baseData.person.PersonMyPage;
import com.fenvatix.baseData.person.PersonalPage;
import com.fenvatix.baseData.quanziNetHelp.MyPostsList;
import com.fenvatix.baseData.wallet.IncomeSummary;
import com.fenvatix.baseData.wallet.MyBankData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.MemberUrls;
import com.fenvatix.requstData.UpdateVersionResult;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class PersonCenterNetResponseHelp extends BaseNetResponseHelp {

    public final String emptyText;

    public PersonCenterNetResponseHelp(MonitoredManagerInterface manager) {
        super(manager);
        emptyText = "";
    }

    public static class PageRequest {
        public int page = 1;
        public final String cursor = "";
    }

    /**
     * Sends a signed query with no parameters to the getMyVipCard address under command 322. The
     * reply is parsed by MyVipCardData, the same way as the 323 reply of getUserDetail.
     */
    public NetTask getUserInfo(Handler handler, Object data) {
        byte[] body = null;
        try {
            // UTF-8 is a charset every Java platform must support, so this catch is not reached in
            // practice. If it were, body would stay null and be passed to send as is.
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(322);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        // Every request method in this class fills CallbackInfo this same way with the caller's
        // Handler and user data. They differ only in the command number and, in two methods, the
        // useCache flag.
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyVipCard(), this, body, message);
    }

    /**
     * Command 1601 to the getMyCardInfo address. The reply becomes a MyCardInfoData.
     */
    public NetTask getPersonRecord(Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1601);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyCardInfo(), this, body, message);
    }

    /**
     * The userId argument goes out under the key card_number to the setMyVipCard address. The 323
     * reply is parsed exactly like 322.
     */
    public NetTask getUserDetail(String userId, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"card_number"},
                new String[] {userId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(323);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.setMyVipCard(), this, body, message);
    }

    /**
     * Command 318. The reply is turned into categories by CategoryParser.parseCategories.
     */
    public NetTask getCollectionCategory(Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(318);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getCollectionCategory(), this, body, message);
    }

    /**
     * Paging parameters for getGroupActivityInfo. pageIndex starts at 1, and postsId is sent as
     * posts_id.
     */
    public static class CenterRequest extends BaseParams {
        public String postsId;
        public int pageIndex = 1;
    }

    /**
     * Keys and values pair by array position. For example, postsId "p1" with pageIndex 2 sends
     * posts_id=p1, pageNum=2 and pageSize=20. The 321 reply is parsed by the person-package
     * FollowUserList, not the quanziNetHelp class of the same name.
     */
    public NetTask getGroupActivityInfo(CenterRequest req, Handler handler, Object data) {
        byte[] body = null;
        try {
            // Concatenating with "" turns the int page into text. The page size is the fixed
            // string 20 here and in every other paged request in this class.
            body = RequestSigner.buildSignedQuery(
                new String[] {"posts_id", "pageNum", "pageSize"},
                new String[] {req.postsId, "" + req.pageIndex, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(321);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getGroupActivityInfo(), this, body, message);
    }

    /**
     * Pages with BaseParams.pageNumber. Command 316 shares the MyPostsList parser with 310, 311
     * and 317.
     */
    public NetTask getReleaseList(BaseParams param, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"pageNum", "pageSize"},
                new String[] {"" + param.pageNumber, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(316);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyReleaseActivity(), this, body, message);
    }

    /**
     * Same query shape as getReleaseList, sent to the reply-activity address under command 317.
     */
    public NetTask getMyReplyActivity(BaseParams param, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"pageNum", "pageSize"},
                new String[] {"" + param.pageNumber, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(317);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyReplyActivity(), this, body, message);

    }

    /**
     * Command 304. The reply fills a PersonMyPage.
     */
    public NetTask getMyPage(Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(304);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        // Only this method and checkVersionUpgrade set useCache on their CallbackInfo.
        callbackInfo.useCache = true;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyPage(), this, body, message);
    }
    /**
     * Command 889. The reply is parsed into an UpdateVersionResult, and this request also asks for
     * caching.
     */
    public NetTask checkVersionUpgrade(Handler handler, Object data) {
        byte[] body = null;
        try {
        	// upgradeFlag is a static field of RequestSigner, and nothing in this class resets it,
        	// so it stays 1 for any signing done afterwards. The string replace only rewrites an
        	// exact "isUpgrade=0" substring; a query without it is sent unchanged.
        	RequestSigner.upgradeFlag=1;
            // force the upgrade flag in the signed query
            body = RequestSigner.buildSignedQuery(null, null).replace("isUpgrade=0","isUpgrade=1").getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(889);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        callbackInfo.useCache = true;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.checkVersionUpgrade(), this, body, message);
    }
    /**
     * userId is sent as query_user_id. The 313 reply fills a PersonalPage.
     */
    public NetTask getPersonalPage(String userId, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"query_user_id"},
                new String[] {userId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(313);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getPersonalPage(), this, body, message);
    }

    /**
     * PageRequest.page, which defaults to 1, is sent as pageNum. The 305 reply becomes
     * ApplicationListData.
     */
    public NetTask getApplicationList(PageRequest pageRequest, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"pageNum", "pageSize"},
                new String[] {"" + pageRequest.page, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(305);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getApplicationList(), this, body, message);
    }
    /**
     * Sends type and event_id to the addCollection address. The 300 reply stores the returned
     * collection_id as a long and shows a success toast from resources.
     */
    public NetTask addToFavorite(String typeStr, String id,Handler handler, Object data) {
    	byte[] body = null;
    	try {
    		body = RequestSigner.buildSignedQuery(new String[] {"type", "event_id"}, new String[] {typeStr, id}).getBytes("UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
    	
    	PadMessage message = new PadMessage(300);
    	CallbackInfo callbackInfo = new CallbackInfo();
    	callbackInfo.handler = handler;
    	callbackInfo.userData = data;
    	message.callbackInfo = callbackInfo;
    	
    	return RequestSender.send(MemberUrls.addCollection(), this, body, message);
    }
    /**
     * Uses the same two keys as addToFavorite but a different address. Command 301 is shared with
     * deleteCollection, so both get the same result handling and toast.
     */
    public NetTask removeFromFavorite(String typeStr,String id,Handler handler, Object data) {
    	byte[] body = null;
    	try {
    		body = RequestSigner.buildSignedQuery(new String[] {"type", "event_id"}, new String[] {typeStr, id}).getBytes("UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
    	
    	PadMessage message = new PadMessage(301);
    	CallbackInfo callbackInfo = new CallbackInfo();
    	callbackInfo.handler = handler;
    	callbackInfo.userData = data;
    	message.callbackInfo = callbackInfo;
    	
    	return RequestSender.send(MemberUrls.deleteCollectionByDetail(), this, body, message);
    }
    /**
     * Removes a favorite by its own id rather than by type and event. It reuses command 301, so
     * the reply is handled exactly like removeFromFavorite.
     */
    public NetTask deleteCollection(String id,Handler handler, Object data) {
    	byte[] body = null;
    	try {
    		body = RequestSigner.buildSignedQuery(new String[] {"id"}, new String[] {id}).getBytes("UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
    	
    	PadMessage message = new PadMessage(301);
    	CallbackInfo callbackInfo = new CallbackInfo();
    	callbackInfo.handler = handler;
    	callbackInfo.userData = data;
    	message.callbackInfo = callbackInfo;
    	
    	return RequestSender.send(MemberUrls.deleteCollection(), this, body, message);
    }
    /**
     * Parcelable carrier for the profile form used by uploadUserInfo and updateUserInfo. The first
     * six fields start as empty strings; the last five start as null.
     */
    public static class setUserInfoData implements Parcelable{
        public String name = "";
        public String cityId = "";
        public String sex = "";
        public String birthday = "";
        public String headPortrait = "";
        public String role = "";
        public String grade;
        public String childBirthday;
        public String className;
        public String avatarFile;
        public String inviteCode;

        /**
         * Reads the strings in exactly the order writeToParcel writes them. In both places
         * className comes before childBirthday, not in declaration order. A change to one order
         * must be made in the other, or every later field shifts by one.
         */
        public static final Parcelable.Creator<setUserInfoData> CREATOR = new Parcelable.Creator<setUserInfoData>() {

            @Override
            public setUserInfoData createFromParcel(Parcel source) {
                setUserInfoData data = new setUserInfoData();
                data.name = source.readString();
                data.cityId = source.readString();
                data.sex = source.readString();
                data.birthday = source.readString();
                data.headPortrait = source.readString();
                data.role = source.readString();
                data.grade = source.readString();
                data.className = source.readString();
                data.childBirthday = source.readString();
                data.avatarFile = source.readString();
                data.inviteCode = source.readString();
                return data;
            }

            @Override
            public setUserInfoData[] newArray(int size) {
                return new setUserInfoData[size];
            }
        };

        /**
         * No file descriptors are written into the parcel, so 0 is returned.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(cityId);
            dest.writeString(sex);
            dest.writeString(birthday);
            dest.writeString(headPortrait);
            dest.writeString(role);
            dest.writeString(grade);
            dest.writeString(className);
            dest.writeString(childBirthday);
            dest.writeString(avatarFile);
            dest.writeString(inviteCode);
        }
    }

    /**
     * Sends ten text fields, a digest and the avatar file as a form to saveUserRoleInfo. The lists
     * pair by index, so "age" carries data.birthday while "child_birthday" carries
     * data.childBirthday. The 303 reply is read as a 1-means-true result.
     */
    public NetTask uploadUserInfo(setUserInfoData data, Handler handler, Object info) {
        ArrayList<String> keyList = new ArrayList<String>();
        ArrayList<String> valueList = new ArrayList<String>();

        keyList.addAll(Arrays.asList("role", "name", "city_id", "child_birthday", "sex", "age", "grade",
                "class_name","head_portrait","invite_code"));
        valueList.addAll(Arrays.asList(data.role, data.name, data.cityId, data.childBirthday, data.sex,
                data.birthday, data.grade, data.className, data.headPortrait, data.inviteCode));

        // The digest is computed over only these ten pairs. The digest field and the file added
        // afterwards are not part of it.
        String digest = RequestSigner.buildDigest(keyList, valueList);

        FormParams params = FormParams.create("UTF-8", monitoredManager.getMyContext());
        // Relies on keyList and valueList having equal length. Index i of each list forms one form
        // field.
        for (int i = 0; i < keyList.size(); ++i) {
            params.add(keyList.get(i), valueList.get(i));
        }
        params.add("digest", digest);
        // The file path in avatarFile is attached as the fileData part with content type
        // image/jpg.
        params.addFile("fileData", data.avatarFile, "image/jpg", null);

        // build comes after the last add and before send. Both form requests in this class follow
        // that order.
        params.build();

        PadMessage message = new PadMessage(303);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = info;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.saveUserRoleInfo(), this, params, message);
    }

    /**
     * Same form flow as uploadUserInfo with five fields; here data.birthday goes under the key
     * birthday. Command 302 sets MyApplication.upDataUser to true before sharing the 303 result
     * parse.
     */
    public NetTask updateUserInfo(setUserInfoData data, Handler handler, Object info) {
        ArrayList<String> keyList = new ArrayList<String>();
        ArrayList<String> valueList = new ArrayList<String>();

        keyList.addAll(Arrays.asList("name", "city_id", "sex", "birthday", "child_birthday"));
        valueList.addAll(Arrays.asList(data.name, data.cityId, data.sex, data.birthday, data.childBirthday));

        String digest = RequestSigner.buildDigest(keyList, valueList);

        FormParams params = FormParams.create("UTF-8", monitoredManager.getMyContext());
        for (int i = 0; i < keyList.size(); ++i) {
            params.add(keyList.get(i), valueList.get(i));
        }
        params.add("digest", digest);
        params.addFile("fileData", data.avatarFile, "image/jpg", null);

        params.build();

        PadMessage message = new PadMessage(302);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = info;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.setUserInfo(), this, params, message);
    }

    /**
     * orderId is sent as user_id by getMyPosts.
     */
    public static class OrderRequest extends BaseParams {
        public String orderId;
    }

    /**
     * Signs empty key and value arrays, so no parameters are sent. The 306 reply is parsed by the
     * quanziNetHelp FollowUserList with a false flag, the same as the fans list.
     */
    public NetTask getFollowList(OrderRequest req, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {},
                new String[] {}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(306);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getFollowList(), this, body, message);
    }

    /**
     * Same empty query as getFollowList, sent to the fans address. Command 307 shares the
     * follow-list parser.
     */
    public NetTask getFansList(OrderRequest req, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {},
                new String[] {}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(307);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getFansList(), this, body, message);
    }

    /**
     * Sends user_id from orderId and pageNum from pageNumber, with the fixed size 20. The 310
     * reply is a MyPostsList.
     */
    public NetTask getMyPosts(OrderRequest req, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"user_id", "pageNum", "pageSize"},
                new String[] {req.orderId, "" + req.pageNumber, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(310);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyPosts(), this, body, message);
    }

    /**
     * Pages the post replies under command 311, parsed into MyPostsList like 310.
     */
    public NetTask getMyPostsReply(BaseParams req, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"pageNum", "pageSize"},
                new String[] {"" + req.pageNumber, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(311);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyPostsReply(), this, body, message);
    }

    /**
     * tagId is sent as category_id by getMyCollection.
     */
    public static class TagRequest extends BaseParams {
        public String tagId;
    }

    /**
     * Filters favorites by category and page. The 312 reply becomes a MyCollectionList.
     */
    public NetTask getMyCollection(TagRequest req, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"category_id", "pageNum", "pageSize"},
                new String[] {req.tagId, "" + req.pageNumber, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(312);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyCollection(), this, body, message);
    }

    /**
     * Command 1701 to the getMyWallet address. The reply is built by IncomeSummary.fromJson.
     */
    public NetTask getWalletBalance(BaseParams req, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"pageNum", "pageSize"},
                new String[] {"" + req.pageNumber, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1701);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyWallet(), this, body, message);
    }

    /**
     * Plain holder read by withdrawCash. Its seven fields are paired by array position with the
     * seven request keys, so a field's place in the value array decides which key it fills.
     */
    public static class WithdrawInfo {
    	public String amount;
    	public String imageUrl;
    	public String linkUrl;
    	public String title;
    	public String author;
    	public String time;
    	public String content;
    }

    /**
     * Command 1702 to the getMyCash address. The reply's result value is stored as a String.
     */
    public NetTask withdrawCash(WithdrawInfo info, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"amount", "card_number", "bank_name", "bank_id", "account_name", "branch_name", "city_code"},
                new String[] {info.amount, info.title, info.content, info.imageUrl, info.linkUrl, info.time, info.author}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1702);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyCash(), this, body, message);
    }

    /**
     * Command 1704. The reply becomes MyBankData.
     */
    public NetTask getBankCards(Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1704);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyBankInfo(), this, body, message);
    }

    /**
     * Pages the points list under command 1401. The reply becomes IntegralData.
     */
    public NetTask getScoreInfo(BaseParams req, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"pageNum", "pageSize"},
                new String[] {"" + req.pageNumber, "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1401);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyIntegralList(), this, body, message);
    }

    /**
     * Command 1501 with no parameters. The reply becomes an InviteCode.
     */
    public NetTask getMyInviteCode(Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1501);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getMyInviteCode(), this, body, message);
    }

    /**
     * inviteCode is sent as invite_code. The 1502 reply's result is stored as a String.
     */
    public NetTask submitBindInviteCode(String inviteCode, Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(
                new String[] {"invite_code"},
                new String[] {inviteCode}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1502);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.submitBindInviteCode(), this, body, message);
    }

    /**
     * Passes empty arrays rather than null, like getFollowList. The 1703 reply becomes
     * BankListPageData.
     */
    public NetTask getBankList(Handler handler, Object data) {
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[0], new String[0]).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        PadMessage message = new PadMessage(1703);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = handler;
        callbackInfo.userData = data;
        message.callbackInfo = callbackInfo;

        return RequestSender.send(MemberUrls.getBankList(), this, body, message);
    }

    /**
     * Maps each command number set by the request methods above to its parser and leaves the
     * result in holder.data. Commands that share a case (306/307, 310/311, 316/317, 322/323) get
     * identical parsing. 302 runs its own line and then continues into 303.
     */
    @Override
    protected void parseResponse(JsonParser parser, ResponseHolder holder, int cmd) {
        switch (cmd) {
            case 300:{
                onCollectSuccess(parser,holder);
            }
            break;
            case 301:{
            	onCancelCollect(parser, holder);
            }
            break;
            case 302:
            {
                MyApplication.upDataUser=true;
            }
            // falls through to parse the result
            case 303:{
                parseUploadResult(parser,holder);
            }
            break;
            case 304:{
                parseMyPage(parser,holder);
            }
            break;
            case 305:{
                parseListPage(parser,holder);
            }
            break;
            case 306:
            case 307:{
                parseFollowList(parser,holder);
            }
            break;
            case 310:
            case 311:{
                parseMyPostsList(parser,holder);
            }
            break;
            case 312:{
                parseMyCollection(parser,holder);
            }
            break;
            case 313:{
                parseProfileData(parser,holder);
            }
            break;
            case 314:{
                parseGroupInfo(parser,holder);
            }
            break;
            case 315:{
                parseSuccessFlag(parser,holder);
            }
            break;
            case 316:
            case 317:{
                parseMyPostsList(parser,holder);
            }
            break;
            case 318:{
                parseCollectionCategory(parser,holder);
            }
            break;
            case 319:
            {
                parseTagList(parser, holder);
            }
            break;
            case 320:{
                parseBooleanResult(parser,holder);
            }
            break;
            case 321:{
                parseGroupActivityInfo(parser,holder);
            }
            break;
            // getUserInfo and getUserDetail hit different addresses, but their replies have the
            // same shape.
            case 322:
            case 323:
            {
                holder.data = MyVipCardData.parse(parser);
            }
            break;
            case 889:{
                parseVersionUpgrade(parser,holder);
            }
            break;
            case 1401:
            {
                holder.data = IntegralData.parse(parser);
            }
            break;
            case 1501:
            {
                holder.data = InviteCode.parse(parser);
            }
            break;
            case 1502:
            {
                // Like 1702, this stores the raw result value as a String without checking it.
                holder.data = parser.getString("result");
            }
            break;
            case 1601:
            {
                holder.data = MyCardInfoData.parse(parser);
            }
            break;
            case 1701:
            {
                holder.data = IncomeSummary.fromJson(parser);
            }
            break;
            case 1702:
            {
                holder.data = parser.getString("result");
            }
            break;
            case 1703:
            {
                holder.data = BankListPageData.parse(parser);
            }
            break;
            case 1704:
            {
                holder.data = MyBankData.parse(parser);
            }
            break;
            // Any other command leaves holder.data as it was.
            default:
                break;
        }
    }

    /**
     * UpdateVersionResult fills itself from the parser before it is stored.
     */
    private void parseVersionUpgrade(JsonParser p, ResponseHolder holder) {
        UpdateVersionResult urv = new UpdateVersionResult();
        urv.parseResponse(p);
        holder.data = urv;
    }

    private void parseGroupActivityInfo(JsonParser p, ResponseHolder holder){
        holder.data = FollowUserList.parse(p);
    }

    /**
     * If tagList is missing, holder.data is left untouched rather than set to an empty list. Each
     * element is cast to JsonValue, so an element of another type throws ClassCastException.
     */
    private void parseTagList(JsonParser p, ResponseHolder holder){
        JsonArray ary = p.getArray("tagList");
        if (ary != null) {
            ArrayList<String> tags = new ArrayList<String>();
            for (int i = 0; i < ary.size(); ++i) {
                tags.add(((JsonValue) ary.get(i)).asString());
            }
            holder.data = tags;
        }

    }

    /**
     * Only a result of exactly 1 yields true, via the text "true" and Boolean.parseBoolean. For
     * example, 0 or 2 both give false.
     */
    private void parseBooleanResult(JsonParser p, ResponseHolder holder){
        String res = p.getLong("result") == 1 ? "true" : "false";
        holder.data = Boolean.parseBoolean(res);
    }

    private void parseCollectionCategory(JsonParser p, ResponseHolder holder){
        holder.data = CategoryParser.parseCategories(p);
    }

    /**
     * Same 1-means-true rule as parseBooleanResult, without the string step.
     */
    private void parseSuccessFlag(JsonParser p, ResponseHolder holder){
        holder.data = p.getLong("result") == 1 ? true : false;
    }

    private void parseGroupInfo(JsonParser p, ResponseHolder holder){
        holder.data = CareParam.parseList(p);
    }

    /**
     * PersonalPage is filled in place by parse and then stored.
     */
    private void parseProfileData(JsonParser p, ResponseHolder holder){
        PersonalPage page = new PersonalPage();
        page.parse(p);
        holder.data = page;
    }

    private void parseMyCollection(JsonParser p, ResponseHolder holder){
        holder.data = MyCollectionList.parse(p);
    }

    private void parseMyPostsList(JsonParser p, ResponseHolder holder){
        holder.data = MyPostsList.fromJson(p);
    }

    /**
     * Fully qualified because the imported FollowUserList is the person-package class used by
     * parseGroupActivityInfo.
     */
    private void parseFollowList(JsonParser p, ResponseHolder holder){
        holder.data = com.fenvatix.baseData.quanziNetHelp.FollowUserList.fromJson(p, false);
    }

    private void parseListPage(JsonParser p, ResponseHolder holder){
        holder.data = ApplicationListData.parse(p);
    }

    /**
     * PersonMyPage is filled in place by parse and then stored.
     */
    private void parseMyPage(JsonParser p, ResponseHolder holder){
        PersonMyPage page = new PersonMyPage();
        page.parse(p);
        holder.data = page;
    }

    /**
     * Stores the new collection_id as a long and shows the success text from string resources.
     */
    private void onCollectSuccess(JsonParser p, ResponseHolder holder) {
        holder.data = p.getLong("collection_id");
        monitoredManager.showToast(R.string.fh20_collect_sucess_info);
    }
    
    /**
     * Stores the raw result value without converting it and shows a fixed toast text.
     */
    private void onCancelCollect(JsonParser p, ResponseHolder holder) {
    	holder.data = p.getValue("result");
    	monitoredManager.showToast("取消收藏成功");
    }

    /**
     * A result of exactly 1 means true. This serves both the 302 and 303 form uploads.
     */
    private void parseUploadResult(JsonParser p, ResponseHolder holder) {
        holder.data = p.getLong("result") == 1 ? true : false;
    }
}
