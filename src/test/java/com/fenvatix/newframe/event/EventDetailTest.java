/*
 * Opens activity detail screens from the intent built by AppActivity.eventDetailIntent and checks
 * the content, collecting, sharing, the order popup's sku price and the red-paper animation. It
 * then checks an institution's public list and the sellers-only admin list. logIn, launch, waitFor
 * and shows come from FindScreensTest, and open waits until activityData is loaded. tag searches
 * the popup's view tree depth-first for the MyCheckBox with a given label, so a ticket type can be
 * tapped.
 */
package com.fenvatix.newframe.event;

import static com.fenvatix.newframe.find.FindScreensTest.logIn;
import static com.fenvatix.newframe.find.FindScreensTest.shows;
import static com.fenvatix.newframe.find.FindScreensTest.launch;
import static com.fenvatix.newframe.find.FindScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.MyView.MyCheckBox;
import com.fenvatix.main.commActivity.AppActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** An activity's detail (collect, share), and an institution's activity lists. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    private static EventDetailActivity open(String id) {
        Intent intent = AppActivity.eventDetailIntent(RuntimeEnvironment.getApplication(), id);
        EventDetailActivity screen = launch(EventDetailActivity.class, intent);
        waitFor(() -> screen.activityData != null);
        return screen;
    }

    private static String text(EventDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheActivityAndCollectingAndSharingReachTheServer() throws Exception {
        logIn("1004", 4);
        EventDetailActivity screen = open("e1");
        assertEquals("亲子科学营", text(screen, R.id.tv_activity_name));
        assertEquals("￥100起", text(screen, R.id.tv_activity_price));
        assertEquals("启明教育", text(screen, R.id.tv_sponsor));
        assertEquals("海淀区中关村大街1号", text(screen, R.id.tv_location));
        assertEquals("购买", text(screen, R.id.btn_course_purchase));
        // The phone icon must have a drawable set.
        assertTrue(((android.widget.ImageView) screen.findViewById(R.id.szjj_xizun_tel)).getDrawable() != null);

        JSONObject user = ApiServer.store().find("users", "id", "1004");
        // favoriteButton toggles isCollection and the "e1" entry in the user's stored collections,
        // first on and then off.
        screen.favoriteButton.performClick();
        waitFor(() -> screen.activityData.activityItem.isCollection);
        assertTrue(user.getJSONArray("collections").toString().contains("\"e1\""));
        screen.favoriteButton.performClick();
        waitFor(() -> !screen.activityData.activityItem.isCollection);
        assertFalse(user.getJSONArray("collections").toString().contains("\"e1\""));

        JSONArray shares = ApiServer.store().list("shares");
        int before = shares.length();
        screen.findViewById(R.id.img_right).performClick();
        waitFor(() -> shares.length() == before + 1);
        assertEquals("e1", shares.getJSONObject(before).getString("event_id"));
    }

    /** The sku tag under root that shows the given text, or null. */
    private static View tag(View root, String text) {
        // A match returns at once. The loop condition re-checks for a ViewGroup, so a leaf view
        // falls through to null.
        if (root instanceof MyCheckBox && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tag(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theOrderPopupShowsTheChosenTicketsUnitPrice() {
        logIn("1004", 4);
        EventDetailActivity screen = open("e1");
        screen.findViewById(R.id.btn_course_purchase).performClick();
        // The popup and its tags appear after the purchase click, so the wait covers both.
        // Choosing 儿童票 then shows 100 as the child price's integer part.
        waitFor(() -> screen.popupView != null && tag(screen.skuLayout, "儿童票") != null);
        tag(screen.skuLayout, "儿童票").performClick();
        assertEquals("100", ((TextView) screen.popupView.findViewById(R.id.placeorder_child_price_integer_textview)).getText().toString());
    }

    @Test
    public void anActivityWithoutAScheduleOpensItsDetailWithItsStock() {
        // e2 has no schedule: its stock line reads 0, and the second tab's fragment must show "no
        // data".
        EventDetailActivity screen = open("e2");
        assertEquals("库存数量：0", text(screen, R.id.tv_stock));
        waitFor(() -> shows(screen.tabFragments[1].getView(), "no data"));
    }

    @Test
    public void theRedPaperShakesAndThenHides() {
        EventDetailActivity screen = open("e1");
        View redPaper = screen.findViewById(R.id.layout_redpaper);
        // The red paper view ends up GONE, and waiting for that covers its animation.
        waitFor(() -> redPaper.getVisibility() == View.GONE);
    }

    @Test
    public void anInstitutionsActivitiesAndTheSellersOwnList() {
        // The institution id is passed as "id", and institution 6002 has one activity.
        EventListActivity list = launch(EventListActivity.class, new Intent().putExtra("id", "6002"));
        waitFor(() -> list.eventList.size() == 1);
        assertEquals("春季读书会", list.eventList.get(0).name);

        logIn("1003", 3);
        EventAdminActivity admin = launch(EventAdminActivity.class, new android.content.Intent());
        waitFor(() -> admin.items.size() == 1);
        assertEquals("e1", admin.items.get(0).id);
        // The click is made at position 1 with a null view, and it must start EventDetailActivity.
        admin.listView.performItemClick(null, 1, 0);
        assertEquals(EventDetailActivity.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aParentHasNoActivitiesToManage() {
        logIn("1001", 1);
        EventAdminActivity admin = launch(EventAdminActivity.class, new android.content.Intent());
        // User 1001 gets this notice in the window instead of a list.
        waitFor(() -> shows(admin.getWindow().getDecorView(), "只有机构可以管理活动"));
    }
}
