package com.fenvatix.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.familyeducation.R;
import com.fenvatix.friends.FriendsActivity;
import com.fenvatix.locationImageDirectsFragment.ImagesActivity;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.moduleInstitution.redpaper.ManagerActivity;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.event.EventAdminActivity;
import com.fenvatix.newframe.event.EventSquareActivity;
import com.fenvatix.newframe.event.MyAttendEventSquareDetailActivity;
import com.fenvatix.newframe.event.MyStartEventSquareDetailActivity;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.quanzi.albumActivity.MoreImageActivity;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.fenvatix.wode.coupon.CouponActivity;
import com.fenvatix.wode.coupon.CouponH5Activity;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.fenvatix.zixun.homeFragment.ZixunRootActivity;
import com.lidroid.xutils.http.client.HttpRequest;
import com.message.messageactivity.MessageListActivity;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.login.LoginActivity;
import com.velbeVex.EditTeacherInfo.TeacherBaseInfoEditActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;
import com.sylaVia.KJSContentShowActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * Has only static methods and no fields, so every call works solely from the Context and link
 * string passed in.
 */
public class LinkRouter {

    /**
     * 打开图片预览Activity
     */
    public static void openImagePreview(Context context, String current,ArrayList<String> list){
        // Nothing opens when the list is null or does not contain current; otherwise the preview
        // starts at current's position, e.g. list [a, b, c] with current b opens at index 1.
        // indexOf uses equals, so a duplicated entry resolves to its first occurrence.
        if(list!=null){
            int index = list.indexOf(current);
            if(index>=0){
                MoreImageActivity.start(context,list,index);
            }
        }
    }

    /**
     * 打开关注用户界面
     */
    public static void openFollowUser(Context context,FollowUser item){
        // A follow entry without an action link goes to the user's home page by id; any non-empty
        // action is routed through openHrefLink instead.
        if(TextUtils.isEmpty(item.action)){
            QuanziCommActivity.startPersonHome(context,item.id);
        }else{
            openHrefLink(context,item.action);
        }
    }

    /**
     * 取最后一个#之后的部分作为链接跳转
     */
    public static void handleHashLink(Context context, String params){
        String[] pp = params.split("#");
        params = pp[pp.length-1];
        openHrefLink(context,params);
    }

