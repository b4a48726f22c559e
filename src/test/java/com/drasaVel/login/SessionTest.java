/*
 * Drives the tabs, the settings page and a QR card against the API server replacement, with login
 * state written straight into SettingStore and the server's session table. logInAs puts a user row
 * on the server and a matching session on the phone. confirmDialogOnTabs then waits for the dialog
 * the tabs show, accepts it and returns the first started activity that is not the tabs. The
 * expired-session test hands the intent the card starts to a LoginSmsActivity, and then checks the
 * card's own views once that login is done.
 */
package com.drasaVel.login;

import static com.fenvatix.login.LoginScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.newframe.checkverify.CheckVerfiyActivity;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * What the server's session answers lead to on the tabs (515: complete the profile, 517: bind a
 * phone), and logging out from the settings page.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private Application app;

    @Before
    public void setUp() {
        app = LoginScreensTest.startServer();
    }

    private void logInAs(JSONObject user) throws Exception {
        // The row is appended to the server's users list, so the server answers for this id from
        // the fields given here.
        ApiServer.store().list("users").put(user);
        SettingStore.getInstance().setUserId(user.getString("id"));
        // A session the server opened for this user, so the tabs' requests do not meet an expired
        // sid.
        SettingStore.getInstance().setSid(ApiServer.store().openSession(user.getString("id")));
    }

    /** Opens the tabs, waits for the dialog the server's answer brings and confirms it. */
    private Intent confirmDialogOnTabs(String message) throws Exception {
        // Opens at tab index 0. The dialog comes from the server's answer to the tabs' requests,
        // hence the polling.
        Robolectric.buildActivity(MainTabelActivity.class, MainTabelActivity.createIntent(app, 0)).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && message.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work the button posted, so the next activity has been started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Skips every start of the tabs and returns the first other intent, or null when there is
        // none; the loop body is empty because the condition takes each intent off the queue.
        while ((next = shadowOf(app).getNextStartedActivity()) != null
                && next.getComponent().getClassName().equals(MainTabelActivity.class.getName())) {
        }
        return next;
    }

    @Test
    public void incompleteProfileIsAskedToCompleteIt() throws Exception {
        // A user with a phone, role 0 and an empty portrait gets the complete-profile dialog.
        logInAs(new JSONObject().put("id", "2301").put("head_portrait", "").put("role", "0").put("mobile", "13900005001"));
        Intent next = confirmDialogOnTabs("亲，请您完善信息！");
        // The started intent is recognised by its action: LoginActivity's class name with
        // userComplete appended.
        assertEquals(LoginActivity.class.getName() + "userComplete", next.getAction());
    }

    @Test
    public void accountWithoutPhoneIsAskedToBindOne() throws Exception {
        // The same shape, but with role 1 and no mobile field, gets the bind-phone dialog.
        logInAs(new JSONObject().put("id", "2302").put("head_portrait", "").put("role", "1"));
        Intent next = confirmDialogOnTabs("还没绑定手机号，去绑定？");
        // Accepting the dialog leads to the verify screen class.
        assertEquals(CheckVerfiyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsLandsOnTheTabsAsAGuest() throws Exception {
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1001"));
        PersonUGCActivity settings = Robolectric.buildActivity(PersonUGCActivity.class,
                new Intent(app, PersonUGCActivity.class).putExtra("Type", 900)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu item is found by its visible text, searched through the whole window.
        withText(settings.getWindow().getDecorView(), app.getString(R.string.fh54_wode_logoutmenu)).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog logs out and finishes the page.
        waitFor(settings::isFinishing);

        assertEquals("", SettingStore.getInstance().getUserId());
        // The next start after logout must be the tabs.
        Intent tabs = shadowOf(app).getNextStartedActivity();
        assertEquals(MainTabelActivity.class.getName(), tabs.getComponent().getClassName());
    }

    /**
     * An expired sid gets 512 and, with no third-party account stored, SMS login; after it the QR
     * card's request runs again.
     */
    @Test
    public void anExpiredSessionLogsInBySmsAndRunsTheRequestAgain() throws Exception {
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid("expired");
        // The action string selects the QR card inside AppActivity.
        AppActivity card = Robolectric.buildActivity(AppActivity.class, new Intent(app, AppActivity.class)
                .setAction("com.fenvatix.wode.app.AppActivity/QrcodeFragment")).setup().get();
        // The card's request meets the expired sid and the card starts a login screen; peek leaves
        // the intent queued for the next line.
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        // Runs that intent as a LoginSmsActivity, so the SMS login goes through the server.
        Activity login = Robolectric.buildActivity(LoginSmsActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        LoginScreensTest.type(login, R.id.login_input_phone, "13800001001");
        login.findViewById(R.id.fh54_send_Verify).performClick();
        // The code exists only after the server has handled the send.
        waitFor(() -> ApiServer.verifyCode("13800001001") != null);
        LoginScreensTest.type(login, R.id.login_input_verify, ApiServer.verifyCode("13800001001"));
        login.findViewById(R.id.fh54_login_button).performClick();
        // The card shows text from its repeated request only after the new session exists.
        waitFor(() -> withText(card.getWindow().getDecorView(), "王妈妈") != null);
        // The stored sid is now one that the server maps to user 1001.
        assertEquals("1001", ApiServer.store().sessionUser(SettingStore.getInstance().getSid()));
    }

    /**
     * Depth-first search in child order. A TextView whose text equals the string is returned
     * before any children are looked at, and contentEquals compares styled text by its characters.
     * Returns null when nothing matches, which the waitFor conditions treat as not yet.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
