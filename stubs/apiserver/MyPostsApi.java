/*
 * Part of the stand-in for the app's own API server (see ApiServer): the "me" tab's own posts
 * (group/getMyPosts, getMyPostsReply, getMyReleaseActivity, getMyReplyActivity) and who signed up
 * for one activity post (group/getActivityInfo). Posts are GroupApi's.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class MyPostsApi {

    private MyPostsApi() {
    }

    static void register(Router r) {
        r.add("group/getMyPosts", MyPostsApi::getMyPosts);
        r.add("group/getMyPostsReply", GroupApi::getMyPostsByReply);
        r.add("group/getMyReleaseActivity", MyPostsApi::getMyReleaseActivity);
        r.add("group/getMyReplyActivity", MyPostsApi::getMyReplyActivity);
        r.add("group/getActivityInfo", MyPostsApi::getActivityInfo);
    }

    /** A user's posts (user_id; the session user when empty), newest first. */
    static JSONObject getMyPosts(Request req) throws Exception {
        String id = req.param("user_id").isEmpty() ? req.requireUser().getString("id") : req.param("user_id");
        return GroupApi.postPage(req, req.store.filter("posts", p -> id.equals(p.optString("user_id"))),
                Store.byTextDesc("create_time"));
    }

    /** The session user's activity posts. */
    static JSONObject getMyReleaseActivity(Request req) throws Exception {
        String id = req.requireUser().getString("id");
        return GroupApi.postPage(req, req.store.filter("posts", p -> "2".equals(p.optString("type"))
                && id.equals(p.optString("user_id"))), Store.byTextDesc("create_time"));
    }

    /** The activity posts the session user signed up for. */
    static JSONObject getMyReplyActivity(Request req) throws Exception {
        String id = req.requireUser().getString("id");
        return GroupApi.postPage(req, req.store.filter("posts", p -> applicants(p).contains(id)),
                Store.byTextDesc("create_time"));
    }

    /** An activity post (posts_id) and its people: the author first, then who signed up, paged. */
    static JSONObject getActivityInfo(Request req) throws Exception {
        req.requireUser();
        JSONObject post = req.store.find("posts", "id", req.param("posts_id"));
        if (post == null || !"2".equals(post.optString("type"))) {
            throw new Router.ApiError(404, "活动不存在");
        }
        JSONArray people = new JSONArray();
        java.util.List<String> ids = applicants(post);
        ids.add(0, post.optString("user_id"));
        for (String userId : ids) {
            JSONObject user = req.store.find("users", "id", userId);
            if (user != null) {
                JSONObject row = MemberApi.userInfo(req.store, user);
                JSONObject times = post.getJSONObject("attach").optJSONObject("apply_times");
                row.put("create_time", userId.equals(post.optString("user_id")) ? post.optString("create_time")
                        : times == null ? "" : times.optString(userId));
                people.put(row);
            }
        }
        return req.page(people, "userList").put("postsObject", GroupApi.postItem(req, post));
    }

    static java.util.List<String> applicants(JSONObject post) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        JSONObject attach = post.optJSONObject("attach");
        JSONArray list = attach == null ? null : attach.optJSONArray("applicants");
        for (int i = 0; list != null && i < list.length(); i++) {
            ids.add(list.optString(i));
        }
        return ids;
    }
}
