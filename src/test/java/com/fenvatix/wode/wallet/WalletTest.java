/*
 * Tests the wallet and withdrawal flow reached from the main tabs, reading outcomes from the fake
 * store's wallets table. openWallet logs in, opens the wallet and waits for the expected balance,
 * and withdraw fills in an amount and submits. Each sub-screen is picked up with follow. Picker
 * results are handed back with returnResult, innermost screen first, so the card form has its bank
 * and city before it is submitted.
 */
package com.fenvatix.wode.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet from the "me" tab: balance and records, withdrawing, adding the card. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The balance text doubles as the readiness check: the wallet is returned only after that
     * exact text is shown.
     */
    private AppActivity openWallet(String userId, String balance) throws Exception {
        WodeTestSupport.login(userId);
        MainTabelActivity tabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        tabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        WodeTestSupport.waitFor(() -> tabs.findViewById(R.id.ll_mywallet).isShown());
        tabs.findViewById(R.id.ll_mywallet).performClick();
        AppActivity wallet = WodeTestSupport.follow(tabs, AppActivity.class);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(wallet.getWindow().getDecorView(), balance) != null);
        return wallet;
    }

    /**
     * Writes the amount and presses submit without waiting; callers then wait on a message or on
     * the form finishing.
     */
    private static void withdraw(AppActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.fh53_wode_mycrash_amount)).setText(amount);
        screen.findViewById(R.id.fh53_wode_mycrash_tixian_commit).performClick();
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndOneWithinItIsSent() throws Exception {
        AppActivity wallet = openWallet("1002", "860.00");
        wallet.findViewById(R.id.fh20_title_rightgroup).performClick();
        AppActivity form = WodeTestSupport.follow(wallet, AppActivity.class);
        // the saved card: 尾号890
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(form.getWindow().getDecorView(), "890") != null);
        // 900 is above the 860.00 balance, so the form refuses it with a range message from 50 to
        // the balance.
        withdraw(form, "900");
        WodeTestSupport.waitFor(() -> "提现金额应该在50元到860.00之间".equals(WodeTestSupport.shownMessage()));
        withdraw(form, "100");
        // A valid withdrawal closes the form, and 860.00 minus 100 leaves 760.00 in the store.
        WodeTestSupport.waitFor(form::isFinishing);
        JSONObject account = WodeTestSupport.record("wallets", "user_id", "1002");
        assertEquals("760.00", account.getString("balance"));
    }

    @Test
    public void aNewCardIsPickedFromBanksAndLocalCities() throws Exception {
        AppActivity wallet = openWallet("1001", "120.50");
        assertTrue(WodeTestSupport.findText(wallet.getWindow().getDecorView(), "推广收入") != null);
        wallet.findViewById(R.id.fh20_title_rightgroup).performClick();
        AppActivity form = WodeTestSupport.follow(wallet, AppActivity.class);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(form.getWindow().getDecorView(), "账户尾号") != null);
        // Without a saved card the withdrawal is refused whatever the amount.
        withdraw(form, "60");
        WodeTestSupport.waitFor(() -> "未添加收款账户".equals(WodeTestSupport.shownMessage()));

        form.findViewById(R.id.fh53_wode_mycrash_ll).performClick();
        AppActivity card = WodeTestSupport.follow(form, AppActivity.class);
        card.findViewById(R.id.bank_name_layout).performClick();
        AppActivity banks = WodeTestSupport.follow(card, AppActivity.class);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(banks.getWindow().getDecorView(), "招商银行") != null);
        WodeTestSupport.clickText(banks, "招商银行");
        // The bank picker's result goes to the card form before the city pickers open.
        WodeTestSupport.returnResult(card, banks);

        card.findViewById(R.id.city_name_layout).performClick();
        AppActivity provinces = WodeTestSupport.follow(card, AppActivity.class);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(provinces.getWindow().getDecorView(), "北京") != null);
        WodeTestSupport.clickText(provinces, "北京");
        AppActivity cities = WodeTestSupport.follow(provinces, AppActivity.class);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(cities.getWindow().getDecorView(), "北京") != null);
        WodeTestSupport.clickText(cities, "北京");
        // The order matters: the city result goes to the province screen first, which then passes
        // its own result on to the card form.
        WodeTestSupport.returnResult(provinces, cities);
        WodeTestSupport.returnResult(card, provinces);

        ((EditText) card.findViewById(R.id.card_number_edittext)).setText("6225880011112222");
        ((EditText) card.findViewById(R.id.name_edittext)).setText("王芳");
        ((EditText) card.findViewById(R.id.branch_bank_edittext)).setText("中关村支行");
        card.findViewById(R.id.submit_button).performClick();
        // The card form's result carries the saved card back to the withdrawal form, which can now
        // send.
        WodeTestSupport.returnResult(form, card);

        withdraw(form, "60");
        WodeTestSupport.waitFor(form::isFinishing);
        JSONObject account = WodeTestSupport.record("wallets", "user_id", "1001");
        // 120.50 minus 60 leaves 60.50.
        assertEquals("60.50", account.getString("balance"));
        JSONObject bank = account.getJSONObject("bank");
        assertEquals("招商银行", bank.getString("bank_name"));
        assertEquals("6225880011112222", bank.getString("card_number"));
        // Picking the city through the province and city screens stores city code 110100.
        assertEquals("110100", bank.getString("city_code"));
    }
}
