/*
 * Parses a search results page of courses. noResultsDesc is copied and total is parsed; when total
 * is 1 or more, each coursesList entry becomes a SearchCourse and is added in array order.
 */
package com.fenvatix.baseData.course;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class CoursesList extends BaseListData<SearchCourse> {

    public final String className="com.fenvatix.baseData.course.CoursesList";


    public static CoursesList parse(JsonParser jp){
        CoursesList a = new CoursesList();

        a.noResultsDesc = jp.getString("noResultsDesc");
        String total = jp.getString("total");
        int t = 0;
        // Any parse failure, including a null total, keeps t at 0 and skips the list.
        try{
            t=Integer.parseInt(total);
        }catch(Exception e){
        }

        if(t>=1){
            a.total=t;
            JsonArray ja = jp.getArray("coursesList");
            if(ja!=null && ja.length()>=1){
                for(int i=0; i<ja.length(); i++){
                    a.add(SearchCourse.parse((JsonParser)ja.get(i)));
                }
            }
        }

        return a;
    }

}
