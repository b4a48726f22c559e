/*
 * Part of the stand-in for the app's own API server (see ApiServer): the resource square, where
 * parents post events with needs and institutions sign up for them (square/*).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

/**
 * A square event ("squareActivities"): id, user_id (its promoter), topic, start_time,
 * signup_end_time, mobile, address, min_age, max_age, introduce, status ("1" preparing, "2"
 * confirmed as held), create_time, requests [{id, content, is_pay}]. Sign-ups ("squareSignups"):
 * activity_id, request_id, user_id, contacts, mobile, message, is_choice.
 */
final class SquareApi {

    /** At most this many sign-ups can be chosen for one need. */
    static final int MAX_CHOSEN = 5;

    private SquareApi() {
    }

    static void register(Router r) {
        r.add("square/getActivityList", SquareApi::getActivityList);
        r.add("square/getActivityInfo", req -> info(req, false));
        r.add("square/getPromoterActivityInfo", req -> info(req, true));
        r.add("square/getRequestList", SquareApi::getRequestList);
        r.add("square/createActivity", SquareApi::createActivity);
        r.add("square/attendActivity", SquareApi::attendActivity);
        r.add("square/getMyActivityList", SquareApi::getMyActivityList);
        r.add("square/getMyAttendActivityList", SquareApi::getMyAttendActivityList);
        r.add("square/confirmActivity", SquareApi::confirmActivity);
        r.add("square/getSignupUserList", SquareApi::getSignupUserList);
        r.add("square/choiceUser", SquareApi::choiceUser);
    }

    /** All square events, newest first, paged: {total, activitySquareList}. */
    static JSONObject getActivityList(Request req) throws Exception {
        return list(req, req.store.filter("squareActivities", a -> true));
    }

    /** The events the logged-in user started. */
    static JSONObject getMyActivityList(Request req) throws Exception {
        String me = req.requireUser().getString("id");
        return list(req, req.store.filter("squareActivities", a -> me.equals(a.optString("user_id"))));
    }

    /** The events the logged-in user signed up for. */
    static JSONObject getMyAttendActivityList(Request req) throws Exception {
        String me = req.requireUser().getString("id");
        java.util.Set<String> joined = new java.util.HashSet<>();
        for (JSONObject s : req.store.filter("squareSignups", s -> me.equals(s.optString("user_id")))) {
            joined.add(s.optString("activity_id"));
        }
        return list(req, req.store.filter("squareActivities", a -> joined.contains(a.optString("id"))));
    }

    /**
     * An event with its needs, each with its sign-up count and whether the caller signed up for
     * it (is_signup; is_singup for the event). The promoter's form only for its promoter.
     */
    static JSONObject info(Request req, boolean promoter) throws Exception {
        JSONObject event = event(req, "id");
        String me = req.user() == null ? "" : req.user().getString("id");
        if (promoter && !me.equals(event.optString("user_id"))) {
            req.requireUser();
            throw new Router.ApiError(403, "不是您发起的活动");
        }
        JSONObject detail = Store.pick(event, "id", "topic", "address", "min_age", "max_age", "start_time",
                "signup_end_time", "status", "introduce", "mobile");
        JSONObject sponsor = req.store.find("users", "id", event.optString("user_id"));
        detail.put("sponsor", sponsor == null ? "" : sponsor.optString("nick"));
        JSONArray requests = new JSONArray();
        boolean signedUp = false;
        JSONArray needs = event.getJSONArray("requests");
        for (int i = 0; i < needs.length(); i++) {
            JSONObject need = needs.getJSONObject(i);
            boolean mine = !me.isEmpty() && !signups(req.store, event, need.getString("id"), me).isEmpty();
            signedUp |= mine;
            requests.put(new JSONObject().put("id", need.getString("id")).put("name", requestName(req.store, need.getString("id")))
                    .put("content", need.optString("content")).put("is_pay", need.optString("is_pay"))
                    .put("signup_num", String.valueOf(signups(req.store, event, need.getString("id"), null).size()))
                    .put("is_signup", mine ? "1" : "0"));
        }
        detail.put("requestList", requests);
        JSONObject share = new JSONObject(req.store.config().optJSONObject("shareInfo").toString());
        share.put("title", event.optString("topic"));
        share.put("content", event.optString("introduce"));
        return new JSONObject().put("is_singup", signedUp ? "1" : "0").put("activitySquareInfo", detail)
                .put("shareInfo", share);
    }

