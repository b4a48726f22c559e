package com.fenvatix.familyeducation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import apiserver.ApiServer;
import com.fenlaTia.gpsService.GPSInfoService;

/**
 * Starts the API server replacement and the manifest's launcher inside Robolectric, then does the
 * host's part: waits out the splash, starts each activity the app asks for, leaves the guide by
 * its last page's button, opens the four main tabs, and prints every screen's visible view tree.
 * Run: mvn -q test-compile exec:exec@start
 * Not matched by surefire's default includes, so plain "mvn test" does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("== API server replacement at " + ApiServer.start());
        Context app = RuntimeEnvironment.getApplication();
        // The host's part for the location service every screen binds: hand over its binder.
        GPSInfoService gps = Robolectric.buildService(GPSInfoService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, GPSInfoService.class), gps.onBind(null));
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (next == null) {
            throw new IllegalStateException("no launcher activity in manifest");
        }
        for (int screen = 0; next != null && screen < 6; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            settle();
            show(a, cls.getSimpleName());
            if (cls.getSimpleName().equals("MainTabelActivity")) {
                String[] tabs = {"fh20_tabs_friends_group", "fh20_tabs_topTitle_group", "fh20_tabs_wode_group"};
                for (String tab : tabs) {
                    a.findViewById(id(a, tab)).performClick();
                    settle();
                    show(a, cls.getSimpleName() + " after a tap on " + tab);
                }
                return;
            }
            ViewPager pager = find(a.getWindow().getDecorView(), ViewPager.class);
            if (pager != null) {
                // The guide: the user swipes to its last page and taps the button there.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle();
                a.findViewById(id(a, "click_gohome")).performClick();
            } else {
                // Splash and ad screens move on by themselves after a few seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            }
            next = shadowOf(a).getNextStartedActivity();
        }
    }

    /** Lets the main looper and the request threads run for a while. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void show(Activity a, String what) {
        System.out.println("== " + what);
        dump(a.getWindow().getDecorView(), 0, a.getResources());
    }

    static void dump(View v, int depth, Resources res) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            String id;
            try {
                id = res.getResourcePackageName(v.getId()).equals("android")
                        ? "@android:id/" + res.getResourceEntryName(v.getId())
                        : "@id/" + res.getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                id = "#" + Integer.toHexString(v.getId());
            }
            sb.append(' ').append(id);
        }
        if (v instanceof TextView) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, res);
        }
    }
}
