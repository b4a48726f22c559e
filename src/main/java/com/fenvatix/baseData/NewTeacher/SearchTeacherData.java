/*
 * Builds one teacher search result from a JSON object. Most fields are copied across as strings,
 * and the graduate flag is parsed from a numeric string. The head portrait and up to four icon
 * URLs are added as items through addItem, and certified entries go through
 * CertifiedData.parseList. The icon URLs are also collected into the static iconUrls list, which
 * all instances share and which each parse that finds icons replaces, so it holds the icons of the
 * most recently parsed teacher that had any.
 */
package com.fenvatix.baseData.NewTeacher;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.CertifiedData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

import java.util.ArrayList;

public class SearchTeacherData extends BaseListItemData {
    public final String typeName = "com.fenvatix.baseData.NewTeacher.SearchTeacherData";
    public String teacherId;
    public String userId;
    public String mobile;
    public String sex;
    public String age;
    public String birthday;
    public String education;
    public String school;
    public String regionName;
    public boolean graduated;
    public String address;
    public String distance;
    public String posX;
    public String posY;
    public String teacherNick;
    public String teacherMode;
    public String teachingAge;
    public String fee;
    public String teachSubject;
    public String teachSubjectName;
    public String creditRate;
    public String broadcast;
    public String createTime;
    public ArrayList<CertifiedData> certifiedList;
    public String teacherType;

    public static SearchTeacherData fromJson(JsonParser parser) {
        SearchTeacherData data = new SearchTeacherData();
        data.teacherId = parser.getString("teacher_id");
        data.userId = parser.getString("user_id");
        data.mobile = parser.getString("mobile");
        data.sex = parser.getString("sex");
        data.age = parser.getString("age");
        data.birthday = parser.getString("birthday");
        data.education = parser.getString("education");
        data.school = parser.getString("school");
        data.regionName = parser.getString("region_name");
        // Stays false when is_graduate is missing or not an integer (for example null or "yes"),
        // because parseInt throws and the catch keeps false; only a string that parses to 1, such
        // as "1" or "01", gives true.
        data.graduated = false;
        try {
            data.graduated = Integer.parseInt(parser.getString("is_graduate")) == 1;
        } catch (Exception e) {

        }
        data.address = parser.getString("address");
        data.distance = parser.getString("distance");
        data.posX = parser.getString("posx");
        data.posY = parser.getString("posy");
        data.teacherNick = parser.getString("teacher_nick");
        data.teacherMode = parser.getString("teacher_mode");
        data.teachingAge = parser.getString("teaching_age");
        data.fee = parser.getString("fee");
        data.teachSubject = parser.getString("teach_subject");
        data.teachSubjectName = parser.getString("teach_subject_name");
        data.creditRate = parser.getString("credit_rate");
        data.createTime = parser.getString("create_time");
        data.broadcast = parser.getString("broadcast");
        data.teacherType = parser.getString("teacher_type");
        // The head portrait is added before any icon, so it comes first among the items this
        // method adds.
        data.addItem(parser.getString("head_portrait"));

        JsonArray array = parser.getArray("iconList");
        if (array != null && array.size() > 0) {
            // This replaces the shared static list, not a per-instance field: a later teacher with
            // icons overwrites it, while a teacher without icons leaves the earlier URLs in place.
            iconUrls = new ArrayList<String>();
            // at most the first four icons are taken
            for (int i = 0; i < array.size(); i++) {
                // With six icons, indexes 0 to 3 are added and the loop breaks at index 4.
                if (i > 3) break;
                JsonValue value = (JsonValue) array.get(i);
                data.addItem(value.getValue());
                iconUrls.add(value.getValue());
            }
        }

        array = parser.getArray("certifiedList");
        // certifiedList stays null when the array is missing or empty.
        if (array != null && array.size() >= 1) {
            data.certifiedList = CertifiedData.parseList(array);

        }

        return data;
    }

    /**
     * Starts as null and stays null until some parsed teacher has at least one icon.
     */
    public static ArrayList<String> iconUrls = null;
}
