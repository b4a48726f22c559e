/*
 * Part of the stand-in for the app's own API server (see ApiServer): order2/* endpoints named from
 * the app's ApiUrls2 methods: an order as its seller or its buyer sees it, cancelling an unpaid
 * order (orders live in OrderApi's "orders" list), and the user's shipping addresses.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

final class OrderDetailApi {

    private OrderDetailApi() {
    }

    static void register(Router r) {
        r.add("order2/institutionOrderDetail", OrderDetailApi::institutionOrderDetail);
        r.add("order2/voucherOrderDetail", OrderDetailApi::voucherOrderDetail);
        r.add("order2/cancelOrder", OrderDetailApi::cancelOrder);
        r.add("order2/addressList", OrderDetailApi::addressList);
        r.add("order2/addressEdit", OrderDetailApi::addressEdit);
    }

    static JSONObject order(Request req, String key) throws Exception {
        JSONObject order = req.store.find("orders", "id", req.param("order_id"));
        if (order == null || !req.requireUser().getString("id").equals(order.optString(key))) {
            throw new Router.ApiError(404, "订单不存在");
        }
        return order;
    }

    static JSONObject view(JSONObject order) throws Exception {
        return new JSONObject(order.toString()).put("status_text", OrderApi.statusText(order.optString("status")));
    }

    /** An order of the seller's, with the buyer (merchant) to phone or message. */
    static JSONObject institutionOrderDetail(Request req) throws Exception {
        JSONObject order = order(req, "seller_user_id");
        JSONObject buyer = req.store.find("users", "id", order.optString("user_id"));
        return view(order).put("merchant", new JSONObject().put("user_id", order.optString("user_id"))
                .put("name", buyer == null ? "" : buyer.optString("nick"))
                .put("phone", buyer == null ? "" : buyer.optString("mobile"))
                .put("avatar", buyer == null ? "" : buyer.optString("head_portrait")));
    }

    /** An order of the buyer's, with the seller's phone and the institutions it can be used at. */
    static JSONObject voucherOrderDetail(Request req) throws Exception {
        JSONObject order = order(req, "user_id");
        JSONObject seller = req.store.find("users", "id", order.optString("seller_user_id"));
        JSONArray institutions = new JSONArray();
        JSONObject institution = req.store.find("institutions", "id", order.optString("institution_id"));
        if (institution != null) {
            JSONObject location = institution.optJSONObject("locationInfo");
            institutions.put(new JSONObject().put("id", institution.getString("id")).put("name", institution.optString("name"))
                    .put("address", location == null ? "" : location.optString("address")));
        }
        return new JSONObject().put("order", view(order).put("seller_phone", seller == null ? "" : seller.optString("mobile")))
                .put("institutions", institutions);
    }

    /** Only an unpaid order of the buyer's can be cancelled; it is closed. */
    static JSONObject cancelOrder(Request req) throws Exception {
        JSONObject order = order(req, "user_id");
        if (!"2".equals(order.optString("status"))) {
            throw new Router.ApiError(400, "只能取消未付款的订单");
        }
        order.put("status", "6");
        return null;
    }

    /** The user's shipping addresses, one page. */
    static JSONObject addressList(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONArray all = new JSONArray();
        for (JSONObject a : req.store.filter("addresses", a -> userId.equals(a.optString("user_id")))) {
            all.put(a);
        }
        return req.page(all, "list");
    }

    /** The app's own area list (no,code,type,name,...), which its region picker offers. */
    static final String AREA_FILE = "src/main/assets/fenvatix_area.txt";

    private static List<String[]> areas;

    /** The area list's rows, read once. */
    static synchronized List<String[]> areas() throws Exception {
        if (areas == null) {
            areas = new java.util.ArrayList<>();
            for (String line : Files.readAllLines(Paths.get(AREA_FILE), StandardCharsets.UTF_8)) {
                String[] fields = line.split(",", -1);
                if (fields.length > 3) {
                    areas.add(fields);
                }
            }
        }
        return areas;
    }

    static String areaName(String code) throws Exception {
        for (String[] fields : areas()) {
            if (fields[1].equals(code)) {
                return fields[3];
            }
        }
        return "";
    }

    /**
     * Adds (action "add"), changes ("mod") or deletes ("del") one of the user's addresses. The
     * app sends a changed address's id under an empty field name, and a deleted one's under "id".
     * Province, city and district are area codes; their names, from the app's area list, are kept
     * beside them.
     */
    static JSONObject addressEdit(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        String action = req.param("action");
        if ("add".equals(action) || "mod".equals(action)) {
            for (String field : new String[] {"fullname", "mobile", "province", "city", "region", "address"}) {
                if (req.param(field).trim().isEmpty()) {
                    throw new Router.ApiError(301, "请填写完整的收货信息");
                }
            }
        }
        List<JSONObject> mine = req.store.filter("addresses", a -> userId.equals(a.optString("user_id")));
        JSONObject address = null;
        String id = "del".equals(action) ? req.param("id") : req.param("");
        for (JSONObject a : mine) {
            if (a.optString("id").equals(id)) {
                address = a;
            }
        }
        if ("add".equals(action)) {
            address = new JSONObject().put("id", "ad" + (req.store.list("addresses").length() + 1)).put("user_id", userId)
                    .put("editable", "1");
            req.store.list("addresses").put(address);
        } else if (address == null) {
            throw new Router.ApiError(404, "地址不存在");
        }
        if ("del".equals(action)) {
            JSONArray all = req.store.list("addresses");
            for (int i = 0; i < all.length(); i++) {
                if (all.getJSONObject(i) == address) {
                    all.remove(i);
                    break;
                }
            }
            return null;
        }
        for (String field : new String[] {"fullname", "mobile", "province", "city", "region", "address", "postcode"}) {
            address.put(field, req.param(field));
        }
        address.put("province_name", areaName(req.param("province"))).put("city_name", areaName(req.param("city")))
                .put("region_name", areaName(req.param("region")));
        return new JSONObject().put("id", address.getString("id"));
    }
}
