package com.fenvatix.baseData.pay;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A shipping address: who receives, the phone, the province / city / district (codes and names),
 * the street address and the postcode. editable is "1" while it may still be changed.
 */
public class Address implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String fullName;
    public String mobile;
    public String province;
    public String city;
    public String region;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String detailAddress;
    public String postcode;
    public String editable;

    public Address() {
    }

    public Address(JSONObject a) {
        id = a.optString("id");
        fullName = a.optString("fullname");
        mobile = a.optString("mobile");
        province = a.optString("province");
        city = a.optString("city");
        region = a.optString("region");
        provinceName = a.optString("province_name");
        cityName = a.optString("city_name");
        regionName = a.optString("region_name");
        detailAddress = a.optString("address");
        postcode = a.optString("postcode");
        editable = a.optString("editable");
    }

    /** Copies every field into the other address. */
    public void copyTo(Address other) {
        other.id = id;
        other.fullName = fullName;
        other.mobile = mobile;
        other.province = province;
        other.city = city;
        other.region = region;
        other.provinceName = provinceName;
        other.cityName = cityName;
        other.regionName = regionName;
        other.detailAddress = detailAddress;
        other.postcode = postcode;
        other.editable = editable;
    }
}
