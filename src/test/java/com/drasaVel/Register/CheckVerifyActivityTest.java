/*
 * Drives the verify-code screen through a Robolectric activity and the API server replacement
 * started in setUp. open builds the screen for a type, types a phone and taps send; the test then
 * waits until the server holds a code for that phone, reads it back with ApiServer.verifyCode and
 * enters it through confirm. Results are checked on both sides, in the server's users table and in
 * SettingStore, so each test depends on the state startServer prepares. The last test starts from
 * a sid the server never opened and checks that a new session replaces it before the send request
 * completes.
 */
package com.drasaVel.Register;

import static com.fenvatix.login.LoginScreensTest.type;
import static com.fenvatix.login.LoginScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.utils.common.EncryptUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.CheckBox;

import apiserver.ApiServer;

/**
 * Register (type 10), reset the password (20) and change the phone (30) against the API server
 * replacement, with the codes it makes; and a request on an expired session that logs in again.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckVerifyActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // startServer hands back the Application the intents are built against; it runs before
        // every test, so each one starts from the server state it sets up.
        app = LoginScreensTest.startServer();
    }

    private CheckVerifyActivity open(int type, String phone) throws Exception {
        // Type picks the flow (10, 20 or 30); the resultCode extra 300 is what
        // changePhoneHandsTheNewNumberBack later reads back as the screen's result code.
        Intent intent = new Intent(app, CheckVerifyActivity.class).putExtra("Type", type).putExtra("resultCode", 300);
        // setup() runs the lifecycle up to resumed, so the views exist before anything is typed.
        CheckVerifyActivity screen = Robolectric.buildActivity(CheckVerifyActivity.class, intent).setup().get();
        type(screen, R.id.register_input_phone, phone);
        // Tapping send asks the server for a code for the typed phone; the reply comes back
        // asynchronously, which is why callers poll with waitFor.
        screen.findViewById(R.id.register_send_Verify).performClick();
        return screen;
    }

    /**
     * Fills the code, the password and its confirmation with the same value, then taps confirm;
     * only the flows that take a password (10 and 20) use it.
     */
    private static void confirm(CheckVerifyActivity screen, String code, String password) {
        type(screen, R.id.register_input_Verify, code);
        type(screen, R.id.please_input_password, password);
        type(screen, R.id.please_confirm_password, password);
        screen.findViewById(R.id.register_confirm).performClick();
    }

    @Test
    public void registerRefusesAWrongCodeThenMakesTheAccountAndOpensTheProfileForm() throws Exception {
        CheckVerifyActivity screen = open(10, "13900002001");
        // The code exists only after the server has handled the send request.
        waitFor(() -> ApiServer.verifyCode("13900002001") != null);
        String code = ApiServer.verifyCode("13900002001");
        ((CheckBox) screen.findViewById(R.id.check_progect_agreement)).setChecked(true);

        // Picks a code that cannot match: if the server's code happens to be 000000 the test sends
        // 111111, otherwise 000000. The agreement box is checked first, so the refusal comes from
        // the code alone.
        confirm(screen, code.equals("000000") ? "111111" : "000000", "read2024go");
        waitFor(() -> "验证码错误".equals(LoginScreensTest.shownMessage(screen)));
        // A refused code must leave no user row for the phone.
        assertNull(ApiServer.store().find("users", "mobile", "13900002001"));

        confirm(screen, code, "read2024go");
        // The profile form's field showing up in this screen marks a completed registration.
        waitFor(() -> screen.findViewById(R.id.fh20_input_nick) != null);
        JSONObject user = ApiServer.store().find("users", "mobile", "13900002001");
        // The comparison holds only because EncryptUtils.encrypt gives the same output for the
        // same input.
        assertEquals(EncryptUtils.encrypt("read2024go"), user.getString("password"));
        // Registration also logs the new user in on the phone.
        assertEquals(user.getString("id"), SettingStore.getInstance().getUserId());
    }

    @Test
    public void resetPasswordStoresTheNewPasswordAndLogsIn() throws Exception {
        CheckVerifyActivity screen = open(20, "13800001003");
        waitFor(() -> ApiServer.verifyCode("13800001003") != null);
        confirm(screen, ApiServer.verifyCode("13800001003"), "school2024");
        // Reset finishes the screen instead of opening a form.
        waitFor(screen::isFinishing);
        assertEquals(EncryptUtils.encrypt("school2024"), ApiServer.store().find("users", "id", "1003").getString("password"));
        assertEquals("1003", SettingStore.getInstance().getUserId());
    }

    @Test
    public void changePhoneHandsTheNewNumberBack() throws Exception {
        // Changing the phone needs a live login: a user id plus a sid the server opened for that
        // user.
        SettingStore.getInstance().setUserId("1004");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1004"));
        CheckVerifyActivity screen = open(30, "13900003001");
        waitFor(() -> ApiServer.verifyCode("13900003001") != null);
        // No password fields are filled, because type 30 confirms on the code alone.
        type(screen, R.id.register_input_Verify, ApiServer.verifyCode("13900003001"));
        screen.findViewById(R.id.register_confirm).performClick();
        waitFor(screen::isFinishing);
        // 300 is the resultCode extra that open passed in, and the new number comes back under the
        // extra key phoneNume.
        assertEquals(300, shadowOf(screen).getResultCode());
        assertEquals("13900003001", shadowOf(screen).getResultIntent().getStringExtra("phoneNume"));
        assertEquals("13900003001", ApiServer.store().find("users", "id", "1004").getString("mobile"));
    }

    @Test
    public void anEmptyCodeIsAskedForOnEveryType() throws Exception {
        for (int type : new int[] {10, 20, 30}) {
            // No resultCode extra and no send tap: the check has to happen before any request.
            Intent intent = new Intent(app, CheckVerifyActivity.class).putExtra("Type", type);
            CheckVerifyActivity screen = Robolectric.buildActivity(CheckVerifyActivity.class, intent).setup().get();
            type(screen, R.id.register_input_phone, "13900004001");
            screen.findViewById(R.id.register_confirm).performClick();
            // Each of the three types must show the same prompt for a missing code.
            assertEquals("请输入验证码", LoginScreensTest.shownMessage(screen));
        }
    }

    @Test
    public void expiredSessionLogsInAgainWithTheStoredThirdPartyAccountAndRunsTheRequestAgain() throws Exception {
        // User 1001 gets a third-party account under key 2, and setThirdPartyLogin stores the same
        // uid and key on the phone, so a new login can use them.
        ApiServer.store().find("users", "id", "1001").put("accounts", new JSONObject().put("2", "qq-1001"));
        SettingStore.getInstance().setThirdPartyLogin("qq-1001", "2");
        SettingStore.getInstance().setUserId("1001");
        // A sid the server never opened makes the first request meet an expired session.
        SettingStore.getInstance().setSid("expired");
        open(30, "13900003002");
        // The new sid must belong to user 1001 on the server, and the stored user id must still be
        // 1001.
        waitFor(() -> "1001".equals(ApiServer.store().sessionUser(SettingStore.getInstance().getSid()))
                && "1001".equals(SettingStore.getInstance().getUserId()));
        // The request that met the expired session runs again: the code is sent.
        waitFor(() -> ApiServer.verifyCode("13900003002") != null);
    }
}
