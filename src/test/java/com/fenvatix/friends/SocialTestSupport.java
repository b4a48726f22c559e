package com.fenvatix.friends;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Shared steps of the social screens' tests: a logged-in user and waiting for replies. */
public final class SocialTestSupport {

    private SocialTestSupport() {
    }

    /** Starts the API server replacement and logs the user in as the app keeps a login. */
    public static void login(String userId) {
        ApiServer.start();
        RequestSigner.getLoginInfo().setUserId(userId);
        RequestSigner.getLoginInfo().setSid(ApiServer.store().openSession(userId));
    }

    /** Runs the main looper until the condition holds (request threads answer meanwhile), 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The first shown TextView under root whose text contains the given text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