    /**
     * 跳转
     */
    public static void openHrefLink(Context context, String href){
        if(!TextUtils.isEmpty(href)){
            if(href.toLowerCase().startsWith("http://")){
                Uri uri = Uri.parse("http://"+href.substring(7));
                Intent intent =  new Intent ("android.intent.action.VIEW", uri);
                // Passing the app's package name as the browser application id lets the browser
                // reuse one window for links from this app instead of opening a new tab for each.
                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                // A failure to start the browser, such as no app handling the VIEW intent, is
                // swallowed, and the tap does nothing.
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }else if(href.startsWith("appTarget://")){
                String paramStr = href.substring(12).trim();//去除appTarget://
                String baseUrl = paramStr;
                String type;
                // 拆分命令和参数
                if(paramStr.indexOf("/")>0){
                    // An embedded http address has a slash at index 5, so it always reaches this
                    // check; the whole remainder is URL-decoded and shown as an H5 page.
                    if(paramStr.toLowerCase().startsWith("http://")){//跳转H5
                        KJSContentShowActivity.launchH5(context, URLDecoder.decode(paramStr),"");
                        return;
                    }
                    //剥掉前边的url
                    int s = paramStr.indexOf("/");
                    // The parameter text starts after the first slash, e.g. 'teacher/?id=42' gives
                    // type 'teacher' and baseUrl '?id=42'. A trailing slash, as in 'homepage/',
                    // leaves baseUrl as the whole text.
                    if(s>0 && s < paramStr.length()-1){
                        baseUrl = paramStr.substring(s+1);
                    }
                    type = paramStr.substring(0,s);
                }else{
                    // Without a slash, the command and the parameter source are the same string,
                    // so parameters are parsed from the full text.
                    type = paramStr;
                }
                // Every branch below reads its arguments from this map by key; a missing key
                // yields null, which is passed on as is.
                Map<String, String> parames = UrlUtils.parseQuery(baseUrl);

                // Commands are matched exactly and case-sensitively; a command that matches no
                // branch falls through them all and nothing opens.
                if(TextUtils.equals(type, "requestInfo")){//需求详情
                    SpecificActivity.startRequestInfo(context,parames.get("id"));
                }else if(TextUtils.equals(type, "institutionInfo")){//机构详情
                    SpecificActivity.startInstitutionInfo(context,parames.get("id"));
                } else if(TextUtils.equals(type, "teacher") ){//老师主页
                    TeacherInfoActivity.startTeacherInfo(context,parames.get("id"));
                } else if(TextUtils.equals(type, "postsInfo") ){//帖子详情
                    QuanziCommActivity.startGroupReplyList(context,parames.get("id"),"",1000,"");
                } else if(TextUtils.equals(type, "nativePage") ){//原生界面
                    // messageDesc arrives URL-encoded and is decoded, when present, before being passed on.
                    String messageDesc = parames.get("messageDesc");
                    KJSContentShowActivity.launchOneDay(context, messageDesc == null ? null : URLDecoder.decode(messageDesc));
                } else if(TextUtils.equals(type, "teacherOrder") ){//老师接单
                } else if(TextUtils.equals(type, "requestReply") ){//博文详情
                    String id = parames.get("id");
                } else if(TextUtils.equals(type, "messageList") ){
                    MessageListActivity.start(context);
                } else if(TextUtils.equals(type, "upgradePage") ){//版本升级
                    // upgradePage and homepage both open the main screen on tab 0, while friend
                    // opens tab 1 and articleHomePage tab 2.
                    MainTabelActivity.start(context,0);
                } else if(TextUtils.equals(type, "group") ){//圈子列表
                    String group_type = parames.get("type");
                    String title = parames.get("title");
                    // Titles arrive URL-encoded and are decoded only when present; a null title is
                    // passed through unchanged. Decoding turns '+' into a space, e.g. 'Hot+Groups'
                    // becomes 'Hot Groups'.
                    if(title!=null) title = URLDecoder.decode(title);
                    QuanziCommActivity.startGroupListByType(context,group_type,title);
                } else if(TextUtils.equals(type, "mygroup") ){//我的圈子
                    QuanziCommActivity.startMyQuanzi(context,"");
                } else if(TextUtils.equals(type, "groupposts") ){//根据圈子组获取帖子列表
                    String id = parames.get("id");
                    String support_posts_type = parames.get("support_posts_type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    QuanziCommActivity.startGroupPostList(context, id , title);
                } else if(TextUtils.equals(type, "posts") ){//根据分组获取帖子列表
                    String post_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    QuanziCommActivity.startPostsByType(context,post_type,title);
                } else if(TextUtils.equals(type, "daren") ){//达人列表
                    String group_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    QuanziCommActivity.startDarenList(context,group_type,title);
                } else if(TextUtils.equals(type, "lottery") ){//约么
                    String group_type = parames.get("type");
                    PersonUGCActivity.startUgcList(context,700,"");

                } else if(TextUtils.equals(type, "login") ){//登录
                    // login passes true and goLogin passes false to startFirst; both open the
                    // login screen.
                    LoginActivity.startFirst(context,true);
                } else if(TextUtils.equals(type, "teacherList") ){//老师列表
                    String namelist_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    AppActivity.startTeacherFollowHot(context,true,namelist_type,title);
                } else if(TextUtils.equals(type, "institutionList") ){//机构列表
                    String namelist_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    AppActivity.startInstitutionHot(context,true,namelist_type,title);
                } else if(TextUtils.equals(type, "personal") ){//个人中心
                    AppActivity.startPersonCenter(context);
                } else if(TextUtils.equals(type, "dataStat") ){//数据统计
                    AppActivity.startDataStatistic(context,null);
                } else if(TextUtils.equals(type, "manage") ){//我的管理(帖子、活动)
                    // Only type=teacher opens the teacher centre; any other value, or no type at
                    // all, opens the institution centre.
                    if(TextUtils.equals("teacher", parames.get("type"))){
                        AppActivity.startTeacherCenter(context);
                    } else{
                        AppActivity.startInstitutionCenter(context);
                    }
                } else if(TextUtils.equals(type, "popularize") ){//推广码
                    AppActivity.startApply(context);
                } else if(TextUtils.equals(type, "groupMemberList") ){//圈成员
                    QuanziCommActivity.startGroupMembers(context,parames.get("id"));
                } else if(TextUtils.equals(type, "coursesInfo") ){//课程详情
                    AppActivity.startCoursesInfo(context,parames.get("id"),null);
                } else if(TextUtils.equals(type, "myPageShow") ){//显示我的主页
                    // Same teacher/institution split as manage, but both screens open with an
                    // empty id instead of one taken from the link.
                    if(TextUtils.equals(parames.get("type"), "teacher")){
                        TeacherInfoActivity.startTeacherInfo(context, "");
                    }else  {
                        SpecificActivity.startInstitutionInfo(context,"");
                    }
                } else if(TextUtils.equals(type, "coursesStat") ){//课程统计
                    AppActivity.startReleaseCoursesList(context);
                } else if(TextUtils.equals(type, "institutionBase") ){//机构基本信息
                    AppActivity.startEditInstitution(context,true);
                } else if(TextUtils.equals(type, "institutionCourses") ){//机构课程列表
                    AppActivity.startCourseEdit(context,false);
                } else if(TextUtils.equals(type, "institutionTeacher") ){//机构老师列表
                    AppActivity.startTeacherList(context);
                } else if(TextUtils.equals(type, "teacherBase") ){//老师基本信息
                    TeacherBaseInfoEditActivity.launch(context, true);
                } else if(TextUtils.equals(type, "teacherAbility") ){//老师能力特长
                    TeacherInfoActivity.startCoursesActivity(context);
                } else if(TextUtils.equals(type, "teacherCertifie") ){//老师身份认证
                    TeacherInfoActivity.startAuthentication(context);
                } else if(TextUtils.equals(type, "teacherCourses") ){//课程与服务
                    AppActivity.startCoursesInfo(context,null,"课程");
                }  else if(TextUtils.equals(type, "teachingImage") ){//教学图片
                    if (TextUtils.equals(parames.get("type"), "teacher")) {
                        // This cast requires an Activity context; the boolean is true only for
                        // type=teacher.
                        ImagesActivity.startHonorList(((Activity) context), true, "my");
                    } else {
                        ImagesActivity.startHonorList(((Activity) context), false, "my");
                    }

                } else if(TextUtils.equals(type, "editGroup") ){//编辑圈子 type 为teacher 为老师
                    QuanziCommActivity.startGroupEdit(context,"");
                    if (TextUtils.equals(parames.get("type"), "teacher")) {//老师

                    }
                } else if(TextUtils.equals(type, "coursesHomepage") ){//课程主页
                    AppActivity.startCourseDetail(context,parames.get("id"));//课程id
                } else if(TextUtils.equals(type, "myFollowGroup") ){//我的关注圈子列表
                    QuanziCommActivity.startMyQuanzi(context,null);
                } else if(TextUtils.equals(type, "userPage") ){//用户首页
                    QuanziCommActivity.startPersonHome(context,parames.get("id"));
                } else if(TextUtils.equals(type, "activityInfo") ){// 活动详情
                    String orientId = parames.get("id");
                    if (orientId == null || "".equals(orientId)) {
                        String[] group = href.split("/");
                        orientId = group[group.length - 1];
                    }
                    AppActivity.startEventDetail(context, orientId);
                } else if(TextUtils.equals(type, "newsList") ){// 资讯页面
                    Intent intent = new Intent();
                    intent.setClass(context, ZixunRootActivity.class);
                    // REORDER_TO_FRONT brings an existing news activity in the task forward
                    // instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                } else if (TextUtils.equals(type, "addBroadcast")) {// 添加公播券
                    PlaceOrderActivity.startAddBroadcast(context);
                } else if (TextUtils.equals(type, "checkConsumCode")) {// 检查消费密码
                    PlaceOrderActivity.startCheckConsumCode(context);
                } else if (TextUtils.equals(type, "orderList")) {// 订单列表
                    // User types 1 and 4 open the parents' order centre with argument "2", and
                    // types 2 and 3 open the institution order centre; any other type opens
                    // nothing.
                    switch (RequestSigner.getLoginInfo().getUserType()) {
                        case 1:
                            PlaceOrderActivity.startParentsOrderCentre(context,"2");
                            break;
                        case 2:
                            PlaceOrderActivity.startInstitutionOrderCentre(context);
                            break;
                        case 3:
                            PlaceOrderActivity.startInstitutionOrderCentre(context);
                            break;
                        case 4:
                            PlaceOrderActivity.startParentsOrderCentre(context,"2");
                            break;
                    }

                } else if(TextUtils.equals(type, "articleInfo")){//无章新闻详情
                    WeMediaActivity.showWemediaDetail(context, parames.get("id"));
                } else if (TextUtils.equals(type, "friendList")) {//好友列表
                    FriendsActivity.startMyFriends(context);
                } else if (TextUtils.equals(type, "friendSpace")) {//好友个人空间
                    WeMediaActivity.showAuthorCentre(context, parames.get("id"),
                            20);
                } else if (TextUtils.equals(type, "homepage")) {//首页
                    MainTabelActivity.start(context, 0);
                } else if (TextUtils.equals(type, "activityList")) {//活动列表
                    Intent intent1 = new Intent(context, EventAdminActivity.class);
                    // The explicit class chooses the screen; the action string travels with the
                    // Intent alongside it, as in the promotion list branch below.
                    intent1.setAction("com.fenvatix.eventadmin");
                    context.startActivity(intent1);
                } else if (TextUtils.equals(type, "activitySquare")) {
                    Intent intent1 = new Intent(context, EventSquareActivity.class);
                    context.startActivity(intent1);
                } else if (TextUtils.equals(type, "promotionList")) {
                    Intent intent1 = new Intent(context, ManagerActivity.class);
                    intent1.setAction("com.fenvatix.redpaperadmin");
                    context.startActivity(intent1);
                }else if (TextUtils.equals(type, "tougaoAuthorList")) {
                    WeMediaActivity.showContributeAuthor(context);
                } else if (TextUtils.equals(type, "findInstitution")) {
                    String id = parames.get("id");
                    // An empty or missing id opens the plain finder, '1' opens it with the
                    // 'is_redPaper' filter, and any other id opens nothing; findActivity and
                    // findTeacher below follow the same rule.
                    if (TextUtils.isEmpty(id)) {
                        AppActivity.startFindInstitution(context,"","");
                    } else if ("1".equals(id)) {
                        AppActivity.startFindInstitution(context,"","is_redPaper");
                    }
                } else if (TextUtils.equals(type, "findActivity")) {
                    String id = parames.get("id");
                    if (TextUtils.isEmpty(id)) {
                        AppActivity.startFindEvent(context,"","");
                    } else if ("1".equals(id)) {
                        AppActivity.startFindEvent(context,"","is_redPaper");
                    }
                } else if (TextUtils.equals(type, "findTeacher")) {
                    String id = parames.get("id");
                    if (TextUtils.isEmpty(id)) {
                        AppActivity.startFindTeacher(context,"","");
                    } else if ("1".equals(id)) {
                        AppActivity.startFindTeacher(context,"","is_redPaper");
                    }
                } else if (TextUtils.equals(type, "goLogin")) {//登录
                    LoginActivity.startFirst(context,false);

                } else if (TextUtils.equals(type, "myPromotion")) {//我的推广
                    // The coupon screen opens only when login info exists and has a non-empty user
                    // id; otherwise the link is ignored.
                    if (RequestSigner.getLoginInfo() != null) {
                        String id = RequestSigner.getLoginInfo()
                                .getUserId();
                        if (!TextUtils.isEmpty(id))
                            CouponActivity.start(context, id);
                    }
                } else if (TextUtils.equals(type, "promotionInfo")) {//推广权益说明
                    CouponH5Activity.showCouponExplain(context);

                } else if (TextUtils.equals(type, "addFriend")) {//添加好友
                    WeMediaActivity.showAuthorCentre(context, parames.get("id"),
                            20);

                } else if (TextUtils.equals(type, "mySpace")) {//我的空间
                    // Unlike friendSpace and addFriend, which take the id from the link, this
                    // opens the author centre for the logged-in user's own id.
                    WeMediaActivity.showAuthorCentre(context, RequestSigner.getLoginInfo()
                            .getUserId(), 20);

                } else if (TextUtils.equals(type, "friend")) {//朋友圈
                    MainTabelActivity.start(context, 1);

                } else if (TextUtils.equals(type, "checkin")) {//签到
                    // The dialog is created first so it can be handed to CheckinCallback, which
                    // dismisses it on both success and failure of the POST.
                    final LoadingDialog dialog = new LoadingDialog(context, R.style.MyDialogStyle);
                    new ApiRequest().execute(HttpRequest.HttpMethod.POST, RedPaperUrls.getCheckinTaskUrl(), new CheckinCallback(context, dialog));
                    dialog.show();

                } else if (TextUtils.equals(type, "popularArticleList")) {//热门榜单
                    WeMediaActivity.showTopTenArticleList(context);

                } else if (TextUtils.equals(type, "submitInvite")) {//提交邀请码
                    String id = RequestSigner.getLoginInfo()
                            .getUserId();
                    // Passes the logged-in user id together with RequestSigner's shared share
                    // info.
                    AppActivity.startInviteCode(context, id, RequestSigner.shareInfo);

                } else if (TextUtils.equals(type, "articleHomePage")) {//博文首页
                    MainTabelActivity.start(context, 2);
                } else if (TextUtils.equals(type, "squareInfoByPromoter")){//取得我发布的活动
                    String id=parames.get("id");
                    Intent intent=new Intent(context, MyStartEventSquareDetailActivity.class);
                    // The id extra is null when the link has no id parameter; the detail activity
                    // receives it under the key 'id'.
                    intent.putExtra("id",id);
                    context.startActivity(intent);
                } else if (TextUtils.equals(type, "squareInfoByPlayer")){//取得我参与的活动
                    String id=parames.get("id");
                    Intent intent=new Intent(context, MyAttendEventSquareDetailActivity.class);
                    intent.putExtra("id",id);
                    context.startActivity(intent);
                }
            }
        }
    }


    /**
     * 根据链接生成跳转Intent，无法识别时返回首页Intent
     */
    public static Intent buildHrefLinkIntent(Context context, String href){
        // Mirrors openHrefLink but returns an Intent for the caller to start, leaving launch
        // timing and flags to the caller. Each path assigns an Intent from a factory method; empty
        // links, unrecognised schemes and unknown commands all get the home tab at index 0.
        Log.i("jdoe", "gotoHrefLinkActionIntent...");
        Intent intent = null;
        if(TextUtils.isEmpty(href)){
            intent = MainTabelActivity.createIntent(context,0);
        }else{
            // The browser Intent is built the same way as in openHrefLink, with the scheme
            // rewritten in lowercase.
            if(href.toLowerCase().startsWith("http://")){//外面的Http
                Uri uri = Uri.parse("http://"+href.substring(7));
                intent =  new Intent ("android.intent.action.VIEW", uri);
                intent.putExtra("com.android.browser.application_id", context.getPackageName());
            }else if(href.startsWith("appTarget://")){
                // Unlike openHrefLink, the text is not trimmed, and an embedded http address is
                // checked before any slash split and passed on without URL decoding.
                String paramStr = href.substring(12);//去除appTarget://
                if(paramStr.toLowerCase().startsWith("http://")){//跳转H5
                    intent = KJSContentShowActivity.createH5Intent(context, paramStr);
                    return intent;
                }
                String baseUrl = paramStr;
                String type;
                // 拆分命令和参数
                //剥掉前边的url
                int s = paramStr.indexOf("/");
                // Same parameter split as openHrefLink, e.g. 'group/?type=1' gives baseUrl
                // '?type=1'; a trailing slash or no slash keeps the whole text as the parameter
                // source.
                if(s>0 && s < paramStr.length()-1){
                    baseUrl = paramStr.substring(s+1);
                }
                Map<String, String> parames = UrlUtils.parseQuery(baseUrl);
                // Unlike openHrefLink, a slash at index 0 still splits, giving an empty type, e.g.
                // '/x' yields '' and falls to the home tab; with no slash the whole text is the
                // command.
                type = s >= 0 ? paramStr.substring(0,s) : paramStr;

                if(TextUtils.equals(type, "requestInfo")){//需求详情
                    intent = SpecificActivity.requestInfoIntent(context,parames.get("id"));
                }else if(TextUtils.equals(type, "institutionInfo")){//机构详情
                    intent = SpecificActivity.institutionInfoIntent(context,parames.get("id"));


                } else if(TextUtils.equals(type, "teacher") ){//老师主页
                    intent = TeacherInfoActivity.buildTeacherInfoIntent(context,parames.get("id"));
                } else if(TextUtils.equals(type, "postsInfo") ){//帖子详情
                    intent = QuanziCommActivity.groupReplyListIntent(context,parames.get("id"),"",1000,"");
                } else if(TextUtils.equals(type, "nativePage") ){//原生界面
                    String messageDesc = parames.get("messageDesc");
                    // messageDesc is decoded only when present, as in openHrefLink.
                    intent = KJSContentShowActivity.createOneDayIntent(context,messageDesc == null ? null : URLDecoder.decode(messageDesc));
                } else if(TextUtils.equals(type, "teacherOrder") ){//老师接单
                    // Commands that have no dedicated screen here map to the home tab.
                    intent = MainTabelActivity.createIntent(context,0);
                } else if(TextUtils.equals(type, "requestReply") ){//博文详情
                    String id = parames.get("id");
                    intent = MainTabelActivity.createIntent(context,0);
                }else if(TextUtils.equals(type, "messageList") ){
                    intent = MessageListActivity.createIntent(context);
                }else if(TextUtils.equals(type, "upgradePage") ){//版本升级
                    intent = MainTabelActivity.createIntent(context,0);
                }else if(TextUtils.equals(type, "group") ){//圈子列表
                    String group_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    intent = QuanziCommActivity.groupListByTypeIntent(context,group_type,title);
                }else if(TextUtils.equals(type, "groupposts") ){//根据圈子组获取帖子列表
                    String id = parames.get("id");
                    String support_posts_type = parames.get("support_posts_type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    intent = QuanziCommActivity.groupPostListIntent(context, id ,title);
                }else if(TextUtils.equals(type, "posts") ){//根据分组获取帖子列表
                    String post_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    intent = QuanziCommActivity.postsByTypeIntent(context,post_type,title);
                }else if(TextUtils.equals(type, "daren") ){//达人列表
                    String group_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    intent = QuanziCommActivity.darenListIntent(context,group_type,title);
                }else if(TextUtils.equals(type, "lottery") ){//揭晓
                    String group_type = parames.get("type");
                    intent = PersonUGCActivity.ugcListIntent(context,700,"");

                }else if(TextUtils.equals(type, "login") ){//登录
                    intent = LoginActivity.createFirstIntent(context,true);
                }else if(TextUtils.equals(type, "teacherList") ){//老师列表
                    String namelist_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    intent = AppActivity.teacherFollowHotIntent(context,true,namelist_type,title);
                }else if(TextUtils.equals(type, "institutionList") ){//机构列表
                    String namelist_type = parames.get("type");
                    String title = parames.get("title");
                    if(title!=null) title = URLDecoder.decode(title);
                    intent = AppActivity.institutionHotIntent(context,true,namelist_type,title);

                }else if(TextUtils.equals(type, "personal") ){//个人中心
                    intent = AppActivity.personCenterIntent(context);
                }else if(TextUtils.equals(type, "dataStat") ){//数据统计
                    intent = AppActivity.dataStatisticIntent(context);
                }else if(TextUtils.equals(type, "manage") ){//我的管理(帖子、活动)
                    if(TextUtils.equals("teacher", parames.get("type"))){
                        intent = AppActivity.teacherCenterIntent(context);
                    }else{
                        intent = AppActivity.institutionCenterIntent(context);
                    }

                }else if(TextUtils.equals(type, "popularize") ){//推广码
                    intent = AppActivity.applyIntent(context);
                }else if(TextUtils.equals(type, "groupMemberList") ){//圈成员
                    intent = QuanziCommActivity.groupMemberIntent(context,parames.get("id"));
                }else if(TextUtils.equals(type, "activityInfo") ){// 活动详情
                    String orientId = parames.get("id");
                    // Same fallback as openHrefLink: a missing or empty id is replaced by the last
                    // slash-separated piece of href.
                    if (orientId == null || "".equals(orientId)) {
                        String[] group = href.split("/");
                        orientId = group[group.length - 1];
                    }
                    intent = AppActivity.eventDetailIntent(context,orientId);
                } else if(TextUtils.equals(type, "coursesInfo") ){//课程详情
                    intent = AppActivity.coursesInfoIntent(context,parames.get("id"),null);
                } else if(TextUtils.equals(type, "myPageShow") ){//显示我的主页
                    if(TextUtils.equals(parames.get("type"), "teacher")){
                        intent = TeacherInfoActivity.buildTeacherInfoIntent(context, "");
                    }else  {
                        intent = SpecificActivity.institutionInfoIntent(context,"");
                    }
                } else if(TextUtils.equals(type, "homepage") ){//首页
                    intent = MainTabelActivity.createIntent(context,0);
                }else{
                    intent = MainTabelActivity.createIntent(context,0);
                }
            }else{
                intent = MainTabelActivity.createIntent(context,0);
            }

        }
        return intent;
    }
}
