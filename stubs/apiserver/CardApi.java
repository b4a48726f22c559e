/*
 * Part of the stand-in for the app's own API server (see ApiServer): the user's cards on the "me"
 * tab: the VIP card (member/getMyVipCard, member/setMyVipCard) and the QR name card
 * (friend/getMyCardInfo).
 */
package apiserver;

import org.json.JSONObject;

final class CardApi {

    private CardApi() {
    }

    static void register(Router r) {
        r.add("member/getMyVipCard", CardApi::getMyVipCard);
        r.add("member/setMyVipCard", CardApi::setMyVipCard);
        r.add("friend/getMyCardInfo", CardApi::getMyCardInfo);
    }

    /** The user's VIP card number ("0" for none) and the card's terms. */
    static JSONObject getMyVipCard(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject card = req.store.find("vipCards", "used_by", user.getString("id"));
        return new JSONObject().put("result", 1).put("vip_card", card == null ? "0" : card.getString("number"))
                .put("description", req.store.config().getJSONArray("vipCardTerms"));
    }

    /** Activates an unused card number (card_number) for a user who has none yet. */
    static JSONObject setMyVipCard(Request req) throws Exception {
        JSONObject user = req.requireUser();
        if (req.store.find("vipCards", "used_by", user.getString("id")) != null) {
            throw new Router.ApiError(400, "您已经有会员卡了");
        }
        JSONObject card = req.store.find("vipCards", "number", req.param("card_number").trim());
        if (card == null) {
            throw new Router.ApiError(400, "卡号不存在");
        }
        if (!card.optString("used_by").isEmpty()) {
            throw new Router.ApiError(400, "该卡已被激活");
        }
        card.put("used_by", user.getString("id"));
        return getMyVipCard(req);
    }

    /** The user's name card and the link its QR code holds (opens the add-friend page). */
    static JSONObject getMyCardInfo(Request req) throws Exception {
        JSONObject user = req.requireUser();
        return new JSONObject().put("userInfo", MemberApi.userInfo(req.store, user))
                .put("urlAddress", "appTarget://addFriend/id=" + user.getString("id"));
    }
}
