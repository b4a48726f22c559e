/*
 * Part of the stand-in for the app's own API server (see ApiServer): mall/* endpoints of the
 * points mall, named from the app's CommodityApiUrls methods: the mall home, products, exchanging
 * points for a product, and the exchanges with their shipping addresses.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class MallApi {

    private MallApi() {
    }

    static void register(Router r) {
        r.add("mall/mallInfo", MallApi::mallInfo);
        r.add("mall/commodityList", MallApi::commodityList);
        r.add("mall/commodityDetail", MallApi::commodityDetail);
        r.add("mall/conversionInfo", MallApi::conversionInfo);
        r.add("mall/conversionSubmit", MallApi::conversionSubmit);
        r.add("mall/exchangeHistory", MallApi::exchangeHistory);
        r.add("mall/confirmAddress", MallApi::confirmAddress);
    }

    private static JSONObject product(JSONObject p) throws Exception {
        return Store.pick(p, "id", "name", "image_url", "integral", "stock", "status");
    }

    private static JSONObject findProduct(Request req) throws Exception {
        JSONObject p = req.store.find("mallProducts", "id", req.param("id"));
        if (p == null) {
            throw new Router.ApiError(404, "商品不存在");
        }
        return p;
    }

    /** The user's points, whether today's sign-in is open ("4") or done ("5"), the featured products. */
    static JSONObject mallInfo(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONArray products = new JSONArray();
        for (JSONObject p : req.store.filter("mallProducts", p -> "1".equals(p.optString("featured")))) {
            products.put(product(p));
        }
        return new JSONObject().put("integral", IntegralApi.points(user))
                .put("sign_status", MemberApi.signedToday(user) ? "5" : "4").put("products", products);
    }

    /** The products on the shelf, one page. */
    static JSONObject commodityList(Request req) throws Exception {
        JSONArray all = new JSONArray();
        for (JSONObject p : req.store.filter("mallProducts", p -> "1".equals(p.optString("status")))) {
            all.put(product(p));
        }
        return req.page(all, "list");
    }

    /** A product with its description and whether the user can exchange it: 1 yes, 2 sold out, 3 too few points. */
    static JSONObject commodityDetail(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject p = findProduct(req);
        String state = p.optInt("stock") <= 0 ? "2"
                : Integer.parseInt(IntegralApi.points(user)) < p.optInt("integral") ? "3" : "1";
        return product(p).put("detail", p.optString("detail")).put("exchange_status", state);
    }

    /** What exchanging a product needs: the product, the user's points, whether it ships and the user's first address. */
    static JSONObject conversionInfo(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject p = findProduct(req);
        List<JSONObject> addresses = req.store.filter("addresses", a -> user.optString("id").equals(a.optString("user_id")));
        return new JSONObject().put("commodity", product(p)).put("usable_integral", IntegralApi.points(user))
                .put("need_address", p.optString("ships")).put("address", addresses.isEmpty() ? null : addresses.get(0));
    }

    /**
     * Exchanges number pieces of a product (id) for points. It must be on the shelf and in stock,
     * the user must have the points, and a product that ships needs one of the user's addresses
     * (address_id). Takes the points and the stock and keeps the exchange; the reply holds the
     * points left.
     */
    static JSONObject conversionSubmit(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject p = findProduct(req);
        int number = Integer.parseInt(req.param("number", "1"));
        if (!"1".equals(p.optString("status")) || number < 1 || p.optInt("stock") < number) {
            throw new Router.ApiError(400, "库存不足");
        }
        int cost = p.optInt("integral") * number;
        if (Integer.parseInt(IntegralApi.points(user)) < cost) {
            throw new Router.ApiError(400, "积分不足");
        }
        String addressId = req.param("address_id");
        if ("1".equals(p.optString("ships")) && ownAddress(req, user, addressId) == null) {
            throw new Router.ApiError(400, "请添加收货地址");
        }
        p.put("stock", p.optInt("stock") - number);
        IntegralApi.addPoints(req.store, user, -cost, "积分兑换");
        JSONArray exchanges = req.store.list("mallExchanges");
        exchanges.put(new JSONObject().put("id", "e" + (exchanges.length() + 1)).put("user_id", user.getString("id"))
                .put("product_id", p.getString("id")).put("prizes_title", p.optString("name") + " x" + number)
                .put("status", "1").put("status_name", "待发货").put("exchange_time", IntegralApi.now())
                .put("address_id", addressId).put("sent_time", "").put("address_editable", "1"));
        return new JSONObject().put("integral", IntegralApi.points(user));
    }

    private static JSONObject ownAddress(Request req, JSONObject user, String id) throws Exception {
        JSONObject a = req.store.find("addresses", "id", id);
        return a != null && user.optString("id").equals(a.optString("user_id")) ? a : null;
    }

    /** The user's exchanges, newest first, one page; data is the page's array (status form). */
    static JSONObject exchangeHistory(Request req) throws Exception {
        JSONObject user = req.requireUser();
        List<JSONObject> mine = req.store.filter("mallExchanges", e -> user.optString("id").equals(e.optString("user_id")));
        mine.sort(Store.byTextDesc("exchange_time"));
        JSONArray all = new JSONArray();
        for (JSONObject e : mine) {
            all.put(Store.pick(e, "id", "prizes_title", "status", "status_name", "exchange_time", "address_id", "sent_time", "address_editable"));
        }
        return Router.Envelope.status(1, "", req.page(all, "list").getJSONArray("list"));
    }

    /** Sets the address (address_id, one of the user's) of an exchange (exchange_id) whose address may still change. */
    static JSONObject confirmAddress(Request req) throws Exception {
        JSONObject e = req.own("mallExchanges", req.param("exchange_id"), 404, "兑换记录不存在");
        if ("0".equals(e.optString("address_editable"))) {
            throw new Router.ApiError(400, "奖品已发出，地址不能修改");
        }
        if (ownAddress(req, req.user(), req.param("address_id")) == null) {
            throw new Router.ApiError(400, "地址不存在");
        }
        e.put("address_id", req.param("address_id"));
        return new JSONObject();
    }
}
