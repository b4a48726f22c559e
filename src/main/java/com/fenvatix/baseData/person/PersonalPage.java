/*
 * Reads a person's page from JSON, deciding from teacher_id and institution_id whether the page is
 * for a teacher (1), an institution (2) or otherwise stays 3.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.util.json.JsonParser;

public class PersonalPage {
    public final String className = "com.fenvatix.baseData.person.PersonalPage";

    public int postsNum;
    public int requestNum;
    public int followNum;
    public FollowUser user;


    public int type = 3;//个人 老师 机构
    public String personId;

    public void parse(JsonParser parser) {
        long teacherId = parser.getLong("teacher_id");
        if(teacherId > 0){
            type = 1;
            personId = ""+teacherId;
        }

        // The institution check runs second, so it wins when both ids are positive: teacher_id 5
        // and institution_id 9 give type 2 and personId "9".
        long insId = parser.getLong("institution_id");
        if(insId > 0){
            type = 2;
            personId = ""+insId;
        }
        postsNum = (int) parser.getLong("posts_num");
        requestNum = (int) parser.getLong("request_num");
        followNum = (int) parser.getLong("follow_num");
        user = FollowUser.parse(parser.getJsonObject("userInfo"));
    }
}
