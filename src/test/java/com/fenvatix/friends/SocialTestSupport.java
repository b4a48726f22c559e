package com.fenvatix.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import org.json.JSONObject;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import apiserver.ApiServer;

/** Shared steps of the social screens' tests: a logged-in user and waiting for replies. */
public final class SocialTestSupport {

    private SocialTestSupport() {
    }

    /**
     * Starts the API server replacement and logs the user in as the app keeps a login; the
     * location service binds as the system would bind it.
     */
    public static void login(String userId) {
        LoginScreensTest.startServer();
        RequestSigner.getLoginInfo().setRole(ApiServer.store().find("users", "id", userId).optInt("role"));
        RequestSigner.getLoginInfo().setUserId(userId);
        RequestSigner.getLoginInfo().setSid(ApiServer.store().openSession(userId));
    }

    /** Runs the main looper until the condition holds (request threads answer meanwhile), 30 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The records of one list of the server replacement's data that pass the test. */
    public static List<JSONObject> stored(String list, Predicate<JSONObject> test) {
        try {
            return ApiServer.store().filter(list, test);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Records a clip of two seconds from the microphone (a 16 kHz tone): the opener shows the
     * recorder, whose button is pressed to start and again to stop.
     */
    public static void recordTwoSeconds(Activity screen, View opener) throws InterruptedException {
        microphoneHearsATone(16000);
        opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View record = screen.findViewById(R.id.recond_button_view);
        record.performClick();
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        record.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The phone's microphone hears a steady 440 Hz tone: 16-bit mono samples at the rate the
     * recorder asks, each read taking as long as the sound it returns.
     */
    public static void microphoneHearsATone(int sampleRate) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                int count = size / 2;
                for (int i = 0; i < count; i++, sample++) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / sampleRate));
                    buffer[offset + 2 * i] = (byte) value;
                    buffer[offset + 2 * i + 1] = (byte) (value >> 8);
                }
                try {
                    Thread.sleep(count * 1000L / sampleRate);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return count * 2;
            }
        });
    }

    /** The text of the message popup the app's screens show in place of a toast, or null. */
    public static String shownMessage() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView text = popup == null || !popup.isShowing() ? null
                : (TextView) popup.getContentView().findViewById(R.id.fh20_lottery_resultdes);
        return text == null ? null : text.getText().toString();
    }
}
