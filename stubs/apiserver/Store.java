/*
 * Part of the stand-in for the app's own API server (see ApiServer): the in-memory data, seeded
 * from seed.json, with the sessions and verify codes the server makes.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * seed.json is one object: "config" (single values) and named lists of records ("users",
 * "feeds", ...). Records keep the field names the app reads, plus a few the server filters on
 * (city_id, user_id, position, ...). Handlers hold the store's lock while they run.
 */
public final class Store {

    /** Read from the classpath when packaged there, else from the source folder. */
    static final String SEED_DIR = "stubs/apiserver/";

    private final JSONObject root;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private Store(JSONObject root) {
        this.root = root;
    }

    static Store load() throws Exception {
        return new Store(new JSONObject(new String(readSeedFile("seed.json"), StandardCharsets.UTF_8)));
    }

    static byte[] placeholderImage() throws IOException {
        return readSeedFile("placeholder.png");
    }

    private static byte[] readSeedFile(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        Path path = Paths.get(System.getProperty("api.seed.dir", SEED_DIR), name);
        return Files.readAllBytes(path);
    }

    public JSONObject config() {
        return root.optJSONObject("config");
    }

    /** The named list, created empty when the seed has none. */
    public JSONArray list(String name) throws Exception {
        JSONArray list = root.optJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            root.put(name, list);
        }
        return list;
    }

    public JSONObject find(String name, String key, String value) {
        JSONArray list = root.optJSONArray(name);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && value != null && value.equals(item.optString(key, null))) {
                return item;
            }
        }
        return null;
    }

    public List<JSONObject> filter(String name, Predicate<JSONObject> test) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = list(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && test.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /** A new record's id, which the app reads as a number: one past the list's highest, at least first. */
    public String nextId(String name, String key, long first) throws Exception {
        long next = first;
        for (JSONObject item : filter(name, r -> r.optString(key).matches("\\d{1,18}"))) {
            next = Math.max(next, Long.parseLong(item.getString(key)) + 1);
        }
        return String.valueOf(next);
    }

    /** Adds a record, or replaces the one whose key field has the same value. */
    public void save(String name, String key, JSONObject record) throws Exception {
        JSONArray list = list(name);
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null && item.optString(key).equals(record.optString(key))) {
                list.put(i, record);
                return;
            }
        }
        list.put(record);
    }

    /** Opens a login session for an existing user and returns its new sid. */
    public String openSession(String userId) {
        if (find("users", "id", userId) == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        String sid = newToken(16);
        sessions.put(sid, userId);
        return sid;
    }

    public String sessionUser(String sid) {
        return sessions.get(sid);
    }

    /** Makes a new random 6-digit code for this mobile number. */
    public String issueVerifyCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        verifyCodes.put(mobile, code);
        return code;
    }

    public String verifyCode(String mobile) {
        return verifyCodes.get(mobile);
    }

    /** Keeps an uploaded voice clip, served back at GET /path (e.g. "upload/p1a2b3c.mp3"). */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    /** An uploaded file by its path, or null. */
    public byte[] file(String path) {
        return files.get(path);
    }

    public String newToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A copy holding only the given fields that the record has. */
    public static JSONObject pick(JSONObject record, String... keys) throws Exception {
        JSONObject out = new JSONObject();
        for (String key : keys) {
            if (record.has(key)) {
                out.put(key, record.get(key));
            }
        }
        return out;
    }

    /** Whether an array of ids (null: none) holds the value. */
    public static boolean has(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Descending order of a numeric string field, e.g. browse_num. */
    public static Comparator<JSONObject> byNumberDesc(String key) {
        return Comparator.comparingDouble((JSONObject o) -> o.optDouble(key, 0)).reversed();
    }

    /** Descending order of a text field, e.g. create_time "yyyy-MM-dd HH:mm" (newest first). */
    public static Comparator<JSONObject> byTextDesc(String key) {
        return Comparator.comparing((JSONObject o) -> o.optString(key)).reversed();
    }
}
