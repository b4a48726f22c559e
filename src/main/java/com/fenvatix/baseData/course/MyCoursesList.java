/*
 * Parses the user's own course list. noResultsDesc is copied, then, only if total parses to at
 * least 1, each entry of coursesList becomes a CoursesData through CoursesData.parse, in array
 * order.
 */
package com.fenvatix.baseData.course;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class MyCoursesList extends BaseListData<CoursesData> {
    public final String className="com.fenvatix.baseData.course.MyCoursesListData";


    public static MyCoursesList parse(JsonParser jp){
        MyCoursesList a = new MyCoursesList();


        a.noResultsDesc = jp.getString("noResultsDesc");
        String total = jp.getString("total");
        int t = 0;
        try{
            t=Integer.parseInt(total);
        }catch(Exception e){
        }

        // With total "0" the list stays empty even if coursesList has entries, since the array is
        // never read.
        if(t>=1){
            a.total=t;
            JsonArray ja = jp.getArray("coursesList");
            if(ja!=null && ja.length()>=1){
                for(int i=0; i<ja.length(); i++){
                    a.add(CoursesData.parse((JsonParser)ja.get(i)));
                }
            }
        }

        return a;
    }


}
