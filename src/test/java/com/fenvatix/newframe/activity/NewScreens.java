package com.fenvatix.newframe.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Shared steps of the newer screens' tests: a logged-in user, waiting for replies, list rows. */
public final class NewScreens {

    private NewScreens() {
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

    /** Starts a screen as the host would, with this intent. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The screen the given one started last, started as the host would. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started " + started);
        }
        return start(screen, started);
    }

    /** The texts of a list's rows (rows are text views). */
    public static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            texts.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    /** All the texts shown under a view, one a line. */
    public static String text(android.view.View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = text(group.getChildAt(i));
                if (!child.isEmpty()) {
                    all.append(all.length() == 0 ? "" : "\n").append(child);
                }
            }
        }
        return all.toString();
    }

    /** Taps row i of a list (counted after its header views). */
    public static void tapRow(ListView list, int i) {
        list.performItemClick(null, i + list.getHeaderViewsCount(), i);
    }
}
