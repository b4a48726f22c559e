/*
 * Holds an id and name pair read from JSON, and collects the "careParamList" array into a list of
 * these by calling parseFields on a new instance per entry.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class CareParam {
    public String id;//id
    public String name;
    public final String className = "com.fenvatix.baseData.person.CareParam";




    @Override
    public String toString() {

        // toString gives just the name, so any display that relies on toString shows the name
        // alone.
        return name;
    }

    public void parseFields(JsonParser parser) {
        id = parser.getString("id");
        name = parser.getString("name");

    }

    public static ArrayList<CareParam> parseList(JsonParser parser) {
        ArrayList<CareParam> list = new ArrayList<CareParam>();
        JsonArray array = parser.getJsonArray("careParamList");
        // A missing or empty array yields null rather than an empty list.
        if (array == null || array.size() < 1) {
            list = null;
            return list;
        }
        for (int i = 0, m = array.size(); i < m; i++) {
            JsonParser valueParser = (JsonParser) array.get(i);
            CareParam cp = new CareParam();
            cp.parseFields(valueParser);
            if (cp != null) {
                list.add(cp);
            }
        }
        return list;
    }
}
