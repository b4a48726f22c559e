/*
 * Part of the stand-in for the app's own API server (see ApiServer): institutions' activities
 * (activity/getSelectList, activity/getActivityList, activity/getActivityInfo,
 * activity/getActivityListByEvent, activity/getActivityListBySeller).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ActivityApi {

    private ActivityApi() {
    }

    static void register(Router r) {
        r.add("activity/getSelectList", ActivityApi::getSelectList);
        r.add("activity/getActivityList", ActivityApi::getActivityList);
        r.add("activity/getActivityInfo", ActivityApi::getActivityInfo);
        r.add("activity/getActivityListByEvent", ActivityApi::getActivityListByEvent);
        r.add("activity/getActivityListBySeller", ActivityApi::getActivityListBySeller);
    }

    /**
     * Categories (a "全部" first), statuses, sort and promotion modes as {key, value}; the cities
     * that have activities as {key, value, selected}, the caller's "city" selected.
     */
    static JSONObject getSelectList(Request req) throws Exception {
        String city = req.param("city", req.store.config().optString("defaultCityId"));
        JSONObject data = new JSONObject();
        JSONArray categories = new JSONArray().put(kv("0", "全部"));
        JSONArray seed = req.store.list("activityCategories");
        for (int i = 0; i < seed.length(); i++) {
            categories.put(seed.get(i));
        }
        data.put("categoryList", categories);
        data.put("statusList", new JSONArray().put(kv("0", "全部状态")).put(kv("1", "报名中")).put(kv("2", "已结束")));
        data.put("sortModeList", new JSONArray().put(kv("1", "智能排序")).put(kv("2", "人气最高")).put(kv("3", "价格最低")));
        data.put("promotionModeList", new JSONArray().put(kv("0", "全部")).put(kv("1", "有红包")));
        Map<String, String> cities = new LinkedHashMap<>();
        for (JSONObject a : req.store.filter("activities", a -> true)) {
            cities.put(a.optString("city_id"), a.optString("city_name"));
        }
        JSONArray cityList = new JSONArray();
        for (Map.Entry<String, String> c : cities.entrySet()) {
            cityList.put(kv(c.getKey(), c.getValue()).put("selected", city.equals(c.getKey()) ? "1" : "0"));
        }
        data.put("cityList", cityList);
        return data;
    }

    /**
     * The city's activities ("city", else the default city) in category "categoryId", with
     * valid_status "status", with a red packet when "isPromotion" is "1", whose name holds
     * "searchKey"; sortMode "2" most viewed, "3" cheapest. Paged: {total, activityList}.
     */
    static JSONObject getActivityList(Request req) throws Exception {
        String city = req.param("city", req.store.config().optString("defaultCityId"));
        String category = req.param("categoryId", "0");
        String status = req.param("status", "0");
        String promotion = req.param("isPromotion", "0");
        String key = req.param("searchKey").trim();
        List<JSONObject> found = req.store.filter("activities", a -> city.equals(a.optString("city_id"))
                && ("0".equals(category) || category.equals(a.optString("category")))
                && ("0".equals(status) || status.equals(a.optString("valid_status")))
                && (!"1".equals(promotion) || "1".equals(a.optString("is_promotion")))
                && a.optString("name").contains(key));
        if ("2".equals(req.param("sortMode"))) {
            found.sort(Store.byNumberDesc("browse_num"));
        } else if ("3".equals(req.param("sortMode"))) {
            found.sort(Comparator.comparingDouble(a -> a.optDouble("min_price", 0)));
        }
        return FindApi.reply(req, found, "activityList", "没有找到符合条件的活动");
    }

    /**
     * An activity with its sponsor (userInfo), institution, the caller's collection flag, its
     * promotion and ratings. The browse count goes up by one.
     */
    static JSONObject getActivityInfo(Request req) throws Exception {
        JSONObject activity = req.store.find("activities", "id", req.param("id"));
        if (activity == null) {
            throw new Router.ApiError(404, "活动不存在");
        }
        activity.put("browse_num", String.valueOf(activity.optInt("browse_num") + 1));
        JSONObject info = new JSONObject(activity.toString());
        info.put("is_collection", CollectionApi.collected(req, activity.getString("id")) ? "1" : "0");
        info.put("rate", activity.optString("credit_rate", "0"));
        JSONObject sponsor = req.store.find("users", "id", activity.optString("user_id"));
        if (sponsor != null) {
            info.put("userInfo", Store.pick(sponsor, MemberApi.USER_FIELDS).put("chat_id", sponsor.optString("id")));
        }
        JSONObject institution = req.store.find("institutions", "id", activity.optString("institution_id"));
        if (institution != null) {
            info.put("instituionInfo", Store.pick(institution, "id", "name", "head_portrait", "introduction"));
        }
        JSONObject data = new JSONObject();
        data.put("activityInfo", info);
        data.putOpt("promotionInfo", req.store.find("promotions", "event_id", activity.getString("id")));
        List<JSONObject> rates = req.store.filter("traderates", t -> activity.optString("id").equals(t.optString("event_id")));
        data.put("traderateTotal", String.valueOf(rates.size()));
        data.put("traderateList", new JSONArray(rates));
        return data;
    }

    /** The activities of institution "event_id", paged: {total, activityList}. */
    static JSONObject getActivityListByEvent(Request req) throws Exception {
        String institution = req.param("event_id");
        return req.page(new JSONArray(req.store.filter("activities",
                a -> institution.equals(a.optString("institution_id")))), "activityList");
    }

    /** The logged-in institution's own activities, paged: {total, activityList}. */
    static JSONObject getActivityListBySeller(Request req) throws Exception {
        String institution = req.requireUser().optString("institution_id");
        if (institution.isEmpty()) {
            throw new Router.ApiError(403, "只有机构可以管理活动");
        }
        return req.page(new JSONArray(req.store.filter("activities",
                a -> institution.equals(a.optString("institution_id")))), "activityList");
    }

    static JSONObject kv(String key, String value) throws Exception {
        return new JSONObject().put("key", key).put("value", value);
    }
}
