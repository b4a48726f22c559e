/*
 * Part of the stand-in for the app's own API server (see ApiServer): channel/* endpoints, the
 * home pages of parents/students, teachers and institutions, a headquarters' branches and the
 * nearby messages by category.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.List;

final class ChannelApi {

    private ChannelApi() {
    }

    static void register(Router r) {
        r.add("channel/getHomePage", ChannelApi::getHomePage);
        r.add("channel/getTeacherHomePage", ChannelApi::getTeacherHomePage);
        r.add("channel/getInstitutionHomePage", ChannelApi::getInstitutionHomePage);
        r.add("channel/getHeadquartersInfo", req -> req.page(InstitutionPageApi.branches(req,
                req.requireUser().optString("institution_id")), "branchInstitutionList"));
        r.add("channel/getNearbyMessageCategoryList",
                req -> new JSONObject().put("categoryList", req.store.list("nearbyMessageCategories")));
        r.add("channel/getNearbyMessageList", ChannelApi::getNearbyMessageList);
    }

    /**
     * HomePage: the city's ("cityId", else the default city) most viewed courses, teachers and
     * open activities, the newest articles, the top-ranked author, each section cut to
     * config.homeSectionSize.
     */
    static JSONObject getHomePage(Request req) throws Exception {
        Store store = req.store;
        JSONObject config = store.config();
        String city = req.param("cityId", config.optString("defaultCityId"));
        int size = config.optInt("homeSectionSize", 4);
        JSONObject data = new JSONObject();
        data.putOpt("adObject", adObject(store, "home"));
        data.putOpt("startScreenInfo", startScreen(store));
        data.putOpt("installmentAdUrl", config.optString("installmentAdUrl", null));
        data.putOpt("promotionImageInfo", config.optJSONObject("promotionImageInfo"));
        data.putOpt("layoutIconList", config.optJSONArray("layoutIconList"));

        List<JSONObject> courses = store.filter("courses", c -> city.equals(c.optString("city_id")));
        courses.sort(Store.byNumberDesc("browse_num"));
        data.put("coursesList", top(courses, size));
        courses.removeIf(c -> !"1".equals(c.optString("online_pay")));
        data.put("payCoursesList", top(courses, size));

        List<JSONObject> teachers = store.filter("teachers", t -> city.equals(t.optString("city_id")));
        teachers.sort(Store.byNumberDesc("browse_num"));
        data.put("teacherList", top(teachers, size));

        List<JSONObject> activities = store.filter("activities",
                a -> city.equals(a.optString("city_id")) && "1".equals(a.optString("valid_status")));
        activities.sort(Store.byNumberDesc("browse_num"));
        data.put("activityList", top(activities, size));

        List<JSONObject> articles = store.filter("articles", a -> true);
        articles.sort(Store.byTextDesc("create_time"));
        data.put("articleList", top(articles, size));

        data.put("recruitmentAdList", top(store.filter("recruitmentAds", a -> city.equals(a.optString("city_id"))), size));

        List<JSONObject> authors = NewsApi.rankedAuthors(store);
        if (!authors.isEmpty()) {
            data.put("weMediaUser", authors.get(0));
        }
        return data;
    }

    /** ChannelHomeData: the teacher's ad, start screen and entries. */
    static JSONObject getTeacherHomePage(Request req) throws Exception {
        JSONObject data = new JSONObject();
        data.putOpt("adObject", adObject(req.store, "teacher"));
        data.putOpt("startScreenInfo", startScreen(req.store));
        data.put("channelEventList", events(req, "2"));
        return data;
    }

    /**
     * ChannelInstitutionHomePage: sales summed from the institution's paid (2) and verified (3)
     * orders, today's by create_time, and the count of paid orders awaiting their code check.
     */
    static JSONObject getInstitutionHomePage(Request req) throws Exception {
        JSONObject user = req.user();
        String institution = user == null ? "" : user.optString("institution_id");
        double all = 0;
        double today = 0;
        int toVerify = 0;
        String day = LocalDate.now().toString();
        for (JSONObject order : req.store.filter("orders",
                o -> !institution.isEmpty() && institution.equals(o.optString("institution_id")))) {
            String status = order.optString("status");
            if ("2".equals(status) || "3".equals(status)) {
                all += order.optDouble("price", 0);
                if (order.optString("create_time").startsWith(day)) {
                    today += order.optDouble("price", 0);
                }
            }
            if ("2".equals(status)) {
                toVerify++;
            }
        }
        JSONObject data = new JSONObject();
        data.putOpt("adObject", adObject(req.store, "institution"));
        data.put("is_signed", MemberApi.signedToday(user) ? "1" : "0");
        data.put("todaySalesNum", String.format("%.2f", today));
        data.put("allSalesNum", String.format("%.2f", all));
        data.put("verifyOrderNum", String.valueOf(toVerify));
        data.put("channelEventList", events(req, "3"));
        return data;
    }

    /**
     * The messages of category "category_id", nearest to the caller's longitude/latitude first,
     * each with its distance and its poster's userInfo, paged.
     */
    static JSONObject getNearbyMessageList(Request req) throws Exception {
        String category = req.param("category_id");
        List<JSONObject> found = FindApi.byDistance(req, req.store.filter("nearbyMessages", m -> category.equals(m.optString("category_id"))));
        for (JSONObject m : found) {
            JSONObject poster = req.store.find("users", "id", m.optString("user_id"));
            m.putOpt("userInfo", poster == null ? null : MemberApi.userInfo(req.store, poster));
        }
        return FindApi.reply(req, found, "nearbyMessageList", "附近暂无消息");
    }

    /** The ad block for a page position: {"id", "content":{"type","contentList"}}, or null. */
    static JSONObject adObject(Store store, String position) throws Exception {
        JSONObject ad = store.find("ads", "position", position);
        return ad == null ? null : Store.pick(ad, "id", "content");
    }

    /** The first start-screen ad that has not ended yet (times are epoch seconds). */
    static JSONObject startScreen(Store store) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        for (JSONObject s : store.filter("startScreens", s -> s.optLong("end_time") > now)) {
            return Store.pick(s, "image_url", "background_image_url", "start_time", "end_time",
                    "image_width", "image_height");
        }
        return null;
    }

    /**
     * A role's home entries. "for":"guest" entries (log in) show only to guests, "for":"user" ones
     * only to a logged-in user. A "message" entry shows the newest unread message; an "info"
     * entry tells whether the profile is complete (1) or not (2).
     */
    static JSONArray events(Request req, String role) throws Exception {
        JSONObject user = req.user();
        JSONArray out = new JSONArray();
        for (JSONObject e : req.store.filter("channelEvents", e -> role.equals(e.optString("role")))) {
            String audience = e.optString("for");
            if ("guest".equals(audience) && user != null || "user".equals(audience) && user == null) {
                continue;
            }
            JSONObject item = Store.pick(e, "type", "icon", "name", "content", "action", "show_time",
                    "is_allow_request");
            if (user != null && "message".equals(e.optString("type"))) {
                List<JSONObject> unread = MemberApi.unreadMessages(req.store, user.getString("id"));
                item.put("is_new_message", unread.isEmpty() ? "0" : "1");
                if (!unread.isEmpty()) {
                    item.put("content", unread.get(0).optString("content"));
                    item.put("show_time", unread.get(0).optString("create_time"));
                }
            }
            if (user != null && "info".equals(e.optString("type"))) {
                boolean complete = true;
                for (String field : new String[]{"nick", "head_portrait", "mobile", "birthday"}) {
                    complete &= !user.optString(field).isEmpty();
                }
                item.put("completion_status", complete ? 1 : 2);
            }
            out.put(item);
        }
        return out;
    }

    private static JSONArray top(List<JSONObject> items, int size) {
        return new JSONArray(items.subList(0, Math.min(size, items.size())));
    }
}
