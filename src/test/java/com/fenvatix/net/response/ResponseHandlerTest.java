/*
 * Each test points api.host at a loopback HttpServer on a free port and sets the status and body
 * it will answer with. It then fires a request through a helper bound to a HostActivity and waits
 * for the resulting Message on a main-looper Handler. The server records the path and body of the
 * last request, and it can be held on a latch so that a request is still in flight when it is
 * cancelled. Besides the Message, tests check side effects: the stored session, the cleared user,
 * the started login screen, the dialog and the broadcast.
 */
package com.fenvatix.net.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginSmsActivity;
import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.ActivityNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.CallbackInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A helper request goes out through NetControl and HttpRequester to a loopback server (via the
 * api.host setting) and its reply header decides what reaches the caller's Handler: arg2 998 with
 * the parsed data, 999 with the error text, 997 when cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    /**
     * A concrete MyFragmentActivity whose onReleaseSource does nothing, giving the helpers an
     * activity and its NetControl to work through.
     */
    public static class HostActivity extends MyFragmentActivity {
        @Override
        public void onReleaseSource() {
        }
    }

    private HttpServer server;
    /**
     * The test thread writes this field and the server's thread reads it when answering, which is
     * why it and the fields below are volatile.
     */
    private volatile String reply;
    private volatile int status;
    /**
     * The path and form body of the latest request, as the server received them.
     */
    private volatile String requestPath;
    private volatile String requestBody;
    /**
     * When this is set, the server waits on the latch after reading a request and before replying.
     */
    private volatile CountDownLatch hold;
    private HostActivity activity;
    /**
     * Handler results in arrival order; await takes them from the front.
     */
    private final List<Message> results = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A copy is kept because the looper recycles the dispatched message once handleMessage
            // returns.
            results.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when api.host is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            // The request is recorded before any hold, so requestPath and requestBody are set
            // while the reply is still held back.
            requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                if (hold != null) {
                    hold.await();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag and answers anyway.
                Thread.currentThread().interrupt();
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The length given is the reply's UTF-8 byte count, which differs from its character
            // count for the Chinese bodies.
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The helpers send to this host in place of the app's own.
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        // The reply cache lives under this test's own storage root.
        com.fenvatix.net.cache.BitmapLoader.cacheDir = null;
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Releases a held exchange so that the server can stop.
        if (hold != null) {
            hold.countDown();
        }
        System.clearProperty("api.host");
        server.stop(0);
    }

    private NetTask send(int httpStatus, String body) {
        status = httpStatus;
        reply = body;
        // Returns the task so that a test can cancel it.
        return new CommNetResponseHelp(activity).getPushSwitch(handler, "tag-1");
    }

    private Message await() throws InterruptedException {
        // Allows up to 15 seconds for a result.
        long end = System.currentTimeMillis() + 15000;
        while (results.isEmpty()) {
            // Idling the main looper dispatches the results that were posted to the handler.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("no reply reached the handler");
            }
            Thread.sleep(10);
        }
        return results.remove(0);
    }

    private static Object data(Message msg) {
        return ((ResponseHolder) msg.obj).data;
    }

    @Test
    public void successHeaderStoresTheSessionAndDeliversTheParsedData() throws Exception {
        // A code-200 header carrying sid and userRole; the data's status 1 comes back as
        // Boolean.TRUE.
        send(200, "{\"header\":{\"code\":200,\"sid\":\"s-9\",\"userRole\":3},\"data\":{\"status\":1}}");
        Message msg = await();

        // The reply to getPushSwitch arrives with what 125.
        assertEquals(125, msg.what);
        assertEquals(998, msg.arg2);
        assertEquals(Boolean.TRUE, data(msg));
        assertEquals("tag-1", ((ResponseHolder) msg.obj).tag);
        assertEquals("s-9", SettingStore.getInstance().getSid());
        assertEquals("3", RequestSigner.getLoginInfo().getUserRole());
        // The app's host was swapped for api.host, and the body is the signed form.
        assertEquals("/common/getPushSwitch", requestPath);
        assertTrue(requestBody, requestBody.startsWith("plug_key=%2B&") && requestBody.contains("&digest="));
    }

    @Test
    public void theActivityHelperDeliversTheActivityInfo() throws Exception {
        status = 200;
        reply = "{\"header\":{\"code\":200},\"data\":{\"traderateTotal\":\"4\"}}";
        // The number given to the PadMessage comes back as the message's what, as 821 below shows.
        PadMessage request = new PadMessage(821);
        CallbackInfo info = new CallbackInfo();
        info.handler = handler;
        request.callbackInfo = info;
        // The URL's host is replaced by api.host, so the request still reaches the loopback
        // server.
        activity.getNetControl().postSinglePage("http://www.learning-hub.example/activity/getActivityInfo",
                new ActivityNetResponseHelp() {}, new byte[0], request);
        Message msg = await();

        assertEquals(821, msg.what);
        assertEquals(998, msg.arg2);
        assertEquals("4", ((ActivityInfoData) data(msg)).traderateTotal);
    }

    @Test
    public void theCourseListAsksForThePageItShows() throws Exception {
        status = 200;
        reply = "{\"header\":{\"code\":200},\"data\":{\"total\":\"0\"}}";
        CourseNetResponseHelp.CourseSignUpRequest page = new CourseNetResponseHelp.CourseSignUpRequest();
        // The course list request must send page 2 as pageNum=2.
        page.pageNumber = 2;
        new CourseNetResponseHelp(activity).requestCoursesList(page, handler, null);
        assertEquals(998, await().arg2);

        assertEquals("/courses/getCoursesList", requestPath);
        assertTrue(requestBody, requestBody.contains("pageNum=2"));
    }

    @Test
    public void aHeaderMessageOrAnUnknownCodeIsAnError() throws Exception {
        // A header message turns the reply into an error even with code 200, and the message
        // itself is what gets delivered.
        send(200, "{\"header\":{\"code\":200,\"message\":\"账号已冻结\"},\"data\":{\"status\":1}}");
        Message msg = await();
        assertEquals(999, msg.arg2);
        assertEquals("账号已冻结", data(msg));

        // An unknown code and a body that is not JSON both end with the same error text.
        send(200, "{\"header\":{\"code\":300},\"data\":{\"status\":1}}");
        msg = await();
        assertEquals(999, msg.arg2);
        assertEquals("接收到空数据", data(msg));

        send(200, "<html>gateway</html>");
        msg = await();
        assertEquals(999, msg.arg2);
        assertEquals("接收到空数据", data(msg));
    }

    @Test
    public void code512DropsTheUserAndAsksForSmsLogin() throws Exception {
        // A user id is set first so that its clearing can be seen.
        SettingStore.getInstance().setUserId("42");
        send(200, "{\"header\":{\"code\":512,\"message\":\"请重新登录\"}}");
        Message msg = await();

        assertEquals(999, msg.arg2);
        assertEquals("请重新登录", data(msg));
        assertEquals("", SettingStore.getInstance().getUserId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginSmsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void code515AsksToCompleteTheProfileAnd517BroadcastsNobind() throws Exception {
        send(200, "{\"header\":{\"code\":515,\"message\":\"请您完善信息\"}}");
        assertEquals(999, await().arg2);
        // The dialog is shown through the main looper, so the looper is idled again after the
        // message.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        send(200, "{\"header\":{\"code\":517,\"message\":\"未绑定\"}}");
        assertEquals(999, await().arg2);
        List<Intent> sent = shadowOf((Application) activity.getApplicationContext()).getBroadcastIntents();
        // The nobind broadcast is the last one sent.
        assertEquals("nobind", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void aFailedRequestFallsBackToTheLastReplyAndACancelGives997() throws Exception {
        // With no earlier reply to fall back on, a 500 gives the net error string.
        send(500, "down");
        Message msg = await();
        assertEquals(999, msg.arg2);
        assertEquals(activity.getString(R.string.net_err_str), data(msg));

        send(200, "{\"header\":{\"code\":200},\"data\":{\"status\":1}}");
        assertEquals(998, await().arg2);
        // After a 200 reply to the same request, a 500 delivers that earlier reply as a success.
        send(500, "down");
        msg = await();
        assertEquals(998, msg.arg2);
        assertEquals(Boolean.TRUE, data(msg));

        // The latch holds the server's answer back, so the task is still running when it is
        // cancelled.
        hold = new CountDownLatch(1);
        requestPath = null;
        NetTask task = send(200, "{\"header\":{\"code\":200},\"data\":{\"status\":0}}");
        // Waits up to 1500 × 10 ms for the server to see the request, so the cancel comes after
        // the request was sent.
        for (int i = 0; requestPath == null && i < 1500; i++) {
            Thread.sleep(10);
        }
        task.cancel();
        assertEquals(997, await().arg2);
    }
}
