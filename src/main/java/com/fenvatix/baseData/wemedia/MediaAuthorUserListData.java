/*
 * Parses a page of authors, taking total from the "total" string and one MediaAuthorUserData from
 * each element of "userList"; it never returns null.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class MediaAuthorUserListData extends BaseListData<MediaAuthorUserData> {
    public final String className = "com.fenvatix.baseData.baseListData.BaseListdata.MediaAuthorUserListData";

    public static MediaAuthorUserListData parseJson(JsonParser jsonparser) {
        MediaAuthorUserListData mediaauthoruserlistdata = new MediaAuthorUserListData();
        if (jsonparser != null) {
            String s = jsonparser.getString("total");
            int j;
            int i;
            try {
                // A missing or non-numeric total becomes 0; total is not checked against the
                // array, so "20" with five users gives total 20 and five items.
                j = Integer.parseInt(s);
            } catch (Exception exception) {
                j = 0;
            }
            mediaauthoruserlistdata.total = j;
            JsonArray jsonarray = jsonparser.getArray("userList");
            if (jsonarray != null && jsonarray.size() != 0) {
                for (i = 0; i < jsonarray.size(); i++)
                    mediaauthoruserlistdata.add(MediaAuthorUserData.parseJson((JsonParser) jsonarray.get(i)));

            }
        }
        return mediaauthoruserlistdata;
    }
}
