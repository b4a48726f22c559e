/*
 * Part of the stand-in for the app's own API server (see ApiServer): orders and payment (order/*)
 * and the sellers' broadcasts (institution/addBroadcast, teacher/addBroadcast). Orders live in the
 * "orders" list; status "2" waits for payment, "1" is paid (its consume code valid), "3"
 * consumed, "4" installment applied for, "6" closed. Wallet balances are WalletApi's.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.security.KeyPairGenerator;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.List;

final class OrderApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static String alipayKey;

    private OrderApi() {
    }

    static void register(Router r) {
        r.add("order/getInitOrderInfo", OrderApi::getInitOrderInfo);
        r.add("order/submitOrderByActivity", OrderApi::submitOrderByActivity);
        r.add("order/submitOrder", OrderApi::submitOrder);
        r.add("order/getPayInitData", OrderApi::getPayInitData);
        r.add("order/payOrderByIncome", OrderApi::payOrderByIncome);
        r.add("order/getPaySuccess", OrderApi::getPaySuccess);
        r.add("order/getInstallmentInitData", OrderApi::getInstallmentInitData);
        r.add("order/applyInstallment", OrderApi::applyInstallment);
        r.add("order/getOrderList", OrderApi::getOrderList);
        r.add("order/getOrderInfo", OrderApi::getOrderInfo);
        r.add("order/cancelOrder", OrderApi::cancelOrder);
        r.add("order/getOrderListBySeller", OrderApi::getOrderListBySeller);
        r.add("order/checkConsumCode", OrderApi::checkConsumCode);
        r.add("institution/addBroadcast", OrderApi::addBroadcast);
        r.add("teacher/addBroadcast", OrderApi::addBroadcast);
    }

    /** The item being ordered ("event_id", or "id", of "type" activity / courses / teacher). */
    static JSONObject item(Request req, String id, String type) throws Router.ApiError {
        JSONObject item = "activity".equals(type) ? req.store.find("activities", "id", id)
                : "teacher".equals(type) ? req.store.find("teachers", "teacher_id", id)
                : req.store.find("courses", "id", id);
        if (item == null) {
            throw new Router.ApiError(400, "商品不存在");
        }
        return item;
    }

    /** The activity's tickets: adult, child and package, each its own sku. */
    static JSONArray skus(JSONObject activity) throws Exception {
        JSONArray skus = new JSONArray();
        String[][] kinds = {{"adult", "成人票", "1"}, {"child", "儿童票", "1"}, {"package", "家庭套票", "2"}};
        for (int i = 0; i < kinds.length; i++) {
            if ("1".equals(activity.optString("is_" + kinds[i][0]))) {
                skus.put(new JSONObject().put("id", activity.optString("id") + "-" + kinds[i][0])
                        .put("event_id", activity.optString("id")).put("event_type", "activity")
                        .put("price", activity.optString(kinds[i][0] + "_price"))
                        .put("inventory_num", activity.optString("inventory_num", "0"))
                        .put("size_num", kinds[i][2]).put("show_type", kinds[i][1])
                        .put("properties", "1:" + (i + 1)).put("properties_name", "1:" + (i + 1) + ":票种:" + kinds[i][1])
                        .put("properties_show_name", kinds[i][1]));
            }
        }
        return skus;
    }

    static double price(JSONObject item, String type) {
        return "activity".equals(type) ? item.optDouble("min_price", 0)
                : "teacher".equals(type) ? item.optDouble("fee", 0) : item.optDouble("discount_price", 0);
    }

    /** The red packets that can be used on an item: not rejected or ended, some left. */
    static List<JSONObject> usablePromotions(Request req, String itemId) throws Exception {
        return req.store.filter("promotions", p -> itemId.equals(p.optString("event_id"))
                && !"3".equals(p.optString("status")) && !"4".equals(p.optString("status"))
                && p.optInt("remain_num", 0) > 0);
    }

    /** PlaceOrderData: itemInfo, promotionList, the buyer's integralNum. */
    static JSONObject getInitOrderInfo(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String type = req.param("type", "courses");
        String id = req.param("event_id", req.param("id"));
        JSONObject item = item(req, id, type);
        JSONObject info = new JSONObject().put("event_id", id).put("type", type)
                .put("price", String.format("%.2f", price(item, type)))
                .put("is_listen", item.optString("teacher".equals(type) ? "is_lecture" : "is_listen", "0"))
                .put("is_installment", item.optString("is_installment", "0"))
                .put("inventory_num", item.optString("inventory_num", "99"))
                .put("max_buy_num", "10").put("is_max_buy", "1").put("size_num", "1")
                .put("is_allow_integral", "1").put("can_buy_num", "10");
        if ("activity".equals(type)) {
            info.put("name", item.optString("name")).put("activityInfo", new JSONObject().put("is_upload_id", "0"));
            JSONArray values = new JSONArray();
            JSONArray skus = skus(item);
            for (int i = 0; i < skus.length(); i++) {
                values.put(new JSONObject().put("id", String.valueOf(i + 1)).put("pid", "1").put("prop_name", "票种")
                        .put("name", skus.getJSONObject(i).getString("show_type")));
            }
            info.put("itemPropList", new JSONArray().put(new JSONObject().put("id", "1").put("name", "票种").put("valueList", values)));
            info.put("skuList", skus);
        } else {
            info.put("name", item.optString("teacher".equals(type) ? "teacher_nick" : "title"));
        }
        JSONArray promotions = new JSONArray();
        for (JSONObject p : usablePromotions(req, id)) {
            promotions.put(p);
        }
        return new JSONObject().put("itemInfo", info).put("promotionList", promotions)
                .put("integralNum", user.optString("integral_num", "0")).put("isShowInviteCode", "1")
                .put("jiDiscountRate", item.optString("ji_discount_rate", "0"));
    }

    /**
     * Reckons and stores an order. Totals are the server's own: unit price times quantity, less
     * the chosen red packet (type 1 takes its amount off, type 2 keeps that percent), less the
     * points used (100 points to 1 yuan, at most the buyer's own), never below 0.
     */
    static JSONObject placeOrder(Request req, JSONObject item, String type, String name, double unit, int quantity)
            throws Exception {
        JSONObject user = req.requireUser();
        if (quantity < 1) {
            throw new Router.ApiError(400, "请选择购买数量");
        }
        double total = unit * quantity;
        double pay = total;
        String promotionId = req.param("promotionId");
        if (!promotionId.isEmpty() && !"0".equals(promotionId)) {
            JSONObject promotion = req.store.find("promotions", "id", promotionId);
            if (promotion == null || !usablePromotions(req, item.optString("teacher".equals(type) ? "teacher_id" : "id")).contains(promotion)) {
                throw new Router.ApiError(400, "优惠不可用");
            }
            pay = "2".equals(promotion.optString("promotion_type")) ? pay * promotion.optDouble("amount", 100) / 100
                    : pay - promotion.optDouble("amount", 0);
            promotion.put("remain_num", String.valueOf(promotion.optInt("remain_num") - 1));
            promotion.put("receive_num", String.valueOf(promotion.optInt("receive_num") + 1));
        }
        int integral = Math.max(0, Math.min(Integer.parseInt(req.param("integral", "0")), user.optInt("integral_num", 0)));
        integral = (int) Math.min(integral, Math.max(0, pay) * 100);
        pay = Math.max(0, pay - integral / 100.0);
        user.put("integral_num", String.valueOf(user.optInt("integral_num", 0) - integral));

        String id = "o" + System.currentTimeMillis() % 100000000 + req.store.list("orders").length();
        boolean institutionItem = !"teacher".equals(type);
        JSONObject seller = institutionItem ? req.store.find("institutions", "id", item.optString("institution_id")) : null;
        JSONObject order = new JSONObject().put("id", id).put("user_id", user.getString("id")).put("type", type)
                .put("event_id", item.optString("teacher".equals(type) ? "teacher_id" : "id"))
                .put("event_name", seller != null ? seller.optString("name") : item.optString("teacher_nick"))
                .put("name", name).put("image_url", item.optString("teacher".equals(type) ? "head_portrait"
                        : "activity".equals(type) ? "image_url" : "head_portrait"))
                .put("seller_id", institutionItem ? item.optString("institution_id") : item.optString("teacher_id"))
                .put("seller_user_id", item.optString("user_id"))
                .put("institution_id", institutionItem ? item.optString("institution_id") : "")
                .put("item_amount", String.format("%.2f", total))
                .put("promotion_amount", String.format("%.2f", total - pay - integral / 100.0))
                .put("integral_num", String.valueOf(integral)).put("pay_amount", String.format("%.2f", pay))
                .put("price", String.format("%.2f", pay)).put("quantity", String.valueOf(quantity))
                .put("describes", req.param("remark")).put("contact_name", req.param("contactName"))
                .put("out_trade_no", id + "_" + user.getString("id")).put("is_installment", item.optString("is_installment", "0"))
                .put("create_time", LocalDateTime.now().format(TIME));
        if (pay == 0) {
            markPaid(req, order, "free");
        } else {
            order.put("status", "2");
        }
        req.store.list("orders").put(order);
        return new JSONObject().put("order_id", id).put("need_pay", pay == 0 ? "0" : "1").put("result", "1");
    }

    static void markPaid(Request req, JSONObject order, String payType) throws Exception {
        order.put("status", "1").put("pay_type", payType).put("pay_time", LocalDateTime.now().format(TIME))
                .put("trade_no", req.store.newToken(6)).put("consum_code", String.valueOf(100000 + (int) (Math.random() * 900000)));
    }

    /** An activity ticket: "skuId" of "activityId", "count" of them. */
    static JSONObject submitOrderByActivity(Request req) throws Exception {
        JSONObject activity = item(req, req.param("activityId"), "activity");
        JSONArray skus = skus(activity);
        for (int i = 0; i < skus.length(); i++) {
            JSONObject sku = skus.getJSONObject(i);
            if (sku.getString("id").equals(req.param("skuId"))) {
                JSONObject reply = placeOrder(req, activity, "activity", activity.optString("name") + " " + sku.getString("show_type"),
                        sku.optDouble("price", 0), Integer.parseInt(req.param("count", "0")));
                JSONObject order = req.store.find("orders", "id", reply.getString("order_id"));
                order.put("showProp", "票种：" + sku.getString("show_type") + ";").put("mobile", req.param("mobile"));
                return reply;
            }
        }
        throw new Router.ApiError(400, "请选择票种");
    }

    /** A course or a teacher's lessons ("type"); "isTry" 1 is a free trial lesson. */
    static JSONObject submitOrder(Request req) throws Exception {
        String type = req.param("type", "courses");
        JSONObject item = item(req, req.param("id"), type);
        double unit = "1".equals(req.param("isTry")) ? 0 : price(item, type);
        int rate = Integer.parseInt(req.param("discountRate", "0"));
        if (rate > 0 && rate < 100) {
            unit = unit * rate / 100;
        }
        String name = "teacher".equals(type) ? item.optString("teacher_nick") + " " + item.optString("teach_subject_name")
                : item.optString("title");
        return placeOrder(req, item, type, name, unit, Integer.parseInt(req.param("quantity", "1")));
    }

    /** The caller's own order, or 400. */
    static JSONObject ownOrder(Request req) throws Exception {
        return req.own("orders", req.param("orderId"), 400, "订单不存在");
    }

    static String statusText(String status) {
        switch (status) {
            case "1": return "已付款";
            case "2": return "等待付款";
            case "3": return "已消费";
            case "4": return "分期申请中";
            case "5": return "已失效";
            case "6": return "已关闭";
            default: return "";
        }
    }

    /** OrderData, with the buyer as userInfo. */
    static JSONObject view(Request req, JSONObject order) throws Exception {
        JSONObject out = Store.pick(order, "id", "event_id", "type", "consum_code", "event_name", "image_url", "name",
                "pay_amount", "status", "is_installment", "create_time", "out_trade_no", "showProp", "describes",
                "pay_time", "pay_type", "trade_no", "item_amount", "promotion_amount", "integral_num");
        out.put("event_id", order.optString("event_id", order.optString("course_id")));
        out.put("pay_amount", order.optString("pay_amount", order.optString("price")));
        out.put("item_amount", order.optString("item_amount", order.optString("price")));
        out.put("show_status", statusText(order.optString("status"))).put("status_text", statusText(order.optString("status")));
        out.put("seller_name", order.optString("event_name"));
        JSONObject buyer = req.store.find("users", "id", order.optString("user_id"));
        out.put("userInfo", buyer == null ? new JSONObject() : Store.pick(buyer, "id", "nick", "head_portrait", "mobile"));
        return out;
    }

    static String alipayKey() throws Exception {
        if (alipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            String pkcs8 = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded());
            alipayKey = Base64.getEncoder().encodeToString(pkcs8.getBytes("UTF-8"));
        }
        return alipayKey;
    }

    /** InitPayResData: the wallet balance, the order and the merchants' pay settings. */
    static JSONObject getPayInitData(Request req) throws Exception {
        JSONObject order = ownOrder(req);
        JSONObject user = req.user();
        return new JSONObject().put("income_num", WalletApi.balance(WalletApi.wallet(req, user)).toPlainString())
                .put("orderInfo", view(req, order))
                .put("alipayInfo", new JSONObject().put("partner", "2088000000000000").put("seller", "pay@learning-hub.example")
                        .put("rsa_private", alipayKey()).put("notifyUrl", ApiServer.baseUrl() + "/order/alipayNotify"))
                .put("weixinpayInfo", new JSONObject().put("mch_id", "1000000000").put("app_secret", req.store.newToken(8))
                        .put("partner_key", req.store.newToken(8)).put("notifyUrl", ApiServer.baseUrl() + "/order/weixinNotify"));
    }

    /**
     * Pays an unpaid order from the wallet: the SMS code sent to the buyer's mobile must match,
     * and the balance must cover the amount, which is taken from it.
     */
    static JSONObject payOrderByIncome(Request req) throws Exception {
        JSONObject order = ownOrder(req);
        JSONObject user = req.user();
        if (!"2".equals(order.optString("status"))) {
            throw new Router.ApiError(400, "订单不是待付款状态");
        }
        String code = req.store.verifyCode(user.optString("mobile"));
        if (code == null || !code.equals(req.param("verifyNum"))) {
            throw new Router.ApiError(400, "验证码错误");
        }
        JSONObject wallet = WalletApi.wallet(req, user);
        BigDecimal pay = new BigDecimal(order.optString("pay_amount", "0"));
        if (WalletApi.balance(wallet).compareTo(pay) < 0) {
            throw new Router.ApiError(400, "钱包余额不足");
        }
        wallet.put("balance", WalletApi.balance(wallet).subtract(pay).toPlainString());
        req.store.list("walletRecords").put(new JSONObject().put("user_id", user.getString("id"))
                .put("title", "支付订单" + order.getString("id")).put("amount", "-" + pay.toPlainString())
                .put("create_time", LocalDateTime.now().format(TIME)).put("show_status", "已完成"));
        markPaid(req, order, "income");
        return new JSONObject().put("result", "1");
    }

    /** PromotionSummaryData after paying: the buyer's points and up to three red packets to grab. */
    static JSONObject getPaySuccess(Request req) throws Exception {
        JSONObject order = ownOrder(req);
        JSONArray promotions = new JSONArray();
        for (JSONObject p : req.store.filter("promotions", p -> "1".equals(p.optString("status")) && p.optInt("remain_num") > 0)) {
            if (promotions.length() < 3 && !p.optString("event_id").equals(order.optString("event_id"))) {
                promotions.put(p);
            }
        }
        return new JSONObject().put("integral_num", req.user().optString("integral_num", "0"))
                .putOpt("shareInfo", req.store.config().optJSONObject("shareInfo")).put("promotionList", promotions);
    }

    /** InitInstallmentResData: the agreement and the 3, 6 and 12 month plans. */
    static JSONObject getInstallmentInitData(Request req) throws Exception {
        JSONObject order = ownOrder(req);
        double pay = order.optDouble("pay_amount", 0);
        JSONArray plans = new JSONArray();
        for (int months : new int[]{3, 6, 12}) {
            plans.put(new JSONObject().put("key", String.valueOf(months))
                    .put("value", String.format("%d期，每期%.2f元", months, pay / months)));
        }
        return new JSONObject().put("agreement", "分期付款协议：按期还款，逾期将影响信用。")
                .put("pay_price", order.optString("pay_amount")).put("installmentList", plans);
    }

    static JSONObject applyInstallment(Request req) throws Exception {
        JSONObject order = ownOrder(req);
        if (!"2".equals(order.optString("status"))) {
            throw new Router.ApiError(400, "订单不是待付款状态");
        }
        order.put("status", "4").put("is_installment", "1").put("pay_type", "installment")
                .put("installment_num", req.param("installmentNum"));
        return new JSONObject().put("result", "1");
    }

    static JSONObject list(Request req, List<JSONObject> orders) throws Exception {
        orders.sort(Store.byTextDesc("create_time"));
        JSONArray out = new JSONArray();
        for (JSONObject o : orders) {
            out.put(view(req, o));
        }
        return req.page(out, "orderList");
    }

    /** The buyer's orders, newest first. */
    static JSONObject getOrderList(Request req) throws Exception {
        String id = req.requireUser().getString("id");
        return list(req, req.store.filter("orders", o -> id.equals(o.optString("user_id"))));
    }

    /** OrderDetailData: the buyer's order and its seller. */
    static JSONObject getOrderInfo(Request req) throws Exception {
        JSONObject order = ownOrder(req);
        JSONObject seller = req.store.find("institutions", "id", order.optString("institution_id"));
        JSONObject sellerInfo = new JSONObject().put("event_id", order.optString("event_id"))
                .put("name", order.optString("event_name")).put("chat_id", order.optString("seller_user_id"))
                .put("locationInfo", seller != null && seller.has("locationInfo") ? seller.getJSONObject("locationInfo")
                        : new JSONObject().put("address", ""));
        if (seller != null) {
            sellerInfo.put("mobile", seller.optString("mobile"));
        }
        return new JSONObject().put("orderInfo", view(req, order)).put("sellerInfo", sellerInfo);
    }

    /** Only an unpaid order can be cancelled; it is closed. */
    static JSONObject cancelOrder(Request req) throws Exception {
        JSONObject order = ownOrder(req);
        if (!"2".equals(order.optString("status"))) {
            throw new Router.ApiError(400, "只能取消未付款的订单");
        }
        order.put("status", "6");
        return new JSONObject().put("result", "1");
    }

    /** The institution (role 3) or teacher (role 2) the caller sells as. */
    static String sellerId(Request req) throws Exception {
        JSONObject user = req.requireUser();
        if ("3".equals(user.optString("role"))) {
            return user.optString("institution_id");
        }
        JSONObject teacher = req.store.find("teachers", "user_id", user.getString("id"));
        if (teacher == null) {
            throw new Router.ApiError(400, "只有机构和老师可以查看");
        }
        return teacher.getString("teacher_id");
    }

    static boolean soldBy(JSONObject order, String seller) {
        return seller.equals(order.optString("seller_id", order.optString("institution_id")));
    }

    /** The seller's orders, of one item ("eventId") and one status ("status"; "" or "0" all). */
    static JSONObject getOrderListBySeller(Request req) throws Exception {
        String seller = sellerId(req);
        String event = req.param("eventId");
        String status = req.param("status", "0");
        return list(req, req.store.filter("orders", o -> soldBy(o, seller)
                && (event.isEmpty() || event.equals(o.optString("event_id", o.optString("course_id"))))
                && ("0".equals(status) || status.equals(o.optString("status")))));
    }

    /** Uses a paid order's consume code: the order is consumed; any other code is refused. */
    static JSONObject checkConsumCode(Request req) throws Exception {
        String seller = sellerId(req);
        String code = req.param("consumCode");
        List<JSONObject> found = req.store.filter("orders", o -> soldBy(o, seller) && !code.isEmpty()
                && code.equals(o.optString("consum_code")));
        JSONObject data = new JSONObject();
        if (found.isEmpty()) {
            return data.put("result", "0").put("desc", "消费码不存在");
        }
        JSONObject order = found.get(0);
        data.put("order_id", order.getString("id"));
        if (!"1".equals(order.optString("status"))) {
            return data.put("result", "0").put("desc", "消费码已使用或订单未付款").put("consume_time", order.optString("consume_time"));
        }
        order.put("status", "3").put("consume_time", LocalDateTime.now().format(TIME));
        return data.put("result", "1").put("desc", order.optString("name")).put("consume_time", order.getString("consume_time"));
    }

    /** Sets the seller's broadcast, shown on its page. */
    static JSONObject addBroadcast(Request req) throws Exception {
        String seller = sellerId(req);
        String content = req.param("content").trim();
        if (content.isEmpty()) {
            throw new Router.ApiError(400, "喊话内容不能为空");
        }
        JSONObject record = req.path.startsWith("institution/") ? req.store.find("institutions", "id", seller)
                : req.store.find("teachers", "teacher_id", seller);
        if (record == null) {
            throw new Router.ApiError(400, "只有机构和老师可以喊话");
        }
        record.put("broadcast", content);
        return new JSONObject().put("result", "1");
    }
}
