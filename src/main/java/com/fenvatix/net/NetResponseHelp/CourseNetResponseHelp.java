/*
 * Sends signed course requests (search, delete, status change, save, buy, lists and booking
 * records) and turns each reply into a course data object or a Boolean. Each request method builds
 * a RequestSigner query from parallel key and value arrays, encodes it as UTF-8, and wraps the
 * caller's Handler and userData in a CallbackInfo. It sends this through RequestSender with a
 * PadMessage whose id matches a case in parseResponse. That id alone decides the reply type: 503,
 * 504 and 507 share CoursesList parsing, while 505 uses CoursesInfoAndUserList.
 * CourseDetailRequest, CourseSignUpRequest and CourseBuyRequest carry the inputs, and the last two
 * inherit pageNumber from BaseParams.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.course.CoursesInfoAndUserList;
import com.fenvatix.baseData.course.CoursesList;
import com.fenvatix.baseData.course.MyCoursesList;
import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.CourseUrls;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

import java.io.UnsupportedEncodingException;

public class CourseNetResponseHelp extends BaseNetResponseHelp {

    /**
     * Fields stay null until set, and only those listed in requestSaveCoursesInfo are sent; status
     * and originalPrice are not part of that query.
     */
    public static class CourseDetailRequest {
        public String courseId;
        public String title;
        public String inventoryNum;
        public String classNum;
        public String singleClassNum;
        public String institutionTeacherId;
        public String subject;
        public String firstSubject;
        public String discountPrice;
        public String price;
        public String originalPrice;
        public String giveClassNum;
        public String status;
        public String isListen;
        public String memberNum;
    }

    public static class CourseSignUpRequest extends BaseParams {
        public String signUpName;
        public String signUpPhone;
    }

    @Override
    protected void parseResponse(JsonParser parser,
                                 ResponseHolder rh, int msgId) {
        // Ids without a case leave rh.data unchanged.
        switch (msgId) {
            case 508: {
                parseCourseId(parser, rh);
                break;
            }
            case 506: {
                parseFlag(parser, rh);
                break;
            }
            case 509: {
                parseResult(parser, rh);
                break;
            }
            case 505: {
                parseCourseList(parser, rh);
                break;
            }
            // All three ids give a CoursesList, so the release list, sign-up list and my-courses
            // request share one reply type.
            case 503:
            case 504:
            case 507: {
                parseCourseDetail(parser, rh);
                break;
            }
            case 513: {
                rh.data = SearchCoursesInfo.parse(parser);
                break;
            }
            case 510: {
                rh.data = MyCoursesList.parse(parser);
                break;
            }
            // Delete (511) and status change (512) are both true only when result equals 1.
            case 511:
            case 512: {
                rh.data = parser.getLong("result") == 1;
                break;
            }
        }
    }

    /**
     * 预约退款
     */
    private void parseResult(JsonParser parser, ResponseHolder rh) {
        rh.data = parser.getLong("result") == 1;
    }

    /**
     * Success here means a non-zero courses_id in the reply; for example 0 gives false and 42
     * gives true.
     */
    private void parseCourseId(JsonParser parser, ResponseHolder rh) {
        rh.data = parser.getLong("courses_id") != 0;
    }

    /**
     * Same test as parseResult: only a result of exactly 1 gives true.
     */
    private void parseFlag(JsonParser parser, ResponseHolder rh) {
        rh.data = parser.getLong("result") == 1;
    }

    private void parseCourseList(JsonParser parser,
                                 ResponseHolder rh) {
        // Used for id 505, which requestCourseBuy sends.
        rh.data = CoursesInfoAndUserList.parse(parser);
    }

    private void parseCourseDetail(JsonParser parser,
                                   ResponseHolder rh) {
        rh.data = CoursesList.parse(parser);
    }

    public static class CourseBuyRequest extends BaseParams {
        public String courseId;
    }

    public final String baseUrl;

    public CourseNetResponseHelp(MonitoredManagerInterface control) {
        super(control);

        // The field is final, so this empty value is fixed for the object's lifetime; the request
        // methods take their URLs from CourseUrls instead.
        baseUrl = "";
    }

    /**
     * 课程——详情
     */
    public NetTask requestSearchCoursesInfo(String courseId, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // This request uses the key id, while delete and status change use courses_id.
            params = RequestSigner.buildSignedQuery(new String[]{"id"}, new String[]{courseId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(513);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        // Unlike CommNetResponseHelp, the requests in this class do not set useCache.
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.getSearchCoursesInfo(), this,
                params, msg);
        return task;
    }

    /**
     * 课程——删除
     */
    public NetTask requestDeleteCourses(String courseId, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            params = RequestSigner.buildSignedQuery(new String[]{"courses_id"}, new String[]{courseId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(511);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.deleteCourses(), this,
                params, msg);
        return task;
    }

    /**
     * 课程——状态修改
     */
    public NetTask requestCourseStatus(String courseId, String status, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // Keys pair with values by position: courses_id with courseId, and status with status.
            params = RequestSigner.buildSignedQuery(new String[]{"courses_id", "status"}, new String[]{courseId, status}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(512);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.updateCoursesStatus(), this,
                params, msg);
        return task;
    }

    /**
     * 课程——保存课程信息
     */
    public NetTask requestSaveCoursesInfo(CourseDetailRequest entity, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // The thirteen keys match the thirteen values in order; for example the fifth key,
            // price, takes entity.price, and the sixth, discount_price, takes
            // entity.discountPrice. Adding a field means inserting it at the same position in both
            // arrays.
            params = RequestSigner.buildSignedQuery(new String[]{"courses_id", "title", "first_subject", "subject", "price", "discount_price", "member_num", "inventory_num", "class_num", "single_class_num", "give_class_num", "is_listen", "institution_teacher_id"},
                    new String[]{entity.courseId, entity.title, entity.firstSubject, entity.subject, entity.price, entity.discountPrice, entity.memberNum, entity.inventoryNum, entity.classNum, entity.singleClassNum, entity.giveClassNum, entity.isListen, entity.institutionTeacherId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Id 508 reads the reply through parseCourseId, so the callback gets true only when a
        // non-zero courses_id comes back.
        PadMessage msg = new PadMessage(508);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.saveCoursesInfo(), this,
                params, msg);
        return task;
    }

    /**
     * 课程——订单
     */
    public NetTask requestCourseBuy(CourseBuyRequest entity, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // The page number is turned into text by string concatenation, so a pageNumber of 2 is
            // sent as "2".
            params = RequestSigner.buildSignedQuery(new String[]{"courses_id", "pageNum"},
                    new String[]{entity.courseId, "" + entity.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(505);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.getCoursesInfo(), this,
                params, msg);
        return task;
    }

    /**
     * 课程——总览
     */
    public NetTask requestReleaseCoursesList(Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // No parameters are signed; the reply under id 504 is read as a CoursesList.
            params = RequestSigner.buildSignedQuery((String[]) null, (String[]) null).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(504);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.getReleaseCoursesList(), this,
                params, msg);
        return task;
    }

    /**
     * 课程详情——课程报名
     */
    public NetTask requestCoursesList(CourseSignUpRequest entity, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            // Only pageNum is sent; signUpName and signUpPhone from the request are not part of
            // this query.
            params = RequestSigner.buildSignedQuery(new String[]{"pageNum"},
                    new String[]{"" + entity.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PadMessage msg = new PadMessage(503);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.getCoursesList(), this,
                params, msg);
        return task;
    }

    /**
     * 我的预约课程列表
     */
    public NetTask requestMyCourses(BaseParams request, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            params = RequestSigner.buildSignedQuery(new String[]{"pageNum"},
                    new String[]{"" + request.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Id 507 maps to CoursesList parsing even though the URL is the my-courses list.
        PadMessage msg = new PadMessage(507);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.getMyCoursesList(), this,
                params, msg);
        return task;
    }

    /**
     * 预约课程
     */
    public NetTask requestCourseRecord(BaseParams request, Handler callbackHandler, Object userData) {
        byte[] params = null;
        try {
            params = RequestSigner.buildSignedQuery(new String[]{"pageNum"},
                    new String[]{"" + request.pageNumber}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sends to the same URL as requestMyCourses but with id 510, so the reply is parsed by
        // MyCoursesList instead of CoursesList.
        PadMessage msg = new PadMessage(510);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.getMyCoursesList(), this,
                params, msg);
        return task;
    }

    /**
     * 预约退款
     */
    public NetTask requestCourseFilter(Handler callbackHandler, Object userData, String courseId) {
        byte[] params = null;
        try {
            // The parameter order here is handler, userData, then courseId, unlike the other
            // methods, where the IDs come first.
            params = RequestSigner.buildSignedQuery(new String[]{"courses_id"}, new String[]{courseId}).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Id 509 reads the reply as result == 1 through parseResult.
        PadMessage msg = new PadMessage(509);
        CallbackInfo callbackInfo = new CallbackInfo();
        callbackInfo.handler = callbackHandler;
        callbackInfo.userData = userData;
        msg.callbackInfo = callbackInfo;
        NetTask task = RequestSender.send(CourseUrls.deleteMyCourses(), this,
                params, msg);
        return task;
    }
}
