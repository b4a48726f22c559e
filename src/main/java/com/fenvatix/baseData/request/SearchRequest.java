/*
 * One student search result, parsed from a requestList element. Most fields are strings copied
 * under their JSON keys. teach_num and teach_num_unit become ints, set to 0 when missing or not
 * numeric. getDefaultValue gives the head portrait value.
 */
package com.fenvatix.baseData.request;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

/**
 * 搜索学生.
 */
public class SearchRequest extends BaseListItemData {
    public final String dataTypeName = "com.fenvatix.baseData.NewStudent.SearchRequest";

    public String id;
    /**
     * 学生用户ID
     */
    public String userId;
    /**
     * 学生姓名
     */
    public String studentName;
    /**
     * 头像
     */
    public String headPortrait;

    public String subject;
    public String subjectName;

    public String fee;
    public int teachNum;
    public int teachNumUnit;
    /**
     * 请求标题.
     */
    public String title;
    /**
     * 请求时间
     */
    public String createTime;
    /**
     * 距离
     */
    public String distance;

    public String failTime;
    /**
     * 查看人数.
     */
    public String browseNum;


    /**
     * 解析 用户请求
     *
     * @param jp JsonParser
     * @return SearchRequest 用户请求
     */
    public static SearchRequest parse(JsonParser jp) {

        // There is no null check on jp, so the caller must pass a non-null parser; a null one
        // fails at the first getString.
        SearchRequest result = new SearchRequest();

        result.id = jp.getString("id");

        result.userId = jp.getString("user_id");

        result.studentName = jp.getString("student_name");

        result.headPortrait = jp.getString("head_portrait");

        result.subject = jp.getString("subject");

        result.subjectName = jp.getString("subject_name");

        result.fee = jp.getString("fee");

        // For example "2" gives 2, while "" or null makes parseInt throw, and the catch leaves 0.
        String teach_num = jp.getString("teach_num");
        try {
            result.teachNum = (int) Integer.parseInt(teach_num);
        } catch (Exception e) {
            result.teachNum = 0;
        }

        // This uses the same rule as teach_num: text that is not an integer gives 0.
        String num_unit = jp.getString("teach_num_unit");
        try {
            result.teachNumUnit = (int) Integer.parseInt(num_unit);
        } catch (Exception e) {
            result.teachNumUnit = 0;
        }

        result.title = jp.getString("title");

        result.createTime = jp.getString("create_time");

        // distance is kept as the string sent, with no unit or number conversion.
        result.distance = jp.getString("distance");

        result.failTime = jp.getString("fail_time");

        result.browseNum = jp.getString("browse_num");

        return result;

    }

    /**
     * Overrides the BaseListItemData default value with headPortrait, which is null when
     * head_portrait is absent.
     */
    @Override
    public String getDefaultValue() {
        return headPortrait;
    }

}
