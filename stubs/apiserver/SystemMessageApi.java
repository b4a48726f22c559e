/*
 * Part of the stand-in for the app's own API server (see ApiServer): system messages
 * (message/getMessageList, message/notify). A message goes to one user (to_user_id) or, with
 * to_user_id empty, to everyone.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class SystemMessageApi {

    private SystemMessageApi() {
    }

    static void register(Router r) {
        r.add("message/getMessageList", SystemMessageApi::getMessageList);
        r.add("message/notify", SystemMessageApi::notifyMessage);
    }

    /** The session user's system messages, newest first, paged. */
    static JSONObject getMessageList(Request req) throws Exception {
        List<JSONObject> mine = messagesFor(req, req.requireUser().getString("id"));
        JSONArray rows = new JSONArray();
        for (JSONObject m : mine) {
            rows.put(Store.pick(m, "id", "type", "title", "content", "create_time", "link"));
        }
        JSONObject data = req.page(rows, "messageList");
        if (rows.length() == 0) {
            data.put("noResultsDesc", "暂无消息");
        }
        return data;
    }

    /**
     * The newest message the user has not been notified of yet, as {message:{title, content,
     * action}}, and marks it notified; {} when there is none.
     */
    static JSONObject notifyMessage(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        for (JSONObject m : messagesFor(req, userId)) {
            JSONArray notified = m.optJSONArray("notified");
            if (notified == null) {
                notified = new JSONArray();
                m.put("notified", notified);
            }
            if (!Store.has(notified, userId)) {
                notified.put(userId);
                return new JSONObject().put("message", new JSONObject().put("title", m.optString("title"))
                        .put("content", m.optString("content")).put("action", m.optString("link")));
            }
        }
        return new JSONObject();
    }

    static List<JSONObject> messagesFor(Request req, String userId) throws Exception {
        List<JSONObject> list = req.store.filter("systemMessages",
                m -> m.optString("to_user_id").isEmpty() || userId.equals(m.optString("to_user_id")));
        list.sort(Store.byTextDesc("create_time"));
        return list;
    }
}
