/*
 * Parses the home page response into one object. It holds the ad, a promotion image, a featured
 * media user and the start screen. It also holds optional lists of courses, teachers, paid
 * courses, activities, articles and recruitment links, plus a map of layout icons. parse reads
 * every field in a single pass and delegates each entry to its own type's parser.
 */
package com.fenvatix.baseData.channel;

import com.fenvatix.baseData.NewTeacher.SearchTeacherData;
import com.fenvatix.baseData.activity.ActivitySummaryData;
import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.baseData.wemedia.KeyValueData;
import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomePage {
    public final String className = "com.fenvatix.baseData.channel.HomePage";

    public AdObject adObject;
    public KeyValueData promotionImage;
    public MediaAuthorUserData weMedia;
    public StartScreenInfo startScreen;
    public ArrayList<SearchInstitutionCoursesItemData> courses;
    public ArrayList<SearchTeacherData> teachers;
    public ArrayList<SearchInstitutionCoursesItemData> payCourses;
    public ArrayList<ActivitySummaryData> activities;
    public ArrayList<SearchArticleData> articles;
    public ArrayList<ShareLinkInfo> recruitmentAds;
    /**
     * Starts as an empty map rather than null, unlike the list fields.
     */
    public Map<String,String> layoutIcons = new HashMap<>();
    public String installmentUrl;

    /**
     * jsonParser must be non-null, since it is read without a check. Each list field stays null
     * when its array is missing or empty, so callers must test for null, not for emptiness.
     */
    public static HomePage parse(JsonParser jsonParser){
        HomePage data = new HomePage();
        data.adObject = AdObject.parse(jsonParser.getJsonObject("adObject"));
        data.installmentUrl = jsonParser.getString("installmentAdUrl");
        data.promotionImage = KeyValueData.parseJson(jsonParser.getJsonObject("promotionImageInfo"));
        data.startScreen = StartScreenInfo.parse(jsonParser.getJsonObject("startScreenInfo"));
        data.weMedia = MediaAuthorUserData.parseJson(jsonParser.getJsonObject("weMediaUser"));

        JsonArray array = jsonParser.getJsonArray("coursesList");
        if ((array != null) && (array.size() > 0)) {
            data.courses = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                // courses and teachers skip entries whose parser returns null, so they can be
                // shorter than their arrays.
                SearchInstitutionCoursesItemData item = SearchInstitutionCoursesItemData.parse((JsonParser) array.get(i));
                if (item != null)
                    data.courses.add(item);
            }
        }

        array = jsonParser.getJsonArray("teacherList");
        if ((array != null) && (array.size() > 0)) {
            data.teachers = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                SearchTeacherData item = SearchTeacherData.fromJson((JsonParser) array.get(i));
                if (item != null)
                    data.teachers.add(item);
            }
        }
        array = jsonParser.getJsonArray("payCoursesList");
        if ((array != null) && (array.size() > 0)) {
            data.payCourses = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                // Unlike courses and teachers, the later lists add each parser result as returned,
                // with no null filter.
                data.payCourses.add(SearchInstitutionCoursesItemData.parse((JsonParser) array.get(i)));
            }
        }

        array = jsonParser.getJsonArray("activityList");
        if ((array != null) && (array.size() > 0)) {
            data.activities = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                data.activities.add(ActivitySummaryData.parse((JsonParser) array.get(i)));
            }
        }

        array = jsonParser.getJsonArray("articleList");
        if ((array != null) && (array.size() > 0)) {
            data.articles = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                data.articles.add(SearchArticleData.parseJson((JsonParser) array.get(i)));
            }
        }

        array = jsonParser.getJsonArray("recruitmentAdList");
        if ((array != null) && (array.size() > 0)) {
            data.recruitmentAds = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                // ShareLinkInfo.parse returns null only for a null element.
                data.recruitmentAds.add(ShareLinkInfo.parse((JsonParser) array.get(i)));
            }
        }

        array = jsonParser.getJsonArray("layoutIconList");
        // An empty layoutIconList simply leaves the map empty. A repeated key keeps the last
        // value; for example, two entries with key "a" leave only the second value.
        if ((array != null) ) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser jsonParser1 = (JsonParser) array.get(i);
                data.layoutIcons.put(jsonParser1.getString("key"),jsonParser1.getString("value"));
            }
        }

        return data;
    }
}
