/*
 * Builds four search filter lists from one response. Subjects and distances are parsed per element
 * by SubjectListData.parse, while verify and sort modes are mapped by parseModes from key, value
 * and selected fields. Every list starts empty, but the two mode lists are replaced by whatever
 * parseModes returns.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class SearchFilters {
    public ArrayList<SubjectListData> subjects = new ArrayList<>();
    public ArrayList<SubjectListData> distances = new ArrayList<>();
    public ArrayList<SubjectListData> verifyModes = new ArrayList<>();
    public ArrayList<SubjectListData> sortModes = new ArrayList<>();

    public static SearchFilters parse(JsonParser p) {
        SearchFilters result = new SearchFilters();

        JsonArray array = p.getJsonArray("subjectList");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser item = (JsonParser) array.get(i);
                result.subjects.add(SubjectListData.parse(item));
            }
        }

        array = p.getJsonArray("distanceObjectList");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser item = (JsonParser) array.get(i);
                result.distances.add(SubjectListData.parse(item));
            }
        }

        array = p.getJsonArray("verifyModeList");
        if (array != null) {

            // Replaces the initial empty list; an array with no elements makes parseModes return
            // null, so verifyModes can end up null.
            result.verifyModes=parseModes(array);
        }

        array = p.getJsonArray("sortModeList");
        if (array != null) {

            // Same rule as verifyModes: an empty sortModeList array leaves sortModes null.
            result.sortModes=parseModes(array);
        }
        return result;
    }
    /**
     * Maps each element to a SubjectListData with key as id, value as name and selected as
     * checked, keeping array order; e.g. a two-element array gives a two-entry list. It returns
     * null, not an empty list, when the array is null or empty.
     */
    public static ArrayList<SubjectListData> parseModes(JsonArray array)
    {
        ArrayList<SubjectListData> list=null;
        if(array==null||array.size()<1)
        {
            return list;
        }
        list=new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JsonParser item = (JsonParser) array.get(i);
            SubjectListData subject=new SubjectListData();

            subject.id=item.getString("key");
            subject.name=item.getString("value");
            subject.checked=item.getString("selected");
            list.add(subject);
        }
        return list;
    }
}
