/*
 * A branch record with id, name and username strings plus a location parsed from the nested
 * locationInfo object.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.baseData.pay.LocationInfo;
import com.fenvatix.util.json.JsonParser;

public class BranchInstitution {
    public String id;
    public String name;
    public String username;

    public LocationInfo location;

    public static BranchInstitution parse(JsonParser p) {
        BranchInstitution result = new BranchInstitution();

        result.id = p.getString("id");
        result.name = p.getString("name");
        result.username = p.getString("username");

        // Whatever getJsonObject returns for locationInfo is handed to LocationInfo.parse as is.
        result.location = LocationInfo.parse(p.getJsonObject("locationInfo"));
        return result;
    }
}
