/*
 * A teacher's id, name, portrait and introduction from one JSON object; a null parser gives null.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class TeacherInfo {
    public String id;
    public String name;
    public String headPortrait;
    public String introduction;

    public static TeacherInfo parse(JsonParser p) {
        if (p == null) {
            return null;
        }
        TeacherInfo result = new TeacherInfo();
        result.id = p.getString("id");
        result.name = p.getString("name");
        result.headPortrait = p.getString("head_portrait");
        result.introduction = p.getString("introduction");
        return result;
    }
}
