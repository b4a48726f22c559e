/*
 * Robolectric tests for three card entries of the me tab, each of which opens an AppActivity: the
 * QR name card, VIP card activation and the invitation web page. Before each test, openMeTab logs
 * user 1001 in and waits for the nickname. follow then builds the AppActivity from the intent that
 * the entry's click started. find is a depth-first view search, used here to reach the WebView.
 */
package com.fenvatix.wode;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.follow;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.main.commActivity.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cards on the "me" tab: the QR name card, the VIP card, the invitation page. */
@RunWith(RobolectricTestRunner.class)
public class MyCardsTest {

    private MainTabelActivity tabs;

    @Before
    public void openMeTab() throws Exception {
        WodeTestSupport.login("1001");
        tabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        tabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        // Clicks are only made once the me tab shows the fixture user's nickname, meaning the
        // profile has been loaded.
        waitFor(() -> findText(tabs.getWindow().getDecorView(), "王妈妈") != null);
    }

    @Test
    public void theQrCardShowsTheUserAndACode() throws Exception {
        tabs.findViewById(R.id.fh52_wode_qr_code).performClick();
        AppActivity card = follow(tabs, AppActivity.class);
        waitFor(() -> findText(card.getWindow().getDecorView(), "王妈妈") != null);
        // The QR code counts as rendered once the image view holds a drawable.
        assertNotNull(((ImageView) card.findViewById(R.id.fh52_iv_qr_code)).getDrawable());
    }

    @Test
    public void aVipCardNumberIsActivatedOnce() throws Exception {
        tabs.findViewById(R.id.fh20_wode_jiajiao_card).performClick();
        AppActivity vip = follow(tabs, AppActivity.class);
        // The card number field is awaited because it may only appear after the screen has loaded.
        waitFor(() -> vip.findViewById(R.id.input_vip_card_number) != null);
        ((EditText) vip.findViewById(R.id.input_vip_card_number)).setText("100200301");
        vip.findViewById(R.id.input_vip_card_activate).performClick();
        // The test expects number 100200301 to be already activated, so it must be rejected with
        // the shown message.
        waitFor(() -> "该卡已被激活".equals(WodeTestSupport.shownMessage()));
        ((EditText) vip.findViewById(R.id.input_vip_card_number)).setText("100200300");
        vip.findViewById(R.id.input_vip_card_activate).performClick();
        // Number 100200300 then succeeds: its number must be displayed, and the store must mark
        // the card used_by 1001.
        waitFor(() -> findText(vip.getWindow().getDecorView(), "会员卡号：100200300") != null);
        assertEquals("1001", WodeTestSupport.record("vipCards", "number", "100200300").getString("used_by"));
    }

    @Test
    public void theInvitationPageIsTheUsersOwn() throws Exception {
        tabs.findViewById(R.id.fh52_wode_invite_code).performClick();
        AppActivity invite = follow(tabs, AppActivity.class);
        WebView web = find(invite.getWindow().getDecorView(), WebView.class);
        // The invitation URL must carry user id 1001, followed by a digest segment.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/InviteCode/index/userId/1001/digest/"));
    }

    /** The first view of the class under root, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        // The search is preorder: the root is tested before its children, and children are
        // searched in index order, so the first match in that order is returned.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, which
        // then fall through to null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
