/*
 * Part of the stand-in for the app's own API server (see ApiServer): one call's form fields,
 * uploaded files, session user and paging.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an application/x-www-form-urlencoded or multipart/form-data body (plus any query string).
 * The app's fixed signed fields (userId, sid, t, digest, ...) arrive as ordinary fields.
 */
public final class Request {

    public final Store store;
    public final String path;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private JSONObject user;
    private String newSid;

    Request(Store store, String path, String query, String contentType, byte[] body) {
        this.store = store;
        this.path = path;
        readUrlEncoded(query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
            if (m.find()) {
                readMultipart(body, m.group(1));
            }
        } else {
            readUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A field's value, or "" when it was not sent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** An uploaded file part (e.g. "fileData"), or null. */
    public byte[] file(String name) {
        return files.get(name);
    }

    /** The session's sid as sent, or the one signIn opened; "" for a guest. */
    public String sid() {
        return newSid != null ? newSid : user == null ? "" : param("sid");
    }

    /** Logs this user in: a new session, whose sid the reply's header carries. */
    public void signIn(JSONObject account) {
        user = account;
        newSid = store.openSession(account.optString("id"));
    }

    /** The logged-in user, or null for a guest (no userId sent). */
    public JSONObject user() {
        return user;
    }

    public JSONObject requireUser() throws Router.ApiError {
        if (user == null) {
            throw new Router.ApiError(512, "请先登录");
        }
        return user;
    }

    /**
     * The caller's own record (its user_id) in the named list by id; else, as for one that is not
     * there, the given error.
     */
    public JSONObject own(String list, String id, int code, String message) throws Router.ApiError {
        String userId = requireUser().optString("id");
        JSONObject record = store.find(list, "id", id);
        if (record == null || !userId.equals(record.optString("user_id"))) {
            throw new Router.ApiError(code, message);
        }
        return record;
    }

    /** The user's role, or for a guest the role the app sends (0 when none). */
    public String role() {
        return user != null ? user.optString("role") : param("userRole", "0");
    }

    /**
     * A userId with a sid the server did not give to that user is an expired login: 512. A user
     * without a profile gets 515, one without a phone 517.
     */
    void checkSession() throws Router.ApiError {
        String userId = param("userId");
        if (userId.isEmpty()) {
            return;
        }
        if (!userId.equals(store.sessionUser(param("sid")))) {
            throw new Router.ApiError(512, "登录已过期，请重新登录");
        }
        user = store.find("users", "id", userId);
        if (user == null) {
            throw new Router.ApiError(512, "用户不存在");
        }
        // Outside member/*, an account first needs its profile (a role) and then a phone.
        if (!path.startsWith("member/")) {
            if (!user.optString("role").matches("[1-4]")) {
                throw new Router.ApiError(515, "请您完善信息");
            }
            if (user.optString("mobile").isEmpty()) {
                throw new Router.ApiError(517, "请先绑定手机号");
            }
        }
    }

    /**
     * The page the app asks for with pageNum (from 1) and pageSize (20 when not sent):
     * {"total":"n", listKey:[...]}. total is the whole list's size, as a string.
     */
    public JSONObject page(JSONArray items, String listKey) throws Exception {
        int size = Math.max(1, Integer.parseInt(param("pageSize", "20")));
        int from = (Math.max(1, Integer.parseInt(param("pageNum", "1"))) - 1) * size;
        JSONArray slice = new JSONArray();
        for (int i = from; i < items.length() && i < from + size; i++) {
            slice.put(items.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("total", String.valueOf(items.length()));
        data.put(listKey, slice);
        return data;
    }

    private void readUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Parts are split on the boundary in ISO-8859-1, which keeps every byte as one char. */
    private void readMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