    /** The kinds of need an event can ask for: {requestList: [{key, value}]}. */
    static JSONObject getRequestList(Request req) throws Exception {
        return new JSONObject().put("requestList", req.store.list("squareRequests"));
    }

    /**
     * Publishes an event for the logged-in user. request_list is the JSON array [{id, content,
     * is_pay}]; needs with empty content are dropped and at least one must stay.
     */
    static JSONObject createActivity(Request req) throws Exception {
        JSONObject user = req.requireUser();
        for (String field : new String[] {"topic", "start_time", "signup_end_time", "mobile", "address", "min_age", "max_age", "introduce"}) {
            if (req.param(field).trim().isEmpty()) {
                throw new Router.ApiError(400, "请填写完整的活动信息");
            }
        }
        JSONArray needs = new JSONArray();
        JSONArray sent = new JSONArray(req.param("request_list", "[]"));
        for (int i = 0; i < sent.length(); i++) {
            JSONObject need = sent.getJSONObject(i);
            if (need.optString("content").trim().isEmpty()) {
                continue;
            }
            if (req.store.find("squareRequests", "key", need.optString("id")) == null) {
                throw new Router.ApiError(400, "需求类型错误");
            }
            needs.put(Store.pick(need, "id", "content", "is_pay"));
        }
        if (needs.length() == 0) {
            throw new Router.ApiError(400, "至少添加一个需求");
        }
        JSONObject event = new JSONObject();
        event.put("id", "s" + (req.store.list("squareActivities").length() + 1) + req.store.newToken(2));
        event.put("user_id", user.getString("id"));
        for (String field : new String[] {"topic", "start_time", "signup_end_time", "mobile", "address", "min_age", "max_age", "introduce"}) {
            event.put(field, req.param(field).trim());
        }
        event.put("status", "1");
        event.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        event.put("requests", needs);
        req.store.list("squareActivities").put(event);
        return new JSONObject().put("result", 1).put("id", event.getString("id"));
    }

    /**
     * Signs the logged-in user up for needs "request_ids" ("3,7,") of event "activity_id" with
     * contacts, mobile and message. Not for one's own event, not once the event is confirmed, and
     * not twice for the same need.
     */
    static JSONObject attendActivity(Request req) throws Exception {
        String me = req.requireUser().getString("id");
        JSONObject event = event(req, "activity_id");
        if (me.equals(event.optString("user_id"))) {
            throw new Router.ApiError(400, "不能报名自己发起的活动");
        }
        if (!"1".equals(event.optString("status"))) {
            throw new Router.ApiError(400, "活动已停止报名");
        }
        if (req.param("contacts").trim().isEmpty() || req.param("mobile").trim().isEmpty()) {
            throw new Router.ApiError(400, "请填写联系人和手机号");
        }
        JSONArray chosen = new JSONArray();
        for (String id : req.param("request_ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (need(event, id.trim()) == null) {
                throw new Router.ApiError(400, "需求不存在");
            }
            if (!signups(req.store, event, id.trim(), me).isEmpty()) {
                throw new Router.ApiError(400, "您已报名过该需求");
            }
            chosen.put(id.trim());
        }
        if (chosen.length() == 0) {
            throw new Router.ApiError(400, "未选择任何需求");
        }
        for (int i = 0; i < chosen.length(); i++) {
            JSONObject signup = new JSONObject();
            signup.put("activity_id", event.getString("id"));
            signup.put("request_id", chosen.getString(i));
            signup.put("user_id", me);
            signup.put("contacts", req.param("contacts").trim());
            signup.put("mobile", req.param("mobile").trim());
            signup.put("message", req.param("message"));
            signup.put("is_choice", "0");
            req.store.list("squareSignups").put(signup);
        }
        return new JSONObject().put("result", 1);
    }

    /** The promoter marks a preparing event as held: status "2". */
    static JSONObject confirmActivity(Request req) throws Exception {
        JSONObject event = ownEvent(req);
        if (!"1".equals(event.optString("status"))) {
            throw new Router.ApiError(400, "活动已确认举办");
        }
        event.put("status", "2");
        return new JSONObject().put("result", 1);
    }

