/*
 * Checks SettingStore, and the LoginInfo from RequestSigner, by reading the hpsetting preferences
 * file directly. Values set through the stores must show up there, logout must overwrite them, and
 * the getters derive login type, role and city from what is stored. The last test runs a password
 * login against the API server replacement and then scans every stored value for the plain
 * password.
 */
package com.drasaVel.appinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.drasaVel.login.LoginActivity;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.utils.common.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/**
 * Login state and settings live in the "hpsetting" preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingStoreTest {

    private static SharedPreferences prefs() {
        // Uses the same file name and mode that the store writes, so the test sees its values.
        return RuntimeEnvironment.getApplication().getSharedPreferences("hpsetting", Context.MODE_PRIVATE);
    }

    @Test
    public void logoutClearsTheStoredAccount() {
        LoginInfo info = RequestSigner.getLoginInfo();
        SettingStore store = SettingStore.getInstance();
        info.setUserId("42");
        info.setBind(true);
        info.setRole(2);
        store.setThirdPartyLogin("wx-7", "3");
        store.setCompletePageLogin(true);
        MyApplication.chatToken = "chat";
        // All of these together count as logged in before logout.
        assertTrue(store.isUserLoggedIn());

        info.logout();

        assertFalse(SettingStore.getInstance().isUserLoggedIn());
        // The defaults passed here differ from the expected values (null against "", true against
        // false, -1 against 0), so each assertion proves that logout wrote the key rather than
        // removed it.
        assertEquals("", prefs().getString("userid", null));
        assertFalse(prefs().getBoolean("isBind", true));
        assertEquals("", prefs().getString("fhthirdUid", null));
        assertEquals("", prefs().getString("Logintype", null));
        assertEquals(0, prefs().getInt("LastRole", -1));
        assertFalse(prefs().getBoolean("CompletPageLogin", true));
        // logout also clears the static chat token on MyApplication.
        assertNull(MyApplication.chatToken);
    }

    @Test
    public void loginTypeRoleAndCityFollowTheirRules() {
        SettingStore store = SettingStore.getInstance();
        // With nothing stored the login type is 2. A stored third-party login with an empty
        // username gives 3, and a non-empty username gives 1 even while the third-party login
        // stays stored.
        assertEquals("2", store.getLoginType());
        store.setThirdPartyLogin("qq-1", "3");
        store.setUsername("");
        assertEquals("3", store.getLoginType());
        store.setUsername("13800000000");
        assertEquals("1", store.getLoginType());

        store.setLastRole(4);
        // Roles inside 1..4 come back as their number; 5 gives an empty role and a loadRole of 0.
        assertEquals("4", RequestSigner.getLoginInfo().getUserRole());
        store.setLastRole(5);
        assertEquals("", RequestSigner.getLoginInfo().getUserRole());
        assertEquals(0, RequestSigner.getLoginInfo().loadRole());

        // An untouched store returns the default city pair; setCommonCity replaces both the code
        // and the name.
        assertArrayEquals(new String[]{"110100", "北京"}, store.getCommonCity());
        store.setCommonCity("310100", "上海");
        assertArrayEquals(new String[]{"310100", "上海"}, SettingStore.getInstance().getCommonCity());
    }

    @Test
    public void passwordLoginKeepsNoPasswordInThePreferences() throws Exception {
        Application app = LoginScreensTest.startServer();
        // User 1002's password is stored as EncryptUtils.encrypt of the plain text typed below.
        ApiServer.store().find("users", "id", "1002").put("password", EncryptUtils.encrypt("teach2024"));
        Activity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createFirstIntent(app, true)).setup().get();
        LoginScreensTest.type(login, R.id.login_input_phone, "13800001002");
        LoginScreensTest.type(login, R.id.login_input_password, "teach2024");
        login.findViewById(R.id.login_login_button).performClick();
        // The login screen finishing marks a completed login.
        LoginScreensTest.waitFor(login::isFinishing);

        assertEquals("1002", SettingStore.getInstance().getUserId());
        assertEquals("13800001002", SettingStore.getInstance().getUsername());
        // The plain password must appear under no key, while the id and the phone are kept.
        assertFalse(prefs().getAll().containsValue("teach2024"));
    }
}
