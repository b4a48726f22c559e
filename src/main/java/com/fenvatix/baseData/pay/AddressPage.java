/*
 * Builds a page of addresses from a reply: total from "total" (0 when missing) and one Address for
 * each entry of "list".
 */
package com.fenvatix.baseData.pay;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's shipping addresses.
 */
public class AddressPage {
    public int total;
    public List<Address> addresses = new ArrayList<Address>();

    public AddressPage(JSONObject data) {
        total = data.optInt("total");
        JSONArray list = data.optJSONArray("list");
        // A missing "list" leaves addresses empty rather than null.
        for (int i = 0; list != null && i < list.length(); i++) {
            addresses.add(new Address(list.optJSONObject(i)));
        }
    }
}
