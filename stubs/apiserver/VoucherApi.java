/*
 * Part of the stand-in for the app's own API server (see ApiServer): a voucher's page
 * (card/voucherDetail, from ApiUrls.getVoucherDetailUrl) and the comments on an item
 * (event/commentList, from EventActionApi.getCommentListUrl), which are its ratings as
 * TraderateApi keeps them.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class VoucherApi {

    private VoucherApi() {
    }

    static void register(Router r) {
        r.add("card/voucherDetail", VoucherApi::voucherDetail);
        r.add("event/commentList", VoucherApi::commentList);
    }

    /**
     * A voucher (id), counted as viewed once more, with its institution, notes and ratings, and
     * whether the user bought it (a paid order of it: 1, else 2).
     */
    static JSONObject voucherDetail(Request req) throws Exception {
        JSONObject v = req.store.find("vouchers", "id", req.param("id"));
        if (v == null) {
            throw new Router.ApiError(404, "代金券不存在");
        }
        v.put("view_num", String.valueOf(v.optInt("view_num") + 1));
        JSONObject voucher = Store.pick(v, "id", "title", "course_name", "detail", "images", "price", "discount_price",
                "vip_price", "vip_enabled", "stock", "view_num", "notice", "rating", "on_sale");
        JSONObject org = new JSONObject();
        JSONObject institution = req.store.find("institutions", "id", v.optString("institution_id"));
        if (institution != null) {
            org.put("id", institution.getString("id")).put("user_id", institution.optString("user_id"))
                    .put("name", institution.optString("name")).put("phone", institution.optString("mobile"))
                    .put("avatar", institution.optString("head_portrait"))
                    .put("address", institution.optJSONObject("locationInfo") == null ? "" : institution.getJSONObject("locationInfo").optString("address"));
        }
        JSONArray trades = new JSONArray();
        for (JSONObject t : TraderateApi.ratings(req.store, "voucher", v.getString("id"))) {
            JSONObject user = req.store.find("users", "id", t.optString("user_id"));
            trades.put(new JSONObject().put("nick", user == null ? "" : user.optString("nick"))
                    .put("score", t.optString("credit_rate")).put("content", t.optString("content")));
        }
        String userId = req.user() == null ? "" : req.user().optString("id");
        boolean bought = !req.store.filter("orders", o -> userId.equals(o.optString("user_id"))
                && v.optString("id").equals(o.optString("event_id")) && "1".equals(o.optString("status"))).isEmpty();
        return new JSONObject().put("voucher", voucher).put("organization", org)
                .put("notes", v.optJSONArray("notes") == null ? new JSONArray() : v.getJSONArray("notes"))
                .put("trades", trades).put("purchase_state", bought ? "1" : "2").put("vip_member", "0");
    }

    /** The comments on an item (event_id of type): its ratings, newest first, one page. */
    static JSONObject commentList(Request req) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject t : TraderateApi.ratings(req.store, req.param("type"), req.param("event_id"))) {
            JSONObject user = req.store.find("users", "id", t.optString("user_id"));
            rows.put(new JSONObject().put("nick", user == null ? "" : user.optString("nick")).put("content", t.optString("content")));
        }
        return req.page(rows, "list");
    }
}
