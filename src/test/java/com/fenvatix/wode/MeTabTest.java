/*
 * Robolectric tests for the me tab of the main screen and for the screens its entries open. Before
 * each test, openMeTab logs user 1001 in and waits until the tab shows the user's nickname. follow
 * builds each screen from the intent that a click started, after a Parcel round trip. Checks then
 * read the ApiServer store through user, or read the SettingStore and RequestSigner singletons. A
 * child screen's result, such as the chosen city, goes back to its parent through returnResult.
 * Lookups for the orders list and for web views come from OrderCentreTest and ArticleScreensTest.
 */
package com.fenvatix.wode;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.follow;
import static com.fenvatix.wode.WodeTestSupport.login;
import static com.fenvatix.wode.WodeTestSupport.shownDialog;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.common.activity.HelpActivity;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.modulepay.OrderCentreTest;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.wemedia.ArticleScreensTest;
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


/** The "me" tab and the pages its menu and icons open: settings, profile, favourites, orders. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    /**
     * A fresh main screen is built for every test by openMeTab, and all clicks below start from
     * it.
     */
    private MainTabelActivity tabs;

    @Before
    public void openMeTab() throws Exception {
        login("1001");
        tabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The main screen starts on tab 0 and the me tab group is then clicked. Waiting for the
        // fixture user's nickname means the profile has been drawn before any test clicks.
        tabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        waitFor(() -> findText(tabs.getWindow().getDecorView(), "王妈妈") != null);
    }

    /**
     * Each call reads the record from the store again, so polling lambdas see changes made on the
     * server side.
     */
    static JSONObject user(String id) {
        return WodeTestSupport.record("users", "id", id);
    }

    @Test
    public void theBalanceIsTheWallets() throws Exception {
        // The balance must appear with a currency sign and two decimals.
        waitFor(() -> findText(tabs.getWindow().getDecorView(), "￥120.50") != null);
    }

    @Test
    public void settingsTurnPushesOffFetchTheUpdateAndLogOut() throws Exception {
        // The local push state is set to off first, so the following wait proves that the settings
        // screen copied the server's "on" state into SettingStore.
        SettingStore.getInstance().setMessageState(false);
        tabs.findViewById(R.id.fh54_system_setting_login).performClick();
        PersonUGCActivity settings = follow(tabs, PersonUGCActivity.class);
        // the switch takes the server's state (on) first
        waitFor(() -> SettingStore.getInstance().isMessageState());
        settings.findViewById(R.id.sidebutton).performClick();
        // Toggling sidebutton must reach the server, with push_status becoming "2".
        waitFor(() -> "2".equals(user("1001").optString("push_status")));

        settings.findViewById(R.id.fh20_wode_help_checkupdate).performClick();
        // The update check is a request, so the dialog is awaited and is picked out by its message
        // among any other dialogs shown.
        waitFor(() -> shownDialog("发现新版本,建议立即更新使用.") != null);
        shownDialog("发现新版本,建议立即更新使用.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // External storage is reported as mounted before the download is awaited. Success means
        // ApkStorage.apkFile is set and has a nonzero length.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        waitFor(() -> ApkStorage.apkFile != null && ApkStorage.apkFile.length() > 0);

        settings.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> shownDialog("您确认要注销当前用户吗？") != null);
        shownDialog("您确认要注销当前用户吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the logout must clear the signer's user id, and the settings screen must then
        // be finishing.
        waitFor(() -> RequestSigner.getLoginInfo().getUserId().isEmpty());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void helpFromSettingsLoadsTheAgreementPage() throws Exception {
        tabs.findViewById(R.id.fh54_system_setting_login).performClick();
        PersonUGCActivity settings = follow(tabs, PersonUGCActivity.class);
        settings.findViewById(R.id.fh20_wode_help_choosegroup).performClick();
        HelpActivity help = follow(settings, HelpActivity.class);
        assertNotNull(findText(help.getWindow().getDecorView(), "帮助"));
        // The help page's WebView is found with ArticleScreensTest.find. The last URL it loaded is
        // used as the assertion message, so a failure shows what was actually loaded.
        String loaded = shadowOf(ArticleScreensTest.find(help.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/client/agreement_2.0.html"));
    }

    @Test
    public void editProfilePicksTheCityAndSavesTheNewNickname() throws Exception {
        tabs.findViewById(R.id.fh20_personinfo_button1).performClick();
        PersonUGCActivity edit = follow(tabs, PersonUGCActivity.class);
        ((EditText) edit.findViewById(R.id.fh20_wode_editinfo_nick)).setText("小王妈妈");
        edit.findViewById(R.id.fh20_wode_editinfo_city_group).performClick();
        // The city chooser is started for a result. After 上海 is clicked, returnResult must hand
        // that result back before the save, or the edit screen never receives the city.
        Ciyt_SchoolChooseActivity cities = follow(edit, Ciyt_SchoolChooseActivity.class);
        waitFor(() -> findText(cities.getWindow().getDecorView(), "上海") != null);
        WodeTestSupport.clickText(cities, "上海");
        WodeTestSupport.returnResult(edit, cities);
        edit.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> "小王妈妈".equals(user("1001").optString("nick")));
        // The saved city_id must be 310100, which the test expects for the pick of 上海.
        assertEquals("310100", user("1001").getString("city_id"));
    }

    @Test
    public void editProfileSavesWithTheCityItHas() throws Exception {
        tabs.findViewById(R.id.fh20_personinfo_button1).performClick();
        PersonUGCActivity edit = follow(tabs, PersonUGCActivity.class);
        // The city id is read before the save, so the test can require that saving without picking
        // a city leaves it unchanged.
        String city = user("1001").getString("city_id");
        ((EditText) edit.findViewById(R.id.fh20_wode_editinfo_nick)).setText("王妈妈呀");
        edit.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> "王妈妈呀".equals(user("1001").optString("nick")));
        assertEquals(city, user("1001").getString("city_id"));
    }

    @Test
    public void editProfileOpensForAUserWithoutACity() throws Exception {
        // 李老师 has no city, so the server sends no locationInfo
        login("1002");
        MainTabelActivity teacherTabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        teacherTabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        waitFor(() -> findText(teacherTabs.getWindow().getDecorView(), "李老师") != null);
        teacherTabs.findViewById(R.id.fh20_personinfo_button1).performClick();
        PersonUGCActivity edit = follow(teacherTabs, PersonUGCActivity.class);
        // The edit screen must still open and prefill the nickname when the server sends no
        // location info.
        assertEquals("李老师", ((EditText) edit.findViewById(R.id.fh20_wode_editinfo_nick)).getText().toString());
    }

    @Test
    public void favouritesShowByCategoryAndOneIsRemoved() throws Exception {
        tabs.findViewById(R.id.fh50_wode_collectionlist).performClick();
        PersonUGCActivity favourites = follow(tabs, PersonUGCActivity.class);
        waitFor(() -> findText(favourites.getWindow().getDecorView(), "暑期数学提高班") != null);
        assertNotNull(findText(favourites.getWindow().getDecorView(), "课程"));
        // Deleting asks for confirmation. After the positive button is pressed, id 7001 must be
        // gone from the user's collections.
        favourites.findViewById(R.id.fh20_coloction_delete_button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !user("1001").optJSONArray("collections").toString().contains("7001"));
        assertFalse(user("1001").optJSONArray("collections").toString().contains("7001"));
    }

    @Test
    public void entriesShowTheirWordsAndMyOrdersOpensTheParentsOrders() throws Exception {
        View tab = tabs.getWindow().getDecorView();
        // All twelve entry labels must be shown on the tab, and each word doubles as its assertion
        // message.
        for (String word : new String[] {"编辑资料", "我的空间", "我的收藏", "消息中心", "我的订单", "我的钱包",
                "我的聊天", "我的优惠", "我的积分", "我的二维码", "邀请码", "会员卡"}) {
            assertNotNull(word, findText(tab, word));
        }
        // clickText climbs to the nearest clickable ancestor of the label. The orders screen must
        // then list order o5, found by its order number.
        WodeTestSupport.clickText(tabs, "我的订单");
        PlaceOrderActivity orders = follow(tabs, PlaceOrderActivity.class);
        waitFor(() -> OrderCentreTest.row(orders, R.id.order_number_textview, "o5") != null);
    }
}
