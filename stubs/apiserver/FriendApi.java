/*
 * Part of the stand-in for the app's own API server (see ApiServer): friend/* (friends' circle)
 * endpoints.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FriendApi {

    private FriendApi() {
    }

    static void register(Router r) {
        r.add("friend/getFeedList", FriendApi::getFeedList);
    }

    /**
     * FriendsCircleFeedData: the feeds of the user and the user's friends (a guest sees every
     * feed), newest first, one page of them; praiseList and commentList keyed by the page's feed
     * ids; userInfo is the user (config.guestUser for a guest); has_new_friend when a friend
     * request waits for the user.
     */
    static JSONObject getFeedList(Request req) throws Exception {
        Store store = req.store;
        JSONObject user = req.user();
        Set<String> authors = null;
        if (user != null) {
            authors = new HashSet<>();
            authors.add(user.getString("id"));
            JSONArray friends = user.optJSONArray("friends");
            for (int i = 0; friends != null && i < friends.length(); i++) {
                authors.add(friends.getString(i));
            }
        }
        Set<String> shown = authors;
        List<JSONObject> feeds = store.filter("feeds", f -> shown == null || shown.contains(f.optString("user_id")));
        feeds.sort(Store.byTextDesc("create_time"));
        JSONArray all = new JSONArray();
        for (JSONObject feed : feeds) {
            all.put(feed);
        }
        JSONObject data = req.page(all, "feedList");

        JSONArray page = data.getJSONArray("feedList");
        JSONArray wire = new JSONArray();
        JSONObject praiseList = new JSONObject();
        JSONObject commentList = new JSONObject();
        for (int i = 0; i < page.length(); i++) {
            JSONObject feed = page.getJSONObject(i);
            String id = feed.getString("id");
            JSONObject item = Store.pick(feed, "id", "content", "action", "create_time", "image_list");
            item.putOpt("userInfo", userInfoOf(store, feed.optString("user_id")));
            wire.put(item);

            JSONArray nicks = new JSONArray();
            JSONArray praises = feed.optJSONArray("praises");
            for (int j = 0; praises != null && j < praises.length(); j++) {
                JSONObject praiser = store.find("users", "id", praises.getString(j));
                if (praiser != null) {
                    nicks.put(praiser.optString("nick"));
                }
            }
            praiseList.put(id, nicks);

            List<JSONObject> comments = store.filter("comments", c -> id.equals(c.optString("feed_id")));
            comments.sort(Comparator.comparing(c -> c.optString("create_time")));
            JSONArray commentItems = new JSONArray();
            for (JSONObject comment : comments) {
                JSONObject replyTo = store.find("users", "id", comment.optString("reply_user_id"));
                JSONObject c = Store.pick(comment, "id", "content", "create_time");
                c.put("is_reply", replyTo == null ? "0" : "1");
                c.put("reply_nick", replyTo == null ? "" : replyTo.optString("nick"));
                c.putOpt("userInfo", userInfoOf(store, comment.optString("user_id")));
                commentItems.put(c);
            }
            commentList.put(id, commentItems);
        }
        data.put("feedList", wire);
        data.put("praiseList", praiseList);
        data.put("commentList", commentList);
        data.put("userInfo", user == null ? store.config().getJSONObject("guestUser") : MemberApi.userInfo(store, user));
        boolean request = user != null && !store.filter("friendRequests", f -> user.optString("id").equals(f.optString("to_user_id"))
                && "0".equals(f.optString("status"))).isEmpty();
        data.put("has_new_friend", request ? "1" : "0");
        return data;
    }

    private static JSONObject userInfoOf(Store store, String userId) throws Exception {
        JSONObject user = store.find("users", "id", userId);
        return user == null ? null : MemberApi.userInfo(store, user);
    }
}
