/*
 * Builds the signed requests for articles, categories, comments, authors, praise and collections,
 * each under its own request code, and turns their replies into data objects. Every request method
 * signs its parameters with RequestSigner, wraps the caller's Handler and userData in a
 * CallbackInfo and posts through netControl with this object as listener; the base class then
 * calls parseResponse with the reply's "data" object. None of these requests sets useCache, so a
 * failed request goes straight to sendError and nothing is written to the cache. Codes 1100 to
 * 1114 each pair one request with its parser, and 1102 is shared by two request methods.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.baseData.wemedia.AddFriendData;
import com.fenvatix.baseData.wemedia.ArticleCategoryListData;
import com.fenvatix.baseData.wemedia.ArticleDetailPageData;
import com.fenvatix.baseData.wemedia.CommentListData;
import com.fenvatix.baseData.wemedia.MediaAuthorUserListData;
import com.fenvatix.baseData.wemedia.MyArticleData;
import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.baseData.wemedia.WeMediaHomeData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.ArticleUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class WeMediaResponseHelp extends BaseNetResponseHelp {
    public final String className = "com.fenvatix.net.NetResponseHelp.WeMediaNetResponseHelp";

    /**
     * Every field starts as an empty string, so an unset filter is signed as "" rather than null;
     * pageNumber comes from BaseParams and starts at 1.
     */
    public static class WeMediaParams extends BaseParams implements Serializable {
        public String categoryId = "";
        public String themeId = "";
        public String keyword = "";
        public String sort = "";
    }

    public WeMediaResponseHelp(MonitoredManagerInterface mm) {
        super(mm);
    }

    /**
     * 获得首页栏目
     */
    public NetTask requestMainInfo(Handler tag, Object userData) {

        // Null keys and values sign an empty parameter set. UTF-8 is required of every Java
        // platform, so the catch is not expected to run; if it did, body would stay null and be
        // passed on as such, as in every method below.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The code set here comes back as the Message's what and picks parseMainInfo in
        // parseResponse; the reply becomes ArticleCategoryListData.
        PadMessage message = new PadMessage(1100);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getArticleCategoryList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 获得我的栏目
     */
    public NetTask requestMyArticleCategoryList(Handler tag, Object userData) {

        // Code 1113, also parameterless and parsed into the same ArticleCategoryListData as 1100,
        // but sent to a different URL, so the what is the only way the Handler can tell the two
        // replies apart.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1113);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getMyArticleCategoryList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 获得首页
     */
    public NetTask requestArticleHomePage(Handler tag, Object userData) {

        // Code 1114 without parameters; the reply becomes WeMediaHomeData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1114);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getArticleHomePage();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 设置偏好
     */
    public NetTask requestSettings(String preference, Handler tag, Object userData) {

        // The preference string goes as the single category_ids parameter under code 1101; the
        // reply is read as OrderResultData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"category_ids"}, new String[]{preference}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1101);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.setMyCategoryList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 自媒体列表
     */
    public NetTask requestWeMediaList(WeMediaParams params, Handler tag, Object userData) {

        // Sends the four filters plus pageNum and a fixed pageSize of 20 under code 1102; a
        // WeMediaParams left at its defaults sends four empty filters, pageNum "1" and pageSize
        // "20". The reply becomes RecommendSearchListData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"category_id", "theme_id", "keyword", "sort", "pageNum", "pageSize"},
                    new String[]{params.categoryId, params.themeId, params.keyword, params.sort, params.pageNumber + "", 20 + ""}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1102);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getArticleList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * Same URL, keys and code 1102 as requestWeMediaList, but pageSize is signed as an empty
     * string; since the what is shared, the Handler can tell the two replies apart only through
     * userData.
     */
    public NetTask requestWeMediaListPage(WeMediaParams params, Handler tag, Object userData) {

        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"category_id", "theme_id", "keyword", "sort", "pageNum", "pageSize"},
                    new String[]{params.categoryId, params.themeId, params.keyword, params.sort, params.pageNumber + "", ""}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1102);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getArticleList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 自媒体详情
     */
    public NetTask requestWeMediaDetail(String id, Handler tag, Object userData) {

        // Code 1103 sends the article id alone; the reply becomes ArticleDetailPageData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"id"}, new String[]{id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1103);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getArticleDetail();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 自媒体评论列表
     */
    public NetTask requestWeMediaComments(String id, BaseParams params, Handler tag, Object userData) {

        // params is read for pageNumber only, so a plain BaseParams is enough; page 3 is sent as
        // pageNum "3" with pageSize "20", under code 1104, and parsed into CommentListData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"id", "pageNum", "pageSize"}, new String[]{id, params.pageNumber + "", "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1104);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getCommentList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 自媒体点赞，评论，转发
     */
    public NetTask sendComment(String articleId, String replyUserId, String content, Handler tag, Object userData) {

        // Sends id, reply_user_id and content, in that order, under code 1105; the reply is parsed
        // with AddFriendData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"id", "reply_user_id", "content"}, new String[]{articleId, replyUserId, content}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1105);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.submitComment();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 置顶作者列表
     */
    public NetTask requestAuthorListByTop(Handler tag, Object userData) {

        // Code 1106 takes no parameters and its reply is parsed into MediaAuthorUserListData, like
        // 1111 and 1112.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(null, null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1106);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getAuthorListByTop();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }


    /**
     * 作者列表
     */
    public NetTask requestAuthorList(BaseParams params, Handler tag, Object userData) {

        // Paged author list under code 1111: pageNum from params, pageSize fixed at 20.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"pageNum", "pageSize"}, new String[]{params.pageNumber + "", "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1111);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getAuthorList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }


    /**
     * 投稿作者列表
     */
    public NetTask requestContributionAuthorList(BaseParams params, Handler tag, Object userData) {

        // Same paging and parser as requestAuthorList, but code 1112 and its own URL.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"pageNum", "pageSize"}, new String[]{params.pageNumber + "", "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1112);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getContributionAuthorList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    /**
     * 用户文章列表
     */
    public NetTask requestUserArticleList(String userId, BaseParams params, Handler tag, Object userData) {

        // Articles of userId, 20 per page from params.pageNumber, under code 1107, parsed into
        // MyArticleData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"user_id", "pageNum", "pageSize"}, new String[]{userId, params.pageNumber + "", "20"}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1107);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.getUserArticleList();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }


    public NetTask praise(String eventId, String type, Handler tag, Object userData) {

        // event_id and type go under code 1108; the reply is read as OrderResultData.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"event_id", "type"}, new String[]{eventId, type}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1108);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.setPraiseEvent();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    public NetTask collect(String type, String id, Handler tag, Object userData) {

        // Keys here run type then event_id, the reverse of praise; the reply to code 1109 yields
        // only collection_id.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"type", "event_id"}, new String[]{type, id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1109);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.addCollection();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    public NetTask cancelCollection(String type, String id, Handler tag, Object userData) {

        // Sends the same type and event_id as collect, but to a different URL under code 1110,
        // with an OrderResultData reply.
        byte[] body = null;
        try {
            body = RequestSigner.buildSignedQuery(new String[]{"type", "event_id"}, new String[]{type, id}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage message = new PadMessage(1110);
        CallbackInfo info = new CallbackInfo();
        info.handler = tag;
        info.userData = userData;
        message.callbackInfo = info;
        String url = ArticleUrls.deleteCollectionByDetail();
        NetTask netTask = netControl.postSinglePage(url, this, body, message);
        return netTask;
    }

    // dispatches on the request code each request method put into its PadMessage
    @Override
    protected void parseResponse(JsonParser json, ResponseHolder holder,
                                 int what) {

        // Codes with no case leave holder.data null, and the base class still delivers the message
        // with arg2 998.
        switch (what) {
            case 1100:
                parseMainInfo(json, holder);
                break;
            case 1113:
                parseMyArticleCategoryList(json, holder);
                break;

            case 1114:
                parseArticleHomePage(json, holder);
                break;

            case 1101:
                parseSettings(json, holder);
                break;
            case 1102:
                parseWeMediaList(json, holder);
                break;
            case 1103:
                parseWeMediaDetail(json, holder);
                break;
            case 1104:
                parseWeMediaComments(json, holder);
                break;
            case 1105:
                parseCommentResult(json, holder);
                break;
            case 1106:
                parseAuthorListByTop(json, holder);
                break;
            case 1111:
                parseAuthorList(json, holder);
                break;
            case 1112:
                parseContributionAuthorList(json, holder);
                break;
            case 1107:
                parseUserArticleList(json, holder);
                break;
            case 1108:
                parsePraiseResult(json, holder);
                break;
            case 1109:
                parseCollectionId(json, holder);
                break;
            case 1110:
                parseCancelCollectionResult(json, holder);
                break;

            default:
                break;
        }
    }

    private void parseMainInfo(JsonParser json,
                               ResponseHolder holder) {

        // Each parser here receives the reply's "data" object as the base class passed it, and its
        // result goes straight into holder.data, which the Handler gets in msg.obj.
        holder.data = ArticleCategoryListData.parseJson(json);
    }

    private void parseMyArticleCategoryList(JsonParser json,
                                     ResponseHolder holder) {

        holder.data = ArticleCategoryListData.parseJson(json);
    }

    private void parseSettings(JsonParser json, ResponseHolder holder) {
        // Settings, praise and collection cancel all read as OrderResultData, so the Handler needs
        // the what to know which action a reply answers.
        holder.data = OrderResultData.parse(json);
    }


    private void parseWeMediaList(JsonParser json,
                                  ResponseHolder holder) {

        // Serves both requestWeMediaList and requestWeMediaListPage, since both post under 1102.
        holder.data = RecommendSearchListData.parseJson(json);
    }

    private void parseArticleHomePage(JsonParser json,
                                ResponseHolder holder) {

        holder.data = WeMediaHomeData.parseJson(json);
    }

    private void parseWeMediaDetail(JsonParser json,
                                    ResponseHolder holder) {

        holder.data = ArticleDetailPageData.parseJson(json);
    }

    private void parseWeMediaComments(JsonParser json,
                                      ResponseHolder holder) {

        holder.data = CommentListData.parseJson(json);
    }

    private void parseCommentResult(JsonParser json, ResponseHolder holder) {
        holder.data = AddFriendData.parseJson(json);
    }

    private void parseAuthorListByTop(JsonParser json,
                                    ResponseHolder holder) {

        // Top, all and contributing author lists all share MediaAuthorUserListData.
        holder.data = MediaAuthorUserListData.parseJson(json);
    }

    private void parseUserArticleList(JsonParser json,
                                ResponseHolder holder) {

        holder.data = MyArticleData.parseJson(json);
    }

    private void parsePraiseResult(JsonParser json, ResponseHolder holder) {
        holder.data = OrderResultData.parse(json);
    }

    private void parseCollectionId(JsonParser json, ResponseHolder holder) {
        // The collection id is stored as a Long in holder.data rather than as a data object, so
        // the Handler must read it that way.
        holder.data = json.getLong("collection_id");
    }

    private void parseCancelCollectionResult(JsonParser json, ResponseHolder holder) {
        holder.data = OrderResultData.parse(json);
    }

    private void parseAuthorList(JsonParser json,
                             ResponseHolder holder) {

        holder.data = MediaAuthorUserListData.parseJson(json);
    }

    private void parseContributionAuthorList(JsonParser json,
                                   ResponseHolder holder) {

        holder.data = MediaAuthorUserListData.parseJson(json);
    }

}
