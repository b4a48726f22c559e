package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiServerTest {

    private static String sid;

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
        sid = ApiServer.store().openSession("1001");
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("plug_key=%2B&t=1&userRole=1&digest=x&" + form).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void feedListPagesTheFeedsOfTheUserAndFriends() throws Exception {
        JSONObject reply = post("friend/getFeedList", "userId=1001&sid=" + sid + "&pageNum=2&pageSize=3");
        JSONObject header = reply.getJSONObject("header");
        assertEquals(200, header.getInt("code"));
        assertEquals(sid, header.getString("sid"));
        assertFalse(header.has("message"));
        JSONObject data = reply.getJSONObject("data");
        // 1004 is no friend of 1001, so only f1, f2, f3, f5 count; newest first, page 2 holds the oldest.
        assertEquals("4", data.getString("total"));
        JSONArray page = data.getJSONArray("feedList");
        assertEquals(1, page.length());
        assertEquals("f5", page.getJSONObject(0).getString("id"));
        assertEquals("李老师", page.getJSONObject(0).getJSONObject("userInfo").getString("nick"));
        assertEquals("王妈妈", data.getJSONObject("userInfo").getString("nick"));
        assertEquals("1", data.getString("has_new_friend"));
    }

    @Test
    public void sidNotGivenToTheUserAsksForLoginAgain() throws Exception {
        JSONObject reply = post("member/getMyPage", "userId=1002&sid=" + sid);
        assertEquals(512, reply.getJSONObject("header").getInt("code"));
        assertFalse(reply.has("data"));
    }
}
