package com.drasaVel.appinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvatix.app.baseStruct.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login state and settings live in the "hpsetting" preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingStoreTest {

    private static SharedPreferences prefs() {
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
        assertTrue(store.isUserLoggedIn());

        info.logout();

        assertFalse(SettingStore.getInstance().isUserLoggedIn());
        assertEquals("", prefs().getString("userid", null));
        assertFalse(prefs().getBoolean("isBind", true));
        assertEquals("", prefs().getString("fhthirdUid", null));
        assertEquals("", prefs().getString("Logintype", null));
        assertEquals(0, prefs().getInt("LastRole", -1));
        assertFalse(prefs().getBoolean("CompletPageLogin", true));
        assertNull(MyApplication.chatToken);
    }

    @Test
    public void loginTypeRoleAndCityFollowTheirRules() {
        SettingStore store = SettingStore.getInstance();
        assertEquals("2", store.getLoginType());
        store.setThirdPartyLogin("qq-1", "3");
        store.setUsername("");
        assertEquals("3", store.getLoginType());
        store.setUsername("13800000000");
        assertEquals("1", store.getLoginType());

        store.setLastRole(4);
        assertEquals("4", RequestSigner.getLoginInfo().getUserRole());
        store.setLastRole(5);
        assertEquals("", RequestSigner.getLoginInfo().getUserRole());
        assertEquals(0, RequestSigner.getLoginInfo().loadRole());

        assertArrayEquals(new String[]{"110100", "北京"}, store.getCommonCity());
        store.setCommonCity("310100", "上海");
        assertArrayEquals(new String[]{"310100", "上海"}, SettingStore.getInstance().getCommonCity());
    }
}
