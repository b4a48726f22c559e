/*
 * Part of the stand-in for the app's own API server (see ApiServer): collecting, sharing and
 * calling about an item (common/addCollection, common/deleteCollectionByDetail,
 * common/setShareEvent, common/setCallPhoneEvent).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class CollectionApi {

    /** The app's collection and event types ("type") and the lists their ids ("event_id") name. */
    static final String[][] TYPES = {{"courses", "courses"}, {"activity", "activities"}, {"activity_two", "activities"},
            {"teacher", "teachers"}, {"institution", "institutions"}, {"article", "articles"}, {"postsInfo", "posts"},
            {"request", "requests"}, {"news", "news"}, {"news", "articles"}};

    private CollectionApi() {
    }

    static void register(Router r) {
        r.add("common/addCollection", req -> collect(req, true));
        r.add("common/deleteCollectionByDetail", req -> collect(req, false));
        r.add("common/setShareEvent", req -> record(req, "shares"));
        r.add("common/setCallPhoneEvent", req -> record(req, "phoneCalls"));
    }

    /**
     * Adds the item to (or takes it from) the user's collections; a logged-in user only. Adding
     * twice keeps one entry. An article's collection is also kept, with its time, in
     * articleCollects, which the collected-articles ranking counts. result 1.
     */
    static JSONObject collect(Request req, boolean add) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject item = item(req);
        String id = item.optString(idKey(req.param("type")));
        boolean article = item == req.store.find("articles", "id", id);
        JSONArray collections = user.optJSONArray("collections");
        if (collections == null) {
            collections = new JSONArray();
            user.put("collections", collections);
        }
        int at = -1;
        for (int i = 0; i < collections.length(); i++) {
            if (id.equals(collections.optString(i))) {
                at = i;
            }
        }
        if (add && at < 0) {
            collections.put(id);
            at = collections.length() - 1;
            if (article) {
                req.store.list("articleCollects").put(new JSONObject().put("article_id", id).put("user_id", user.getString("id"))
                        .put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
            }
        } else if (!add && at >= 0) {
            collections.remove(at);
            JSONArray collects = req.store.list("articleCollects");
            for (int i = collects.length() - 1; article && i >= 0; i--) {
                JSONObject c = collects.getJSONObject(i);
                if (id.equals(c.optString("article_id")) && user.getString("id").equals(c.optString("user_id"))) {
                    collects.remove(i);
                }
            }
        }
        // collection_id: the entry's place in the user's collections (from 1) after an add.
        return new JSONObject().put("result", 1).put("collection_id", add ? at + 1 : 0);
    }

    /** Keeps who shared (or called about) which item and when; guests count too. result 1. */
    static JSONObject record(Request req, String list) throws Exception {
        item(req);
        JSONObject event = new JSONObject();
        event.put("user_id", req.user() == null ? "" : req.user().getString("id"));
        event.put("type", req.param("type"));
        event.put("event_id", req.param("event_id"));
        event.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        req.store.list(list).put(event);
        return new JSONObject().put("result", 1);
    }

    /** Whether the logged-in user has collected this id. */
    static boolean collected(Request req, String id) {
        return req.user() != null && Store.has(req.user().optJSONArray("collections"), id);
    }

    /**
     * The item "type" and "event_id" name ("news" is a news item or an article); 400 for an
     * unknown type, 404 for an unknown id.
     */
    static JSONObject item(Request req) throws Router.ApiError {
        String type = req.param("type");
        boolean known = false;
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                known = true;
                JSONObject found = req.store.find(t[1], idKey(type), req.param("event_id"));
                if (found != null) {
                    return found;
                }
            }
        }
        throw known ? new Router.ApiError(404, "内容不存在") : new Router.ApiError(400, "类型错误");
    }

    static String idKey(String type) {
        return "teacher".equals(type) ? "teacher_id" : "id";
    }
}
