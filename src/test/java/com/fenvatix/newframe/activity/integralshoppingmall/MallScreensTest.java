/*
 * Exercises the points-mall screens for user 1001 against ApiServer's store: the mall home and its
 * sign-in, the path from the product list through the detail to the exchange screen, and changing
 * the address of a past exchange. Points are read back from the user's integral_num in the store,
 * so each action is checked by comparing the stored value before and after it. The exchange test
 * depends on its click order: it raises the quantity past what the user's points cover, gets
 * refused, then lowers it and confirms. The address test seeds its own address and exchange
 * directly into the store lists before opening the history.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import static com.fenvatix.newframe.activity.NewScreens.intent;
import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.next;
import static com.fenvatix.newframe.activity.NewScreens.rows;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.tapRow;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The points mall: its home and the daily sign-in, exchanging points for a product, and an exchange's address. */
@RunWith(RobolectricTestRunner.class)
public class MallScreensTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the stored points as a string. optString gives "" when the field is missing, which
     * Integer.parseInt would reject.
     */
    private static String points(String userId) {
        return ApiServer.store().find("users", "id", userId).optString("integral_num");
    }

    @Test
    public void theMallShowsPointsAndFeaturedProductsAndSignsIn() throws Exception {
        login("1001");
        IntegralMallActivity mall = start(IntegralMallActivity.class, intent(IntegralMallActivity.class));
        waitFor(() -> mall.mallInfo != null);
        // before is read only after the mall has loaded. Signing in must then raise the stored
        // points by exactly 5, matching the "+5" label.
        int before = Integer.parseInt(points("1001"));
        assertEquals(String.valueOf(before), text(mall, R.id.integral_textview));
        assertEquals("签到 +5金币", text(mall, R.id.signin_show_textview));
        assertEquals("儿童绘本套装", text(mall, R.id.name_textview1));
        assertEquals(View.VISIBLE, mall.findViewById(R.id.soldout_imageview4).getVisibility());

        mall.findViewById(R.id.singin_layout).performClick();
        // Computed outside the lambda, because the lambda needs an effectively final value.
        String after = String.valueOf(before + 5);
        waitFor(() -> after.equals(points("1001")));
    }

    @Test
    public void exchangePointsForAProductShippedToTheUsersAddress() throws Exception {
        login("1001");
        CommodityListActivity list = start(CommodityListActivity.class, intent(CommodityListActivity.class));
        // Three products must load before row 0 is tapped into its detail.
        waitFor(() -> list.items.size() == 3);
        tapRow(list.listView, 0);
        CommodityDetailActivity detail = next(list, CommodityDetailActivity.class);
        waitFor(() -> detail.commodityInfo != null);
        assertEquals("立即兑换", text(detail, R.id.conversion_button));

        detail.findViewById(R.id.conversion_button).performClick();
        ConversionActivity exchange = next(detail, ConversionActivity.class);
        waitFor(() -> exchange.conversionInfo != null);
        // Reading the points on the exchange screen, just before confirming, isolates the
        // deduction made by this one exchange.
        int before = Integer.parseInt(points("1001"));
        assertEquals("王妈妈    13800001001", text(exchange, R.id.name_and_number_textview));
        // One press of add makes the total 200, and confirming at that quantity is refused at once
        // with a toast. After one press of minus, confirming deducts 100 points, so one unit costs
        // 100 here and the user holds at least 100 but fewer than 200 points.
        exchange.findViewById(R.id.order_small_add).performClick();
        assertEquals("200", text(exchange, R.id.total_price_textview));
        exchange.findViewById(R.id.ok_button).performClick();
        assertEquals("您当前的积分不足~", ShadowToast.getTextOfLatestToast());

        exchange.findViewById(R.id.order_small_minus).performClick();
        exchange.findViewById(R.id.ok_button).performClick();
        waitFor(() -> exchange.resultDialog != null && exchange.resultDialog.isShowing());
        assertEquals("兑换成功！", ((TextView) exchange.resultDialog.findViewById(R.id.result_textview)).getText().toString());
        assertEquals(String.valueOf(before - 100), points("1001"));
        // The exchange also leaves product p1 with stock 4 and records address ad1 on the new
        // exchange.
        assertEquals(4, ApiServer.store().find("mallProducts", "id", "p1").getInt("stock"));
        assertEquals("ad1", ApiServer.store().find("mallExchanges", "product_id", "p1").getString("address_id"));
    }

    @Test
    public void chooseAnotherAddressForAnExchangeFromTheHistory() throws Exception {
        login("1001");
        // A second address for the user, plus one pending and editable exchange tied to ad1, are
        // put straight into the store. This gives the history exactly one row and the address list
        // two entries.
        ApiServer.store().list("addresses").put(new JSONObject().put("id", "ad9").put("user_id", "1001").put("fullname", "王爸爸")
                .put("mobile", "13800009999").put("province_name", "北京市").put("city_name", "北京市").put("region_name", "海淀区")
                .put("address", "中关村1号").put("editable", "1"));
        ApiServer.store().list("mallExchanges").put(new JSONObject().put("id", "e9").put("user_id", "1001").put("product_id", "p3")
                .put("prizes_title", "益智拼图 x1").put("status", "1").put("status_name", "待发货").put("exchange_time", "2024-05-06 10:00")
                .put("address_id", "ad1").put("address_editable", "1"));
        ConversionHistoryListActivity history = start(ConversionHistoryListActivity.class, intent(ConversionHistoryListActivity.class));
        waitFor(() -> history.historyList.size() == 1);
        // A history row joins the prize title, the status name and the time, separated by two
        // spaces.
        assertEquals("益智拼图 x1  待发货  2024-05-06 10:00", rows(history.listView).get(0));

        tapRow(history.listView, 0);
        // Tapping the row shows resultDialog on the history screen, and its change-address button
        // starts the address list.
        history.resultDialog.findViewById(R.id.change_address_button).performClick();
        AddressListActivity addresses = next(history, AddressListActivity.class);
        ListView list = addresses.findViewById(R.id.xlv);
        waitFor(() -> addresses.adapter.getCount() == 2);
        // Picking row 1 must bring the history dialog back with the new name and phone, and it
        // must also move the stored exchange e9 to address ad9.
        tapRow(list, 1);
        waitFor(() -> history.resultDialog.isShowing()
                && "王爸爸    13800009999".equals(((TextView) history.resultDialog.findViewById(R.id.name_phone_textview)).getText().toString()));
        assertEquals("ad9", ApiServer.store().find("mallExchanges", "id", "e9").getString("address_id"));
    }
}
