package com.fenvatix.wode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;
import com.db.subject.SubjectListDao;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.util.json.JsonParser;

import org.json.JSONObject;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/** Steps shared by the "me" area's tests. */
public final class WodeTestSupport {

    private WodeTestSupport() {
    }

    /** Logs the user in and lets the screens bind the location service, as the system would. */
    public static void login(String userId) {
        LoginScreensTest.startServer();
        RequestSigner.getLoginInfo().setUserId(userId);
        RequestSigner.getLoginInfo().setSid(ApiServer.store().openSession(userId));
    }

    /**
     * Lets the screens run (main looper, request threads, drawing frames) until the condition
     * holds, 30 s at most.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Starts the activity the last click asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, parceled(next)).setup().get();
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the row (the nearest clickable view) that shows the given text. */
    public static void clickText(Activity screen, String text) {
        View v = findText(screen.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Hands a finished screen's result to the screen that started it. */
    public static void returnResult(Activity parent, Activity child) {
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        Intent result = shadowOf(child).getResultIntent();
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), result == null ? null : parceled(result));
    }

    /** A copy made through a Parcel, as an intent is when it goes from one screen to another. */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The text of the message the screens last popped up (MonitoredActivity's toast), or null. */
    public static String shownMessage() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null
                : ((TextView) popup.getContentView().findViewById(R.id.fh20_lottery_resultdes)).getText().toString();
    }

    /** Fills the local subject table, as the main tabs do from request/getSubjectList at start. */
    public static void loadSubjects() throws Exception {
        java.util.ArrayList<SubjectListData> subjects = new java.util.ArrayList<>();
        org.json.JSONArray seed = ApiServer.store().list("subjects");
        for (int i = 0; i < seed.length(); i++) {
            subjects.add(SubjectListData.parse(JsonParser.parse(seed.getJSONObject(i).toString())));
        }
        SubjectListDao.replaceAll(RuntimeEnvironment.getApplication().getContentResolver(), subjects);
    }

    /** The shown alert dialog with this message, or null (replies may prompt for an upgrade meanwhile). */
    public static AlertDialog shownDialog(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && message.contentEquals(shadowOf((AlertDialog) d).getMessage())) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    public static JSONObject record(String list, String key, String value) {
        return ApiServer.store().find(list, key, value);
    }
}
