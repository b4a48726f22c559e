/*
 * Tests the system messages: the list reached from the main tabs, the upgrade message that
 * downloads a package, the poll service started at boot and its notification, and the trampoline
 * activity that routes a pushed link. Each test logs in through the setup step. openList serves
 * the first two tests and returns only once a known message shows. Robolectric shadows supply the
 * started activities, services, dialogs and notifications.
 */
package com.message.messageactivity;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.shownDialog;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvatix.Receiver.StartServiceReceiver;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.service.MessageActivity;
import com.fenvatix.service.MessageService;
import com.fenvatix.wode.WodeTestSupport;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** System messages: the list from the "me" tab, the poll service's notification, the push trampoline. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {

    /**
     * Application context used to start the receiver and the service, fetch the notification
     * manager and read started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loginAsWangsMother() {
        WodeTestSupport.login("1001");
    }

    /** The message list, opened from the "me" tab of the main screen the app starts with. */
    private MessageListActivity openList() throws Exception {
        MainTabelActivity tabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(app, 0)).setup().get();
        tabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        // The message entry can only be clicked once the me tab has shown it.
        waitFor(() -> tabs.findViewById(R.id.fh43_wode_messagelist).isShown());
        tabs.findViewById(R.id.fh43_wode_messagelist).performClick();
        MessageListActivity list = WodeTestSupport.follow(tabs, MessageListActivity.class);
        waitFor(() -> findText(list.getWindow().getDecorView(), "积分到账") != null);
        return list;
    }

    @Test
    public void theListShowsMessagesAndOpensTheirLinks() throws Exception {
        MessageListActivity list = openList();
        assertNotNull(findText(list.getWindow().getDecorView(), "暑期活动上线"));
        WodeTestSupport.clickText(list, "积分到账");
        // Tapping a message starts its linked screen, here the type 700 list.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PersonUGCActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(700, opened.getIntExtra("Type", 0));
    }

    @Test
    public void anOlderAppIsPromptedAndTheUpgradeMessageDownloadsThePackage() throws Exception {
        // The package download needs mounted external storage, so the state is set before the list
        // opens.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MessageListActivity list = openList();
        // The main screen's first start asks every reply for the version check: the header's prompt.
        waitFor(() -> shownDialog("新增积分抽奖") != null);

        WodeTestSupport.clickText(list, "新版本发布");
        waitFor(() -> shownDialog("发现新版本,建议立即更新使用.") != null);
        // The upgrade dialog's positive button starts the download.
        shownDialog("发现新版本,建议立即更新使用.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> {
            Notification shown = shadowOf(notifications).getNotification(0);
            // The notification's RemoteViews are inflated into a throwaway FrameLayout so its
            // percent text can be read.
            View progress = shown == null ? null : shown.contentView.apply(app, new FrameLayout(app));
            // The wait ends once the percent text has moved past 0%, which shows progress was
            // reported.
            return progress != null && !"0%".contentEquals(((TextView) progress.findViewById(R.id.notificationPercent)).getText());
        });
    }

    @Test
    public void afterBootThePollServiceNotifiesTheNewestMessage() throws Exception {
        // The boot broadcast is delivered straight to the receiver, which must start the message
        // service.
        new StartServiceReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), start.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs the service once, as the system would
        // after a start.
        Robolectric.buildService(MessageService.class, start).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected, and its ticker text is the newest message's title.
        waitFor(() -> shadowOf(notifications).size() == 1);
        assertEquals("积分到账", shadowOf(notifications).getAllNotifications().get(0).tickerText.toString());
    }

    @Test
    public void aPushedLinkOpensItsScreenThroughTheTrampoline() {
        // The link arrives percent-encoded in the action extra.
        Intent push = new Intent(app, MessageActivity.class).putExtra("action", "appTarget%3A%2F%2Flottery");
        // create alone is enough: during onCreate the trampoline starts the target screen and
        // finishes itself.
        MessageActivity trampoline = Robolectric.buildActivity(MessageActivity.class, push).create().get();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PersonUGCActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(true, trampoline.isFinishing());
    }
}
