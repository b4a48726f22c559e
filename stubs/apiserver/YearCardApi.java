/*
 * Part of the stand-in for the app's own API server (see ApiServer): card/* endpoints of the
 * year-card (一卡通) service, named from the app's ApiUrls methods: cards on sale, a member's
 * cards and their rights, consume codes, reservations, questions and live shows.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class YearCardApi {

    private YearCardApi() {
    }

    static void register(Router r) {
        r.add("card/cardList", YearCardApi::cardList);
        r.add("card/myCardList", YearCardApi::myCardList);
        r.add("card/verifyCode", YearCardApi::verifyCode);
        r.add("card/immediateUse", YearCardApi::immediateUse);
        r.add("card/myReservation", YearCardApi::myReservation);
        r.add("card/bookingDetail", YearCardApi::bookingDetail);
        r.add("card/cancelBooking", YearCardApi::cancelBooking);
        r.add("card/reserveStatus", YearCardApi::reserveStatus);
        r.add("card/activateCard", YearCardApi::activateCard);
        r.add("card/questionList", YearCardApi::questionList);
        r.add("card/askQuestion", YearCardApi::askQuestion);
        r.add("card/liveshowList", YearCardApi::liveshowList);
        r.add("card/scanEvents", YearCardApi::scanEvents);
        r.add("card/yearcardSearch", YearCardApi::yearcardSearch);
        r.add("card/scanVerify", YearCardApi::scanVerify);
        r.add("card/liveshowDetail", YearCardApi::liveshowDetail);
        r.add("card/praise", YearCardApi::praise);
        r.add("card/publishShowComment", YearCardApi::publishShowComment);
        r.add("card/publishShow", YearCardApi::publishShow);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The cards on sale in a city (cityId), one page. */
    static JSONObject cardList(Request req) throws Exception {
        JSONArray all = new JSONArray();
        for (JSONObject card : req.store.filter("yearcards", c -> c.optString("city_id").equals(req.param("cityId")))) {
            all.put(Store.pick(card, "id", "name", "price", "summary"));
        }
        return req.page(all, "list");
    }

    /** The user's cards, newest first, one page. */
    static JSONObject myCardList(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        List<JSONObject> mine = req.store.filter("myCards", c -> userId.equals(c.optString("user_id")));
        mine.sort(Store.byTextDesc("create_time"));
        JSONArray all = new JSONArray();
        for (JSONObject c : mine) {
            JSONObject card = req.store.find("yearcards", "id", c.optString("card_id"));
            all.put(Store.pick(c, "id", "card_id", "end_time").put("name", card == null ? "" : card.optString("name")));
        }
        return req.page(all, "list");
    }

    /**
     * A merchant checks the consume code of one right (item_id) of a member's card (my_card_id).
     * A code is good once: it is then marked used at the current time, which the reply carries.
     */
    static JSONObject verifyCode(Request req) throws Exception {
        req.requireUser();
        JSONObject code = null;
        for (JSONObject c : req.store.filter("consumeCodes", c -> c.optString("code").equals(req.param("verify_code"))
                && c.optString("item_id").equals(req.param("item_id"))
                && c.optString("my_card_id").equals(req.param("my_card_id")))) {
            code = c;
        }
        if (code == null || req.param("verify_code").isEmpty()) {
            throw new Router.ApiError(301, "验证码无效");
        }
        if (!code.optString("consum_time").isEmpty()) {
            throw new Router.ApiError(302, "该验证码已于" + code.optString("consum_time") + "使用");
        }
        code.put("consum_time", now());
        return new JSONObject().put("consum_time", code.getString("consum_time"));
    }

    /** The user's own card, or 404 when the user holds no card with this id. */
    static JSONObject myCard(Request req, String myCardId) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject card = req.store.find("myCards", "id", myCardId);
        if (card == null || !userId.equals(card.optString("user_id"))) {
            throw new Router.ApiError(404, "没有这张卡");
        }
        return card;
    }

    /**
     * The code to use one right (itemId) of the user's card (myCardId) now: the unused code of that
     * right, or a new one. Replies in the status form.
     */
    static JSONObject immediateUse(Request req) throws Exception {
        JSONObject card = myCard(req, req.param("myCardId"));
        JSONObject item = req.store.find("cardItems", "id", req.param("itemId"));
        if (item == null || !item.optString("card_id").equals(card.optString("card_id"))) {
            return Router.Envelope.status(0, "该卡没有这项权益", null);
        }
        JSONObject code = null;
        for (JSONObject c : req.store.filter("consumeCodes", c -> c.optString("item_id").equals(item.optString("id"))
                && c.optString("my_card_id").equals(card.optString("id")) && c.optString("consum_time").isEmpty())) {
            code = c;
        }
        if (code == null) {
            code = new JSONObject().put("code", String.format("%08d", Math.abs(req.store.newToken(4).hashCode()) % 100000000))
                    .put("item_id", item.optString("id")).put("my_card_id", card.optString("id")).put("consum_time", "");
            req.store.list("consumeCodes").put(code);
        }
        JSONObject data = new JSONObject().put("code", code.getString("code"))
                .put("event", new JSONObject().put("id", item.optString("id")).put("name", item.optString("event_name")));
        return Router.Envelope.status(1, "", data);
    }

    /** The user's reservations that are not cancelled, newest first, one page: status form. */
    static JSONObject myReservation(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONArray all = new JSONArray();
        List<JSONObject> mine = req.store.filter("reservations", r -> userId.equals(r.optString("user_id"))
                && !"cancelled".equals(r.optString("status")));
        mine.sort(Store.byTextDesc("date"));
        for (JSONObject r : mine) {
            all.put(Store.pick(r, "id", "event_name", "date"));
        }
        return Router.Envelope.status(1, "", req.page(all, "list"));
    }

    static JSONObject reservationOf(Request req, String rsvId) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject r = req.store.find("reservations", "id", rsvId);
        if (r == null || !userId.equals(r.optString("user_id"))) {
            throw new Router.ApiError(404, "预约不存在");
        }
        return r;
    }

    /** A reservation of the user; cancelable is "1" until it is cancelled or used. */
    static JSONObject bookingDetail(Request req) throws Exception {
        JSONObject r = reservationOf(req, req.param("rsvId"));
        JSONObject data = Store.pick(r, "id", "event_name", "date", "qr_code", "advertisement");
        data.put("cancelable", "booked".equals(r.optString("status")) ? "1" : "0");
        return data;
    }

    static JSONObject cancelBooking(Request req) throws Exception {
        JSONObject r = reservationOf(req, req.param("rsvId"));
        if (!"booked".equals(r.optString("status"))) {
            throw new Router.ApiError(303, "该预约不能取消");
        }
        r.put("status", "cancelled");
        return null;
    }

    /**
     * The reservation a card may be activated for: the one asked for (rsvId), else the user's
     * first booked one; rsv_id is "" when there is none. Status form.
     */
    static JSONObject reserveStatus(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        String rsvId = req.param("rsvId");
        List<JSONObject> booked = req.store.filter("reservations", r -> userId.equals(r.optString("user_id"))
                && "booked".equals(r.optString("status")) && (rsvId.isEmpty() || rsvId.equals(r.optString("id"))));
        JSONObject data = new JSONObject().put("rsv_id", booked.isEmpty() ? "" : booked.get(0).getString("id"))
                .put("message", "");
        return Router.Envelope.status(1, "", data);
    }

    /**
     * Activates a card bought offline: an unused activation code (consum_code) becomes a card in
     * the user's card bag. Status form.
     */
    static JSONObject activateCard(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject code = req.store.find("activationCodes", "code", req.param("consum_code"));
        if (code == null) {
            return Router.Envelope.status(0, "消费码无效", null);
        }
        if (!code.optString("used_by").isEmpty()) {
            return Router.Envelope.status(0, "该消费码已被使用", null);
        }
        JSONObject card = req.store.find("yearcards", "id", code.getString("card_id"));
        code.put("used_by", userId);
        JSONObject mine = new JSONObject().put("id", "m" + (req.store.list("myCards").length() + 1))
                .put("user_id", userId).put("card_id", card.getString("id")).put("status", "1")
                .put("end_time", java.time.LocalDate.now().plusYears(1).toString()).put("create_time", now());
        req.store.list("myCards").put(mine);
        return Router.Envelope.status(1, "激活成功", 1);
    }

    /** An activity's questions, newest first, one page: status form. */
    static JSONObject questionList(Request req) throws Exception {
        List<JSONObject> asked = req.store.filter("cardQuestions", q -> q.optString("activity_id").equals(req.param("activity_id")));
        asked.sort(Store.byTextDesc("create_time"));
        JSONArray all = new JSONArray();
        for (JSONObject q : asked) {
            all.put(q);
        }
        return Router.Envelope.status(1, "", req.page(all, "list"));
    }

    static JSONObject askQuestion(Request req) throws Exception {
        JSONObject user = req.requireUser();
        if (req.param("content").trim().isEmpty()) {
            return Router.Envelope.status(0, "请填写问题", null);
        }
        JSONObject q = new JSONObject().put("id", "q" + (req.store.list("cardQuestions").length() + 1))
                .put("activity_id", req.param("activity_id")).put("user_id", user.getString("id"))
                .put("nick", user.optString("nick")).put("content", req.param("content"))
                .put("answer", "").put("create_time", now());
        req.store.list("cardQuestions").put(q);
        return Router.Envelope.status(1, "", 1);
    }

    static JSONObject userOf(Store store, String userId) throws Exception {
        JSONObject u = store.find("users", "id", userId);
        return new JSONObject().put("id", userId).put("nick", u == null ? "" : u.optString("nick"))
                .put("avatar", u == null ? "" : u.optString("head_portrait"));
    }

    /** The card (or card right) a show was posted for. */
    static String cardOfShow(Store store, JSONObject show) {
        JSONObject item = store.find("cardItems", "id", show.optString("activity_id"));
        return item == null ? show.optString("activity_id") : item.optString("card_id");
    }

    static JSONObject showListItem(Store store, JSONObject show) throws Exception {
        String id = show.getString("id");
        JSONArray praises = show.optJSONArray("praises");
        return Store.pick(show, "id", "content", "time")
                .put("praise_count", praises == null ? 0 : praises.length())
                .put("comment_count", store.filter("showComments", c -> id.equals(c.optString("show_id"))).size())
                .put("user", userOf(store, show.optString("user_id")));
    }

    /** The live shows posted for a card's rights, newest first, one page. */
    static JSONObject liveshowList(Request req) throws Exception {
        String cardId = req.param("cardId");
        List<JSONObject> shows = req.store.filter("shows", sh -> cardId.equals(cardOfShow(req.store, sh)));
        shows.sort(Store.byTextDesc("time"));
        JSONArray all = new JSONArray();
        for (JSONObject sh : shows) {
            all.put(showListItem(req.store, sh));
        }
        return req.page(all, "list");
    }

    /**
     * One show (praised: whether the user praised it) and a page of its comments, oldest first;
     * comment_count counts them all. Status form.
     */
    static JSONObject liveshowDetail(Request req) throws Exception {
        JSONObject sh = req.store.find("shows", "id", req.param("showId"));
        if (sh == null) {
            return Router.Envelope.status(0, "该现场秀不存在", null);
        }
        JSONObject user = req.user();
        JSONArray praises = sh.optJSONArray("praises");
        boolean praised = false;
        for (int i = 0; user != null && praises != null && i < praises.length(); i++) {
            praised |= user.getString("id").equals(praises.getString(i));
        }
        JSONObject item = req.store.find("cardItems", "id", sh.optString("activity_id"));
        JSONObject show = showListItem(req.store, sh).put("praised", praised ? 1 : 0)
                .put("html_content", "<p>" + sh.optString("content") + "</p>")
                .put("share_url", "http://www.learning-hub.example/share/show/" + sh.getString("id"))
                .put("right", new JSONObject().put("name", item == null ? "" : item.optString("event_name"))
                        .put("item_id", sh.optString("activity_id")).put("my_card_id", sh.optString("my_card_id")));
        List<JSONObject> comments = req.store.filter("showComments", c -> sh.optString("id").equals(c.optString("show_id")));
        comments.sort(java.util.Comparator.comparing(c -> c.optString("time")));
        JSONArray all = new JSONArray();
        for (JSONObject c : comments) {
            JSONObject replyTo = req.store.find("showComments", "id", c.optString("reply_to"));
            all.put(Store.pick(c, "id", "content", "time").put("user", userOf(req.store, c.optString("user_id")))
                    .put("reply_name", replyTo == null ? "" : userOf(req.store, replyTo.optString("user_id")).optString("nick")));
        }
        JSONObject data = req.page(all, "comments");
        data.put("show", show).put("comment_count", all.length());
        return Router.Envelope.status(1, "", data);
    }

    /** Praises a show (operation 1) or takes the praise back (0). Status form. */
    static JSONObject praise(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject sh = req.store.find("shows", "id", req.param("id"));
        if (sh == null) {
            return Router.Envelope.status(0, "该现场秀不存在", null);
        }
        JSONArray praises = sh.optJSONArray("praises");
        JSONArray kept = new JSONArray();
        for (int i = 0; praises != null && i < praises.length(); i++) {
            if (!userId.equals(praises.getString(i))) {
                kept.put(praises.getString(i));
            }
        }
        if ("1".equals(req.param("operation"))) {
            kept.put(userId);
        }
        sh.put("praises", kept);
        return Router.Envelope.status(1, "", kept.length());
    }

    /** A comment on a show, or a reply to one of its comments (cid). */
    static JSONObject publishShowComment(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        if (req.store.find("shows", "id", req.param("showId")) == null) {
            throw new Router.ApiError(404, "该现场秀不存在");
        }
        if (req.param("content").trim().isEmpty()) {
            throw new Router.ApiError(301, "评论不能为空");
        }
        String id = "sc" + (req.store.list("showComments").length() + 1);
        req.store.list("showComments").put(new JSONObject().put("id", id).put("show_id", req.param("showId"))
                .put("user_id", userId).put("content", req.param("content")).put("reply_to", req.param("cid"))
                .put("time", now()));
        return new JSONObject().put("id", id);
    }

    /** The activities the user (a merchant) checks cards for, with their dates. */
    static JSONObject scanEvents(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONArray list = new JSONArray();
        for (JSONObject e : req.store.filter("scanEvents", e -> userId.equals(e.optString("merchant_id")))) {
            list.put(Store.pick(e, "id", "title", "dates"));
        }
        return new JSONObject().put("list", list);
    }

    /**
     * Checks a scanned card (myCardId, right itemId) in at one date (calId) of the merchant's
     * activity (aid): the card must hold that right, and counts once per date.
     */
    static JSONObject scanVerify(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject event = req.store.find("scanEvents", "id", req.param("aid"));
        if (event == null || !userId.equals(event.optString("merchant_id"))) {
            throw new Router.ApiError(404, "活动不存在");
        }
        JSONObject card = req.store.find("myCards", "id", req.param("myCardId"));
        JSONObject item = req.store.find("cardItems", "id", req.param("itemId"));
        if (card == null || item == null || !item.optString("id").equals(event.optString("item_id"))
                || !item.optString("card_id").equals(card.optString("card_id"))) {
            throw new Router.ApiError(301, "该卡不能参加此活动");
        }
        for (JSONObject c : req.store.filter("checkins", c -> c.optString("my_card_id").equals(card.optString("id")))) {
            if (c.optString("cal_id").equals(req.param("calId"))) {
                throw new Router.ApiError(302, "该卡已验证过");
            }
        }
        String time = now();
        req.store.list("checkins").put(new JSONObject().put("my_card_id", card.getString("id"))
                .put("cal_id", req.param("calId")).put("time", time));
        return new JSONObject().put("name", userOf(req.store, card.optString("user_id")).optString("nick"))
                .put("time", time).put("place", event.optString("place"));
    }

    /**
     * A card's place for the list: with the user's card (myCardId) also the uses left of it
     * (times, less the consume codes used).
     */
    static JSONObject cardItemOf(Request req, JSONObject item, String myCardId) throws Exception {
        JSONObject out = Store.pick(item, "id", "event_name", "address", "category");
        if (!myCardId.isEmpty()) {
            int used = req.store.filter("consumeCodes", c -> myCardId.equals(c.optString("my_card_id"))
                    && item.optString("id").equals(c.optString("item_id")) && !c.optString("consum_time").isEmpty()).size();
            out.put("left_times", Math.max(0, item.optInt("times", 1) - used));
        }
        return out;
    }

    /** A card's places whose name holds the search key, one page. */
    static JSONObject yearcardSearch(Request req) throws Exception {
        String key = req.param("searchKey");
        JSONArray all = new JSONArray();
        for (JSONObject item : req.store.filter("cardItems", i -> i.optString("card_id").equals(req.param("cardId"))
                && i.optString("event_name").contains(key))) {
            all.put(cardItemOf(req, item, req.param("myCardId")));
        }
        return req.page(all, "list");
    }

    /**
     * A show (optional text of 10+ characters, 1 to 9 pictures fileData1..n) posted for a card
     * right, or for a card as a whole (activity_id), by a holder of that card.
     */
    static JSONObject publishShow(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        String activityId = req.param("activity_id");
        JSONObject item = req.store.find("cardItems", "id", activityId);
        String cardId = item == null ? activityId : item.optString("card_id");
        List<JSONObject> cards = req.store.filter("myCards", c -> userId.equals(c.optString("user_id")) && cardId.equals(c.optString("card_id")));
        if (cards.isEmpty()) {
            throw new Router.ApiError(403, "持卡后才能晒秀");
        }
        int total = Integer.parseInt(req.param("file_total", "0"));
        JSONArray images = new JSONArray();
        for (int i = 1; i <= total; i++) {
            if (req.file("fileData" + i) == null) {
                throw new Router.ApiError(301, "图片上传失败");
            }
            images.put("http://www.learning-hub.example/upload/show_" + req.store.newToken(4) + ".jpg");
        }
        if (images.length() == 0) {
            throw new Router.ApiError(301, "最少选择一张照片哦~");
        }
        String id = "s" + (req.store.list("shows").length() + 1);
        req.store.list("shows").put(new JSONObject().put("id", id).put("activity_id", activityId)
                .put("my_card_id", cards.get(0).getString("id")).put("user_id", userId)
                .put("content", req.param("content")).put("images", images).put("time", now()).put("praises", new JSONArray()));
        return new JSONObject().put("id", id);
    }
}
