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
        r.add("friend/getFeedInfo", FriendApi::getFeedInfo);
        r.add("friend/setParise", FriendApi::setPraise);
        r.add("friend/submitComment", FriendApi::submitComment);
        r.add("friend/submitFeed", FriendApi::submitFeed);
        r.add("friend/deleteFeed", FriendApi::deleteFeed);
        r.add("friend/getFeedListByUser", FriendApi::getFeedListByUser);
        r.add("friend/getFriendList", FriendApi::getFriendList);
        r.add("friend/addFriend", FriendApi::addFriend);
        r.add("friend/confirmFriend", FriendApi::confirmFriend);
        r.add("friend/deleteFriend", FriendApi::deleteFriend);
        r.add("friend/syncPhoneAddress", FriendApi::syncPhoneAddress);
        r.add("friend/inviteFriend", FriendApi::inviteFriend);
        r.add("friend/searchFriendList", FriendApi::searchFriendList);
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
        JSONObject data = req.page(new JSONArray(feeds), "feedList");

        JSONArray page = data.getJSONArray("feedList");
        JSONArray wire = new JSONArray();
        JSONObject praiseList = new JSONObject();
        JSONObject commentList = new JSONObject();
        for (int i = 0; i < page.length(); i++) {
            JSONObject feed = page.getJSONObject(i);
            String id = feed.getString("id");
            wire.put(feedItem(store, feed));
            praiseList.put(id, praiseNicks(store, feed));
            commentList.put(id, commentItems(store, id));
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

    /** FriendsDetailData: feedInfo, praiseList (nicks) and commentList of one feed. */
    static JSONObject getFeedInfo(Request req) throws Exception {
        JSONObject feed = feed(req);
        return new JSONObject().put("feedInfo", feedItem(req.store, feed)).put("praiseList", praiseNicks(req.store, feed))
                .put("commentList", commentItems(req.store, feed.getString("id")));
    }

    /** FeedPraiseResult: result "1" and the user's nick; "0" when the user praised it before. */
    static JSONObject setPraise(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject feed = feed(req);
        JSONArray praises = feed.optJSONArray("praises");
        if (praises == null) {
            praises = new JSONArray();
            feed.put("praises", praises);
        }
        String id = user.getString("id");
        if (Store.has(praises, id)) {
            return new JSONObject().put("result", "0");
        }
        praises.put(id);
        return new JSONObject().put("result", "1").put("nick", user.optString("nick"));
    }

    /**
     * FeedCommentResult: stores a comment (a reply when reply_user_id names a user, or a comment
     * whose author is then the one replied to) and returns the feed's praise and comment lists.
     */
    static JSONObject submitComment(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject feed = feed(req);
        String content = req.param("content").trim();
        if (content.isEmpty()) {
            throw new Router.ApiError(400, "请输入评论内容");
        }
        String replyTo = req.param("reply_user_id");
        JSONObject replied = req.store.find("comments", "id", replyTo);
        if (replied != null) {
            replyTo = replied.optString("user_id");
        }
        JSONObject comment = new JSONObject().put("id", "k" + req.store.newToken(4)).put("feed_id", feed.getString("id"))
                .put("user_id", user.getString("id")).put("content", content).put("create_time", now())
                .put("reply_user_id", req.store.find("users", "id", replyTo) == null ? "" : replyTo);
        req.store.list("comments").put(comment);
        return new JSONObject().put("result", "1").put("praiseList", praiseNicks(req.store, feed))
                .put("commentList", commentItems(req.store, feed.getString("id")));
    }

    /**
     * A new moment: type "1" text and up to 9 pictures (fileData1..n), type "2" a question that
     * costs the user 100 points. Returns feed_id.
     */
    static JSONObject submitFeed(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String content = req.param("content").trim();
        int files = Integer.parseInt(req.param("file_total", "0"));
        if (content.isEmpty() && files == 0) {
            throw new Router.ApiError(400, "请输入内容");
        }
        if (files > 9) {
            throw new Router.ApiError(400, "最多上传9张图片");
        }
        if ("2".equals(req.param("type"))) {
            int points = user.optInt("integral_num", 0);
            if (points < 100) {
                throw new Router.ApiError(400, "积分不足");
            }
            user.put("integral_num", String.valueOf(points - 100));
        }
        String id = "f" + req.store.newToken(4);
        JSONArray images = new JSONArray();
        for (int i = 1; i <= files; i++) {
            if (req.file("fileData" + i) != null) {
                images.put("http://www.learning-hub.example/upload/" + id + "_" + i + ".png");
            }
        }
        req.store.list("feeds").put(new JSONObject().put("id", id).put("user_id", user.getString("id"))
                .put("type", req.param("type", "1")).put("content", content).put("create_time", now()).put("action", "")
                .put("image_list", images).put("praises", new JSONArray()));
        return new JSONObject().put("feed_id", id);
    }

    /** Deletes one of the user's own moments with its comments: result "1". */
    static JSONObject deleteFeed(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject feed = feed(req);
        if (!user.getString("id").equals(feed.optString("user_id"))) {
            throw new Router.ApiError(403, "只能删除自己的动态");
        }
        remove(req.store.list("feeds"), feed);
        for (JSONObject comment : req.store.filter("comments", c -> feed.optString("id").equals(c.optString("feed_id")))) {
            remove(req.store.list("comments"), comment);
        }
        return new JSONObject().put("result", "1");
    }

    /**
     * PersonalSpaceData: a user's moments, newest first, one page, with the user as the author
     * centre shows them (is_friend 0 no / 1 yes / 2 asked; is_cancel "1" when the viewer may
     * remove the friend).
     */
    static JSONObject getFeedListByUser(Request req) throws Exception {
        JSONObject owner = req.store.find("users", "id", req.param("friend_user_id"));
        if (owner == null) {
            throw new Router.ApiError(404, "用户不存在");
        }
        String ownerId = owner.getString("id");
        List<JSONObject> feeds = req.store.filter("feeds", f -> ownerId.equals(f.optString("user_id")));
        feeds.sort(Store.byTextDesc("create_time"));
        JSONArray all = new JSONArray();
        for (JSONObject feed : feeds) {
            // PersonalSpaceFeedData reads the day as "yyyy/MM/dd".
            all.put(feedItem(req.store, feed).put("create_time", feed.optString("create_time").split(" ")[0].replace('-', '/')));
        }
        JSONObject data = req.page(all, "feedList");
        data.put("userInfo", authorInfo(req, owner));
        return data;
    }

    /**
     * MyFriendsData: friendList (with firstletter), confirmList (requests waiting for the user,
     * with their remark) and recommendList (other users who are neither friends nor asked).
     */
    static JSONObject getFriendList(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String id = user.getString("id");
        JSONArray friends = new JSONArray();
        JSONArray confirms = new JSONArray();
        JSONArray recommends = new JSONArray();
        for (JSONObject other : req.store.filter("users", u -> !id.equals(u.optString("id")))) {
            String otherId = other.getString("id");
            JSONObject request = pendingRequest(req.store, otherId, id);
            if (areFriends(user, otherId)) {
                friends.put(friendItem(other, ""));
            } else if (request != null) {
                confirms.put(friendItem(other, request.optString("remark")));
            } else if (pendingRequest(req.store, id, otherId) == null) {
                recommends.put(friendItem(other, ""));
            }
        }
        return new JSONObject().put("friendList", friends).put("confirmList", confirms).put("recommendList", recommends);
    }

    /** AddFriendResult: asks friend_user_id to be a friend, with a remark; result "1" when sent. */
    static JSONObject addFriend(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String id = user.getString("id");
        String friendId = req.param("friend_user_id");
        if (id.equals(friendId) || req.store.find("users", "id", friendId) == null) {
            throw new Router.ApiError(400, "用户不存在");
        }
        if (areFriends(user, friendId)) {
            return new JSONObject().put("result", "0").put("desc", "你们已经是好友了");
        }
        if (pendingRequest(req.store, id, friendId) == null) {
            req.store.list("friendRequests").put(new JSONObject().put("from_user_id", id).put("to_user_id", friendId)
                    .put("status", "0").put("remark", req.param("remark")));
        }
        return new JSONObject().put("result", "1").put("desc", "");
    }

    /**
     * FriendListInfo: the other users whose nick holds searchKey or whose mobile is searchKey, one
     * page, each with its relation to the user (0 none, 1 friend, 2 asked by the user, 3 asking
     * the user) and the button's words for it.
     */
    static JSONObject searchFriendList(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String id = user.getString("id");
        String key = req.param("searchKey").trim();
        JSONArray found = new JSONArray();
        for (JSONObject other : req.store.filter("users", u -> !key.isEmpty() && !id.equals(u.optString("id"))
                && (u.optString("nick").contains(key) || key.equals(u.optString("mobile"))))) {
            String otherId = other.getString("id");
            String relation = areFriends(user, otherId) ? "1" : pendingRequest(req.store, id, otherId) != null ? "2"
                    : pendingRequest(req.store, otherId, id) != null ? "3" : "0";
            JSONObject item = Store.pick(other, "id", "nick", "head_portrait", "isLama").put("relation", relation);
            found.put(item.put("relation_name", new String[] {"加好友", "已是好友", "等待验证", "接受"}[Integer.parseInt(relation)]));
        }
        JSONObject data = req.page(found, "friendList");
        return found.length() == 0 ? data.put("noResultsDesc", "没有找到相关用户") : data;
    }

    /** AddFriendResult: type "agree" makes both users friends, "refuse" drops the request. */
    static JSONObject confirmFriend(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String fromId = req.param("friend_user_id");
        JSONObject request = pendingRequest(req.store, fromId, user.getString("id"));
        if (request == null) {
            throw new Router.ApiError(404, "好友申请不存在");
        }
        String answer = req.param("type");
        if ("agree".equals(answer)) {
            request.put("status", "1");
            link(user, fromId);
            link(req.store.find("users", "id", fromId), user.getString("id"));
        } else if ("refuse".equals(answer)) {
            request.put("status", "2");
        } else {
            throw new Router.ApiError(400, "参数错误");
        }
        return new JSONObject().put("result", "1").put("desc", "");
    }

    /** AddFriendResult: ends the friendship on both sides; result "0" when they were not friends. */
    static JSONObject deleteFriend(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String friendId = req.param("friend_user_id");
        JSONObject friend = req.store.find("users", "id", friendId);
        if (friend == null || !areFriends(user, friendId)) {
            return new JSONObject().put("result", "0").put("desc", "");
        }
        unlink(user, friendId);
        unlink(friend, user.getString("id"));
        return new JSONObject().put("result", "1").put("desc", "");
    }

    /**
     * MyContactsData for the phone numbers sent (comma separated): friendList holds the numbers
     * of friends, registerList {key: number, value: user id} the other users on the app.
     */
    static JSONObject syncPhoneAddress(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONArray friends = new JSONArray();
        JSONArray registers = new JSONArray();
        for (String phone : req.param("phones").split(",")) {
            JSONObject owner = req.store.find("users", "mobile", phone.trim());
            if (owner == null || owner.getString("id").equals(user.getString("id"))) {
                continue;
            }
            if (areFriends(user, owner.getString("id"))) {
                friends.put(phone.trim());
            } else {
                registers.put(new JSONObject().put("key", phone.trim()).put("value", owner.getString("id")));
            }
        }
        return new JSONObject().put("friendList", friends).put("registerList", registers);
    }

    /** Records an SMS invitation to a number (name, mobile): result "1". */
    static JSONObject inviteFriend(Request req) throws Exception {
        JSONObject user = req.requireUser();
        if (req.param("mobile").isEmpty()) {
            throw new Router.ApiError(400, "手机号为空");
        }
        req.store.list("invitations").put(new JSONObject().put("user_id", user.getString("id"))
                .put("name", req.param("name")).put("mobile", req.param("mobile")));
        return new JSONObject().put("result", "1");
    }

    private static JSONObject feed(Request req) throws Exception {
        JSONObject feed = req.store.find("feeds", "id", req.param("feed_id"));
        if (feed == null) {
            throw new Router.ApiError(404, "动态不存在");
        }
        return feed;
    }

    private static JSONObject feedItem(Store store, JSONObject feed) throws Exception {
        JSONObject item = Store.pick(feed, "id", "content", "action", "create_time", "image_list");
        item.putOpt("userInfo", userInfoOf(store, feed.optString("user_id")));
        return item;
    }

    private static JSONArray praiseNicks(Store store, JSONObject feed) throws Exception {
        JSONArray nicks = new JSONArray();
        JSONArray praises = feed.optJSONArray("praises");
        for (int j = 0; praises != null && j < praises.length(); j++) {
            JSONObject praiser = store.find("users", "id", praises.getString(j));
            if (praiser != null) {
                nicks.put(praiser.optString("nick"));
            }
        }
        return nicks;
    }

    private static JSONArray commentItems(Store store, String feedId) throws Exception {
        List<JSONObject> comments = store.filter("comments", c -> feedId.equals(c.optString("feed_id")));
        comments.sort(Comparator.comparing(c -> c.optString("create_time")));
        JSONArray items = new JSONArray();
        for (JSONObject comment : comments) {
            JSONObject replyTo = store.find("users", "id", comment.optString("reply_user_id"));
            JSONObject c = Store.pick(comment, "id", "content", "create_time");
            c.put("is_reply", replyTo == null ? "0" : "1");
            c.put("reply_nick", replyTo == null ? "" : replyTo.optString("nick"));
            c.putOpt("userInfo", userInfoOf(store, comment.optString("user_id")));
            items.put(c);
        }
        return items;
    }

    /** The fields of MediaAuthorUserData, with the viewer's friendship to the user. */
    static JSONObject authorInfo(Request req, JSONObject owner) throws Exception {
        JSONObject info = Store.pick(owner, "id", "nick", "head_portrait", "action", "isLama");
        JSONObject author = NewsApi.mediaAuthor(req.store, owner.getString("id"));
        if (author != null) {
            for (String key : new String[] {"level", "ranking", "comment_num", "article_num", "show_teacher", "show_institution", "school", "position"}) {
                info.putOpt(key, author.opt(key));
            }
        }
        JSONObject viewer = req.user();
        String friend = "0";
        if (viewer != null && areFriends(viewer, owner.getString("id"))) {
            friend = "1";
        } else if (viewer != null && pendingRequest(req.store, viewer.getString("id"), owner.getString("id")) != null) {
            friend = "2";
        }
        info.put("is_friend", friend);
        info.put("is_cancel", "1".equals(friend) ? "1" : "0");
        return info;
    }

    static boolean areFriends(JSONObject user, String otherId) {
        return Store.has(user.optJSONArray("friends"), otherId);
    }

    private static JSONObject pendingRequest(Store store, String fromId, String toId) throws Exception {
        List<JSONObject> found = store.filter("friendRequests", f -> fromId.equals(f.optString("from_user_id"))
                && toId.equals(f.optString("to_user_id")) && "0".equals(f.optString("status")));
        return found.isEmpty() ? null : found.get(0);
    }

    private static JSONObject friendItem(JSONObject user, String remark) throws Exception {
        JSONObject item = Store.pick(user, "id", "nick", "head_portrait", "mobile", "isLama");
        item.put("remark", remark);
        String nick = user.optString("nick");
        char first = nick.isEmpty() ? '#' : Character.toUpperCase(nick.charAt(0));
        item.put("firstletter", first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        return item;
    }

    private static void link(JSONObject user, String otherId) throws Exception {
        if (!areFriends(user, otherId)) {
            if (user.optJSONArray("friends") == null) {
                user.put("friends", new JSONArray());
            }
            user.getJSONArray("friends").put(otherId);
        }
    }

    private static void unlink(JSONObject user, String otherId) {
        JSONArray friends = user.optJSONArray("friends");
        for (int i = friends == null ? -1 : friends.length() - 1; i >= 0; i--) {
            if (otherId.equals(friends.optString(i))) {
                friends.remove(i);
            }
        }
    }

    static void remove(JSONArray list, JSONObject item) {
        for (int i = list.length() - 1; i >= 0; i--) {
            if (list.opt(i) == item) {
                list.remove(i);
            }
        }
    }

    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static JSONObject userInfoOf(Store store, String userId) throws Exception {
        JSONObject user = store.find("users", "id", userId);
        return user == null ? null : MemberApi.userInfo(store, user);
    }
}
