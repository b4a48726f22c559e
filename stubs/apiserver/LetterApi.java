/*
 * Part of the stand-in for the app's own API server (see ApiServer): letter/* (private chat)
 * endpoints.
 */
package apiserver;

import org.json.JSONObject;

final class LetterApi {

    private LetterApi() {
    }

    static void register(Router r) {
        r.add("letter/getToken", LetterApi::getToken);
    }

    /** The logged-in user's chat token, made on first request and kept. */
    static JSONObject getToken(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String token = user.optString("im_token");
        if (token.isEmpty()) {
            token = req.store.newToken(24);
            user.put("im_token", token);
        }
        return new JSONObject().put("token", token);
    }
}
