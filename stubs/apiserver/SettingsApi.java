/*
 * Part of the stand-in for the app's own API server (see ApiServer): the "me" tab's settings,
 * profile and favourites (common/getPushSwitch, setPushSwitch, checkVersionUpgrade,
 * getCollectionCategory, getMyCollection, deleteCollection; member/setUserInfo, addFeedback).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class SettingsApi {

    /** Favourite categories: id, name, and the list holding such items with its id field. */
    static final String[][] CATEGORIES = {{"courses", "课程", "courses", "id"}, {"activity", "活动", "activities", "id"},
            {"teacher", "老师", "teachers", "teacher_id"}, {"institution", "机构", "institutions", "id"},
            {"article", "文章", "articles", "id"}, {"postsInfo", "帖子", "posts", "id"}, {"request", "需求", "requests", "id"}};

    private SettingsApi() {
    }

    static void register(Router r) {
        r.add("common/getPushSwitch", SettingsApi::getPushSwitch);
        r.add("common/setPushSwitch", SettingsApi::setPushSwitch);
        r.add("common/checkVersionUpgrade", SettingsApi::checkVersionUpgrade);
        r.add("common/getCollectionCategory", SettingsApi::getCollectionCategory);
        r.add("common/getMyCollection", SettingsApi::getMyCollection);
        r.add("common/deleteCollection", SettingsApi::deleteCollection);
        r.add("member/setUserInfo", SettingsApi::setUserInfo);
        r.add("member/addFeedback", SettingsApi::addFeedback);
    }

    /** status 1: pushes on (the default), 2: off. */
    static JSONObject getPushSwitch(Request req) throws Exception {
        JSONObject user = req.requireUser();
        return new JSONObject().put("status", Integer.parseInt(user.optString("push_status", "1")));
    }

    static JSONObject setPushSwitch(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String status = req.param("status");
        if (!status.equals("1") && !status.equals("2")) {
            throw new Router.ApiError(400, "参数错误");
        }
        user.put("push_status", status);
        return new JSONObject().put("result", 1);
    }

    /**
     * With isUpgrade=1, compares the app's clientVersion with the newest version the server
     * holds (config.latestVersion): an older client is told to upgrade, with the package URL.
     */
    static JSONObject checkVersionUpgrade(Request req) throws Exception {
        JSONObject data = upgrade(req);
        data.put("result", "1");
        if (data.getBoolean("isUpgrade")) {
            data.put("upgradeVersion", req.store.config().getJSONObject("latestVersion").optString("version"));
        }
        data.put("userRole", req.role());
        return data;
    }

    /**
     * The version check any call asks for with isUpgrade=1 (every reply's header carries it):
     * isUpgrade, isForceUpgrade and, for an older clientVersion, upgradeUrl and upgradeDesc.
     */
    static JSONObject upgrade(Request req) throws Exception {
        JSONObject latest = req.store.config().optJSONObject("latestVersion");
        boolean older = latest != null && "1".equals(req.param("isUpgrade"))
                && compareVersions(req.param("clientVersion"), latest.optString("version")) < 0;
        JSONObject data = new JSONObject();
        data.put("isUpgrade", older);
        data.put("isForceUpgrade", older && latest.optBoolean("force"));
        if (older) {
            data.put("upgradeUrl", latest.optString("url"));
            data.put("upgradeDesc", latest.optString("desc"));
        }
        return data;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JSONObject getCollectionCategory(Request req) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] c : CATEGORIES) {
            list.put(new JSONObject().put("id", c[0]).put("parent_id", "0").put("name", c[1]));
        }
        return new JSONObject().put("categoryList", list);
    }

    /** The user's favourites of one category (category_id; all when empty), paged. */
    static JSONObject getMyCollection(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONArray ids = user.optJSONArray("collections");
        JSONArray items = new JSONArray();
        for (int i = ids == null ? 0 : ids.length() - 1; ids != null && i >= 0; i--) {
            for (String[] c : CATEGORIES) {
                if (!req.param("category_id").isEmpty() && !req.param("category_id").equals(c[0])) {
                    continue;
                }
                JSONObject item = req.store.find(c[2], c[3], ids.optString(i));
                if (item != null) {
                    items.put(collectionRow(req.store, c[0], ids.optString(i), item));
                }
            }
        }
        JSONObject data = req.page(items, "collectionList");
        if (items.length() == 0) {
            data.put("noResultsDesc", "还没有收藏");
        }
        return data;
    }

    static JSONObject collectionRow(Store store, String type, String id, JSONObject item) throws Exception {
        JSONObject row = new JSONObject();
        row.put("id", id);
        row.put("type", type);
        String title = item.optString("title", item.optString("name", item.optString("teacher_nick", item.optString("content"))));
        row.put("title", title);
        String route = type.equals("courses") ? "coursesInfo" : type.equals("activity") ? "activityInfo"
                : type.equals("article") ? "articleInfo" : type.equals("postsInfo") ? "postsInfo"
                : type.equals("request") ? "requestInfo" : type.equals("institution") ? "institutionInfo" : "teacher";
        row.put("action", "appTarget://" + route + "/id=" + id);
        JSONObject owner = store.find("users", "id", item.optString("user_id"));
        if (owner != null) {
            row.put("userInfo", MemberApi.userInfo(store, owner));
        }
        row.put("browse_num", item.optString("browse_num", "0"));
        row.put("reply_num", item.optString("comment_num", "0"));
        row.put("issue_time", item.optString("create_time"));
        return row;
    }

    /** Takes the item (id) out of the user's favourites; 404 when it is not there. */
    static JSONObject deleteCollection(Request req) throws Exception {
        JSONArray ids = req.requireUser().optJSONArray("collections");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (ids.optString(i).equals(req.param("id"))) {
                ids.remove(i);
                return new JSONObject().put("result", true);
            }
        }
        throw new Router.ApiError(404, "收藏不存在");
    }

    /** Saves the profile form (name, city_id, sex, birthday, child_birthday, head image). */
    static JSONObject setUserInfo(Request req) throws Exception {
        JSONObject user = req.requireUser();
        if (req.param("name").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入昵称");
        }
        user.put("nick", req.param("name").trim());
        for (String[] f : new String[][]{{"city_id", "city_id"}, {"sex", "sex"}, {"birthday", "birthday"},
                {"child_birthday", "child_birthday"}}) {
            if (!req.param(f[0]).isEmpty()) {
                user.put(f[1], req.param(f[0]));
            }
        }
        if (req.file("fileData") != null) {
            user.put("head_portrait", "http://www.learning-hub.example/upload/u" + user.getString("id") + "_"
                    + req.store.newToken(4) + ".png");
        }
        return new JSONObject().put("result", 1);
    }

    static JSONObject addFeedback(Request req) throws Exception {
        if (req.param("content").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入您的意见");
        }
        JSONObject feedback = new JSONObject();
        feedback.put("user_id", req.user() == null ? "" : req.user().getString("id"));
        feedback.put("mobile", req.param("mobile"));
        feedback.put("content", req.param("content").trim());
        feedback.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        req.store.list("feedbacks").put(feedback);
        return new JSONObject().put("result", true);
    }
}
