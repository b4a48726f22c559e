/*
 * A plain holder for a position's province, city, region and address, filled from a JSON object by
 * parse.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.util.json.JsonParser;

public class LocationByPosData {
    public String province;
    public String city;
    public String region;
    public String address;

    public final String className = "com.fenvatix.baseData.institution.LocationByPosData";


    public LocationByPosData() {
    }

    /**
     * The parser must be non-null. address is looked up twice and assigned only when the first
     * lookup is non-null; otherwise it keeps its initial null.
     */
    public static LocationByPosData parse(JsonParser parser) {
        LocationByPosData location = new LocationByPosData();
        location.province = parser.getString("province");
        location.city = parser.getString("city");
        location.region = parser.getString("region");
        if (parser.getString("address") != null)
            location.address = parser.getString("address");
        return location;
    }
}
