/*
 * Maps a teacher JSON object onto a flat set of fields, most of them copied as raw strings. A few
 * are converted: is_verify and is_collection become booleans, and voice_introduction becomes a
 * VoiceFileDesc. userInfo, honorList, shareInfo and coursesInfo are handed to their own parsers.
 * Flags such as is_certified, is_pay and is_promotion stay as strings, so callers compare them
 * themselves.
 */
package com.fenvatix.baseData.NewTeacher;

import android.text.TextUtils;

import com.fenvatix.baseData.data.UserInfo;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.baseData.institution.HonorImageData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class TeacherInfo {

    public final String typeName = "com.fenvatix.baseData.CommonTeacherInfo.TeacherInfo";
    public String teacherId;
    public String teacherNick;
    public String teacherMode;
    public String province;
    public String city;
    public String region;
    public String regionName;
    public String teachingAge;
    public String teachingAgeName;
    public String fee;
    public String lecture;
    public String teachTime;
    public String teachSubject;
    public String teachSubjectName;
    public String shortIntroduction;
    public String introduction;
    public VoiceFileDesc voiceIntroduction;
    public boolean verified;
    public String verifyText;
    public String createTime;
    public ArrayList<HonorImageData> honorList;
    public String firstSubject;
    public String teacherType;
    public String teacherTypeName;
    public String teacherAppendInfo;
    public boolean collected;
    public String groupId;
    public String memberNum;
    public String browseNum;
    public String broadcast;
    public CoursesData course;
    public UserInfo userInfo;
    public ShareInfoData shareInfo;
    public String traderateNum;
    public String certified;
    public String paid;
    public String inventoryNum;
    public String promotion;
    public String payNum;
    public String creditRate;

    public static TeacherInfo fromJson(JsonParser parser) {
        // A null parser returns null, which is how TeacherDetailInfo ends up with a null
        // teacherInfo when that nested object is missing.
        if (parser == null) return null;
        TeacherInfo teacherInfo = null;
        teacherInfo = new TeacherInfo();
        // The id comes from the plain "id" key here, not from "teacher_id" as in
        // SearchTeacherData.
        teacherInfo.teacherId = parser.getString("id");
        teacherInfo.teacherNick = parser.getString("teacher_nick");
        teacherInfo.teacherMode = parser.getString("teacher_mode");
        teacherInfo.province = parser.getString("province");
        teacherInfo.city = parser.getString("city");
        teacherInfo.region = parser.getString("region");
        teacherInfo.regionName = parser.getString("region_name");
        teacherInfo.teachingAge = parser.getString("teaching_age");
        teacherInfo.teachingAgeName = parser.getString("teaching_age_name");
        teacherInfo.fee = parser.getString("fee");
        teacherInfo.lecture = parser.getString("is_lecture");
        teacherInfo.teachTime = parser.getString("teach_time");
        teacherInfo.teachSubject = parser.getString("teach_subject");
        teacherInfo.teachSubjectName = parser.getString("teach_subject_name");
        teacherInfo.shortIntroduction = parser.getString("short_introduction");
        teacherInfo.introduction = parser.getString("introduction");
        JsonParser voiceJsonParser = parser.getJson("voice_introduction");
        // VoiceFileDesc.fromJson returns null for a missing object or an empty file URL, so
        // voiceIntroduction is null when there is no usable recording.
        teacherInfo.voiceIntroduction = VoiceFileDesc.fromJson(voiceJsonParser);
        // is_verify is read as a long with 0 passed as the default, and only the value 1 marks the
        // teacher as verified.
        teacherInfo.verified = 1L == parser.getLong("is_verify", 0L);
        teacherInfo.verifyText = parser.getString("verify_txt");
        teacherInfo.createTime = parser.getString("create_time");
        teacherInfo.firstSubject = parser.getString("first_subject");
        teacherInfo.teacherType = parser.getString("teacher_type");
        teacherInfo.teacherTypeName = parser.getString("teacher_type_name");
        teacherInfo.teacherAppendInfo = parser.getString("teacher_append_info");
        // Unlike is_verify, is_collection is compared as text, so only the exact string "1" sets
        // collected.
        teacherInfo.collected = TextUtils.equals("1", parser.getString("is_collection"));
        teacherInfo.groupId = parser.getString("group_id");
        teacherInfo.memberNum = parser.getString("member_num");
        teacherInfo.browseNum = parser.getString("browse_num");
        teacherInfo.broadcast = parser.getString("broadcast");
        // These is_ flags are kept as raw strings, not converted to booleans like verified and
        // collected.
        teacherInfo.certified = parser.getString("is_certified");
        teacherInfo.paid = parser.getString("is_pay");
        teacherInfo.inventoryNum = parser.getString("inventory_num");
        teacherInfo.promotion = parser.getString("is_promotion");
        teacherInfo.payNum = parser.getString("pay_num");
        teacherInfo.traderateNum = parser.getString("traderate_num");
        teacherInfo.creditRate = parser.getString("credit_rate");

        JsonParser userInfoJsonParser = parser.getJson("userInfo");
        teacherInfo.userInfo = UserInfo.fromJson(userInfoJsonParser);


        // The array is passed to HonorImageData.parseList even when it is absent, and honorList
        // takes whatever that returns.
        teacherInfo.honorList = HonorImageData.parseList(parser.getArray("honorList"));
        JsonParser shareInfoJsonParser = parser.getJson("shareInfo");
        teacherInfo.shareInfo = ShareInfoData.fromJson(shareInfoJsonParser);
        // only the first course is kept
        ArrayList<CoursesData> courses = CoursesData.parseList(parser.getArray("coursesInfo"));
        // course stays null when coursesInfo is absent, is empty, or parses to null.
        if (courses != null && courses.size() > 0) {
            teacherInfo.course = courses.get(0);
        }


        return teacherInfo;
    }


}
