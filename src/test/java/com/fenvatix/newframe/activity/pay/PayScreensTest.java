/*
 * Checks the order detail screens from the seller's side and the buyer's side, and the
 * receiving-address book, against ApiServer's store. order inserts a voucher order straight into
 * the store's orders list; its status string decides the labels and buttons the detail screens
 * show. login decides which user the next started screen acts as, so one order can be viewed by
 * its seller and then by an outsider. The address test goes from the book to the edit screen and
 * back, and passes the edit screen's result to the book by hand before deleting the new entry.
 */
package com.fenvatix.newframe.activity.pay;

import static com.fenvatix.newframe.activity.NewScreens.intent;
import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

/** Order details for the seller and the buyer, cancelling an unpaid order, and the address book. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    /** An order of 王妈妈's at 启明教育, in the fields OrderApi keeps; added once, under its own id. */
    private static void order(String id, String status) throws Exception {
        // Insertion is skipped when the id already exists, so a second call with the same id keeps
        // the first status. The tests use separate ids, po1 and po2.
        if (ApiServer.store().find("orders", "id", id) == null) {
            ApiServer.store().list("orders").put(new JSONObject().put("id", id).put("user_id", "1001").put("type", "voucher")
                    .put("event_id", "7001").put("event_name", "启明教育").put("name", "数学体验课代金券").put("seller_id", "6001")
                    .put("seller_user_id", "1003").put("institution_id", "6001").put("pay_amount", "50.00").put("price", "50.00")
                    .put("promotion_amount", "0").put("integral_num", "0").put("status", status).put("pay_type", "alipay")
                    .put("describes", "请安排靠前座位").put("create_time", "2024-05-06 10:00"));
        }
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theSellerSeesItsOrderAndMessagesTheBuyerButNotOthersOrders() throws Exception {
        login("1003");
        // As user 1003, the order's seller_user_id, status "1" shows as 已付款, and the title shows
        // the buyer.
        order("po1", "1");
        InstitutionOrderDetailActivity detail = start(InstitutionOrderDetailActivity.class,
                intent(InstitutionOrderDetailActivity.class).putExtra("orderId", "po1"));
        waitFor(() -> detail.orderDetail != null);
        assertEquals("王妈妈", text(detail, R.id.fh40_institution_title));
        assertEquals("已付款", text(detail, R.id.order_status_textview));
        assertEquals("请安排靠前座位", text(detail, R.id.leavemessage_textview));
        // The message button starts a chat whose data string must carry targetId=1001, the buyer.
        // The data string doubles as the assertion message, so a failure prints it.
        detail.findViewById(R.id.sixin_button).performClick();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertTrue(chat.getDataString(), chat.getDataString().contains("targetId=1001"));

        // User 1004 is neither buyer nor seller, so the same order must show 订单不存在 in the error
        // text.
        login("1004");
        InstitutionOrderDetailActivity other = start(InstitutionOrderDetailActivity.class,
                intent(InstitutionOrderDetailActivity.class).putExtra("orderId", "po1"));
        waitFor(() -> "订单不存在".equals(((TextView) other.findViewById(R.id.error_loading_text)).getText().toString()));
    }

    @Test
    public void theBuyerCancelsAnUnpaidOrder() throws Exception {
        login("1001");
        // Status "2" shows as 等待付款 and keeps the pay button visible.
        order("po2", "2");
        ParentsVoucherOrderDetailActivity detail = start(ParentsVoucherOrderDetailActivity.class,
                intent(ParentsVoucherOrderDetailActivity.class).putExtra("order_id", "po2"));
        waitFor(() -> detail.orderDetail != null);
        assertEquals("等待付款", text(detail, R.id.order_status_textview));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.go_pay_button).getVisibility());

        detail.findViewById(R.id.cancel_button).performClick();
        // Cancel first asks for confirmation. Its positive button sends the request, after which
        // the order is stored with status "6", shows 已关闭, and hides its cancel button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已关闭".equals(text(detail, R.id.order_status_textview)));
        assertEquals("6", ApiServer.store().find("orders", "id", "po2").getString("status"));
        assertEquals(View.GONE, detail.findViewById(R.id.cancel_button).getVisibility());
    }

    @Test
    public void addAnAddressWithItsRegionThenDeleteIt() throws Exception {
        login("1001");
        ReceivingSpaceManagerActivity book = start(ReceivingSpaceManagerActivity.class, intent(ReceivingSpaceManagerActivity.class));
        // The user starts with one address, so the new one becomes the second.
        waitFor(() -> book.addresses.size() == 1);

        book.findViewById(R.id.add_receiving_space_layout).performClick();
        // The edit screen is opened for a result. Its intent is started here by hand, and its
        // answer is delivered later through receiveResult.
        Intent add = shadowOf(book).getNextStartedActivityForResult().intent;
        ReceivingSpaceEditActivity edit = start(ReceivingSpaceEditActivity.class, add);
        ((EditText) edit.findViewById(R.id.receiving_person_edittext)).setText("王爸爸");
        ((EditText) edit.findViewById(R.id.receiving_number_edittext)).setText("13800009999");
        ((EditText) edit.findViewById(R.id.receiving_address_detail_edittext)).setText("中关村大街2号");
        // The three region views are clicked in province, city, district order. Each opens an
        // alert-dialog list, and the while loop stops at the first item whose label matches the
        // wanted choice.
        int[] regions = {R.id.shaixuan_region1_textview, R.id.shaixuan_region2_textview, R.id.shaixuan_region3_textview};
        String[] choices = {"广东省", "深圳市", "南山区"};
        for (int level = 0; level < 3; level++) {
            edit.findViewById(regions[level]).performClick();
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            ListView items = list.getListView();
            int index = 0;
            while (!choices[level].equals(items.getAdapter().getItem(index).toString())) {
                index++;
            }
            // The list itself is passed as the clicked view, with the matching index used as both
            // the position and the id.
            items.performItemClick(items, index, index);
        }
        edit.getRightView().performClick();
        waitFor(edit::isFinishing);
        // Saving finishes the edit screen with result code 211, and its result intent is handed
        // back to the book.
        assertEquals(211, shadowOf(edit).getResultCode());

        shadowOf(book).receiveResult(add, 211, shadowOf(edit).getResultIntent());
        // The added address is second in the book, holding the chosen city and district names and
        // the region code 440305.
        waitFor(() -> book.addresses.size() == 2);
        assertEquals("深圳市", book.addresses.get(1).cityName);
        assertEquals("南山区", book.addresses.get(1).regionName);
        assertEquals("440305", book.addresses.get(1).region);

        // The delete dialog is opened directly for position 1, and its ok button is found through
        // the dialog's window. Afterwards one address remains, both on screen and in the store.
        book.showDeleteDialog(1);
        book.dialog4.getWindow().findViewById(R.id.ok_button).performClick();
        waitFor(() -> book.addresses.size() == 1);
        assertEquals(1, ApiServer.store().filter("addresses", a -> "1001".equals(a.optString("user_id"))).size());
    }
}
