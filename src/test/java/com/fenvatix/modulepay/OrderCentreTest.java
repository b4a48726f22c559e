/*
 * Checks order screens for a parent and for an institution, each opened through a
 * PlaceOrderActivity static starter and followed with PayFlowTest.next. logIn sets the user, a
 * store session and the role read from that user's record, so each test picks its side first. row
 * and findList are shared with the other screen tests. findList picks the first list that has an
 * adapter, and row builds each of its items through that adapter to find the one showing a given
 * text in a given view.
 */
package com.fenvatix.modulepay;

import static com.fenvatix.moduleInstitution.InstitutionPageTest.waitFor;
import static com.fenvatix.modulepay.PayFlowTest.next;
import static com.fenvatix.modulepay.PayFlowTest.order;
import static com.fenvatix.modulepay.PayFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** A parent's orders (list, open, cancel) and a seller's (sold orders, consume codes, broadcasts). */
@RunWith(RobolectricTestRunner.class)
public class OrderCentreTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    static void logIn(String userId) {
        SettingStore.getInstance().setUserId(userId);
        SettingStore.getInstance().setSid(ApiServer.store().openSession(userId));
        // The role is parsed from the user's stored role string; for a user with no role,
        // optString gives an empty string and parseInt throws.
        SettingStore.getInstance().setLastRole(Integer.parseInt(ApiServer.store().find("users", "id", userId).optString("role")));
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The list row whose order-number view shows the id. */
    static View row(Activity page, String orderId) {
        // Orders are matched on the order-number view.
        return row(page, R.id.order_number_textview, orderId);
    }

    /** A row of the page's list, made by its adapter, whose view viewId shows the text. */
    public static View row(Activity page, int viewId, String text) {
        ListView list = findList(page.getWindow().getDecorView());
        // Items are made by calling the adapter directly, so rows that are off screen are found
        // too. With no list the loop never runs, and an empty adapter gives no rows; both return
        // null. The returned view may be a new one rather than the row on screen, so clicking it
        // acts only through the listeners the adapter sets on it.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // A row without the view gives no match, and the search goes on to the next item.
            TextView shown = row == null ? null : row.findViewById(viewId);
            if (shown != null && text.contentEquals(shown.getText())) {
                return row;
            }
        }
        return null;
    }

    /** The first list on screen that has rows bound to it. */
    public static ListView findList(View view) {
        // A ListView with no adapter yet is not taken; the search goes on into its children and
        // then through the rest of the tree.
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aParentSeesHisOrdersOpensOneAndCancelsAnUnpaidOne() throws Exception {
        logIn("1001");
        Activity host = host();
        PlaceOrderActivity.startParentsOrderCentre(host, "2");
        Activity centre = next(host);
        waitFor(() -> row(centre, "o5") != null && row(centre, "o6") != null);

        row(centre, "o6").performClick();
        Activity detail = next(centre);
        // The paid order's detail shows its consume code, and its cancel button is hidden.
        waitFor(() -> "246810".equals(text(detail, R.id.consum_code_textview)));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_button).getVisibility());

        row(centre, "o5").findViewById(R.id.cancel_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the cancel of the unpaid order o5 must move its stored status to 6.
        waitFor(() -> "6".equals(order("o5").optString("status")));
    }

    @Test
    public void anOrderPaidMeanwhileCannotBeCancelled() throws Exception {
        logIn("1001");
        // o5b is a copy of o5 set to status 2, added straight to the orders list, so the detail
        // page loads it as unpaid.
        JSONObject unpaid = new JSONObject(order("o5").toString()).put("id", "o5b").put("status", "2");
        ApiServer.store().list("orders").put(unpaid);
        Activity host = host();
        PlaceOrderActivity.startParentsOrderDetail(host, "o5b");
        Activity detail = next(host);
        waitFor(() -> "等待付款".equals(text(detail, R.id.order_status_textview)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancel_button).getVisibility());

        // The order turns to status 1 in the store after the page has shown it as unpaid, so the
        // cancel below meets a paid order.
        unpaid.put("status", "1");
        detail.findViewById(R.id.cancel_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal is only reported; the page is not reloaded and the order stays paid.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals("1", order("o5b").getString("status"));
        assertEquals("等待付款", text(detail, R.id.order_status_textview));
    }

    @Test
    public void anInstitutionSeesSoldOrdersChecksAConsumeCodeAndBroadcasts() throws Exception {
        logIn("1003");
        Activity host = host();
        // The sold list for status 1 must show o6 but not o5.
        PlaceOrderActivity.startInstitutionOrderCentreWithStatus(host, "1");
        Activity sold = next(host);
        waitFor(() -> row(sold, "o6") != null);
        assertEquals(null, row(sold, "o5"));

        PlaceOrderActivity.startCheckConsumCode(host);
        Activity check = next(host);
        ((EditText) check.findViewById(R.id.consum_code_edittext)).setText("246810");
        // Checking code 246810 opens a result page and moves o6 to status 3; the page's order id
        // is polled until it is filled.
        check.findViewById(R.id.go_check_button).performClick();
        Activity result = next(check);
        waitFor(() -> "3".equals(order("o6").optString("status")));
        waitFor(() -> !text(result, R.id.order_id_textview).isEmpty());
        assertEquals("o6", text(result, R.id.order_id_textview));

        PlaceOrderActivity.startAddBroadcast(host);
        Activity broadcast = next(host);
        ((EditText) broadcast.findViewById(R.id.attendance_edittext)).setText("周六加开体验课");
        broadcast.findViewById(R.id.submit_button).performClick();
        // The broadcast text is stored on institution 6001, the record InstitutionPageTest reads
        // back.
        waitFor(() -> "周六加开体验课".equals(ApiServer.store().find("institutions", "id", "6001").optString("broadcast")));
    }
}
