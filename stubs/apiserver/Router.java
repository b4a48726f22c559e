/*
 * Part of the stand-in for the app's own API server (see ApiServer): maps "prefix/name" paths to
 * handlers.
 */
package apiserver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class Router {

    /** Returns the reply's "data" object (null gives {}), or throws ApiError for an error header. */
    public interface Handler {
        JSONObject handle(Request req) throws Exception;
    }

    /** An error reply: header {code, message}, no data. 512 makes the app log in again. */
    public static final class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * A reply whose fields stand beside the header instead of under "data": the
     * {"status":1,"message":"","data":...} form that some screens read. status 0 with a message is
     * a refusal those screens show.
     */
    public static final class Envelope extends JSONObject {
        public static Envelope status(int status, String message, Object data) throws Exception {
            Envelope e = new Envelope();
            e.put("status", status);
            e.put("message", message);
            e.putOpt("data", data);
            return e;
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();

    public void add(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    Handler find(String path) {
        return routes.get(path);
    }
}
