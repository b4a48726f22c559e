/*
 * Builds the student search result list. It reads noResultsDesc, parses total, and adds one
 * SearchRequest for each requestList element when total is at least 1.
 */
package com.fenvatix.baseData.request;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class SearchStudentList extends BaseListData<SearchRequest> {

    public final String dataTypeName = "com.fenvatix.baseData.NewStudent.SearchStudentList";

    /**
     * 搜索学生 列表
     *
     * @param jp JsonParser
     * @return SearchStudentList 搜索学生列表
     */
    public static SearchStudentList parse(JsonParser jp) {

        SearchStudentList result = new SearchStudentList();

        result.noResultsDesc = jp.getString("noResultsDesc");
        // A missing or non-integer total becomes 0.
        String totalStr = jp.getString("total");
        int total = 0;
        try {
            total = Integer.parseInt(totalStr);
        } catch (Exception e) {
            total = 0;
        }
        // For example a total of "0" or "abc" returns here with only noResultsDesc set.
        // requestList is then not read, even if it is present.
        if (total < 1) {
            return result;
        }
        // total is stored only when it is at least 1, so other cases keep the base class's value.
        result.total = total;
        JsonArray ja = jp.getArray("requestList");

        // A positive total with a missing or empty requestList gives a list that has a total but
        // no items.
        if (ja == null || ja.size() < 1) {
            return result;
        }

        for (int i = 0; i < ja.size(); i++) {
            JsonParser j = (JsonParser) ja.get(i);
            result.add(SearchRequest.parse(j));
        }
        return result;
    }
}
