/*
 * Drives the pay flow end to end against the local ApiServer. An item's order page is opened
 * through dispatchPlaceOrder and submitted to create an order, and the pay-way page it opens is
 * used to pay by wallet, Alipay, WeChat, bank transfer or installments. The helpers chain in that
 * order: orderPage, then submit, then a pay action, then next for the result screen, and each
 * waits until the new screen has loaded its text. Results are checked both on screen and in the
 * server's orders and wallets records, which setUp seeds for user 1001 before every test.
 */
package com.fenvatix.modulepay;

import static com.fenvatix.moduleInstitution.InstitutionPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.familyeducation.wxapi.WXPayEntryActivity;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.wode.coupon.CouponH5Activity;
import com.fenvatix.wode.coupon.CouponPagesTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** Ordering an activity, a course and a teacher, and paying by wallet, Alipay, WeChat, bank or installments. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

    @Before
    public void setUp() throws Exception {
        // The server starts before the session is opened, because openSession on its store hands
        // out the sid that the app then sends.
        ApiServer.start();
        // This is the status Alipay's PayTask reports here, and the Alipay test expects it to end
        // on the failure screen with the order unpaid.
        PayTask.setResultStatus("6001");
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1001"));
        // A balance of 500 covers the 255 ticket order and leaves 245 after a wallet payment.
        wallet("1001").put("balance", "500");
    }

    /**
     * Returns the user's wallet record, creating one with balance "0" when none exists.
     */
    static JSONObject wallet(String userId) throws Exception {
        JSONObject wallet = ApiServer.store().find("wallets", "user_id", userId);
        if (wallet == null) {
            wallet = new JSONObject().put("user_id", userId).put("balance", "0");
            // Adding the new record to the store's list makes later finds for this user return
            // this same object.
            ApiServer.store().list("wallets").put(wallet);
        }
        return wallet;
    }

    static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // A missing view reads as empty text, so a wait on a page that has not loaded keeps
        // polling instead of throwing.
        return view == null ? "" : view.getText().toString();
    }

    /** The texts of every view with this id (a page can show one id in its body and its bottom bar). */
    static java.util.List<String> texts(Activity a, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Starts from the decor view so that views anywhere in the window are reached.
        collect(a.getWindow().getDecorView(), id, out);
        return out;
    }

    /**
     * Walks the tree depth-first and appends, in tree order, the text of each TextView with the
     * id, recursing into every ViewGroup child.
     */
    private static void collect(android.view.View view, int id, java.util.List<String> out) {
        if (view.getId() == id && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The screen the activity asked its host to start next, built and shown. */
    static Activity next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        // A lambda cannot assign a local variable, so the intent is kept in a one-slot array; the
        // wait ends once the activity has started something.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Only the WeChat entry screen is built as its own class. Any other started intent,
        // including the bank, agreement, success and failure screens, is built as
        // PlaceOrderActivity with that intent.
        Class<? extends Activity> type = started[0].getComponent().getClassName().equals(WXPayEntryActivity.class.getName())
                ? WXPayEntryActivity.class : PlaceOrderActivity.class;
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The order page that dispatchPlaceOrder opens from an item's page. */
    static Activity orderPage(String id, String type, PayNetResponse.RequestData request) throws InterruptedException {
        // A bare activity hosts the dispatch so that its started intent can be read back.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PlaceOrderActivity.dispatchPlaceOrder(host, id, type, request);
        Activity page = next(host);
        // The institution name fills in only after the order page's data arrives, so its text
        // marks the page as loaded.
        waitFor(() -> !text(page, R.id.placeorder_institution_name_textview).isEmpty());
        return page;
    }

    static JSONObject order(String id) {
        return ApiServer.store().find("orders", "id", id);
    }

    /** Submits the order page and returns the pay-way page it opens. */
    static Activity submit(Activity page) throws InterruptedException {
        page.findViewById(R.id.placeorder_submit_button).performClick();
        Activity payWay = next(page);
        // The course name marks the pay-way page as loaded, and by then its intent carries the new
        // order id that orderId reads.
        waitFor(() -> !text(payWay, R.id.placeorder_course_name_textview).isEmpty());
        return payWay;
    }

    static String orderId(Activity payWay) {
        return payWay.getIntent().getStringExtra("order_id");
    }

    /** The order page for two adult tickets to activity e1, with its total checked. */
    static Activity activityOrderPage() throws InterruptedException {
        PayNetResponse.PaymentRequest tickets = new PayNetResponse.PaymentRequest();
        tickets.activityId = "e1";
        // as the activity page fills it: the sku id and the count, each also in its copy
        tickets.skuId = tickets.contact = "e1-adult";
        tickets.count = tickets.payChannel = "2";
        // orderPage returns only once the page has loaded, so its total can be read at once from
        // every view with that id.
        Activity page = orderPage("e1", "activity", tickets);
        // Two adult tickets at 150 with the activity's 85% red packet.
        assertTrue(texts(page, R.id.placeorder_total_price_integer_textview).contains("255"));
        return page;
    }

    static Activity activityOrderPayWay() throws InterruptedException {
        Activity page = activityOrderPage();
        ((EditText) page.findViewById(R.id.fh43_activity_order_name)).setText("王妈妈");
        ((EditText) page.findViewById(R.id.fh43_activity_order_phone)).setText("13800001001");
        // Submitting needs the contact name and phone that were just filled in.
        return submit(page);
    }

    /** Opens the wallet dialog, asks for the SMS code and submits the given code. */
    static void payFromWallet(Activity payWay, boolean rightCode) throws InterruptedException {
        payWay.findViewById(R.id.wallet_relative_layout).performClick();
        // The latest dialog is the one that the wallet row just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.send_button).performClick();
        // Waits for the toast that follows the send tap, so the server has issued the code before
        // it is read.
        waitFor(() -> "验证码下发中，请注意手机接收".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code that the server issued for this phone.
        String code = ApiServer.verifyCode("13800001001");
        ((EditText) dialog.findViewById(R.id.verification_code_edittext)).setText(rightCode ? code : "000000".equals(code) ? "111111" : "000000");
        // For a wrong code the field holds "000000", or "111111" when the issued code is itself
        // "000000", so it never matches.
        dialog.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void activityTicketsArePaidFromTheWalletWithTheSmsCode() throws Exception {
        Activity payWay = activityOrderPayWay();
        String id = orderId(payWay);
        // Submitting creates the order with status 2 and 255.00 to pay, and the status stays 2
        // until a payment succeeds.
        assertEquals("2", order(id).getString("status"));
        assertEquals("255.00", order(id).getString("pay_amount"));

        payFromWallet(payWay, true);
        Activity success = next(payWay);
        // The result screen's action is compared on its last path segment, because replaceAll
        // strips everything up to the final slash.
        assertEquals("paySuccess", success.getIntent().getAction().replaceAll(".*/", ""));
        assertEquals("1", order(id).getString("status"));
        // The balance is 500 less the 255.00 paid.
        assertEquals("245.00", wallet("1001").getString("balance"));

        // The success page offers a running red packet to claim on the coupon page.
        waitFor(() -> success.findViewById(R.id.coupon_layout).getVisibility() == android.view.View.VISIBLE);
        // The coupon row's started intent is built here as CouponH5Activity directly, because next
        // would build it as PlaceOrderActivity.
        success.findViewById(R.id.coupon_layout_1).performClick();
        Activity claim = Robolectric.buildActivity(CouponH5Activity.class, shadowOf(success).getNextStartedActivity()).setup().get();
        assertTrue(CouponPagesTest.loadedUrl(claim).contains("weixin.php/Coupon/app"));
    }

    @Test
    public void theOrderPageTotalsUnderACommaDecimalLocale() throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        // A German default locale writes decimals with a comma, and the test passes only if the
        // order page still shows 255, as activityOrderPage asserts.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            activityOrderPage();
        } finally {
            // Restores the default locale so that later tests run unchanged.
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void aWrongSmsCodeOrTooLittleBalanceLeavesTheOrderUnpaid() throws Exception {
        Activity payWay = activityOrderPayWay();
        String id = orderId(payWay);
        payFromWallet(payWay, false);
        // A wrong code ends on the failure screen and leaves the order unpaid.
        assertEquals("payFail", next(payWay).getIntent().getAction().replaceAll(".*/", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码错误"));

        // 100 is below the 255 due, so the second attempt fails on balance even with the right
        // code.
        wallet("1001").put("balance", "100");
        payFromWallet(payWay, true);
        assertEquals("payFail", next(payWay).getIntent().getAction().replaceAll(".*/", ""));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("余额不足"));
        assertEquals("2", order(id).getString("status"));
        // The failed payment leaves the balance untouched.
        assertEquals("100", wallet("1001").getString("balance"));
    }

    static Activity courseOrderPayWay() throws InterruptedException {
        PayNetResponse.OrderRequest course = new PayNetResponse.OrderRequest();
        // "7001" serves as both the request's order id and the id that orderPage dispatches.
        course.orderId = "7001";
        course.productName = "courses";
        course.quantity = "1";
        course.address = "0";
        Activity page = orderPage("7001", "courses", course);
        // 980 less the course's 100 yuan red packet.
        assertTrue(texts(page, R.id.placeorder_total_price_integer_textview).contains("880"));
        return submit(page);
    }

    @Test
    public void aCourseOrderPaidWithTheAlipayStandInStaysUnpaidAndShowsTheFailurePage() throws Exception {
        Activity payWay = courseOrderPayWay();
        String id = orderId(payWay);
        assertEquals("880.00", order(id).getString("pay_amount"));
        // The Alipay row runs PayTask, which reports the status set in setUp.
        payWay.findViewById(R.id.alipay_relative_layout).performClick();
        Activity fail = next(payWay);
        assertEquals("payFail", fail.getIntent().getAction().replaceAll(".*/", ""));
        assertEquals("2", order(id).getString("status"));
    }

    @Test
    public void aTeacherOrderPaidWithTheWechatStandInStaysUnpaidAndShowsTheFailurePage() throws Exception {
        PayNetResponse.OrderRequest lessons = new PayNetResponse.OrderRequest();
        lessons.orderId = "5001";
        lessons.productName = "teacher";
        lessons.quantity = "2";
        lessons.address = "0";
        Activity page = orderPage("5001", "teacher", lessons);
        assertTrue(texts(page, R.id.placeorder_total_price_integer_textview).contains("400"));
        Activity payWay = submit(page);
        String id = orderId(payWay);
        assertEquals("400.00", order(id).getString("pay_amount"));

        payWay.findViewById(R.id.mmpay_relative_layout).performClick();
        // The WeChat row opens WXPayEntryActivity, which in turn starts the failure screen.
        Activity wechat = next(payWay);
        assertEquals("payFail", next(wechat).getIntent().getAction().replaceAll(".*/", ""));
        assertEquals("2", order(id).getString("status"));
    }

    @Test
    public void bankTransferShowsTheOrderAndInstallmentsAreAppliedFor() throws Exception {
        Activity payWay = courseOrderPayWay();
        String id = orderId(payWay);
        // The bank row opens a screen that shows the order id.
        payWay.findViewById(R.id.bank_remittance_relative_layout).performClick();
        Activity bank = next(payWay);
        assertTrue(text(bank, R.id.order_id_textview).contains(id));

        // The installment button on the same pay-way page opens the agreement screen.
        payWay.findViewById(R.id.apply_installment_button).performClick();
        Activity agreement = next(payWay);
        waitFor(() -> !text(agreement, R.id.agreement_textview).isEmpty());
        ((android.widget.CheckBox) agreement.findViewById(R.id.agree_checkbox)).setChecked(true);
        // The agreement is submitted only after the checkbox has been ticked.
        agreement.findViewById(R.id.submit_agreement_button).performClick();
        // Builds the screen started after submission so that its work runs; the order change is
        // then awaited on the server.
        next(agreement);
        // The order reaching status 4 with installment_num 3 shows the installment application
        // took effect.
        waitFor(() -> "4".equals(order(id).optString("status")));
        assertEquals("3", order(id).getString("installment_num"));
    }
}
