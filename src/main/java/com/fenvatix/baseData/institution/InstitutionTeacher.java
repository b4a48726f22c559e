/*
 * A teacher item that is parsed from JSON, compared by id, and passed between Android components
 * as a Parcelable. parse accepts either a flat teacher object or one that wraps the data in
 * institutionTeacherInfo. writeToParcel writes five fields in a fixed order that
 * InstitutionTeacherCreator reads back in the same order; institutionName is not among them, so it
 * is null after a round trip.
 */
package com.fenvatix.baseData.institution;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class InstitutionTeacher extends BaseListItemData implements Parcelable {
    public String name;//老师名

    public String headPortrait; // 头像
    public String introduction; // 介绍
    public String institutionId; // 机构id
    public String id;
    public String institutionName;
    public final String className = "com.fenvatix.baseData.course.InstitutionTeacher";


    public InstitutionTeacher() {
    }

    /**
     * Returns null for a null parser. When the object holds an institutionTeacherInfo child, every
     * field is read from that child, so {"institutionTeacherInfo":{"id":"7"}} and a flat
     * {"id":"7"} both give id "7".
     */
    public static InstitutionTeacher parse(JsonParser parser) {
        InstitutionTeacher teacher = null;
        if (parser == null) {
            teacher = null;
        } else {
            JsonParser teacherInfo = parser;
            JsonParser sInst = parser.getObject("institutionTeacherInfo");
            if (sInst != null) {
                teacherInfo = sInst;
            }
            teacher = new InstitutionTeacher();
            teacher.id = teacherInfo.getString("id");
            teacher.name = teacherInfo.getString("name");
            teacher.institutionId = teacherInfo.getString("institution_id");
            teacher.headPortrait = teacherInfo.getString("head_portrait");
            teacher.introduction = teacherInfo.getString("introduction");
            teacher.institutionName = teacherInfo.getString("institution_name");
        }
        return teacher;
    }

    @Override
    public String getDefaultValue() {
        // The head portrait serves as the item's default value.
        return headPortrait;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null || !(o instanceof InstitutionTeacher)) {
            return false;
        }

        InstitutionTeacher teacher = (InstitutionTeacher) o;
        return TextUtils.equals(teacher.id, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match InstitutionTeacherCreator.readFromParcel: id, name, institutionId,
        // headPortrait, introduction.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(institutionId);
        dest.writeString(headPortrait);
        dest.writeString(introduction);
    }

    /**
     * Android looks this field up by name when unparcelling, including for the readParcelable call
     * in CoursesDataCreator.
     */
    public static final Parcelable.Creator<InstitutionTeacher> CREATOR = new InstitutionTeacherCreator();
}
