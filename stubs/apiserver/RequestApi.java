/*
 * Part of the stand-in for the app's own API server (see ApiServer): request/* endpoints.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class RequestApi {

    private RequestApi() {
    }

    static void register(Router r) {
        r.add("request/getSubjectList", RequestApi::getSubjectList);
    }

    /**
     * The whole subject list with its version (the app replaces its table with it); an empty list
     * when the caller's "version" is already the current one.
     */
    static JSONObject getSubjectList(Request req) throws Exception {
        String current = req.store.config().optString("subjectListVersion", "1");
        JSONArray out = new JSONArray();
        if (!current.equals(req.param("version"))) {
            JSONArray subjects = req.store.list("subjects");
            for (int i = 0; i < subjects.length(); i++) {
                out.put(Store.pick(subjects.getJSONObject(i), "id", "parent_id", "name"));
            }
        }
        return new JSONObject().put("maxVersion", current).put("subjectList", out);
    }
}
