/*
 * Holds one course row for the search screen, filled field by field from a JSON object by parse.
 * The institution and teacher ids are read as longs and the rest as strings, and the cover icon
 * doubles as the item's default value.
 */
package com.fenvatix.baseData.course;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

/**
 * 搜索界面--课程列表实体类
 */
public class SearchCourse extends BaseListItemData {

    public final String className="com.fenvatix.baseData.course.SearchCourseData";

    /**
     * Read from the JSON key id.
     */
    public String courseId;
    public long institutionId;
    public long teacherId;
    public String name;

    public String coverIcon;          //课程图标
    public String title;                //标题（课程名称）
    public String introduction;     //课程描述
    public String price;                //课程价格
    public String discountPrice;     //打折后的价格
    public String priceUnit;         //货币单位
    public String beginDate;        //课程开始时间
    public String browseNum;       //浏览用户次数
    public String signupNum;        //课程报名人数
    public String distance;          //距离
    /**
     * parse sets neither extra nor serialTitle.
     */
    public String extra;
    public String serialTitle;       //序号标题

    /**
     * Returns coverIcon as read from the courses_icon key.
     */
    @Override
    public String getDefaultValue() {
        return coverIcon;
    }

    /**
     * Maps snake_case keys onto fields, e.g. courses_icon to coverIcon and discount_price to
     * discountPrice. jp must not be null, since it is used without a check.
     */
    public static SearchCourse parse(JsonParser jp){
        SearchCourse a = new SearchCourse();


        a.courseId = jp.getString("id");
        a.institutionId = jp.getLong("institution_id");
        a.teacherId = jp.getLong("teacher_id");
        a.name =  jp.getString("name");
        a.coverIcon = jp.getString("courses_icon");
        a.title =  jp.getString("title");
        a.introduction =  jp.getString("introduction");
        a.price =  jp.getString("price");
        a.discountPrice =  jp.getString("discount_price");
        a.priceUnit =  jp.getString("price_unit");
        a.beginDate =  jp.getString("begin_date");
        a.browseNum =  jp.getString("browse_num");
        a.signupNum =  jp.getString("signup_num");
        a.distance =  jp.getString("distance");


        return a;
    }


}
