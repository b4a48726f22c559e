/*
 * Reads a voucher order reply: the "order" object into an Order and each entry of "institutions"
 * into an InstitutionItem. Order keeps every value as a string. status holds the state code listed
 * above, consumeCode the code for using a paid voucher, and merchant only the seller's phone.
 */
package com.fenvatix.baseData.pay;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A parent's order of a voucher (or a course, activity or teacher), with the institutions it can
 * be used at. status: "2" waits for payment, "1" paid (consume code valid), "3" used.
 */
public class VoucherOrderDetail {
    public Order order;
    public List<InstitutionItem> institutions = new ArrayList<InstitutionItem>();

    public VoucherOrderDetail(JSONObject data) {
        order = new Order(data.optJSONObject("order"));
        JSONArray list = data.optJSONArray("institutions");
        // A missing "institutions" array leaves the list empty rather than null.
        for (int i = 0; list != null && i < list.length(); i++) {
            institutions.add(new InstitutionItem(list.optJSONObject(i)));
        }
    }

    public static class Order {
        public String id;
        public String eventId;
        public String iconUrl;
        public String courseTitle;
        public String institutionTitle;
        public String propTitle;
        public String amount;
        public String promotionAmount;
        public String integral;
        public String price;
        public String orderTime;
        public String consumeCode;
        public String statusText;
        public String orderType;
        public String orderNumber;
        /**
         * Only phone gets filled, from "seller_phone"; the other Merchant fields stay null.
         */
        public InstitutionOrderDetail.Merchant merchant = new InstitutionOrderDetail.Merchant();
        public String payTime;
        public String payType;
        public String tradeNumber;
        public String leaveMessage;
        public String status;
        public String iconBarFlag;

        /**
         * Package-private, so only code in this package can build an Order.
         */
        Order(JSONObject o) {
            id = o.optString("id");
            eventId = o.optString("event_id");
            iconUrl = o.optString("image_url");
            courseTitle = o.optString("name");
            institutionTitle = o.optString("event_name");
            propTitle = o.optString("showProp");
            // With no "pay_amount" the amount is "0"; every other missing key reads as "".
            amount = o.optString("pay_amount", "0");
            promotionAmount = o.optString("promotion_amount");
            integral = o.optString("integral_num");
            price = o.optString("price");
            orderTime = o.optString("create_time");
            // consumeCode reads the "consum_code" key, and orderNumber repeats the id.
            consumeCode = o.optString("consum_code");
            statusText = o.optString("status_text");
            orderType = o.optString("type");
            orderNumber = o.optString("id");
            merchant.phone = o.optString("seller_phone");
            payTime = o.optString("pay_time");
            payType = o.optString("pay_type");
            tradeNumber = o.optString("trade_no");
            leaveMessage = o.optString("describes");
            status = o.optString("status");
            // iconBarFlag keeps the "is_installment" value unchanged.
            iconBarFlag = o.optString("is_installment");
        }
    }
}
