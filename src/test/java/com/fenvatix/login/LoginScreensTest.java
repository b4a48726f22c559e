/*
 * Runs the login flows under Robolectric against the ApiServer replacement: password and SMS-code
 * login, QQ, WeChat and cancelled Weibo sign-in, guest browsing, the back-press guard, the picture
 * page across a rotation, the first-login profile form, and a Parcel round trip of the profile
 * data. setUp starts the server and registers the GPS service binder before each test, and
 * tearDown clears the Tencent and WeChat sign-in answers a test set. The static helpers
 * startServer, waitFor, shownMessage and type are shared with other test classes. nextStarted
 * skips started activities of other classes until one of the wanted class appears.
 */
package com.fenvatix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.db.fenvatix.CityBean;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginActivity;
import com.drasaVel.login.LoginSmsActivity;
import com.fenlaTia.gpsService.GPSInfoService;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.newframe.checkverify.CheckVerfiyActivity;
import com.fenvatix.utils.common.EncryptUtils;
import com.fenvatix.wode.integral.AddIntegralLifeCycle;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The login screens against the API server replacement: password, SMS code, QQ / WeChat / Weibo
 * sign-in, browsing as a guest, and completing the profile after the first login.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Application returned by startServer, used to read the activities started through it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = startServer();
    }

    /** The API server replacement, and the location service the activities bind to. */
    public static Application startServer() {
        ApiServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric does not start a real service on bind, so the freshly created service's
        // binder is registered for the GPSInfoService component; any bindService for that
        // component then receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GPSInfoService.class),
                Robolectric.buildService(GPSInfoService.class).create().get().onBind(null));
        return app;
    }

    @After
    public void tearDown() {
        // Resets the static sign-in answers, so a QQ or WeChat user set by one test cannot answer
        // another test's sign-in.
        Tencent.setLoginResponse(null);
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, null);
    }

    /**
     * Polls the condition and idles the main looper between checks so that posted work and
     * callbacks run. It fails after 15000 ms, and the failure message carries the latest toast
     * text.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            // The 20 ms pause lets work on other threads progress between polls.
            Thread.sleep(20);
        }
    }

    /** The message the activity shows (its showToast puts the text in a short-lived popup). */
    public static String shownMessage(Activity activity) {
        try {
            // The message is not a Toast: AddIntegralLifeCycle keeps it in its private popup
            // field, which is read here by reflection. Null means no popup has been made yet.
            Field field = AddIntegralLifeCycle.class.getDeclaredField("popup");
            field.setAccessible(true);
            PopupWindow popup = (PopupWindow) field.get(((MonitoredActivity) activity).getAddIntegralLifeCycle());
            return popup == null ? null
                    : ((TextView) popup.getContentView().findViewById(R.id.fh20_lottery_resultdes)).getText().toString();
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field surfaces as a test failure rather than as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The next activity started of this class; others started before it are passed over. */
    private Intent nextStarted(Class<?> type) throws InterruptedException {
        // While the head of the started-activity queue is of another class, it is taken off, so
        // earlier starts are passed over. The wait ends when the head is of the wanted class.
        waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && !type.getName().equals(className(next))) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && type.getName().equals(className(next));
        });
        // Consumes the matched intent and returns it, so a later nextStarted call looks past it.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String className(Intent intent) {
        // Expects an explicit intent; an intent without a component throws a NullPointerException
        // here.
        return intent.getComponent().getClassName();
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenOpensTheTabs() throws Exception {
        // Stores the encrypted form of teach2024 as the password, so teach2025 below is refused
        // and teach2024 is accepted.
        ApiServer.store().find("users", "id", "1002").put("password", EncryptUtils.encrypt("teach2024"));
        Activity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createFirstIntent(app, true)).setup().get();
        type(login, R.id.login_input_phone, "13800001002");
        type(login, R.id.login_input_password, "teach2025");
        login.findViewById(R.id.login_login_button).performClick();
        waitFor(() -> "密码错误".equals(shownMessage(login)));
        // After a refused login no user id is stored.
        assertEquals("", SettingStore.getInstance().getUserId());

        type(login, R.id.login_input_password, "teach2024");
        login.findViewById(R.id.login_login_button).performClick();
        waitFor(login::isFinishing);
        assertEquals("1002", SettingStore.getInstance().getUserId());
        // The sid saved on the device must map to user 1002 in the server's session table.
        assertEquals("1002", ApiServer.store().sessionUser(SettingStore.getInstance().getSid()));
        nextStarted(MainTabelActivity.class);
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenLogsInWithTheServersCode() throws Exception {
        Intent start = new Intent(app, LoginSmsActivity.class).setAction(LoginSmsActivity.class.getName() + "LoginSms");
        Activity sms = Robolectric.buildActivity(LoginSmsActivity.class, start).setup().get();
        type(sms, R.id.login_input_phone, "13800001004");
        sms.findViewById(R.id.fh54_send_Verify).performClick();
        // The code is generated by the server replacement, so its appearance proves the send
        // request arrived.
        waitFor(() -> ApiServer.verifyCode("13800001004") != null);
        String code = ApiServer.verifyCode("13800001004");
        // Once the code is sent, the send button turns into a countdown starting at 60s.
        waitFor(() -> "60s".contentEquals(((TextView) sms.findViewById(R.id.fh54_send_Verify)).getText()));

        // Picks a code that surely differs from the real one: 111111 if the server's code happens
        // to be 000000, otherwise 000000.
        type(sms, R.id.login_input_verify, code.equals("000000") ? "111111" : "000000");
        sms.findViewById(R.id.fh54_login_button).performClick();
        waitFor(() -> "验证码错误".equals(shownMessage(sms)));
        assertEquals("", SettingStore.getInstance().getUserId());

        type(sms, R.id.login_input_verify, code);
        sms.findViewById(R.id.fh54_login_button).performClick();
        waitFor(sms::isFinishing);
        assertEquals("1004", SettingStore.getInstance().getUserId());
        nextStarted(MainTabelActivity.class);
    }

    @Test
    public void qqSignInMakesAnAccountAndAsksToBindAPhone() throws Exception {
        // The Tencent sign-in is answered with this openid and nickname.
        Tencent.setLoginResponse(new JSONObject().put("openid", "qq-open-7").put("nickname", "小Q"));
        Intent start = new Intent(app, LoginSmsActivity.class).setAction(LoginSmsActivity.class.getName() + "LoginSms");
        Activity sms = Robolectric.buildActivity(LoginSmsActivity.class, start).setup().get();
        sms.findViewById(R.id.fh20_tencent_view).performClick();

        nextStarted(CheckVerfiyActivity.class);
        // The new account holds the QQ openid under key 2 of its accounts and has no mobile, which
        // is why the phone-binding screen opened.
        JSONObject user = ApiServer.store().find("users", "id", SettingStore.getInstance().getUserId());
        assertEquals("qq-open-7", user.getJSONObject("accounts").getString("2"));
        assertEquals("", user.optString("mobile"));
    }

    @Test
    public void weChatSignInOpensTheProfileFormWithTheWeChatNickname() throws Exception {
        Map<String, String> weixin = new HashMap<>();
        weixin.put("unionid", "wx-union-7");
        weixin.put("nickname", "微信妈妈");
        weixin.put("headimgurl", "");
        UMShareAPI.setPlatformUser(SHARE_MEDIA.WEIXIN, weixin);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createFirstIntent(app, true)).setup().get();
        login.findViewById(R.id.fh52_wode_weixin_icon).performClick();

        // Polls until the nickname field can be found, which shows the profile form has appeared
        // in the login activity.
        waitFor(() -> login.findViewById(R.id.fh20_input_nick) != null);
        assertEquals("微信妈妈", ((EditText) login.findViewById(R.id.fh20_input_nick)).getText().toString());
        assertEquals("wx-union-7", ApiServer.store().find("users", "id", SettingStore.getInstance().getUserId())
                .getJSONObject("accounts").getString("5"));
    }

    @Test
    public void cancelledWeiboSignInSendsNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createFirstIntent(app, true)).setup().get();
        login.findViewById(R.id.fh20_sina_view).performClick();
        // A single idle is enough here, because the cancel toast is expected straight after the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("授权取消", ShadowToast.getTextOfLatestToast());
        // Nothing from the cancelled sign-in is saved, and no activity is started.
        assertEquals("", SettingStore.getInstance().getThirdPartyUid());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginNotOpenedFirstAsksBeforeLeavingOnBack() {
        // With the flag false, a back press must not finish the activity; the exit prompt is shown
        // instead.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createFirstIntent(app, false)).setup().get();
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(app.getString(R.string.exit_info), shownMessage(login));
    }

    @Test
    public void thePictureEditPageOutlivesARotationAndHandsBackThePickedFile() throws Exception {
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Writes a small valid JPEG as the picked picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<ChexkPicActivity> controller = Robolectric.buildActivity(ChexkPicActivity.class,
                new Intent(app, ChexkPicActivity.class).putExtra("resultCode", 300)).setup();
        // The page opens with a choice dialog; item 1 starts the album picker, whose intent is
        // taken next.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent album = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity as a rotation does; the picked file must
        // survive it for the submit below to hand it back.
        ChexkPicActivity picker = controller.recreate().get();
        picker.findViewById(R.id.fh20_quanzi_fatie_submit).performClick();
        assertTrue(picker.isFinishing());
        // The result code is 300, the resultCode extra the page was started with, not RESULT_OK.
        assertEquals(300, shadowOf(picker).getResultCode());
        assertNotNull(shadowOf(picker).getResultIntent().getStringExtra("filePath"));
    }

    @Test
    public void strollOpensTheTabsAsAGuest() throws Exception {
        Activity sms = Robolectric.buildActivity(LoginSmsActivity.class,
                new Intent(app, LoginSmsActivity.class).setAction(LoginSmsActivity.class.getName() + "LoginSms")).setup().get();
        // Guest browsing opens the tabs with no user id stored.
        sms.findViewById(R.id.fh20_strollkj).performClick();
        nextStarted(MainTabelActivity.class);
        assertEquals("", SettingStore.getInstance().getUserId());
    }

    @Test
    public void profileFormSavesRoleNicknameAvatarCityBirthdayAndInviteCode() throws Exception {
        // A fresh user with role 0 and an empty profile, plus an open session, so the form's saves
        // reach this record.
        JSONObject user = new JSONObject().put("id", "2101").put("role", "0").put("nick", "").put("head_portrait", "");
        // The test keeps this JSONObject and reads its fields at the end, which relies on the
        // store updating the very object it was given.
        ApiServer.store().list("users").put(user);
        SettingStore.getInstance().setUserId("2101");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("2101"));
        Intent start = new Intent(app, LoginActivity.class).setAction(LoginActivity.class.getName() + "userComplete")
                .putExtra("isFirst", true).putExtra("isBind", true);
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        type(form, R.id.fh20_input_nick, "豆豆妈");
        type(form, R.id.et_invitecode, "WM1001");
        form.findViewById(R.id.fh20_editinfo_choose_headimg_group).performClick();
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ChexkPicActivity.class.getName(), className(picker));
        File avatar = File.createTempFile("avatar", ".jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Result code 300 with a filePath extra matches what the picture page returns, as the
        // rotation test checks.
        shadowOf(form).receiveResult(picker, 300, new Intent().putExtra("filePath", avatar.getPath()));

        form.findViewById(R.id.fh20_choose_city).performClick();
        Intent cityPicker = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Ciyt_SchoolChooseActivity.class.getName(), className(cityPicker));
        CityBean city = new CityBean();
        city.id = "110100";
        city.name = "北京";
        // The city id 110100 is the value expected in city_id after the save.
        shadowOf(form).receiveResult(cityPicker, 200, new Intent().putExtra("city", city));

        form.findViewById(R.id.fh20_logincomplete_child_birthdy_group).performClick();
        DatePickerDialog birthdayPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June and the saved birthday reads
        // 2018-6-1.
        birthdayPicker.updateDate(2018, 5, 1);
        birthdayPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        form.findViewById(R.id.fh20_completeinfo_next).performClick();
        Intent tabs = nextStarted(MainTabelActivity.class);
        // Role 1 is passed to the tabs and saved as the string "1", replacing the seeded "0".
        assertEquals(1, tabs.getIntExtra("role", 0));
        assertEquals("1", user.getString("role"));
        assertEquals("豆豆妈", user.getString("nick"));
        assertEquals("110100", user.getString("city_id"));
        assertEquals("2018-6-1", user.getString("child_birthday"));
        // The typed invite code WM1001 is saved as the inviting user's id, 1001.
        assertEquals("1001", user.getString("invited_by"));
        // The uploaded avatar's stored path ends in a file name built from the user id 2101.
        assertTrue(user.getString("head_portrait").endsWith("/upload/avatar_2101.jpg"));
        assertTrue(SettingStore.getInstance().isCompletePageLogin());
    }

    @Test
    public void theProfileKeepsItsInviteCodeThroughAParcel() {
        PersonCenterNetResponseHelp.setUserInfoData profile = new PersonCenterNetResponseHelp.setUserInfoData();
        profile.name = "豆豆妈";
        profile.avatarFile = "/tmp/avatar.jpg";
        profile.inviteCode = "WM1001";
        Parcel parcel = Parcel.obtain();
        profile.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it is rewound to 0 before
        // reading.
        parcel.setDataPosition(0);
        PersonCenterNetResponseHelp.setUserInfoData copy = PersonCenterNetResponseHelp.setUserInfoData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("豆豆妈", copy.name);
        assertEquals("/tmp/avatar.jpg", copy.avatarFile);
        assertEquals("WM1001", copy.inviteCode);
    }
}
