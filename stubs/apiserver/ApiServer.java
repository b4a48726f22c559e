/*
 * Stand-in for the app's own API server (www.learning-hub.example, www.learnhub.example), which
 * can't be had: a small working replacement on loopback, started in-process. Data comes from
 * seed.json and lives in memory; handlers (MemberApi, ChannelApi, ...) do the work.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * Serves POST /prefix/name as {"header":{...},"data":{...}} and GET /upload/... as the uploaded
 * voice clip of that path, else as a placeholder image. start() sets the system property
 * "api.host" to the base URL, which the app's request layer puts in place of its server host.
 */
public final class ApiServer {

    private static HttpServer server;
    private static Store store;
    private static Router router;

    private ApiServer() {
    }

    /** Handler groups, one per path prefix. A new group adds its line here. */
    private static void registerGroups(Router r) {
        MemberApi.register(r);
        LoginApi.register(r);
        RequestApi.register(r);
        CommonApi.register(r);
        LetterApi.register(r);
        ChannelApi.register(r);
        HotFollowApi.register(r);
        NewsApi.register(r);
        FriendApi.register(r);
        GroupApi.register(r);
        WalletApi.register(r);
        SettingsApi.register(r);
        SystemMessageApi.register(r);
        IntegralApi.register(r);
        TeacherApi.register(r);
        TraderateApi.register(r);
        MyPostsApi.register(r);
        CardApi.register(r);
        InstitutionManageApi.register(r);
        FindApi.register(r);
        ActivityApi.register(r);
        SquareApi.register(r);
        CollectionApi.register(r);
        YearCardApi.register(r);
        TopicApi.register(r);
        OrderDetailApi.register(r);
        OrderApi.register(r);
        PromotionApi.register(r);
        CourseManageApi.register(r);
        StatisticApi.register(r);
        InstitutionPageApi.register(r);
        MallApi.register(r);
        QaApi.register(r);
        VoucherApi.register(r);
    }

    /** Starts once on a free loopback port; returns the base URL, e.g. "http://127.0.0.1:40123". */
    public static synchronized String start() {
        if (server == null) {
            try {
                store = Store.load();
                router = new Router();
                registerGroups(router);
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                server.createContext("/", ApiServer::serve);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "api-server");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes the daemon flag of the thread that starts it, so a
                // program that never calls stop() can still exit.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (Exception e) {
                server = null;
                throw new IllegalStateException("API server did not start", e);
            }
            System.setProperty("api.host", baseUrl());
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.clearProperty("api.host");
        }
    }

    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The live data, for handlers and for tests that set up a session. */
    public static Store store() {
        return store;
    }

    /** The last verify code the server made for this mobile number, or null. */
    public static String verifyCode(String mobile) {
        return store.verifyCode(mobile);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("upload/")) {
                byte[] file = store.file(path);
                send(exchange, 200, file != null ? "audio/mpeg" : "image/png", file != null ? file : Store.placeholderImage());
                return;
            }
            if (path.startsWith("client/package/")) {
                send(exchange, 200, "application/vnd.android.package-archive", Store.placeholderImage());
                return;
            }
            Router.Handler handler = router.find(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            JSONObject reply;
            synchronized (store) {
                reply = answer(handler, new Request(store, path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body));
            }
            send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** 200 carries sid and userRole and no message; an error carries only code and message. */
    private static JSONObject answer(Router.Handler handler, Request req) throws Exception {
        JSONObject header = new JSONObject();
        JSONObject reply = new JSONObject();
        try {
            req.checkSession();
            JSONObject data = handler.handle(req);
            header.put("code", 200);
            header.put("sid", req.sid());
            header.put("userRole", req.user() == null ? 0 : Integer.parseInt(req.user().optString("role", "0")));
            JSONObject upgrade = SettingsApi.upgrade(req);
            for (String key : upgrade.keySet()) {
                header.put(key, upgrade.get(key));
            }
            reply.put("header", header);
            if (data instanceof Router.Envelope) {
                for (String key : data.keySet()) {
                    reply.put(key, data.get(key));
                }
            } else {
                reply.put("data", data == null ? new JSONObject() : data);
            }
        } catch (Router.ApiError e) {
            header.put("code", e.code);
            header.put("message", e.getMessage());
            reply.put("header", header);
        }
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
