/*
 * Builds a course header plus a page of followed users from one JSON object. The optional
 * coursesInfo object becomes a CoursesData, noResultsDesc is copied, and total decides whether
 * users are read. Users are read from userList only when total parses to 1 or more, and each array
 * entry goes through FollowUser.parse in order.
 */
package com.fenvatix.baseData.course;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class CoursesInfoAndUserList extends BaseListData<FollowUser> {
    public final String className="com.fenvatix.baseData.course.CoursesInfoAndUserList";


    public CoursesData coursesInfo;  //courses信息

    public static CoursesInfoAndUserList parse(JsonParser jp){
        CoursesInfoAndUserList a = new CoursesInfoAndUserList();

        JsonParser jp_s = jp.getObject("coursesInfo");
        if(jp_s!=null){
            a.coursesInfo = CoursesData.parse(jp_s);
        }

        a.noResultsDesc = jp.getString("noResultsDesc");
        String total = jp.getString("total");
        int t = 0;
        // A missing or non-numeric total leaves t at 0, so total is not set and no users are read.
        try{
            t=Integer.parseInt(total);
        }catch(Exception e){
        }

        if(t>=1){
            a.total=t;
            JsonArray ja = jp.getArray("userList");
            if(ja!=null && ja.length()>=1){
                for(int i=0; i<ja.length(); i++){
                    a.add(FollowUser.parse((JsonParser)ja.get(i)));
                }
            }
        }

        return a;
    }


}
