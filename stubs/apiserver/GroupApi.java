/*
 * Part of the stand-in for the app's own API server (see ApiServer): group/* (circles) endpoints:
 * circles, members, posts, replies, praises and activity sign-ups; a user's circle card.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class GroupApi {

    private static final String UPLOAD_URL = "http://www.learning-hub.example/upload/";

    private GroupApi() {
    }

    static void register(Router r) {
        r.add("group/getAllGroupCategoryList", GroupApi::categories);
        r.add("group/getGroupCategoryList", GroupApi::getGroupCategoryList);
        r.add("group/getGroupList", GroupApi::getGroupList);
        r.add("group/getGroupListByType", GroupApi::getGroupListByType);
        r.add("group/getMyGroupList", GroupApi::getMyGroupList);
        r.add("group/getMyGroupNameList", GroupApi::getMyGroupNameList);
        r.add("group/getGroupInfo", GroupApi::getGroupInfo);
        r.add("group/createGroup", GroupApi::createGroup);
        r.add("group/addMyGroup", req -> follow(req, true));
        r.add("group/deleteMyGroup", req -> follow(req, false));
        r.add("group/getGroupFollowUserList", GroupApi::getGroupFollowUserList);
        r.add("group/deleteGroupMember", GroupApi::deleteGroupMember);
        r.add("group/getDarenUserList", GroupApi::getDarenUserList);
        r.add("group/getPostsList", GroupApi::getPostsList);
        r.add("group/getPostsListByType", GroupApi::getPostsListByType);
        r.add("group/getMyPostsByReply", GroupApi::getMyPostsByReply);
        r.add("group/getPostsInfo", GroupApi::getPostsInfo);
        r.add("group/getReplyList", GroupApi::getReplyList);
        r.add("group/addPosts", req -> addPosts(req, false));
        r.add("group/addMultimediaPosts", req -> addPosts(req, true));
        r.add("group/addActivityPosts", GroupApi::addActivityPosts);
        r.add("group/addReply", req -> addReply(req, false));
        r.add("group/addMultimediaReply", req -> addReply(req, true));
        r.add("group/setParisePosts", GroupApi::setPraisePosts);
        r.add("group/deletePosts", GroupApi::deletePosts);
        r.add("group/applyActivity", GroupApi::applyActivity);
        r.add("member/getPersonalPage", GroupApi::getPersonalPage);
    }

    /** groupCategoryList: every circle category (roots and their children). */
    static JSONObject categories(Request req) throws Exception {
        return new JSONObject().put("groupCategoryList", new JSONArray(req.store.filter("groupCategories", c -> true)));
    }

    /** groupCategoryList: the categories of one kind, "type" 1 (interest, also when "") or 2 (school and city). */
    static JSONObject getGroupCategoryList(Request req) throws Exception {
        String type = req.param("type", "1");
        return new JSONObject().put("groupCategoryList", new JSONArray(req.store.filter("groupCategories", c -> type.equals(c.optString("type")))));
    }

    /** GroupListData: circles of a category (or its children), a type, a city and a name keyword. */
    static JSONObject getGroupList(Request req) throws Exception {
        String category = req.param("category_id");
        String type = req.param("type");
        String city = req.param("city_id");
        String keyword = req.param("keyword").trim();
        return groupPage(req, req.store.filter("groups", g -> (category.isEmpty() || category.equals(g.optString("category_id"))
                || category.equals(g.optString("child_category_id")))
                && (type.isEmpty() || type.equals(g.optString("type")))
                && (city.isEmpty() || city.equals(g.optString("city_id")))
                && (keyword.isEmpty() || g.optString("name").contains(keyword))));
    }

    /** GroupListData: circles of one type ("1".."4"), or with "hot" all circles by members. */
    static JSONObject getGroupListByType(Request req) throws Exception {
        String type = req.param("type");
        List<JSONObject> groups = req.store.filter("groups", g -> "hot".equals(type) || type.equals(g.optString("type")));
        groups.sort(java.util.Comparator.comparingInt((JSONObject g) -> g.optJSONArray("members") == null ? 0 : -g.optJSONArray("members").length()));
        return groupPage(req, groups);
    }

    /** GroupListData: the circles a user (query_user_id, else the session's user) follows. */
    static JSONObject getMyGroupList(Request req) throws Exception {
        String userId = req.param("query_user_id", req.user() == null ? "" : req.user().getString("id"));
        if (userId.isEmpty()) {
            throw new Router.ApiError(512, "请先登录");
        }
        return groupPage(req, req.store.filter("groups", g -> isMember(g, userId)));
    }

    /** MyGroupNameList: the circles the user may post in (the ones followed). */
    static JSONObject getMyGroupNameList(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONArray out = new JSONArray();
        for (JSONObject group : req.store.filter("groups", g -> isMember(g, userId))) {
            out.put(Store.pick(group, "id", "name", "icon"));
        }
        return new JSONObject().put("groupNameList", out);
    }

    /** GroupInfo: groupObject with its owner and share text. */
    static JSONObject getGroupInfo(Request req) throws Exception {
        return new JSONObject().put("groupObject", groupItem(req, group(req)));
    }

    /**
     * Creates the user's circle (name, category_id, child_category_id, content, head picture
     * fileData), or edits it when the user already owns one: each user owns one circle.
     * Returns group_id.
     */
    static JSONObject createGroup(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String name = req.param("name").trim();
        if (name.isEmpty() || name.length() > 20) {
            throw new Router.ApiError(400, "圈子名称为1到20个字");
        }
        if (req.store.find("groupCategories", "id", req.param("category_id")) == null) {
            throw new Router.ApiError(400, "请选择圈子分类");
        }
        List<JSONObject> owned = req.store.filter("groups", g -> user.optString("id").equals(g.optString("user_id")));
        JSONObject group = owned.isEmpty() ? null : owned.get(0);
        if (group == null) {
            group = new JSONObject().put("id", "g" + req.store.newToken(3)).put("user_id", user.getString("id"))
                    .put("type", "2".equals(user.optString("role")) ? "2" : "3".equals(user.optString("role")) ? "3" : "1")
                    .put("city_id", req.store.config().optString("defaultCityId")).put("create_time", FriendApi.now())
                    .put("members", new JSONArray().put(user.getString("id")));
            req.store.list("groups").put(group);
        }
        group.put("name", name).put("content", req.param("content")).put("category_id", req.param("category_id"))
                .put("child_category_id", req.param("child_category_id"));
        if (req.file("fileData") != null) {
            group.put("icon", UPLOAD_URL + group.getString("id") + "_icon.png");
        }
        return new JSONObject().put("group_id", Long.parseLong(group.getString("id").replaceAll("\\D", "1")));
    }

    /** Follows (joins) or leaves a circle; its owner can't leave it. result 1. */
    static JSONObject follow(Request req, boolean join) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject group = group(req);
        if (!join && userId.equals(group.optString("user_id"))) {
            throw new Router.ApiError(400, "圈主不能退出自己的圈子");
        }
        setMember(group, userId, join);
        return new JSONObject().put("result", 1);
    }

    /** FollowUserList: a circle's members, one page. */
    static JSONObject getGroupFollowUserList(Request req) throws Exception {
        JSONArray ids = members(group(req));
        JSONArray users = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject user = req.store.find("users", "id", ids.getString(i));
            if (user != null) {
                // Every member comes with a location, empty when the user gave no city.
                JSONObject info = MemberApi.userInfo(req.store, user).put("is_follow", "1");
                users.put(info.has("locationInfo") ? info : info.put("locationInfo", new JSONObject().put("city_id", "")));
            }
        }
        JSONObject data = req.page(users, "followUserList");
        if (users.length() == 0) {
            data.put("noResultsDesc", "暂无成员");
        }
        return data;
    }

    /** The circle's owner removes a member (not the owner): result 1. */
    static JSONObject deleteGroupMember(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject group = group(req);
        String member = req.param("member_user_id");
        if (!userId.equals(group.optString("user_id"))) {
            throw new Router.ApiError(403, "只有圈主可以移除成员");
        }
        if (member.equals(userId) || !isMember(group, member)) {
            return new JSONObject().put("result", 0);
        }
        setMember(group, member, false);
        return new JSONObject().put("result", 1);
    }

    /** FollowUserList (darenUserList): users of a role (type; all when empty) by their posts, most first. */
    static JSONObject getDarenUserList(Request req) throws Exception {
        String role = req.param("type");
        List<JSONObject> users = req.store.filter("users", u -> role.isEmpty() || role.equals(u.optString("role")));
        java.util.Map<JSONObject, Integer> counts = new java.util.HashMap<>();
        for (JSONObject user : users) {
            counts.put(user, postsOf(req.store, user.getString("id")));
        }
        users.sort(java.util.Comparator.comparingInt((JSONObject u) -> -counts.get(u)));
        JSONArray out = new JSONArray();
        for (JSONObject user : users) {
            out.put(MemberApi.userInfo(req.store, user).put("posts_num", String.valueOf(counts.get(user))));
        }
        return req.page(out, "darenUserList");
    }

    /**
     * PersonalPage: a user's card (query_user_id) on the circles' person page, with the counts of
     * posts, requests and followed circles and the teacher or institution behind the account.
     */
    static JSONObject getPersonalPage(Request req) throws Exception {
        String id = req.param("query_user_id");
        JSONObject user = req.store.find("users", "id", id);
        if (user == null) {
            throw new Router.ApiError(404, "用户不存在");
        }
        JSONObject teacher = req.store.find("teachers", "user_id", id);
        return new JSONObject().put("userInfo", MemberApi.userInfo(req.store, user)).put("posts_num", postsOf(req.store, id))
                .put("request_num", req.store.filter("requests", r -> id.equals(r.optString("user_id"))).size())
                .put("follow_num", req.store.filter("groups", g -> isMember(g, id)).size())
                .putOpt("teacher_id", teacher == null ? null : teacher.optString("teacher_id"))
                .putOpt("institution_id", user.opt("institution_id"));
    }

    /** MyPostsList: one circle's posts, newest first, with the circle and isMaster for its owner. */
    static JSONObject getPostsList(Request req) throws Exception {
        JSONObject group = group(req);
        List<JSONObject> posts = req.store.filter("posts", p -> group.optString("id").equals(p.optString("group_id")));
        JSONObject data = postPage(req, posts, Store.byTextDesc("create_time"));
        data.put("groupInfo", groupItem(req, group));
        data.put("isMaster", req.user() != null && req.user().getString("id").equals(group.optString("user_id")) ? 1 : 0);
        return data;
    }

    /**
     * MyPostsList: posts of every circle, type "new" newest first, "hot" most replied first; for a
     * logged-in user with myData.
     */
    static JSONObject getPostsListByType(Request req) throws Exception {
        String type = req.param("type");
        if (!"new".equals(type) && !"hot".equals(type)) {
            throw new Router.ApiError(400, "类型错误");
        }
        List<JSONObject> posts = req.store.filter("posts", p -> true);
        java.util.Map<JSONObject, Integer> counts = new java.util.HashMap<>();
        for (JSONObject post : posts) {
            counts.put(post, replies(req.store, post.getString("id"), null).size());
        }
        JSONObject data = postPage(req, posts, "hot".equals(type)
                ? java.util.Comparator.comparingInt((JSONObject p) -> -counts.get(p))
                : Store.byTextDesc("create_time"));
        return req.user() == null ? data : data.put("myData", myData(req, req.user()));
    }

    /** MyPostsList: the posts the user replied to, newest first, with myData (the user's counts). */
    static JSONObject getMyPostsByReply(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String id = user.getString("id");
        List<JSONObject> replied = req.store.filter("replies", r -> id.equals(r.optString("user_id")));
        List<JSONObject> posts = req.store.filter("posts", p -> {
            for (JSONObject reply : replied) {
                if (p.optString("id").equals(reply.optString("posts_id"))) {
                    return true;
                }
            }
            return false;
        });
        return postPage(req, posts, Store.byTextDesc("create_time")).put("myData", myData(req, user));
    }

    /** The user's counts, as the posts lists' "my data" header shows them. */
    static JSONObject myData(Request req, JSONObject user) throws Exception {
        String id = user.getString("id");
        int replied = req.store.filter("replies", r -> id.equals(r.optString("user_id"))).size();
        return new JSONObject().put("myPostsString", "发帖 " + postsOf(req.store, id))
                .put("myReplyString", "跟帖 " + replied).put("head_portrait", user.optString("head_portrait")).put("groupId", 0);
    }

    /** PostReplyList: a post (browse_num + 1), its opening floor and its replies (not replies to replies) by floor. */
    static JSONObject getPostsInfo(Request req) throws Exception {
        JSONObject post = post(req);
        post.put("browse_num", post.optInt("browse_num", 0) + 1);
        // The author's own text and pictures come first, as the opening floor.
        List<JSONObject> floors = replies(req.store, post.getString("id"), "");
        floors.add(0, new JSONObject().put("id", post.getString("id")).put("posts_id", post.getString("id"))
                .put("user_id", post.optString("user_id")).put("content", post.opt("content")).put("floor", "楼主")
                .put("create_time", post.optString("create_time")));
        JSONObject data = replyPage(req, floors);
        data.put("postsObject", postItem(req, post));
        return data;
    }

    /** PostReplyList: one reply (parentReplyObject) and the replies to it. */
    static JSONObject getReplyList(Request req) throws Exception {
        JSONObject post = post(req);
        JSONObject parent = req.store.find("replies", "id", req.param("parent_reply_id"));
        if (parent == null) {
            throw new Router.ApiError(404, "回复不存在");
        }
        JSONObject data = replyPage(req, replies(req.store, post.getString("id"), parent.getString("id")));
        data.put("parentReplyObject", replyItem(req.store, parent));
        return data;
    }

    /**
     * A new post in a circle the user follows: title, text and pictures fileData1..n (or for a
     * voice post the clip fileData1 and a picture fileData2), sent to every member or to
     * receive_user_ids (a broadcast). Returns posts_id.
     */
    static JSONObject addPosts(Request req, boolean voice) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject group = group(req);
        if (!isMember(group, user.getString("id"))) {
            throw new Router.ApiError(403, "请先关注该圈子");
        }
        String title = req.param("title").trim();
        if (title.isEmpty() || title.length() > 40) {
            throw new Router.ApiError(400, "标题为1到40个字");
        }
        String id = "p" + req.store.newToken(3);
        JSONObject content = content(req, id, voice);
        JSONObject post = new JSONObject().put("id", id).put("group_id", group.getString("id")).put("user_id", user.getString("id"))
                .put("title", title).put("type", "1").put("content", content).put("create_time", FriendApi.now())
                .put("browse_num", 0).put("praises", new JSONArray()).put("receive_user_ids", req.param("receive_user_ids"));
        req.store.list("posts").put(post);
        return new JSONObject().put("posts_id", numeric(id));
    }

    /** An activity post (type "2"): deadline (valid_time), headcount (persons) and city. Returns posts_id. */
    static JSONObject addActivityPosts(Request req) throws Exception {
        JSONObject result = addPosts(req, false);
        JSONObject post = req.store.list("posts").getJSONObject(req.store.list("posts").length() - 1);
        post.put("type", "2").put("city_id", req.param("city_id")).put("address", req.param("address"))
                .put("attach", new JSONObject().put("valid_time", req.param("deadline")).put("recruit_num", req.param("persons"))
                        .put("applicants", new JSONArray()));
        return result;
    }

    /** A reply to a post or to a reply (parent_reply_id): text and pictures, or a voice clip. Returns reply_id. */
    static JSONObject addReply(Request req, boolean voice) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject post = post(req);
        String parent = req.param("parent_reply_id");
        if (!parent.isEmpty() && req.store.find("replies", "id", parent) == null) {
            throw new Router.ApiError(404, "回复不存在");
        }
        String id = "r" + req.store.newToken(3);
        JSONObject content = content(req, id, voice);
        req.store.list("replies").put(new JSONObject().put("id", id).put("posts_id", post.getString("id"))
                .put("parent_reply_id", parent).put("user_id", user.getString("id")).put("content", content)
                .put("floor", parent.isEmpty() ? String.valueOf(replies(req.store, post.getString("id"), "").size() + 1) : "")
                .put("create_time", FriendApi.now()));
        return new JSONObject().put("reply_id", numeric(id));
    }

    /** Praises a post: result true, or false when the user praised it before. */
    static JSONObject setPraisePosts(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject post = post(req);
        JSONArray praises = post.optJSONArray("praises");
        if (praises == null) {
            praises = new JSONArray();
            post.put("praises", praises);
        }
        if (Store.has(praises, userId)) {
            return new JSONObject().put("result", false);
        }
        praises.put(userId);
        return new JSONObject().put("result", true);
    }

    /** Deletes a post (its author or the circle's owner) with its replies: result true. */
    static JSONObject deletePosts(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject post = post(req);
        JSONObject group = req.store.find("groups", "id", post.optString("group_id"));
        if (!userId.equals(post.optString("user_id")) && (group == null || !userId.equals(group.optString("user_id")))) {
            throw new Router.ApiError(403, "只能删除自己的帖子");
        }
        FriendApi.remove(req.store.list("posts"), post);
        for (JSONObject reply : replies(req.store, post.getString("id"), null)) {
            FriendApi.remove(req.store.list("replies"), reply);
        }
        return new JSONObject().put("result", true);
    }

    /** Signs the user up for an activity post before its deadline while places are left: result 1. */
    static JSONObject applyActivity(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject post = post(req);
        JSONObject attach = post.optJSONObject("attach");
        if (!"2".equals(post.optString("type")) || attach == null) {
            throw new Router.ApiError(400, "不是活动帖");
        }
        if (!activityOpen(attach)) {
            throw new Router.ApiError(400, "活动已结束");
        }
        JSONArray applicants = attach.getJSONArray("applicants");
        if (Store.has(applicants, userId)) {
            throw new Router.ApiError(400, "你已经报过名了");
        }
        int places = attach.optInt("recruit_num", 0);
        if (places > 0 && applicants.length() >= places) {
            throw new Router.ApiError(400, "报名人数已满");
        }
        applicants.put(userId);
        JSONObject times = attach.optJSONObject("apply_times");
        attach.put("apply_times", (times == null ? new JSONObject() : times).put(userId, FriendApi.now()));
        return new JSONObject().put("result", 1);
    }

    private static boolean activityOpen(JSONObject attach) {
        String deadline = attach.optString("valid_time");
        return deadline.isEmpty() || deadline.compareTo(FriendApi.now()) >= 0;
    }

    /** The content of a post or reply: text "1" or text+pictures "2", or a voice clip "5". */
    private static JSONObject content(Request req, String id, boolean voice) throws Exception {
        JSONObject data = new JSONObject();
        String type;
        if (voice) {
            if (req.file("fileData1") == null) {
                throw new Router.ApiError(400, "请录制语音");
            }
            type = "5";
            data.put("sound", UPLOAD_URL + id + ".mp3");
            req.store.putFile("upload/" + id + ".mp3", req.file("fileData1"));
            data.put("sound_property", new JSONObject().put("voice_rate", req.param("voice_rate"))
                    .put("voice_Time", req.param("voice_Time")).put("voice_length", req.param("voice_length")));
            if (req.file("fileData2") != null) {
                data.put("image", UPLOAD_URL + id + "_1.png");
            }
        } else {
            String text = req.param("content").trim();
            int files = Integer.parseInt(req.param("file_total", "0"));
            JSONArray images = new JSONArray();
            for (int i = 1; i <= files; i++) {
                if (req.file("fileData" + i) != null) {
                    images.put(UPLOAD_URL + id + "_" + i + ".png");
                }
            }
            if (text.isEmpty() && images.length() == 0) {
                throw new Router.ApiError(400, "请输入内容");
            }
            type = images.length() > 0 ? "2" : "1";
            data.put("text", text);
            if (images.length() > 0) {
                data.put("imageList", images);
            }
        }
        return new JSONObject().put("type", type).put("data", data);
    }

    private static JSONObject groupPage(Request req, List<JSONObject> groups) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject group : groups) {
            out.put(groupItem(req, group));
        }
        JSONObject data = req.page(out, "groupList");
        if (groups.isEmpty()) {
            data.put("noResultsDesc", "暂无圈子");
        }
        return data;
    }

    private static JSONObject groupItem(Request req, JSONObject group) throws Exception {
        JSONObject item = Store.pick(group, "id", "name", "type", "content", "icon", "create_time", "city_id", "user_id",
                "category_id", "child_category_id");
        String id = group.getString("id");
        List<JSONObject> posts = req.store.filter("posts", p -> id.equals(p.optString("group_id")));
        String today = FriendApi.now().substring(0, 10);
        item.put("member_num", String.valueOf(members(group).length()));
        item.put("posts_num", String.valueOf(posts.size()));
        item.put("today_posts_num", String.valueOf(posts.stream().filter(p -> p.optString("create_time").startsWith(today)).count()));
        item.put("is_add", req.user() != null && isMember(group, req.user().getString("id")) ? "1" : "0");
        item.put("support_posts_type", "1");
        JSONObject owner = req.store.find("users", "id", group.optString("user_id"));
        item.putOpt("userInfo", owner == null ? null : MemberApi.userInfo(req.store, owner));
        item.put("shareInfo", new JSONObject().put("title", group.optString("name")).put("content", group.optString("content"))
                .put("image_url", group.optString("icon")).put("click_url", "http://www.learning-hub.example/weixin.php/App/group.html?id=" + id));
        return item;
    }

    static JSONObject postPage(Request req, List<JSONObject> posts, java.util.Comparator<JSONObject> order) throws Exception {
        posts.sort(order);
        JSONArray out = new JSONArray();
        for (JSONObject post : posts) {
            out.put(postItem(req, post));
        }
        JSONObject data = req.page(out, "postsList");
        if (posts.isEmpty()) {
            data.put("noResultsDesc", "暂无帖子");
        }
        return data;
    }

    static JSONObject postItem(Request req, JSONObject post) throws Exception {
        JSONObject item = Store.pick(post, "id", "group_id", "title", "type", "create_time", "city_id");
        String id = post.getString("id");
        List<JSONObject> replies = replies(req.store, id, null);
        JSONObject group = req.store.find("groups", "id", post.optString("group_id"));
        JSONObject author = req.store.find("users", "id", post.optString("user_id"));
        JSONObject content = post.optJSONObject("content");
        JSONArray images = content == null ? null : content.getJSONObject("data").optJSONArray("imageList");
        item.put("group_name", group == null ? "" : group.optString("name"));
        item.put("support_posts_type", "1");
        item.putOpt("userInfo", author == null ? null : MemberApi.userInfo(req.store, author));
        item.put("browse_num", String.valueOf(post.optInt("browse_num", 0)));
        item.put("reply_num", String.valueOf(replies.size()));
        item.put("praise_num", String.valueOf(post.optJSONArray("praises") == null ? 0 : post.getJSONArray("praises").length()));
        item.putOpt("author_reply", content);
        item.put("show_icon", images == null ? "2" : images.length() >= 3 ? "1" : "0");
        item.putOpt("show_icon_url", images == null ? null : images.optString(0));
        item.put("current_floor", String.valueOf(replies(req.store, id, "").size()));
        item.put("reply_time", replies.isEmpty() ? post.optString("create_time") : replies.get(replies.size() - 1).optString("create_time"));
        item.put("is_collection", CollectionApi.collected(req, id) ? "1" : "0");
        item.put("shareInfo", new JSONObject().put("title", post.optString("title")).put("content", item.optString("group_name"))
                .put("image_url", item.optString("show_icon_url")).put("click_url", "http://www.learning-hub.example/weixin.php/App/posts.html?id=" + id));
        JSONObject attach = post.optJSONObject("attach");
        if (attach != null) {
            JSONArray applicants = attach.getJSONArray("applicants");
            boolean applied = req.user() != null && Store.has(applicants, req.user().getString("id"));
            int places = attach.optInt("recruit_num", 0);
            boolean open = activityOpen(attach) && (places == 0 || applicants.length() < places);
            item.put("posts_attach", new JSONObject().put("apply_status", applied ? "1" : "2").put("valid_time", attach.optString("valid_time"))
                    .put("vaild_status", activityOpen(attach) ? "1" : "0").put("allow_apply", open ? "0" : "1")
                    .put("apply_num", String.valueOf(applicants.length())).put("recruit_num", attach.optString("recruit_num")));
        }
        return item;
    }

    private static JSONObject replyPage(Request req, List<JSONObject> replies) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject reply : replies) {
            out.put(replyItem(req.store, reply));
        }
        JSONObject data = req.page(out, "replyList");
        if (replies.isEmpty()) {
            data.put("noResultsDesc", "暂无回复");
        }
        return data;
    }

    /** ReplyData, with child_content_list: the replies to it as one line each. */
    private static JSONObject replyItem(Store store, JSONObject reply) throws Exception {
        JSONObject item = Store.pick(reply, "id", "posts_id", "content", "floor", "create_time");
        JSONObject author = store.find("users", "id", reply.optString("user_id"));
        item.putOpt("userInfo", author == null ? null : MemberApi.userInfo(store, author));
        JSONArray children = new JSONArray();
        for (JSONObject child : replies(store, reply.optString("posts_id"), reply.getString("id"))) {
            JSONObject writer = store.find("users", "id", child.optString("user_id"));
            JSONObject data = child.getJSONObject("content").getJSONObject("data");
            String type = child.getJSONObject("content").optString("type");
            children.put(new JSONObject().put("nick", writer == null ? "" : writer.optString("nick"))
                    .put("type", "5".equals(type) ? "audio" : data.optString("text").isEmpty() ? "image" : "txt")
                    .put("content", "5".equals(type) ? data.optString("sound") : data.optString("text").isEmpty()
                            ? data.getJSONArray("imageList").optString(0) : data.optString("text")));
        }
        if (children.length() > 0) {
            item.put("child_content_list", children);
        }
        return item;
    }

    /** A post's replies: all (parent null), to the post itself (""), or to one reply; oldest first. */
    private static List<JSONObject> replies(Store store, String postId, String parent) throws Exception {
        List<JSONObject> out = store.filter("replies", r -> postId.equals(r.optString("posts_id"))
                && (parent == null || parent.equals(r.optString("parent_reply_id"))));
        out.sort(java.util.Comparator.comparing((JSONObject r) -> r.optString("create_time")));
        return out;
    }

    private static JSONObject group(Request req) throws Exception {
        JSONObject group = req.store.find("groups", "id", req.param("group_id"));
        if (group == null) {
            throw new Router.ApiError(404, "圈子不存在");
        }
        return group;
    }

    private static JSONObject post(Request req) throws Exception {
        JSONObject post = req.store.find("posts", "id", req.param("posts_id"));
        if (post == null) {
            throw new Router.ApiError(404, "帖子不存在");
        }
        return post;
    }

    private static JSONArray members(JSONObject group) throws Exception {
        if (group.optJSONArray("members") == null) {
            group.put("members", new JSONArray());
        }
        return group.getJSONArray("members");
    }

    private static boolean isMember(JSONObject group, String userId) {
        return Store.has(group.optJSONArray("members"), userId);
    }

    private static void setMember(JSONObject group, String userId, boolean member) throws Exception {
        JSONArray members = members(group);
        if (member && !isMember(group, userId)) {
            members.put(userId);
        }
        for (int i = members.length() - 1; !member && i >= 0; i--) {
            if (userId.equals(members.optString(i))) {
                members.remove(i);
            }
        }
    }

    private static int postsOf(Store store, String userId) throws Exception {
        return store.filter("posts", p -> userId.equals(p.optString("user_id"))).size();
    }

    /** The app reads new post and reply ids as numbers: the digits of the id. */
    private static long numeric(String id) {
        String digits = id.replaceAll("\\D", "");
        return digits.isEmpty() ? 1 : Long.parseLong(digits.substring(0, Math.min(9, digits.length()))) + 1;
    }
}
