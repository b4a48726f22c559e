/*
 * Part of the stand-in for the app's own API server (see ApiServer): ratings of a teacher,
 * institution, course or activity (traderate/getTraderateList, traderate/addTraderate).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class TraderateApi {

    /** type -> the list holding such items and its id field. */
    static final String[][] TYPES = {{"teacher", "teachers", "teacher_id"}, {"institution", "institutions", "id"},
            {"courses", "courses", "id"}, {"activity", "activities", "id"}, {"voucher", "vouchers", "id"}};

    private TraderateApi() {
    }

    static void register(Router r) {
        r.add("traderate/getTraderateList", TraderateApi::getTraderateList);
        r.add("traderate/addTraderate", TraderateApi::addTraderate);
    }

    /** The ratings of one item (type, id), newest first, paged. */
    static JSONObject getTraderateList(Request req) throws Exception {
        item(req);
        JSONArray rows = new JSONArray();
        for (JSONObject r : ratings(req.store, req.param("type"), req.param("id"))) {
            rows.put(row(req.store, r));
        }
        JSONObject data = req.page(rows, "traderateList");
        if (rows.length() == 0) {
            data.put("noResultsDesc", "暂无评价");
        }
        return data;
    }

    /** A logged-in user rates an item once: 1 to 5 stars (credit_rate) and a comment. */
    static JSONObject addTraderate(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject item = item(req);
        String type = req.param("type");
        String id = req.param("id");
        int stars;
        try {
            stars = Math.round(Float.parseFloat(req.param("credit_rate")));
        } catch (NumberFormatException e) {
            stars = 0;
        }
        if (stars < 1 || stars > 5) {
            throw new Router.ApiError(400, "请选择星级");
        }
        if (req.param("content").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入评价内容");
        }
        for (JSONObject r : ratings(req.store, type, id)) {
            if (user.getString("id").equals(r.optString("user_id"))) {
                throw new Router.ApiError(400, "您已经评价过了");
            }
        }
        JSONArray all = req.store.list("traderates");
        String traderateId = "r" + (all.length() + 1) + req.store.newToken(2);
        JSONObject rating = new JSONObject().put("traderate_id", traderateId).put("type", type).put("event_id", id)
                .put("user_id", user.getString("id")).put("content", req.param("content").trim())
                .put("credit_rate", String.valueOf(stars))
                .put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        rating.putOpt("institution_id", "institution".equals(type) ? id : item.opt("institution_id"));
        if ("teacher".equals(type)) {
            rating.put("teacher_id", id);
        }
        all.put(rating);
        return new JSONObject().put("traderateId", traderateId);
    }

    /** An item's ratings, newest first; an institution's also include those of its courses. */
    static List<JSONObject> ratings(Store store, String type, String id) throws Exception {
        List<JSONObject> list = store.filter("traderates", r -> (type.equals(r.optString("type", "courses"))
                && id.equals(r.optString("event_id"))) || ("institution".equals(type) && id.equals(r.optString("institution_id"))));
        list.sort(Store.byTextDesc("create_time"));
        return list;
    }

    static JSONObject row(Store store, JSONObject r) throws Exception {
        JSONObject row = Store.pick(r, "traderate_id", "teacher_id", "institution_id", "user_id", "create_time",
                "content", "credit_rate");
        JSONObject user = store.find("users", "id", r.optString("user_id"));
        row.put("userInfo", user == null ? r.optJSONObject("userInfo") : MemberApi.userInfo(store, user));
        if ("courses".equals(r.optString("type", "courses"))) {
            JSONObject course = store.find("courses", "id", r.optString("event_id"));
            if (course != null) {
                row.put("course", Store.pick(course, "id", "title"));
            }
        }
        return row;
    }

    /** The rated item; 400 for an unknown type, 404 for an unknown id. */
    static JSONObject item(Request req) throws Router.ApiError {
        for (String[] t : TYPES) {
            if (t[0].equals(req.param("type"))) {
                JSONObject item = req.store.find(t[1], t[2], req.param("id"));
                if (item == null) {
                    throw new Router.ApiError(404, "内容不存在");
                }
                return item;
            }
        }
        throw new Router.ApiError(400, "类型错误");
    }
}
