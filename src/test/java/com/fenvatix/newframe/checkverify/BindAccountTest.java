/*
 * Covers the account-binding screens: the bind list shows the phone and binds QQ, a phone-less
 * account is sent to the bind-phone screen, and that screen binds a verified number together with
 * a password. Tests log in without the login screens, by storing a user id and a session opened in
 * ApiServer's store into SettingStore, after LoginScreensTest.startServer has run in setUp.
 * Tencent.setLoginResponse decides what the QQ login returns, and it is cleared after each test.
 * Two tests add their own users with no mobile field.
 */
package com.fenvatix.newframe.checkverify;

import static com.fenvatix.login.LoginScreensTest.type;
import static com.fenvatix.login.LoginScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** Binding QQ from the account list, and a phone on the bind-phone screen. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountTest {

    @Before
    public void setUp() {
        LoginScreensTest.startServer();
    }

    @After
    public void tearDown() {
        Tencent.setLoginResponse(null);
    }

    /**
     * The store opens a session for the user, and SettingStore keeps both the user id and the sid.
     */
    private static void logIn(String userId) {
        SettingStore.getInstance().setUserId(userId);
        SettingStore.getInstance().setSid(ApiServer.store().openSession(userId));
    }

    @Test
    public void bindListShowsThePhoneAndBindsQq() throws Exception {
        logIn("1002");
        // The QQ login answers with openid qq-1002, which must end up under key "2" in the user's
        // accounts.
        Tencent.setLoginResponse(new JSONObject().put("openid", "qq-1002"));
        BindListActivity list = Robolectric.buildActivity(BindListActivity.class).setup().get();
        TextView qq = list.findViewById(R.id.tv_qq_status);
        // The mobile row is filled by the screen's load, so waiting on it makes sure the load is
        // done before the QQ row is tapped.
        waitFor(() -> "13800001002".contentEquals(((TextView) list.findViewById(R.id.tv_mobile)).getText()));

        list.findViewById(R.id.rl_qq).performClick();
        waitFor(() -> "已绑定".contentEquals(qq.getText()));
        assertEquals("qq-1002", ApiServer.store().find("users", "id", "1002").getJSONObject("accounts").getString("2"));
    }

    @Test
    public void thePhoneRowOfAnAccountWithoutPhoneOpensTheBindScreen() throws Exception {
        // User 2202 has no mobile, so tapping the phone row must start CheckVerfiyActivity.
        ApiServer.store().list("users").put(new JSONObject().put("id", "2202").put("head_portrait", "").put("role", "1"));
        logIn("2202");
        BindListActivity list = Robolectric.buildActivity(BindListActivity.class).setup().get();
        waitFor(() -> list.bindInfo != null);

        list.findViewById(R.id.rl_mobile).performClick();
        assertEquals(CheckVerfiyActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhoneScreenBindsAVerifiedNumberWithAPassword() throws Exception {
        ApiServer.store().list("users").put(new JSONObject().put("id", "2201").put("head_portrait", "").put("role", "1"));
        logIn("2201");
        CheckVerfiyActivity screen = Robolectric.buildActivity(CheckVerfiyActivity.class).setup().get();
        type(screen, R.id.et_phonenum, "13900004001");
        screen.findViewById(R.id.bt_getverify).performClick();
        waitFor(() -> "验证码已发送".equals(LoginScreensTest.shownMessage(screen)));

        // The sent code is read from ApiServer.verifyCode for the same number, and the password is
        // entered twice, once for each field.
        type(screen, R.id.et_verifynum, ApiServer.verifyCode("13900004001"));
        type(screen, R.id.et_psw, "bind2024ok");
        type(screen, R.id.et_pswconfirm, "bind2024ok");
        screen.findViewById(R.id.bt_next).performClick();
        // Success is shown as a message, and user 2201 now has the verified mobile in the store.
        waitFor(() -> "验证成功".equals(LoginScreensTest.shownMessage(screen)));
        assertEquals("13900004001", ApiServer.store().find("users", "id", "2201").getString("mobile"));
    }
}
