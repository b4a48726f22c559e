/*
 * Parses a page of comments, taking total from the "total" string and one CommentData from each
 * element of "commentList". It never returns null; a null parser gives an empty list with total at
 * its default.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class CommentListData extends BaseListData<CommentData> {

    public final String className = "com.fenvatix.baseData.baseListData.BaseListdata.CommentListData";

    public static CommentListData parseJson(JsonParser jsonparser) {
        CommentListData commentlistdata = new CommentListData();
        if (jsonparser != null) {
            String s = jsonparser.getString("total");
            int i;
            try {
                // Any parse failure, such as null, "abc" or "99999999999", sets total to 0; total
                // is kept as sent, so "35" with ten comments gives total 35 and ten items.
                i = Integer.parseInt(s);
            } catch (Exception exception) {
                i = 0;
            }
            commentlistdata.total = i;
            JsonArray jsonarray = jsonparser.getArray("commentList");
            if (jsonarray != null && jsonarray.size() != 0) {
                for (int j = 0; j < jsonarray.size(); j++)
                    commentlistdata.add(CommentData.parseJson((JsonParser) jsonarray.get(j)));

            }
        }
        return commentlistdata;
    }
}
