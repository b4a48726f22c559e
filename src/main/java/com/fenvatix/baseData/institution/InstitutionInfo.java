/*
 * Builds the institution detail model from a response whose data sits under an institutionInfo
 * object. parse reads scalar fields directly, turns "1" flags into booleans, and hands nested
 * parts to the FollowUser, CoursesData, HonorImageData, UserLocation, ShareInfoData and
 * InstitutionTeacher parsers. All three collections follow one rule: a missing or empty array
 * leaves the field null rather than an empty list.
 */
package com.fenvatix.baseData.institution;

import android.text.TextUtils;

import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class InstitutionInfo {
    public String id;                 // 机构id
    public FollowUser userInfo;     // 机构用户信息
    public String name;            // 机构名称
    public String headPortrait;    // 头像
    public String introduction;     // 机构介绍
    public String videoIntroduction; // 视频介绍
    public String traderateNum;    // 交易次数
    public String creditRate;        // 信用值
    public String browseNum;        // 浏览数
    public String groupId;            // 所属groupId
    public String memberNum;        // 报名人数
    /**
     * True only when is_collection is the string "1"; isCertified and isVerify follow the same
     * rule.
     */
    public boolean isCollection;    // 是否已收藏（1：收藏）
    public boolean isCertified;
    public boolean isVerify;        //是否加V
    public String verifyText;
    public String certifiedText;
    public String certifiedUrl;
    /**
     * Null when coursesList is missing or empty, because CoursesData.parseList returns null in
     * that case.
     */
    public ArrayList<CoursesData> courses;            // 课程列表
    public ArrayList<HonorImageData> honors;        // 荣誉列表
    /**
     * Null when teacherList is missing or empty; otherwise it holds only the entries that
     * InstitutionTeacher.parse turned into objects.
     */
    public ArrayList<InstitutionTeacher> teachers;
    public UserLocation location;        // 机构地址信息
    public ShareInfoData shareInfo;
    public String review;
    public String broadcast;
    public final String className = "com.fenvatix.baseData.institution.InstitutionInfo";

    public InstitutionInfo() {
    }

    /**
     * The given parser must be non-null, since getObject is called on it directly. Returns null
     * when there is no institutionInfo object, and every field is read from that nested object,
     * not from the outer one.
     */
    public static InstitutionInfo parse(JsonParser parser) {
        JsonParser rParser = parser.getObject("institutionInfo");
        InstitutionInfo info = null;
        if (rParser == null) {
            info = null;
        } else {
            info = new InstitutionInfo();
            info.id = rParser.getString("id");
            info.userInfo = FollowUser.parse(rParser.getObject("userInfo"));
            info.name = rParser.getString("name");
            info.headPortrait = rParser.getString("head_portrait");
            info.introduction = rParser.getString("introduction");
            info.videoIntroduction = rParser.getString("video_introduction");
            info.traderateNum = rParser.getString("traderate_num");
            info.creditRate = rParser.getString("credit_rate");
            info.browseNum = rParser.getString("browse_num");
            info.groupId = rParser.getString("group_id");
            info.memberNum = rParser.getString("member_num");
            // TextUtils.equals treats a null value as not equal to "1", so a missing flag gives
            // false.
            info.isCollection = TextUtils.equals("1", rParser.getString("is_collection"));
            info.isCertified = TextUtils.equals("1", rParser.getString("is_certified"));
            info.isVerify = TextUtils.equals("1", rParser.getString("is_verify"));
            info.verifyText = rParser.getString("verify_txt");
            info.certifiedText = rParser.getString("certified_txt");
            info.certifiedUrl = rParser.getString("certified_url");
            info.courses = CoursesData.parseList(rParser.getArray("coursesList"));
            info.honors = HonorImageData.parseList(rParser.getArray("honorList"));
            info.location = UserLocation.parse(rParser.getObject("locationInfo"));
            info.shareInfo = ShareInfoData.fromJson(rParser.getObject("shareInfo"));
            info.review = rParser.getString("review");
            info.broadcast = rParser.getString("broadcast");
            JsonArray teacherArray = rParser.getArray("teacherList");
            // The size check keeps teachers null instead of an empty list, matching courses and
            // honors.
            if ((teacherArray != null) && (teacherArray.size() > 0)) {
                info.teachers = new ArrayList<>();

                for (int index = 0; index < teacherArray.size(); index++) {
                    InstitutionTeacher teacher = InstitutionTeacher.parse((JsonParser) (teacherArray.get(index)));
                    // InstitutionTeacher.parse returns null for a null element; such entries are
                    // skipped, so the list never holds nulls.
                    if (teacher != null) {
                        info.teachers.add(teacher);
                    }
                }
            }
        }
        return info;
    }
}