    /** For the promoter: who signed up for need "request_id", paged: {total, userList}. */
    static JSONObject getSignupUserList(Request req) throws Exception {
        JSONObject event = ownEvent(req);
        JSONArray users = new JSONArray();
        for (JSONObject s : signups(req.store, event, req.param("request_id"), null)) {
            JSONObject user = req.store.find("users", "id", s.getString("user_id"));
            users.put(new JSONObject().put("id", s.getString("user_id"))
                    .put("name", user == null ? "" : user.optString("nick"))
                    .put("head_portrait", user == null ? "" : user.optString("head_portrait"))
                    .put("contacts", s.optString("contacts")).put("mobile", s.optString("mobile"))
                    .put("message", s.optString("message")).put("is_choice", s.optString("is_choice")));
        }
        return req.page(users, "userList");
    }

    /**
     * For the promoter: chooses the sign-ups "user_ids" ("a,b") of need "request_id", at most
     * MAX_CHOSEN; the others are unchosen. result "1".
     */
    static JSONObject choiceUser(Request req) throws Exception {
        JSONObject event = ownEvent(req);
        List<JSONObject> all = signups(req.store, event, req.param("request_id"), null);
        List<String> ids = new java.util.ArrayList<>();
        for (String id : req.param("user_ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            throw new Router.ApiError(400, "未选择");
        }
        if (ids.size() > MAX_CHOSEN) {
            throw new Router.ApiError(400, "最多选择" + MAX_CHOSEN + "个机构");
        }
        for (String id : ids) {
            if (all.stream().noneMatch(s -> id.equals(s.optString("user_id")))) {
                throw new Router.ApiError(400, "该机构没有报名");
            }
        }
        for (JSONObject s : all) {
            s.put("is_choice", ids.contains(s.optString("user_id")) ? "1" : "0");
        }
        return new JSONObject().put("result", "1");
    }

    /** Newest first, each with its promoter's avatar, paged. */
    static JSONObject list(Request req, List<JSONObject> events) throws Exception {
        Collections.reverse(events);
        JSONArray items = new JSONArray();
        for (JSONObject e : events) {
            JSONObject item = Store.pick(e, "id", "topic", "address", "min_age", "max_age", "start_time",
                    "signup_end_time", "status");
            JSONObject promoter = req.store.find("users", "id", e.optString("user_id"));
            item.put("head_portrait", promoter == null ? "" : promoter.optString("head_portrait"));
            items.put(item);
        }
        return req.page(items, "activitySquareList");
    }

    static JSONObject event(Request req, String idParam) throws Router.ApiError {
        JSONObject event = req.store.find("squareActivities", "id", req.param(idParam));
        if (event == null) {
            throw new Router.ApiError(404, "活动不存在");
        }
        return event;
    }

    /** Event "activity_id", which must be the logged-in user's own. */
    static JSONObject ownEvent(Request req) throws Router.ApiError {
        String me = req.requireUser().optString("id");
        JSONObject event = event(req, "activity_id");
        if (!me.equals(event.optString("user_id"))) {
            throw new Router.ApiError(403, "不是您发起的活动");
        }
        return event;
    }

    static JSONObject need(JSONObject event, String id) {
        JSONArray needs = event.optJSONArray("requests");
        for (int i = 0; needs != null && i < needs.length(); i++) {
            if (id.equals(needs.optJSONObject(i).optString("id"))) {
                return needs.optJSONObject(i);
            }
        }
        return null;
    }

    /** The event's sign-ups, for one need and one user when given. */
    static List<JSONObject> signups(Store store, JSONObject event, String requestId, String userId) throws Exception {
        return store.filter("squareSignups", s -> event.optString("id").equals(s.optString("activity_id"))
                && (requestId == null || requestId.equals(s.optString("request_id")))
                && (userId == null || userId.equals(s.optString("user_id"))));
    }

    static String requestName(Store store, String key) {
        JSONObject kind = store.find("squareRequests", "key", key);
        return kind == null ? "" : kind.optString("value");
    }
}
