/*
 * Part of the stand-in for the app's own API server (see ApiServer): news/* (articles) endpoints.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class NewsApi {

    private NewsApi() {
    }

    static void register(Router r) {
        r.add("news/getMyArticleCategoryList", NewsApi::getMyArticleCategoryList);
    }

    /**
     * The article categories the user subscribes to (user.subscriptions, by code); a guest gets
     * the categories marked "default":"1".
     */
    static JSONObject getMyArticleCategoryList(Request req) throws Exception {
        JSONArray subscriptions = req.user() == null ? null : req.user().optJSONArray("subscriptions");
        JSONArray out = new JSONArray();
        for (JSONObject category : req.store.filter("articleCategories", c -> true)) {
            String code = category.optString("code");
            boolean mine = subscriptions == null ? "1".equals(category.optString("default"))
                    : contains(subscriptions, code);
            if (mine) {
                out.put(Store.pick(category, "code", "name", "is_secure").put("is_subscribe", "1"));
            }
        }
        return new JSONObject().put("categoryList", out);
    }

    private static boolean contains(JSONArray values, String value) {
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
