package com.fenvatix.wode;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.follow;
import static com.fenvatix.wode.WodeTestSupport.login;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.fenvatix.wode.updatemanager.ApkStorage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** The "me" tab and the pages its menu and icons open: settings, profile, favourites. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private MainTabelActivity tabs;

    @Before
    public void openMeTab() throws Exception {
        login("1001");
        tabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        tabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        waitFor(() -> findText(tabs.getWindow().getDecorView(), "王妈妈") != null);
    }

    static JSONObject user(String id) {
        return WodeTestSupport.record("users", "id", id);
    }

    @Test
    public void settingsTurnPushesOffFetchTheUpdateAndLogOut() throws Exception {
        SettingStore.getInstance().setMessageState(false);
        tabs.findViewById(R.id.fh54_system_setting_login).performClick();
        PersonUGCActivity settings = follow(tabs, PersonUGCActivity.class);
        // the switch takes the server's state (on) first
        waitFor(() -> SettingStore.getInstance().isMessageState());
        settings.findViewById(R.id.sidebutton).performClick();
        waitFor(() -> "2".equals(user("1001").optString("push_status")));

        settings.findViewById(R.id.fh20_wode_help_checkupdate).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        waitFor(() -> ApkStorage.apkFile != null && ApkStorage.apkFile.length() > 0);

        settings.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != upgrade);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> RequestSigner.getLoginInfo().getUserId().isEmpty());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void editProfilePicksTheCityAndSavesTheNewNickname() throws Exception {
        tabs.findViewById(R.id.fh20_personinfo_button1).performClick();
        PersonUGCActivity edit = follow(tabs, PersonUGCActivity.class);
        ((EditText) edit.findViewById(R.id.fh20_wode_editinfo_nick)).setText("小王妈妈");
        edit.findViewById(R.id.fh20_wode_editinfo_city_group).performClick();
        Ciyt_SchoolChooseActivity cities = follow(edit, Ciyt_SchoolChooseActivity.class);
        waitFor(() -> findText(cities.getWindow().getDecorView(), "上海") != null);
        WodeTestSupport.clickText(cities, "上海");
        WodeTestSupport.returnResult(edit, cities);
        edit.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> "小王妈妈".equals(user("1001").optString("nick")));
        assertEquals("310100", user("1001").getString("city_id"));
    }

    @Test
    public void editProfileSavesWithTheCityItHas() throws Exception {
        tabs.findViewById(R.id.fh20_personinfo_button1).performClick();
        PersonUGCActivity edit = follow(tabs, PersonUGCActivity.class);
        String city = user("1001").getString("city_id");
        ((EditText) edit.findViewById(R.id.fh20_wode_editinfo_nick)).setText("王妈妈呀");
        edit.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> "王妈妈呀".equals(user("1001").optString("nick")));
        assertEquals(city, user("1001").getString("city_id"));
    }

    @Test
    public void favouritesShowByCategoryAndOneIsRemoved() throws Exception {
        tabs.findViewById(R.id.fh50_wode_collectionlist).performClick();
        PersonUGCActivity favourites = follow(tabs, PersonUGCActivity.class);
        waitFor(() -> findText(favourites.getWindow().getDecorView(), "暑期数学提高班") != null);
        assertNotNull(findText(favourites.getWindow().getDecorView(), "课程"));
        favourites.findViewById(R.id.fh20_coloction_delete_button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !user("1001").optJSONArray("collections").toString().contains("c1"));
        assertFalse(user("1001").optJSONArray("collections").toString().contains("c1"));
    }
}
