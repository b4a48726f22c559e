/*
 * Part of the stand-in for the app's own API server (see ApiServer): the topic pages' topic/*
 * endpoints, named from the app's ApiUrls3 and AnswerApi methods: a topic's head and its lists,
 * following it, a question with its answers, an answer with its replies, and reporting,
 * collecting, recommending and praising questions and answers. Questions, answers and articles
 * are the "topicPosts" TopicApi keeps; replies are "answerReplies".
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QaApi {

    private QaApi() {
    }

    static void register(Router r) {
        r.add("topic/topicDetail", QaApi::topicDetail);
        r.add("topic/followTopic", req -> follow(req, true));
        r.add("topic/unfollowTopic", req -> follow(req, false));
        r.add("topic/topicList", QaApi::topicList);
        r.add("topic/answers", QaApi::answers);
        r.add("topic/answerReplies", QaApi::answerReplies);
        r.add("topic/publishReply", QaApi::publishReply);
        r.add("topic/report", req -> mark(req, "reported_by", true, "您已经举报过了"));
        r.add("topic/collect", req -> mark(req, "collectors", true, "您已经收藏过了"));
        r.add("topic/uncollect", req -> mark(req, "collectors", false, "您还没有收藏"));
        r.add("topic/zan", QaApi::zan);
        r.add("topic/addRecommend", req -> recommend(req, true));
        r.add("topic/removeRecommend", req -> recommend(req, false));
    }

    private static JSONObject person(Request req, String userId) throws Exception {
        JSONObject u = req.store.find("users", "id", userId);
        return new JSONObject().put("id", userId).put("nick", u == null ? "" : u.optString("nick"))
                .put("avatar", u == null ? "" : u.optString("head_portrait"));
    }

    private static List<JSONObject> posts(Request req, String topicCode, String kind) throws Exception {
        return req.store.filter("topicPosts", p -> topicCode.equals(p.optString("topic_code")) && kind.equals(p.optString("kind")));
    }

    private static boolean has(JSONObject record, String list, String userId) {
        return Store.has(record.optJSONArray(list), userId);
    }

    /** Adds or removes the user in one of a record's id lists; false when it was so already. */
    private static boolean set(JSONObject record, String list, String userId, boolean in) throws Exception {
        if (has(record, list, userId) == in) {
            return false;
        }
        JSONArray ids = record.optJSONArray(list) == null ? new JSONArray() : record.optJSONArray(list);
        JSONArray next = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            if (!userId.equals(ids.optString(i))) {
                next.put(ids.optString(i));
            }
        }
        if (in) {
            next.put(userId);
        }
        record.put(list, next);
        return true;
    }

    /** A question or an answer (type) by id. */
    private static JSONObject post(Request req, String type, String id) throws Exception {
        for (JSONObject p : req.store.filter("topicPosts", p -> id.equals(p.optString("id")) && type.equals(p.optString("kind")))) {
            return p;
        }
        throw new Router.ApiError(404, "内容不存在");
    }

    private static JSONObject share(String title, String content) throws Exception {
        return new JSONObject().put("title", title).put("content", content)
                .put("click_url", "http://www.learning-hub.example/share/app.html").put("image_url", "http://www.learning-hub.example/upload/share.png");
    }

    /**
     * A topic's head: counts of its articles, answers and questions and of its followers, whether
     * the user follows it, and the user's moderator state: 3 when it has a moderator, else 1 when
     * the user's application passed, 2 while it is under review, 4 otherwise.
     */
    static JSONObject topicDetail(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject topic = TopicApi.topic(req, req.param("topicCode"));
        String code = topic.getString("id");
        JSONObject data = new JSONObject().put("title", topic.optString("name"))
                .put("article_num", String.valueOf(posts(req, code, "article").size()))
                .put("answer_num", String.valueOf(posts(req, code, "answer").size()))
                .put("question_num", String.valueOf(posts(req, code, "question").size()))
                .put("focus_num", String.valueOf(topic.optJSONArray("followers") == null ? 0 : topic.optJSONArray("followers").length()))
                .put("focus_flag", has(topic, "followers", userId) ? "1" : "0")
                .put("share_info", share(topic.optString("name"), "一起来聊聊" + topic.optString("name")));
        int state = 4;
        if (!topic.optString("moderator").isEmpty()) {
            state = 3;
            data.put("moderator", person(req, topic.optString("moderator")));
        } else {
            for (JSONObject a : req.store.filter("moderatorApplications", a -> userId.equals(a.optString("user_id"))
                    && code.equals(a.optString("topic_code")))) {
                state = "1".equals(a.optString("status")) ? 1 : 2;
            }
        }
        return data.put("moderator_state", state);
    }

    /** Follows (or stops following) a topic; the reply holds its followers' count. */
    static JSONObject follow(Request req, boolean in) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject topic = TopicApi.topic(req, req.param("topicCode"));
        if (!set(topic, "followers", userId, in)) {
            throw new Router.ApiError(400, in ? "您已经关注了这个话题" : "您还没有关注这个话题");
        }
        return new JSONObject().put("focus_num", String.valueOf(topic.getJSONArray("followers").length()));
    }

    /** One page of a topic's articles, answers, experts (by answers given), questions or vouchers (kind). */
    static JSONObject topicList(Request req) throws Exception {
        String code = TopicApi.topic(req, req.param("topicCode")).getString("id");
        String kind = req.param("kind");
        JSONArray rows = new JSONArray();
        if ("expert".equals(kind)) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JSONObject a : posts(req, code, "answer")) {
                counts.merge(a.optString("user_id"), 1, Integer::sum);
            }
            List<Map.Entry<String, Integer>> order = new ArrayList<>(counts.entrySet());
            order.sort((x, y) -> y.getValue() - x.getValue());
            for (Map.Entry<String, Integer> e : order) {
                rows.put(person(req, e.getKey()).put("answer_num", String.valueOf(e.getValue())));
            }
        } else if ("voucher".equals(kind)) {
            for (JSONObject v : req.store.filter("vouchers", v -> code.equals(v.optString("topic_code")))) {
                rows.put(Store.pick(v, "id", "name", "price", "item_id"));
            }
        } else {
            for (JSONObject p : posts(req, code, kind)) {
                JSONObject row = new JSONObject().put("id", p.optString("id")).put("nick", person(req, p.optString("user_id")).getString("nick"));
                if ("article".equals(kind)) {
                    JSONObject article = req.store.find("articles", "id", p.optString("article_id"));
                    row.put("id", p.optString("article_id")).put("title", article == null ? "" : article.optString("title"));
                } else if ("question".equals(kind)) {
                    row.put("content", p.optString("content")).put("answer_num", String.valueOf(answersOf(req, p).size()));
                } else {
                    row.put("content", p.optString("content"));
                }
                rows.put(row);
            }
        }
        return req.page(rows, "list");
    }

    private static List<JSONObject> answersOf(Request req, JSONObject question) throws Exception {
        String id = question.optString("id");
        return req.store.filter("topicPosts", p -> "answer".equals(p.optString("kind")) && id.equals(p.optString("question_id")));
    }

    private static boolean moderates(Request req, JSONObject post, String userId) throws Exception {
        JSONObject topic = req.store.find("topics", "id", post.optString("topic_code"));
        return topic != null && userId.equals(topic.optString("moderator"));
    }

    /** A question (id) with the user's state on it and one page of its answers, most praised first. */
    static JSONObject answers(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject q = post(req, "question", req.param("id"));
        JSONObject topic = req.store.find("topics", "id", q.optString("topic_code"));
        List<JSONObject> answers = answersOf(req, q);
        answers.sort((x, y) -> (y.optJSONArray("zans") == null ? 0 : y.optJSONArray("zans").length())
                - (x.optJSONArray("zans") == null ? 0 : x.optJSONArray("zans").length()));
        JSONArray rows = new JSONArray();
        for (JSONObject a : answers) {
            rows.put(new JSONObject().put("id", a.optString("id")).put("nick", person(req, a.optString("user_id")).getString("nick"))
                    .put("content", a.optString("content"))
                    .put("zan_num", String.valueOf(a.optJSONArray("zans") == null ? 0 : a.optJSONArray("zans").length())));
        }
        JSONObject question = new JSONObject().put("id", q.optString("id")).put("content", q.optString("content"))
                .put("time", q.optString("time")).put("answer_num", String.valueOf(answers.size()))
                .put("user", person(req, q.optString("user_id")))
                .put("topic", new JSONObject().put("id", q.optString("topic_code")).put("name", topic == null ? "" : topic.optString("name")));
        return req.page(rows, "list").put("question", question)
                .put("is_monster", moderates(req, q, userId) ? "1" : "0")
                .put("is_recommended", "1".equals(q.optString("recommended")) ? "1" : "0")
                .put("is_reported", has(q, "reported_by", userId) ? "1" : "0")
                .put("is_collected", has(q, "collectors", userId) ? "1" : "0")
                .put("share_info", share("问题分享", q.optString("content")));
    }

    /** An answer (id) with its question, the user's state on it, and one page of its replies, oldest first. */
    static JSONObject answerReplies(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject a = post(req, "answer", req.param("id"));
        JSONObject q = req.store.find("topicPosts", "id", a.optString("question_id"));
        JSONArray rows = new JSONArray();
        for (JSONObject r : req.store.filter("answerReplies", r -> a.optString("id").equals(r.optString("answer_id")))) {
            rows.put(new JSONObject().put("id", r.optString("id")).put("user_id", r.optString("user_id"))
                    .put("nick", person(req, r.optString("user_id")).getString("nick")).put("content", r.optString("content"))
                    .put("reply_nick", r.optString("reply_user_id").isEmpty() ? "" : person(req, r.optString("reply_user_id")).getString("nick")));
        }
        JSONObject answer = new JSONObject().put("id", a.optString("id")).put("question_id", a.optString("question_id"))
                .put("question", q == null ? "" : q.optString("content")).put("content", a.optString("content"))
                .put("time", a.optString("time")).put("user", person(req, a.optString("user_id")))
                .put("images", a.optJSONArray("images") == null ? new JSONArray() : a.optJSONArray("images"))
                .put("zan_num", String.valueOf(a.optJSONArray("zans") == null ? 0 : a.optJSONArray("zans").length()))
                .put("share_info", share("回答分享", a.optString("content")));
        return req.page(rows, "list").put("answer", answer)
                .put("can_manage", moderates(req, a, userId) ? "1" : "0")
                .put("is_recommended", "1".equals(a.optString("recommended")) ? "1" : "0")
                .put("is_reported", has(a, "reported_by", userId) ? "1" : "0")
                .put("is_collected", has(a, "collectors", userId) ? "1" : "0")
                .put("zan_state", has(a, "zans", userId) ? "1" : "0");
    }

    /** A reply under an answer (event_id), to the answer or to another user (reply_user_id). */
    static JSONObject publishReply(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject a = post(req, "answer", req.param("event_id"));
        if (req.param("content").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入回复内容");
        }
        JSONArray replies = req.store.list("answerReplies");
        replies.put(new JSONObject().put("id", "r" + (replies.length() + 1)).put("answer_id", a.getString("id"))
                .put("user_id", userId).put("reply_user_id", req.param("reply_user_id")).put("content", req.param("content"))
                .put("time", YearCardApi.now()));
        return new JSONObject();
    }

    /** Reports or collects (or uncollects) a question or an answer (type, id) once. */
    static JSONObject mark(Request req, String list, boolean in, String refusal) throws Exception {
        String userId = req.requireUser().getString("id");
        if (!set(post(req, req.param("type"), req.param("id")), list, userId, in)) {
            throw new Router.ApiError(400, refusal);
        }
        return new JSONObject();
    }

    /** Praises an answer once; the reply holds its praises. */
    static JSONObject zan(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject a = post(req, "answer", req.param("id"));
        if (!set(a, "zans", userId, true)) {
            throw new Router.ApiError(400, "您已经赞过了");
        }
        return new JSONObject().put("zan_num", String.valueOf(a.getJSONArray("zans").length()));
    }

    /** Only the topic's moderator recommends a question or an answer, or takes it back. */
    static JSONObject recommend(Request req, boolean on) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject p = post(req, req.param("type"), req.param("id"));
        if (!moderates(req, p, userId)) {
            throw new Router.ApiError(403, "只有版主可以推荐");
        }
        p.put("recommended", on ? "1" : "0");
        return new JSONObject();
    }
}
