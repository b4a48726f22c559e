/*
 * Part of the stand-in for the app's own API server (see ApiServer): an institution's red packets
 * (promotion/*). Red packets live in "promotions" (event_id: the course or activity it is for);
 * status "0" is under review, "1" running, "2" given out, "3"/"4" refused / ended. Who received
 * one is kept in "promotionReceives".
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

final class PromotionApi {

    /** The app sends days as year-month-day without leading zeros, e.g. 2030-6-1. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");

    private PromotionApi() {
    }

    static void register(Router r) {
        r.add("promotion/getPromotionListBySeller", PromotionApi::getPromotionListBySeller);
        r.add("promotion/getPromotionInfoBySeller", PromotionApi::getPromotionInfoBySeller);
        r.add("promotion/getInitDataByApply", PromotionApi::getInitDataByApply);
        r.add("promotion/updatePromotion", PromotionApi::updatePromotion);
        r.add("promotion/deletePromotion", PromotionApi::deletePromotion);
    }

    /** The institution the caller manages. */
    static String institution(Request req) throws Exception {
        String id = req.requireUser().optString("institution_id");
        if (id.isEmpty()) {
            throw new Router.ApiError(400, "只有机构可以管理红包");
        }
        return id;
    }

    /** Whether the red packet is on one of the institution's courses or activities. */
    static boolean ownedBy(Request req, JSONObject promotion, String institution) {
        String event = promotion.optString("event_id");
        JSONObject item = "activity".equals(promotion.optString("type")) ? req.store.find("activities", "id", event)
                : req.store.find("courses", "id", event);
        return item != null && institution.equals(item.optString("institution_id"));
    }

    static JSONObject own(Request req, String id) throws Exception {
        String institution = institution(req);
        JSONObject promotion = req.store.find("promotions", "id", id);
        if (promotion == null || !ownedBy(req, promotion, institution)) {
            throw new Router.ApiError(400, "红包不存在");
        }
        return promotion;
    }

    /** PromotionList: the institution's red packets, paged. */
    static JSONObject getPromotionListBySeller(Request req) throws Exception {
        String institution = institution(req);
        JSONArray out = new JSONArray();
        for (JSONObject p : req.store.filter("promotions", p -> ownedBy(req, p, institution))) {
            out.put(p);
        }
        return req.page(out, "promotionList");
    }

    /** PromotionDetail: one red packet and who received it, paged. */
    static JSONObject getPromotionInfoBySeller(Request req) throws Exception {
        JSONObject promotion = own(req, req.param("id"));
        JSONArray receives = new JSONArray();
        for (JSONObject r : req.store.filter("promotionReceives", r -> promotion.optString("id").equals(r.optString("promotion_id")))) {
            receives.put(r);
        }
        return req.page(receives, "promotionReceiveList").put("promotionInfo", promotion);
    }

    /** The institution's activities and courses a red packet can be applied for, as {key, value}. */
    static JSONObject getInitDataByApply(Request req) throws Exception {
        String institution = institution(req);
        JSONArray activities = new JSONArray();
        for (JSONObject a : req.store.filter("activities", a -> institution.equals(a.optString("institution_id")))) {
            activities.put(new JSONObject().put("key", a.optString("id")).put("value", a.optString("name")));
        }
        JSONArray courses = new JSONArray();
        for (JSONObject c : req.store.filter("courses", c -> institution.equals(c.optString("institution_id")))) {
            courses.put(new JSONObject().put("key", c.optString("id")).put("value", c.optString("title")));
        }
        return new JSONObject().put("activityList", activities).put("coursesList", courses);
    }

    /**
     * Applies for a red packet on one of the institution's items: type 1 takes "amount" yuan off,
     * type 2 is a discount to "amount" percent (1 to 99); it waits for review.
     */
    static JSONObject updatePromotion(Request req) throws Exception {
        String institution = institution(req);
        String itemType = req.param("item_type", "activity");
        String event = req.param("event_id");
        JSONObject item = "activity".equals(itemType) ? req.store.find("activities", "id", event)
                : req.store.find("courses", "id", event);
        if (item == null || !institution.equals(item.optString("institution_id"))) {
            throw new Router.ApiError(400, "所选课程或者活动无效");
        }
        String type = req.param("type", "1");
        int amount = Integer.parseInt(req.param("amount", "0"));
        int number = Integer.parseInt(req.param("promotion_num", "0"));
        if (amount < 1 || ("2".equals(type) && amount > 99) || number < 1) {
            throw new Router.ApiError(400, "优惠力度或数量无效");
        }
        LocalDate begin;
        LocalDate end;
        try {
            begin = LocalDate.parse(req.param("begin_time"), DAY);
            end = LocalDate.parse(req.param("end_time"), DAY);
        } catch (DateTimeParseException e) {
            throw new Router.ApiError(400, "请选择发放时间");
        }
        if (end.isBefore(begin)) {
            throw new Router.ApiError(400, "结束时间必须大于开始时间");
        }
        String name = item.optString("activity".equals(itemType) ? "name" : "title");
        JSONObject promotion = new JSONObject().put("id", "p" + (req.store.list("promotions").length() + 1) + req.store.newToken(2))
                .put("event_id", event).put("type", itemType).put("name", name + ("2".equals(type) ? "折扣" : "红包"))
                .put("amount", String.valueOf(amount)).put("promotion_type", type).put("type_name", "2".equals(type) ? "折扣" : "立减")
                .put("event_name", name).put("begin_time", begin.toString()).put("end_time", end.toString())
                .put("promotion_num", String.valueOf(number)).put("receive_num", "0").put("remain_num", String.valueOf(number))
                .put("status", "0");
        req.store.list("promotions").put(promotion);
        return new JSONObject().put("result", "1").put("promotion_id", promotion.getString("id"));
    }

    /** Deletes a red packet that is not running or given out. */
    static JSONObject deletePromotion(Request req) throws Exception {
        JSONObject promotion = own(req, req.param("promotion_id"));
        String status = promotion.optString("status");
        if ("1".equals(status) || "2".equals(status)) {
            throw new Router.ApiError(400, "发放中的红包不能删除");
        }
        JSONArray list = req.store.list("promotions");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i) == promotion) {
                list.remove(i);
                break;
            }
        }
        return new JSONObject().put("result", "1");
    }
}
