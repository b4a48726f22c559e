/*
 * Part of the stand-in for the app's own API server (see ApiServer): the wallet of the "me" tab
 * (member/getMyWallet, getMyBankInfo, getBankList, getMyCash).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class WalletApi {

    private WalletApi() {
    }

    static void register(Router r) {
        r.add("member/getMyWallet", WalletApi::getMyWallet);
        r.add("member/getMyBankInfo", WalletApi::getMyBankInfo);
        r.add("member/getBankList", WalletApi::getBankList);
        r.add("member/getMyCash", WalletApi::withdraw);
    }

    /** The balance (income_num) and the user's records, newest first, paged ("total" = count). */
    static JSONObject getMyWallet(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String id = user.getString("id");
        List<JSONObject> records = req.store.filter("walletRecords", r -> id.equals(r.optString("user_id")));
        records.sort(Store.byTextDesc("create_time"));
        JSONObject data = req.page(new JSONArray(records), "incomeList");
        data.put("income_num", balance(wallet(req, user)).toPlainString());
        return data;
    }

    /** The user's withdrawal card; {} when none was used yet. */
    static JSONObject getMyBankInfo(Request req) throws Exception {
        JSONObject bank = wallet(req, req.requireUser()).optJSONObject("bank");
        return bank == null ? new JSONObject() : bank;
    }

    static JSONObject getBankList(Request req) throws Exception {
        return new JSONObject().put("bankList", req.store.list("banks"));
    }

    /**
     * Withdraws amount (at least 50, at most the balance) to the card sent with it: the balance
     * drops, a pending record is added and the card is kept for next time. result 1.
     */
    static JSONObject withdraw(Request req) throws Exception {
        JSONObject user = req.requireUser();
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.param("amount"));
        } catch (NumberFormatException e) {
            throw new Router.ApiError(400, "请输入提现金额");
        }
        JSONObject wallet = wallet(req, user);
        BigDecimal balance = balance(wallet);
        if (amount.compareTo(new BigDecimal(50)) < 0) {
            throw new Router.ApiError(400, "最少提现金额50元");
        }
        if (amount.compareTo(balance) > 0) {
            throw new Router.ApiError(400, "余额不足");
        }
        if (req.param("card_number").isEmpty() || req.param("account_name").isEmpty()) {
            throw new Router.ApiError(400, "未添加收款账户");
        }
        wallet.put("bank", Store.pick(new JSONObject().put("card_number", req.param("card_number"))
                .put("bank_id", req.param("bank_id")).put("bank_name", req.param("bank_name"))
                .put("account_name", req.param("account_name")).put("branch_name", req.param("branch_name"))
                .put("city_code", req.param("city_code")), "card_number", "bank_id", "bank_name",
                "account_name", "branch_name", "city_code"));
        wallet.put("balance", balance.subtract(amount).toPlainString());
        JSONObject record = new JSONObject();
        record.put("user_id", user.getString("id"));
        record.put("title", "提现到" + req.param("bank_name"));
        record.put("amount", "-" + amount.toPlainString());
        record.put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.put("show_status", "审核中");
        req.store.list("walletRecords").put(record);
        return new JSONObject().put("result", "1");
    }

    /** The user's wallet record (balance, bank), made empty on first use. */
    static JSONObject wallet(Request req, JSONObject user) throws Exception {
        JSONObject wallet = req.store.find("wallets", "user_id", user.getString("id"));
        if (wallet == null) {
            wallet = new JSONObject().put("user_id", user.getString("id")).put("balance", "0");
            req.store.list("wallets").put(wallet);
        }
        return wallet;
    }

    static BigDecimal balance(JSONObject wallet) {
        return new BigDecimal(wallet.optString("balance", "0"));
    }
}
