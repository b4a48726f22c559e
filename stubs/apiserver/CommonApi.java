/*
 * Part of the stand-in for the app's own API server (see ApiServer): common/* endpoints.
 */
package apiserver;

import org.json.JSONObject;

final class CommonApi {

    private CommonApi() {
    }

    static void register(Router r) {
        r.add("common/setPushToken", CommonApi::setPushToken);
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
