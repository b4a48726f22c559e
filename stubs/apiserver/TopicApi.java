/*
 * Part of the stand-in for the app's own API server (see ApiServer): topic/* endpoints of the
 * topic community, named from the app's ApiUrls3 methods: followed topics and their followers,
 * moderator applications and tasks, reports.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class TopicApi {

    private TopicApi() {
    }

    static void register(Router r) {
        r.add("topic/attentionTopic", TopicApi::attentionTopic);
        r.add("topic/topicAttentionUser", TopicApi::topicAttentionUser);
        r.add("topic/applyModerator", TopicApi::applyModerator);
        r.add("topic/myApplyModerator", TopicApi::myApplyModerator);
        r.add("topic/moderatorTask", TopicApi::moderatorTask);
        r.add("topic/informReasonList", TopicApi::informReasonList);
        r.add("topic/sendInform", TopicApi::sendInform);
        r.add("topic/informList", TopicApi::informList);
        r.add("topic/topicCategory", TopicApi::topicCategory);
        r.add("topic/ask", TopicApi::ask);
        r.add("topic/collectArticleRank", TopicApi::collectArticleRank);
    }

    static JSONObject topic(Request req, String code) throws Exception {
        JSONObject topic = req.store.find("topics", "id", code);
        if (topic == null) {
            throw new Router.ApiError(404, "话题不存在");
        }
        return topic;
    }

    /**
     * The topics the user follows, by category (list) and, inside, by group: each group with its
     * followed topics.
     */
    static JSONObject attentionTopic(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONArray categories = new JSONArray();
        for (JSONObject category : req.store.filter("topicCategories", c -> true)) {
            JSONArray groups = new JSONArray();
            for (JSONObject group : req.store.filter("topicGroups", g -> category.optString("id").equals(g.optString("category_id")))) {
                JSONArray topics = new JSONArray();
                for (JSONObject t : req.store.filter("topics", t -> group.optString("id").equals(t.optString("group_id"))
                        && Store.has(t.optJSONArray("followers"), userId))) {
                    topics.put(Store.pick(t, "id", "name"));
                }
                if (topics.length() > 0) {
                    groups.put(Store.pick(group, "id", "name").put("topics", topics));
                }
            }
            if (groups.length() > 0) {
                categories.put(Store.pick(category, "id", "name").put("groups", groups));
            }
        }
        return new JSONObject().put("list", categories);
    }

    /** A topic (with its follower count) and a page of its followers. */
    static JSONObject topicAttentionUser(Request req) throws Exception {
        JSONObject topic = topic(req, req.param("topicCode"));
        JSONArray followers = topic.optJSONArray("followers");
        JSONArray all = new JSONArray();
        for (int i = 0; followers != null && i < followers.length(); i++) {
            all.put(YearCardApi.userOf(req.store, followers.getString(i)));
        }
        JSONObject data = req.page(all, "list");
        data.put("topic", Store.pick(topic, "id", "name").put("follow_count", all.length()));
        return data;
    }

    /** Applies to moderate a topic; one open application per user and topic. */
    static JSONObject applyModerator(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject topic = topic(req, req.param("topicCode"));
        if (req.param("reason").trim().isEmpty()) {
            throw new Router.ApiError(301, "请填写申请理由");
        }
        if (!req.store.filter("moderatorApplications", a -> userId.equals(a.optString("user_id"))
                && topic.optString("id").equals(a.optString("topic_code"))).isEmpty()) {
            throw new Router.ApiError(302, "您已申请过该话题的版主");
        }
        req.store.list("moderatorApplications").put(new JSONObject().put("user_id", userId)
                .put("topic_code", topic.getString("id")).put("reason", req.param("reason"))
                .put("status", "0").put("time", YearCardApi.now()));
        return null;
    }

    /** The user's applications, newest first, one page, with what a moderator gets. */
    static JSONObject myApplyModerator(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        List<JSONObject> mine = req.store.filter("moderatorApplications", a -> userId.equals(a.optString("user_id")));
        mine.sort(Store.byTextDesc("time"));
        JSONArray all = new JSONArray();
        for (JSONObject a : mine) {
            JSONObject topic = req.store.find("topics", "id", a.optString("topic_code"));
            all.put(new JSONObject().put("topic_code", a.optString("topic_code"))
                    .put("topic_name", topic == null ? "" : topic.optString("name"))
                    .put("status_text", "1".equals(a.optString("status")) ? "已入围" : "审核中")
                    .put("time", a.optString("time")));
        }
        return req.page(all, "list").put("rights", req.store.config().optString("moderatorRights"));
    }

    static int done(Request req, String userId, String topicCode, String kind) throws Exception {
        return req.store.filter("topicPosts", p -> userId.equals(p.optString("user_id"))
                && topicCode.equals(p.optString("topic_code")) && (kind == null || kind.equals(p.optString("kind")))).size();
    }

    /**
     * The user's moderator task for a topic: the user's progress against the topic's targets, the
     * places left, and the board of applicants by tasks done.
     */
    static JSONObject moderatorTask(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject topic = topic(req, req.param("topicCode"));
        String code = topic.getString("id");
        List<JSONObject> applicants = req.store.filter("moderatorApplications", a -> code.equals(a.optString("topic_code")));
        int chosen = 0;
        String status = "0";
        List<JSONObject> board = new ArrayList<>();
        for (JSONObject a : applicants) {
            String applicant = a.optString("user_id");
            chosen += "1".equals(a.optString("status")) ? 1 : 0;
            if (applicant.equals(userId)) {
                status = a.optString("status");
            }
            int count = done(req, applicant, code, null);
            if (count > 0) {
                board.add(new JSONObject().put("nick", YearCardApi.userOf(req.store, applicant).optString("nick"))
                        .put("done_count", count));
            }
        }
        board.sort(Store.byNumberDesc("done_count"));
        JSONObject task = topic.optJSONObject("moderator_task");
        JSONObject progress = new JSONObject()
                .put("article_count", done(req, userId, code, "article")).put("article_total", task.optInt("article_total"))
                .put("question_count", done(req, userId, code, "question")).put("question_total", task.optInt("question_total"))
                .put("answer_count", done(req, userId, code, "answer")).put("answer_total", task.optInt("answer_total"));
        return new JSONObject().put("status", status)
                .put("remain_count", String.valueOf(Math.max(0, task.optInt("places") - chosen)))
                .put("list", new JSONArray(board)).put("progress", progress);
    }

    static JSONObject informReasonList(Request req) throws Exception {
        return new JSONObject().put("reportInfoList", req.store.config().optJSONArray("informReasons"));
    }

    /** A report on a post (eventType, eventId) with its reason, waiting to be handled. */
    static JSONObject sendInform(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        if (req.param("eventId").isEmpty() || req.param("content").trim().isEmpty()) {
            throw new Router.ApiError(301, "请选择举报理由");
        }
        req.store.list("informs").put(new JSONObject().put("id", "in" + (req.store.list("informs").length() + 1))
                .put("user_id", userId).put("event_type", req.param("eventType")).put("event_id", req.param("eventId"))
                .put("topic_code", req.param("topicCode")).put("content", req.param("content"))
                .put("result", "待处理").put("time", YearCardApi.now()));
        return null;
    }

    /** The user's reports, newest first, one page. */
    static JSONObject informList(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        List<JSONObject> mine = req.store.filter("informs", i -> userId.equals(i.optString("user_id")));
        mine.sort(Store.byTextDesc("time"));
        JSONArray all = new JSONArray();
        for (JSONObject i : mine) {
            all.put(Store.pick(i, "id", "content", "event_type", "result", "time"));
        }
        return req.page(all, "list");
    }

    /**
     * The topic tree for the picker: the categories, and topic_map from each category's code to
     * its groups and from each group's code to its topics.
     */
    static JSONObject topicCategory(Request req) throws Exception {
        JSONArray categories = new JSONArray();
        JSONObject map = new JSONObject();
        for (JSONObject c : req.store.filter("topicCategories", c -> true)) {
            categories.put(new JSONObject().put("code", c.getString("id")).put("name", c.optString("name")));
            JSONArray groups = new JSONArray();
            for (JSONObject g : req.store.filter("topicGroups", g -> c.optString("id").equals(g.optString("category_id")))) {
                groups.put(new JSONObject().put("code", g.getString("id")).put("name", g.optString("name")));
                JSONArray topics = new JSONArray();
                for (JSONObject t : req.store.filter("topics", t -> g.optString("id").equals(t.optString("group_id")))) {
                    topics.put(new JSONObject().put("code", t.getString("id")).put("name", t.optString("name")));
                }
                map.put(g.getString("id"), topics);
            }
            map.put(c.getString("id"), groups);
        }
        return new JSONObject().put("categories", categories).put("topic_map", map);
    }

    /** A question posted in a topic; it counts toward the asker's moderator task there. */
    static JSONObject ask(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject topic = topic(req, req.param("topicCode"));
        if (req.param("content").trim().isEmpty()) {
            throw new Router.ApiError(301, "请输入问题");
        }
        String id = "tq" + (req.store.list("topicPosts").length() + 1);
        req.store.list("topicPosts").put(new JSONObject().put("id", id).put("user_id", userId)
                .put("topic_code", topic.getString("id")).put("kind", "question")
                .put("content", req.param("content")).put("time", YearCardApi.now()));
        return new JSONObject().put("id", id);
    }

    /**
     * The articles most collected in a month of the year (queryMonth 1-12, from each collect's
     * date) or of all time ("all"), most first, one page; with isShowHeader the months that have
     * collects. The collects are the articleCollects that common/addCollection keeps.
     */
    static JSONObject collectArticleRank(Request req) throws Exception {
        String month = req.param("queryMonth", "all");
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        java.util.TreeSet<Integer> months = new java.util.TreeSet<>();
        for (JSONObject c : req.store.filter("articleCollects", c -> true)) {
            String m = String.valueOf(Integer.parseInt(c.optString("time").substring(5, 7)));
            months.add(Integer.parseInt(m));
            if ("all".equals(month) || m.equals(month)) {
                counts.merge(c.optString("article_id"), 1, Integer::sum);
            }
        }
        List<JSONObject> ranked = new ArrayList<>();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject article = req.store.find("articles", "id", e.getKey());
            if (article != null) {
                ranked.add(new JSONObject().put("id", e.getKey()).put("title", article.optString("title"))
                        .put("collect_count", e.getValue()));
            }
        }
        ranked.sort(Store.byNumberDesc("collect_count"));
        JSONArray all = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            all.put(ranked.get(i).put("rank", i + 1));
        }
        JSONObject data = req.page(all, "list");
        if ("1".equals(req.param("isShowHeader"))) {
            JSONArray ms = new JSONArray();
            for (int m : months) {
                ms.put(String.valueOf(m));
            }
            data.put("months", ms);
        }
        return data;
    }
}
