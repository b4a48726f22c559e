/*
 * Reads one tutoring request from the reqeustInfo object of a response. Most fields are strings
 * copied under their JSON keys. teach_num and teach_num_unit become ints, and two "1" flags become
 * booleans. Nested objects go to the ShareInfoData, UserLocation, RequestContent and FollowUser
 * parsers.
 */
package com.fenvatix.baseData.request;

import android.text.TextUtils;

import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

/**
 *
 * 请家教信息数据
 */
public class RequestInfo {

    public final String dataTypeName = "com.fenvatix.baseData.CommonTeacherInfo.ReqeustInfo";
    public String requestId;


    public String userId;

    public String studentName;
    public String subject;
    public String subjectName;

    public String province;
    public String city;
    public String region;
    public String regionName;
    public String teachMode;
    public String fee;
    //--老师性别
    public String teacherSex;
    public String teachTime;
    /**
     * teachNum and teachNumUnit are 0 when their values are missing or not integers.
     */
    public int teachNum;
    public int teachNumUnit;
    public String validNum;
    public String failTime;

    /**
     * 标题
     */
    public String title;
    public String grade;
    public String gradeName;
    /**
     * 是否可以展示电话号码.
     */
    public boolean showMobile;
    /**
     * 请家教发布时间。
     */
    public String createTime;
    /**
     * 一级科目
     */
    public String firstSubject;

    public boolean collection;

    public ShareInfoData shareInfo;

    public UserLocation userLocation;

    /**
     * 请家教信息内容.
     */
    public ArrayList<RequestContent> contents;

    public FollowUser followUser;

    /**
     * 解析 reqeustInfo 节点, 缺失时返回null.
     */
    public static RequestInfo parse(JsonParser jp) {
        if (jp == null) {
            return null;
        }
        // Both a null parser and a missing node give null, so callers must check the result before
        // using it.
        JsonParser requestJson = jp.getObject("reqeustInfo");
        if (requestJson == null) {
            return null;
        }
        RequestInfo result = new RequestInfo();

        result.requestId = requestJson.getString("id");

        result.userId = requestJson.getString("user_id");

        result.studentName = requestJson.getString("student_name");

        result.subject = requestJson.getString("subject");

        result.subjectName = requestJson.getString("subject_name");

        result.province = requestJson.getString("province");

        result.city = requestJson.getString("city");

        result.region = requestJson.getString("region");

        result.regionName = requestJson.getString("region_name");

        result.teachMode = requestJson.getString("teach_mode");

        result.fee = requestJson.getString("fee");

        result.teacherSex = requestJson.getString("teacher_sex");

        result.teachTime = requestJson.getString("teach_time");

        // For example "3" gives 3, while null, "" or "3次" gives 0 through the catch.
        String stringteachNum = requestJson.getString("teach_num");
        try {
            result.teachNum = (int) Integer.parseInt(stringteachNum);
        } catch (Exception e) {
            result.teachNum = 0;
        }

        // This uses the same rule as teach_num: text that is not an integer leaves 0.
        String stringNumUnit = requestJson.getString("teach_num_unit");
        try {
            result.teachNumUnit = (int) Integer.parseInt(stringNumUnit);
        } catch (Exception e) {
            result.teachNumUnit = 0;
        }

        result.validNum = requestJson.getString("vaild_num");

        result.failTime = requestJson.getString("fail_time");

        result.title = requestJson.getString("title");

        result.grade = requestJson.getString("grade");

        // Only the exact string "1" sets showMobile; "true", "0" or a missing value leave the
        // default false.
        String mobile = requestJson.getString("is_show_mobile");
        if (TextUtils.equals("1", mobile)) {
            result.showMobile = true;
        }

        result.gradeName = requestJson.getString("grade_name");

        result.createTime = requestJson.getString("create_time");

        result.firstSubject = requestJson.getString("first_subject");

        // This uses the same exact-"1" rule as is_show_mobile. The else branch sets the same false
        // the field already holds.
        String stringCollection = requestJson.getString("is_collection");
        if (TextUtils.equals("1", stringCollection)) {
            result.collection = true;
        } else {
            result.collection = false;
        }
        result.shareInfo = ShareInfoData.fromJson(requestJson.getObject("shareInfo"));
        result.userLocation = UserLocation.parse(requestJson.getObject("locationInfo"));

        // contents is null when content_info is missing or empty, because RequestContent.parseList
        // returns null in that case.
        result.contents = RequestContent.parseList(requestJson.getArray("content_info"));

        result.followUser = FollowUser.parse(requestJson.getObject("userInfo"));

        return result;
    }

}
