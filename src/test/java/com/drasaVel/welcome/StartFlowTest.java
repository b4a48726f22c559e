/*
 * Follows the start of the app through the splash screen. afterSplash runs the splash on the
 * paused main looper and returns the intent it started, which the tests then launch themselves.
 * The first run goes to the guide and the next one to the tabs, so the guide's state must be
 * stored between runs within one test. The ad test lets the tabs download and save the current
 * start-screen ad, checks that the splash then shows it, and checks that the splash skips it once
 * its saved end time is moved into the past.
 */
package com.drasaVel.welcome;

import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.baseData.channel.StartScreenInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.main.MainTabelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /** The API server replacement, and the host's part: binding the location service hands over the service's binder. */
    @Before
    public void startServer() {
        LoginScreensTest.startServer();
    }

    /** Starts the splash, lets its 3 s pass and returns what it asked the host to start. */
    private static Intent afterSplash() {
        NewWelcomeActivity splash = Robolectric.buildActivity(NewWelcomeActivity.class).setup().get();
        // Two seconds in, nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        // One more second: by three seconds the splash has started its next screen and is
        // finishing, so the switch happens after 2 s and no later than 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // Returns the start the splash asked for; the tests launch it themselves with Robolectric.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideThenTheTabsAndTheSecondRunGoesStraightToTheTabs() {
        Intent next = afterSplash();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        // Moves to page index 3 and idles, so the page is in place before its button is tapped.
        guide.pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The go-home button leaves the guide for the tabs.
        guide.findViewById(R.id.click_gohome).performClick();
        assertEquals(MainTabelActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A second splash in the same test skips the guide, because the first run's guide is now
        // stored as shown.
        assertEquals(MainTabelActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void theStartScreenAdTheHomePageSavedShowsOnTheNextStart() throws Exception {
        // Marks the guide as seen, so the splash chooses only between the ad and the tabs.
        SettingStore.getInstance().setSetWelcomeHelpShown();
        Activity tabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        // The directory where the tabs' controller saves images; the ad files are looked for
        // there.
        String dir = ((MainTabelActivity) tabs).getSave_Read_Controller().imageDir;
        // The parents' home page downloads the current ad's two pictures and keeps its times.
        waitFor(() -> new File(dir + "startScreen.png").exists() && new File(dir + "startScreenBg.png").exists()
                && "4102444800".equals(SettingStore.getInstance().getAdInfo().endTime));

        // With an ad on file whose end time is still ahead, the splash starts the ad screen
        // instead of the tabs.
        Intent next = afterSplash();
        assertEquals(StartAdScreenActivity.class.getName(), next.getComponent().getClassName());
        StartAdScreenActivity ad = Robolectric.buildActivity(StartAdScreenActivity.class, next).setup().get();
        // The ad leaves 5 s after its picture is shown.
        waitFor(() -> ad.foregroundView.getDrawable() != null);
        // Five seconds after the picture appears, the ad has started the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainTabelActivity.class.getName(),
                shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        // An ad whose time is over is not shown.
        StartScreenInfo over = SettingStore.getInstance().getAdInfo();
        // An end time earlier than the one the server gave, saved back through saveAdInfo.
        over.endTime = "1675209600";
        SettingStore.getInstance().saveAdInfo(over);
        // The splash now goes straight to the tabs.
        assertEquals(MainTabelActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
