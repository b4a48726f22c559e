/*
 * Reads an order reply into flat string fields plus a nested Merchant for the buyer.
 * VoucherOrderDetail.Order reuses Merchant for the seller's phone. All values stay strings as the
 * reply sends them.
 */
package com.fenvatix.baseData.pay;

import org.json.JSONObject;

/**
 * An order as the institution that sells it sees it: the buyer (merchant: who to phone and
 * message), what was bought, the amounts, the state and how it was paid.
 */
public class InstitutionOrderDetail {
    /**
     * Created with the object, so it is non-null after construction; with no "merchant" object its
     * fields stay null.
     */
    public Merchant merchant = new Merchant();
    public String eventId;
    public String courseTitle;
    public String propTitle;
    public String amount;
    public String orderType;
    public String promotionAmount;
    public String integral;
    public String price;
    public String orderTime;
    public String statusText;
    public String orderNumber;
    public String payTime;
    public String payType;
    public String tradeNumber;
    public String leaveMessage;

    public InstitutionOrderDetail(JSONObject o) {
        JSONObject m = o.optJSONObject("merchant");
        if (m != null) {
            merchant.userId = m.optString("user_id");
            merchant.name = m.optString("name");
            merchant.phone = m.optString("phone");
            merchant.avatar = m.optString("avatar");
        }
        eventId = o.optString("event_id");
        // Key names differ from field names here: courseTitle reads "name", orderNumber reads "id"
        // and leaveMessage reads "describes".
        courseTitle = o.optString("name");
        propTitle = o.optString("showProp");
        // With no "pay_amount" key the amount reads "0" instead of the empty string the other
        // fields get.
        amount = o.optString("pay_amount", "0");
        orderType = o.optString("type");
        promotionAmount = o.optString("promotion_amount");
        integral = o.optString("integral_num");
        price = o.optString("price");
        orderTime = o.optString("create_time");
        statusText = o.optString("status_text");
        orderNumber = o.optString("id");
        payTime = o.optString("pay_time");
        payType = o.optString("pay_type");
        tradeNumber = o.optString("trade_no");
        leaveMessage = o.optString("describes");
    }

    /**
     * Holds one party's contact: user id, name, phone and avatar.
     */
    public static class Merchant {
        public String userId;
        public String name;
        public String phone;
        public String avatar;
    }
}
