/*
 * Wraps the data for a teacher's detail view. The same JSON object is passed whole to
 * TeacherDetailInfo.fromJson. Five placeholder descriptions, for the base, ability, courses,
 * certified and honor sections, are read from that same object.
 */
package com.fenvatix.baseData.NewTeacher;

import com.fenvatix.util.json.JsonParser;

public class ShowTeacherInfoData {
    public final String typeName = "com.fenvatix.baseData.NewTeacher.ShowTeacherInfoData";
    public TeacherDetailInfo teacherDetail;
    public String baseNoResultDesc;
    public String abilityNoResultDesc;
    public String coursesNoResultDesc;
    public String certifiedNoResultDesc;
    public String honorNoResultDesc;

    public static ShowTeacherInfoData fromJson(JsonParser parser) {
        // A null parser returns null instead of an empty object, so teacherDetail is only built
        // from real input.
        if (parser == null) return null;
        ShowTeacherInfoData data = new ShowTeacherInfoData();
        data.teacherDetail = TeacherDetailInfo.fromJson(parser);
        data.baseNoResultDesc = parser.getString("baseNoResultDesc");
        data.abilityNoResultDesc = parser.getString("abilityNoResultDesc");
        data.coursesNoResultDesc = parser.getString("coursesNoResultDesc");
        data.certifiedNoResultDesc = parser.getString("certifiedNoResultDesc");
        data.honorNoResultDesc = parser.getString("honorNoResultDesc");
        return data;
    }
}
