/*
 * Part of the stand-in for the app's own API server (see ApiServer): a teacher's or an
 * institution's data statistics (institution/getInstitutionDataList: sales, and how many orders,
 * calls, collections and ratings, in all and today) and the users behind one of them
 * (institution/getStatisticUserList). They are counted from the stored orders, phone calls,
 * shares, collections, follows and ratings of the institution or teacher "event_id" (else the
 * caller's own).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class StatisticApi {

    static final String[] TYPES = {"order", "call", "collection", "traderate"};

    private StatisticApi() {
    }

    static void register(Router r) {
        r.add("institution/getInstitutionDataList", StatisticApi::getInstitutionDataList);
        r.add("institution/getStatisticUserList", StatisticApi::getStatisticUserList);
    }

    static JSONObject getInstitutionDataList(Request req) throws Exception {
        JSONObject subject = subject(req);
        String today = LocalDate.now().toString();
        double all = 0;
        double ofToday = 0;
        for (JSONObject o : events(req, subject, "order")) {
            if ("1".equals(o.optString("status"))) {
                double amount = o.optDouble("pay_amount", o.optDouble("price", 0));
                all += amount;
                ofToday += o.optString("create_time").startsWith(today) ? amount : 0;
            }
        }
        JSONArray list = new JSONArray();
        for (String type : TYPES) {
            list.put(summary(req, subject, type));
        }
        return new JSONObject().put("title", subject.optString("name", subject.optString("teacher_nick")))
                .put("allSalesNum", String.format(Locale.ROOT, "%.2f", all))
                .put("todaySalesNum", String.format(Locale.ROOT, "%.2f", ofToday)).put("statisticList", list);
    }

    /** The users behind statistic "type", newest first, with the statistic's counts. */
    static JSONObject getStatisticUserList(Request req) throws Exception {
        JSONObject subject = subject(req);
        List<JSONObject> found = events(req, subject, req.param("type"));
        found.sort(Store.byTextDesc("create_time"));
        JSONArray users = new JSONArray();
        for (JSONObject e : found) {
            JSONObject user = req.store.find("users", "id", e.optString("user_id"));
            if (user != null) {
                users.put(MemberApi.userInfo(req.store, user).put("create_time", e.optString("create_time")));
            }
        }
        return req.page(users, "userList").put("statisticInfo", summary(req, subject, req.param("type")))
                .put("noResultsDesc", "暂无数据");
    }

    static JSONObject summary(Request req, JSONObject subject, String type) throws Exception {
        String today = LocalDate.now().toString();
        List<JSONObject> found = events(req, subject, type);
        long ofToday = found.stream().filter(e -> e.optString("create_time").startsWith(today)).count();
        return new JSONObject().put("type", type).put("sum_num", String.valueOf(found.size()))
                .put("today_num", String.valueOf(ofToday));
    }

    /**
     * The institution or teacher "event_id", else the caller's own; only its owner (or the
     * owner of the institution it is a branch of) may see its statistics.
     */
    static JSONObject subject(Request req) throws Exception {
        JSONObject user = InstitutionManageApi.owner(req);
        String id = req.param("event_id");
        JSONObject subject = id.isEmpty() ? req.store.find("institutions", "user_id", user.getString("id"))
                : req.store.find("institutions", "id", id);
        if (subject == null) {
            subject = id.isEmpty() ? req.store.find("teachers", "user_id", user.getString("id"))
                    : req.store.find("teachers", "teacher_id", id);
        }
        boolean mine = subject != null && (user.getString("id").equals(subject.optString("user_id"))
                || (!subject.optString("parent_id").isEmpty() && subject.optString("parent_id").equals(user.optString("institution_id"))));
        if (!mine) {
            throw new Router.ApiError(403, "无权查看");
        }
        return subject;
    }

    /** The records (with user_id and create_time) that statistic "type" counts for the subject. */
    static List<JSONObject> events(Request req, JSONObject subject, String type) throws Exception {
        boolean teacher = subject.has("teacher_id");
        String id = teacher ? subject.getString("teacher_id") : subject.getString("id");
        switch (type) {
            case "order":
                return req.store.filter("orders", o -> teacher ? "teacher".equals(o.optString("type")) && id.equals(o.optString("event_id"))
                        : id.equals(o.optString("institution_id")) || id.equals(o.optString("seller_id")));
            case "call":
                return req.store.filter("phoneCalls", e -> id.equals(e.optString("event_id")));
            case "share":
                return req.store.filter("shares", e -> id.equals(e.optString("event_id")));
            case "traderate":
                return TraderateApi.ratings(req.store, teacher ? "teacher" : "institution", id);
            case "collection":
            case "follow":
                String list = "collection".equals(type) ? "collections" : teacher ? "follow_teachers" : "follow_institutions";
                List<JSONObject> users = new ArrayList<>();
                for (JSONObject u : req.store.filter("users", u -> String.valueOf(u.optJSONArray(list)).contains("\"" + id + "\""))) {
                    users.add(new JSONObject().put("user_id", u.getString("id")));
                }
                return users;
            default:
                throw new Router.ApiError(400, "统计类型错误");
        }
    }
}
