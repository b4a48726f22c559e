/*
 * Part of the stand-in for the app's own API server (see ApiServer): member/* endpoints.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.List;

final class MemberApi {

    /** The user fields the app's FollowUser / UserBaseInfoData parsers read. */
    static final String[] USER_FIELDS = {"id", "group_id", "nick", "head_portrait", "age", "sex", "mobile",
            "birthday", "role", "integral_num", "fans_num", "child_age", "child_birthday", "create_time",
            "action", "isLama"};

    private MemberApi() {
    }

    static void register(Router r) {
        r.add("member/getMyPage", MemberApi::getMyPage);
        r.add("member/getMyRedPrompt", MemberApi::getMyRedPrompt);
    }

    /**
     * PersonMyPage: counts as numbers, flags as "0"/"1"; userInfo (with the wallet balance,
     * income_num) only for a logged-in user.
     */
    static JSONObject getMyPage(Request req) throws Exception {
        JSONObject user = req.user();
        JSONObject data = new JSONObject();
        data.put("is_login", user == null ? "0" : "1");
        data.putOpt("shareInfo", req.store.config().optJSONObject("shareInfo"));
        if (user == null) {
            data.put("posts_num", 0);
            data.put("reply_num", 0);
            data.put("collection_num", 0);
            return data;
        }
        String id = user.getString("id");
        data.put("posts_num", req.store.filter("feeds", f -> id.equals(f.optString("user_id"))).size());
        data.put("reply_num", req.store.filter("comments", c -> id.equals(c.optString("user_id"))).size());
        JSONArray collections = user.optJSONArray("collections");
        data.put("collection_num", collections == null ? 0 : collections.length());
        data.put("is_new_income", user.optString("is_new_income", "0"));
        data.put("is_new_task", user.optString("is_new_task", "0"));
        data.put("is_new_message", !unreadMessages(req.store, id).isEmpty() ? "1" : "0");
        data.put("is_signed", signedToday(user) ? "1" : "0");
        data.put("userInfo", userInfo(req.store, user)
                .put("income_num", WalletApi.balance(WalletApi.wallet(req, user)).toPlainString()));
        return data;
    }

    /** data.result "1" when the user has unread messages (the tab's red dot). */
    static JSONObject getMyRedPrompt(Request req) throws Exception {
        JSONObject user = req.user();
        boolean unread = user != null && !unreadMessages(req.store, user.getString("id")).isEmpty();
        return new JSONObject().put("result", unread ? "1" : "0");
    }

    /** A user as the app's user parsers read it, with posts_num counted from the feeds. */
    static JSONObject userInfo(Store store, JSONObject user) throws Exception {
        JSONObject info = Store.pick(user, USER_FIELDS);
        String id = user.optString("id");
        info.put("posts_num", String.valueOf(store.filter("feeds", f -> id.equals(f.optString("user_id"))).size()));
        if (!user.optString("city_id").isEmpty()) {
            info.put("locationInfo", new JSONObject().put("city_id", user.optString("city_id"))
                    .put("city_code", user.optString("city_id")).put("city", OrderDetailApi.areaName(user.optString("city_id"))));
        }
        return info;
    }

    /** The user's unread messages, newest first. */
    static List<JSONObject> unreadMessages(Store store, String userId) throws Exception {
        List<JSONObject> unread = store.filter("messages", m -> userId.equals(m.optString("to_user_id"))
                && !"1".equals(m.optString("is_read")));
        unread.sort(Store.byTextDesc("create_time"));
        return unread;
    }

    static boolean signedToday(JSONObject user) {
        return user != null && LocalDate.now().toString().equals(user.optString("signed_on"));
    }
}
