/*
 * Reads the institution page reply: four no-result messages for the base, teacher, courses and
 * honor sections, plus the institution detail parsed from the same object. Null input gives null.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.util.json.JsonParser;

/**
 * 机构总信息接口
 */
public class ShowInstitutionInfo {
    public final String className = "com.fenvatix.baseData.institution.ShowInstitutionInfoData";
    public String baseNoResultDesc;
    public String teacherNoResultDesc;
    public String coursesNoResultDesc;
    public String honorNoResultDesc;
    public InstitutionDetail detail;



    public static ShowInstitutionInfo parse(JsonParser jp){
        if(jp==null){
            return null;
        }

        ShowInstitutionInfo a = new ShowInstitutionInfo();
        a.baseNoResultDesc=jp.getString("baseNoResultDesc");
        a.teacherNoResultDesc=jp.getString("teacherNoResultDesc");
        a.coursesNoResultDesc=jp.getString("coursesNoResultDesc");
        a.honorNoResultDesc=jp.getString("honorNoResultDesc");
        // Because jp itself is passed on, detail is non-null whenever this method returns
        // non-null.
        a.detail=InstitutionDetail.parse(jp);

        return a;
    }
}
