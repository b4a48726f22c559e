package com.fenvatix.wode;

import static com.fenvatix.friends.SocialTestSupport.findText;
import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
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

import apiserver.ApiServer;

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

    /** Starts the activity the last click asked for, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static JSONObject user(String id) {
        return ApiServer.store().find("users", "id", id);
    }

    @Test
    public void settingsTurnPushesOffFetchTheUpdateAndLogOut() throws Exception {
        tabs.findViewById(R.id.fh54_system_setting_login).performClick();
        PersonUGCActivity settings = follow(tabs, PersonUGCActivity.class);
        settings.findViewById(R.id.sidebutton).performClick();
        waitFor(() -> "2".equals(user("1001").optString("push_status")));

        settings.findViewById(R.id.fh20_wode_help_checkupdate).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ApkStorage.apkFile != null && ApkStorage.apkFile.length() > 0);

        settings.findViewById(R.id.footer_centerbutton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(RequestSigner.getLoginInfo().getUserId().isEmpty());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void editProfileSavesTheNewNickname() throws Exception {
        tabs.findViewById(R.id.fh20_personinfo_button1).performClick();
        PersonUGCActivity edit = follow(tabs, PersonUGCActivity.class);
        ((EditText) edit.findViewById(R.id.fh20_wode_editinfo_nick)).setText("小王妈妈");
        edit.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> "小王妈妈".equals(user("1001").optString("nick")));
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
