package com.fenvatix.baseData.pay;

import org.json.JSONObject;

/**
 * An institution where a voucher can be used.
 */
public class InstitutionItem {
    public String id;
    public String name;
    public String address;

    public InstitutionItem(JSONObject i) {
        id = i.optString("id");
        name = i.optString("name");
        address = i.optString("address");
    }
}
