/*
 * Part of the stand-in for the app's own API server (see ApiServer): common/* endpoints.
 */
package apiserver;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommonApi {

    private CommonApi() {
    }

    static void register(Router r) {
        r.add("common/setPushToken", CommonApi::setPushToken);
        r.add("common/getCityList", CommonApi::getCityList);
    }

    /**
     * The cities (type 3) of the app's area list as {id, name, firstletter (of the name's
     * pinyin), hot}; the default city is the hot one.
     */
    static JSONObject getCityList(Request req) throws Exception {
        String hot = req.store.config().optString("defaultCityId");
        JSONArray cityList = new JSONArray();
        for (String[] area : OrderDetailApi.areas()) {
            if (!"3".equals(area[2])) {
                continue;
            }
            String name = area[3];
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
            cityList.put(new JSONObject().put("id", area[1]).put("name", name)
                    .put("firstletter", pinyin == null ? "" : pinyin[0].substring(0, 1).toUpperCase())
                    .put("hot", hot.equals(area[1]) ? 1 : 0));
        }
        return new JSONObject().put("cityList", cityList);
    }

    /**
     * Keeps the push token ("device_token") per device ("token", a fixed field) with the
     * session's user; result 1 when stored, 0 when no push token came.
     */
    static JSONObject setPushToken(Request req) throws Exception {
        String pushToken = req.param("device_token");
        if (pushToken.isEmpty()) {
            return new JSONObject().put("result", 0);
        }
        JSONObject record = new JSONObject();
        record.put("device", req.param("token"));
        record.put("user_id", req.user() == null ? "" : req.user().getString("id"));
        record.put("push_token", pushToken);
        req.store.save("pushTokens", "device", record);
        return new JSONObject().put("result", 1);
    }
}
