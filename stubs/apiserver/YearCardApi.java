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
        r.add("card/yearcardPlay", YearCardApi::yearcardPlay);
        r.add("card/cardDetail", YearCardApi::cardDetail);
        r.add("card/upgradeRights", YearCardApi::upgradeRights);
        r.add("card/scanVerify", YearCardApi::scanVerify);
        r.add("card/liveshowDetail", YearCardApi::liveshowDetail);
        r.add("card/praise", YearCardApi::praise);
        r.add("card/publishShowComment", YearCardApi::publishShowComment);
        r.add("card/publishShow", YearCardApi::publishShow);
        r.add("card/rightsDetail", YearCardApi::rightsDetail);
        r.add("card/reserve", YearCardApi::reserve);
        r.add("card/activityStatus", YearCardApi::activityStatus);
        r.add("card/useRight", YearCardApi::useRight);
        r.add("event/activityList", YearCardApi::cardActivityList);
        r.add("event/cardList", YearCardApi::cardsForActivity);
        r.add("event/reserveCard", YearCardApi::enterCard);
        r.add("event/wantGo", YearCardApi::wantGo);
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

    /**
     * The code to use one right (itemId) of the user's card (myCardId) now: the unused code of that
     * right, or a new one. Replies in the status form.
     */
    static JSONObject immediateUse(Request req) throws Exception {
        JSONObject card = req.own("myCards", req.param("myCardId"), 404, "没有这张卡");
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
        return req.own("reservations", rsvId, 404, "预约不存在");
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
        return Router.Envelope.status(1, "", req.page(new JSONArray(asked), "list"));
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
        List<JSONObject> shows = req.store.filter("shows", sh -> cardId.equals(cardOfShow(req.store, sh))
                || cardId.equals(sh.optString("activity_id")));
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
        boolean praised = user != null && Store.has(sh.optJSONArray("praises"), user.getString("id"));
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

    /** A new list of user ids (ids may be null): the others of ids, then the user when marked. */
    private static JSONArray marked(JSONArray ids, String userId, boolean mark) throws Exception {
        JSONArray kept = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            if (!userId.equals(ids.getString(i))) {
                kept.put(ids.getString(i));
            }
        }
        if (mark) {
            kept.put(userId);
        }
        return kept;
    }

    /** Praises a show (operation 1) or takes the praise back (0). Status form. */
    static JSONObject praise(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject sh = req.store.find("shows", "id", req.param("id"));
        if (sh == null) {
            return Router.Envelope.status(0, "该现场秀不存在", null);
        }
        JSONArray kept = marked(sh.optJSONArray("praises"), userId, "1".equals(req.param("operation")));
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
            out.put("left_times", Math.max(0, item.optInt("times", 1) - usedTimes(req, item, myCardId)));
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
     * A card's places (cardId), by category, sub-category (subCategoryId), age (ageId, "all" for
     * any) and provinces (provinceId, comma-separated) when given, sorted by sort (times: most
     * uses first, name, new: newest first), one page; the head holds the card's name, the user's
     * card of it, and the categories and provinces to filter by.
     */
    static JSONObject yearcardPlay(Request req) throws Exception {
        JSONObject card = req.store.find("yearcards", "id", req.param("cardId"));
        if (card == null) {
            throw new Router.ApiError(404, "卡不存在");
        }
        String userId = req.user() == null ? "" : req.user().optString("id");
        List<JSONObject> mine = req.store.filter("myCards", c -> userId.equals(c.optString("user_id")) && card.optString("id").equals(c.optString("card_id")));
        String myCardId = mine.isEmpty() ? "" : mine.get(0).optString("id");
        List<JSONObject> items = req.store.filter("cardItems", i -> card.optString("id").equals(i.optString("card_id")));
        JSONArray provinces = new JSONArray();
        for (JSONObject p : req.store.filter("cardProvinces", p -> items.stream().anyMatch(i -> p.optString("id").equals(i.optString("province_id"))))) {
            provinces.put(Store.pick(p, "id", "name"));
        }
        JSONArray categories = new JSONArray();
        for (JSONObject c : req.store.filter("cardCategories", c -> true)) {
            categories.put(Store.pick(c, "id", "name"));
        }
        List<String> chosen = java.util.Arrays.asList(req.param("provinceId").split(","));
        if ("times".equals(req.param("sort"))) {
            items.sort((a, b) -> b.optInt("times") - a.optInt("times"));
        } else if ("name".equals(req.param("sort"))) {
            items.sort((a, b) -> a.optString("event_name").compareTo(b.optString("event_name")));
        } else if ("new".equals(req.param("sort"))) {
            items.sort((a, b) -> b.optString("id").compareTo(a.optString("id")));
        }
        JSONArray all = new JSONArray();
        for (JSONObject item : items) {
            if ((req.param("category").isEmpty() || req.param("category").equals(item.optString("category")))
                    && (req.param("subCategoryId").isEmpty() || req.param("subCategoryId").equals(item.optString("category")))
                    && (req.param("ageId").isEmpty() || "all".equals(req.param("ageId")) || req.param("ageId").equals(item.optString("age")))
                    && (req.param("provinceId").isEmpty() || chosen.contains(item.optString("province_id")))) {
                all.put(cardItemOf(req, item, myCardId));
            }
        }
        JSONObject head = new JSONObject().put("name", card.optString("name")).put("my_card_id", myCardId)
                .put("category_groups", new JSONArray().put(new JSONObject().put("categories", categories))).put("provinces", provinces);
        return req.page(all, "list").put("head", head);
    }

    private static JSONArray options(String... idsAndNames) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < idsAndNames.length; i += 2) {
            out.put(new JSONObject().put("id", idsAndNames[i]).put("name", idsAndNames[i + 1]));
        }
        return out;
    }

    /** Each category of rights with how many of the card's places (cardId) it holds. */
    private static JSONArray categoriesOf(Request req, String cardId) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject c : req.store.filter("cardCategories", c -> true)) {
            int count = req.store.filter("cardItems", i -> cardId.equals(i.optString("card_id"))
                    && c.optString("id").equals(i.optString("category"))).size();
            out.put(Store.pick(c, "id", "name").put("count", String.valueOf(count)));
        }
        return out;
    }

    /**
     * A card's page (cardId): its categories of rights, each with its count, description, sort
     * options, ages, sub-categories and provinces; status form.
     */
    static JSONObject cardDetail(Request req) throws Exception {
        JSONObject card = req.store.find("yearcards", "id", req.param("cardId"));
        if (card == null) {
            return Router.Envelope.status(0, "卡不存在", null);
        }
        JSONArray provinces = new JSONArray();
        for (JSONObject p : req.store.filter("cardProvinces", p -> true)) {
            provinces.put(Store.pick(p, "id", "name"));
        }
        JSONArray categories = categoriesOf(req, card.getString("id"));
        JSONArray subCategories = categoriesOf(req, card.getString("id"));
        for (int i = 0; i < categories.length(); i++) {
            categories.getJSONObject(i).put("description", "<p>" + card.optString("summary") + "</p>")
                    .put("sorts", options("default", "推荐", "times", "次数最多", "name", "名称", "new", "最新"))
                    .put("ages", options("all", "全部年龄")).put("categories", subCategories)
                    .put("others", provinces);
        }
        JSONObject share = new JSONObject().put("title", card.optString("name")).put("content", card.optString("summary"))
                .put("click_url", "http://www.learning-hub.example/share/app.html").put("image_url", "http://www.learning-hub.example/upload/share.png");
        return Router.Envelope.status(1, "", new JSONObject().put("categories", categories).put("share_info", share));
    }

    /**
     * Upgrading one card (currentCardId) to another (upgradeCardId): the categories of the new
     * card's rights, its price, and the price less what the current card cost; status form.
     */
    static JSONObject upgradeRights(Request req) throws Exception {
        JSONObject current = req.store.find("yearcards", "id", req.param("currentCardId"));
        JSONObject upgrade = req.store.find("yearcards", "id", req.param("upgradeCardId"));
        if (current == null || upgrade == null) {
            return Router.Envelope.status(0, "卡不存在", null);
        }
        int price = upgrade.optInt("price") - current.optInt("price");
        if (price <= 0) {
            return Router.Envelope.status(0, "只能升级到更高的卡", null);
        }
        return Router.Envelope.status(1, "", new JSONObject().put("categories", categoriesOf(req, upgrade.getString("id")))
                .put("original_price", upgrade.optString("price")).put("price", String.valueOf(price))
                .put("consult_phone", req.store.config().optString("servicePhone", "4000000000")));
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

    /** A right (a card's activity), or 404. Its id is also the activity's id. */
    static JSONObject right(Request req, String id) throws Exception {
        JSONObject item = req.store.find("cardItems", "id", id);
        if (item == null) {
            throw new Router.ApiError(404, "没有找到该权益");
        }
        return item;
    }

    /** The user's cards that hold the right, oldest first. */
    static List<JSONObject> cardsHolding(Request req, JSONObject item) throws Exception {
        String userId = req.user() == null ? "" : req.user().optString("id");
        List<JSONObject> cards = req.store.filter("myCards", c -> userId.equals(c.optString("user_id"))
                && item.optString("card_id").equals(c.optString("card_id")));
        cards.sort(java.util.Comparator.comparing(c -> c.optString("create_time")));
        return cards;
    }

    /** The user's card holding the right: the one asked for, else the first; null when none. */
    static JSONObject cardFor(Request req, JSONObject item, String myCardId) throws Exception {
        List<JSONObject> cards = cardsHolding(req, item);
        for (JSONObject c : cards) {
            if (c.optString("id").equals(myCardId)) {
                return c;
            }
        }
        return cards.isEmpty() ? null : cards.get(0);
    }

    static List<JSONObject> booked(Request req, String itemId) throws Exception {
        String userId = req.user() == null ? "" : req.user().optString("id");
        return req.store.filter("reservations", r -> userId.equals(r.optString("user_id"))
                && itemId.equals(r.optString("item_id")) && "booked".equals(r.optString("status")));
    }

    /** The consume codes of a right (item) used with one card (myCardId). */
    static int usedTimes(Request req, JSONObject item, String myCardId) throws Exception {
        return req.store.filter("consumeCodes", c -> myCardId.equals(c.optString("my_card_id"))
                && item.optString("id").equals(c.optString("item_id")) && !c.optString("consum_time").isEmpty()).size();
    }

    /**
     * A right's page (itemId, else id): the activity, its places, sponsor, sessions (full once
     * their capacity is booked), bound rights, the first 5 shows and questions, and what the user
     * can do now (buy_status: 2 without a card holding it; with sessions 6 once the user booked
     * it, else 5; without, 4 once its uses are spent, else 3).
     */
    static JSONObject rightsDetail(Request req) throws Exception {
        JSONObject item = right(req, req.param("itemId", req.param("id")));
        String id = item.getString("id");
        JSONObject card = cardFor(req, item, req.param("myCardId"));
        List<JSONObject> booked = booked(req, id);
        JSONArray calendars = new JSONArray();
        JSONArray sessions = item.optJSONArray("calendars");
        for (int i = 0; sessions != null && i < sessions.length(); i++) {
            JSONObject cal = sessions.getJSONObject(i);
            int taken = req.store.filter("reservations", r -> cal.optString("id").equals(r.optString("cal_id"))
                    && "booked".equals(r.optString("status"))).size();
            calendars.put(Store.pick(cal, "id", "name", "open").put("full", taken >= cal.optInt("capacity") ? "1" : "0"));
        }
        String buyStatus = card == null ? "2" : calendars.length() > 0 ? (booked.isEmpty() ? "5" : "6")
                : usedTimes(req, item, card.optString("id")) >= item.optInt("times", 1) ? "4" : "3";
        JSONArray wanting = item.optJSONArray("want_go");
        boolean wants = req.user() != null && Store.has(wanting, req.user().getString("id"));
        JSONObject category = req.store.find("cardCategories", "id", item.optString("category"));
        JSONObject sponsor = req.store.find("institutions", "id", item.optString("sponsor_id"));
        JSONArray addresses = new JSONArray();
        JSONArray places = item.optJSONArray("addresses");
        for (int i = 0; places != null && i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            addresses.put(Store.pick(place, "address", "phone")
                    .put("map_address", Store.pick(place, "location_name", "latitude", "longitude")));
        }
        JSONObject info = Store.pick(item, "id", "image", "price", "rights", "age", "content", "properties")
                .put("name", item.optString("event_name")).put("tag", category == null ? "" : category.optString("name"))
                .put("want_go_count", String.valueOf(wanting == null ? 0 : wanting.length()))
                .put("valid_until", card == null ? "" : card.optString("end_time"))
                .put("status", item.optString("status", "0")).put("button_state", "1").put("addresses", addresses);
        if (sponsor != null) {
            info.put("sponsor", new JSONObject().put("id", sponsor.getString("id")).put("name", sponsor.optString("name"))
                    .put("avatar", sponsor.optString("head_portrait")));
        }
        JSONArray bound = new JSONArray();
        JSONArray boundIds = item.optJSONArray("bind_items");
        for (int i = 0; boundIds != null && i < boundIds.length(); i++) {
            JSONObject other = req.store.find("cardItems", "id", boundIds.getString(i));
            bound.put(new JSONObject().put("item_id", other.getString("id")).put("name", other.optString("event_name"))
                    .put("image", other.optString("image")).put("rights", other.optString("rights")));
        }
        List<JSONObject> shows = req.store.filter("shows", sh -> id.equals(sh.optString("activity_id")));
        shows.sort(Store.byTextDesc("time"));
        JSONArray showList = new JSONArray();
        for (JSONObject sh : shows.subList(0, Math.min(5, shows.size()))) {
            JSONArray praises = sh.optJSONArray("praises") == null ? new JSONArray() : sh.optJSONArray("praises");
            boolean useful = req.user() != null && Store.has(praises, req.user().getString("id"));
            showList.put(showListItem(req.store, sh).put("images", sh.optJSONArray("images") == null ? new JSONArray() : sh.optJSONArray("images"))
                    .put("useful", useful ? "1" : "0").put("useful_count", praises.length()));
        }
        List<JSONObject> asked = req.store.filter("cardQuestions", q -> id.equals(q.optString("activity_id")));
        asked.sort(Store.byTextDesc("create_time"));
        JSONArray questionList = new JSONArray();
        for (JSONObject q : asked.subList(0, Math.min(5, asked.size()))) {
            JSONArray replies = new JSONArray();
            if (!q.optString("answer").isEmpty()) {
                replies.put(new JSONObject().put("content", q.getString("answer")).put("time", q.optString("create_time"))
                        .put("user", new JSONObject().put("id", "").put("nick", sponsor == null ? "主办方" : sponsor.optString("name"))
                                .put("avatar", sponsor == null ? "" : sponsor.optString("head_portrait"))));
            }
            questionList.put(new JSONObject().put("user", userOf(req.store, q.optString("user_id")))
                    .put("time", q.optString("create_time")).put("content", q.optString("content")).put("replies", replies));
        }
        JSONArray requirements = new JSONArray();
        int holding = cardsHolding(req, item).size();
        for (int i = 0; i < holding; i++) {
            requirements.put(new JSONObject().put("group_level", item.optString("group_level", "1")));
        }
        return new JSONObject().put("item_id", id).put("my_card_id", card == null ? "" : card.getString("id"))
                .put("buy_status", buyStatus).put("want_go", wants ? "1" : "0")
                .put("choose_count", item.optString("choose_count", "1"))
                .put("reserve_info", booked.isEmpty() ? "" : booked.get(0).getString("id"))
                .put("info", info).put("bind_rights", bound).put("calendar_list", calendars)
                .put("show_count", String.valueOf(shows.size())).put("show_list", showList)
                .put("question_count", String.valueOf(asked.size())).put("question_list", questionList)
                .put("card_requirements", requirements);
    }

    /**
     * Books a session (calId) of a right (itemId) with the user's card (myCardId): 199 when the
     * session is not open or full, one booking per right. Gives the reservation's id.
     */
    static JSONObject reserve(Request req) throws Exception {
        req.requireUser();
        JSONObject item = right(req, req.param("itemId"));
        JSONObject card = cardFor(req, item, req.param("myCardId"));
        if (card == null) {
            throw new Router.ApiError(403, "持卡后才能预约");
        }
        JSONObject cal = null;
        JSONArray sessions = item.optJSONArray("calendars");
        for (int i = 0; sessions != null && i < sessions.length(); i++) {
            if (sessions.getJSONObject(i).optString("id").equals(req.param("calId"))) {
                cal = sessions.getJSONObject(i);
            }
        }
        if (cal == null) {
            throw new Router.ApiError(404, "场次不存在");
        }
        String calId = cal.getString("id");
        int taken = req.store.filter("reservations", r -> calId.equals(r.optString("cal_id"))
                && "booked".equals(r.optString("status"))).size();
        if (!"1".equals(cal.optString("open")) || taken >= cal.optInt("capacity")) {
            throw new Router.ApiError(199, "该场次不能预约");
        }
        if (!booked(req, item.getString("id")).isEmpty()) {
            throw new Router.ApiError(301, "您已预约过该活动");
        }
        String id = "r" + (req.store.list("reservations").length() + 1);
        req.store.list("reservations").put(new JSONObject().put("id", id).put("user_id", req.user().getString("id"))
                .put("item_id", item.getString("id")).put("cal_id", calId).put("my_card_id", card.getString("id"))
                .put("event_name", item.optString("event_name")).put("date", cal.optString("name"))
                .put("status", "booked").put("qr_code", "http://www.learning-hub.example/upload/qr_" + id + ".png"));
        return new JSONObject().put("rsv_id", id);
    }

    /** An activity's (activity_id) start, end and end of sign-up, with the server's time. */
    static JSONObject activityStatus(Request req) throws Exception {
        JSONObject item = right(req, req.param("activity_id"));
        return new JSONObject().put("event_time", new JSONObject().put("start_time", item.optString("start_time"))
                .put("end_time", item.optString("end_time")).put("stopSign_time", item.optString("stop_sign_time"))
                .put("current_time", now()));
    }

    /**
     * Uses a right (itemId) now: one use of it is taken from the user's card (myCardId, else the
     * first holding it). Gives the card and the uses left; 301 when none are left.
     */
    static JSONObject useRight(Request req) throws Exception {
        req.requireUser();
        JSONObject item = right(req, req.param("itemId"));
        JSONObject card = cardFor(req, item, req.param("myCardId"));
        if (card == null) {
            throw new Router.ApiError(403, "持卡后才能使用");
        }
        int left = item.optInt("times", 1) - usedTimes(req, item, card.optString("id"));
        if (left <= 0) {
            throw new Router.ApiError(301, "该权益已用完");
        }
        req.store.list("consumeCodes").put(new JSONObject().put("code", String.format("%08d", Math.abs(req.store.newToken(4).hashCode()) % 100000000))
                .put("item_id", item.getString("id")).put("my_card_id", card.getString("id")).put("consum_time", now()));
        return new JSONObject().put("my_card_id", card.getString("id")).put("left_times", left - 1);
    }

    /** The activities the user has entered a card for (cardActivities). */
    static JSONObject cardActivityList(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONArray list = new JSONArray();
        for (JSONObject a : req.store.filter("cardActivities", a -> userId.equals(a.optString("user_id")))) {
            list.put(new JSONObject().put("id", a.optString("event_id")));
        }
        return new JSONObject().put("group", new JSONObject().put("activity_list", list));
    }

    /** The user's cards holding an activity's (event_id) right, with their names and levels. */
    static JSONObject cardsForActivity(Request req) throws Exception {
        req.requireUser();
        JSONObject item = right(req, req.param("event_id"));
        JSONArray list = new JSONArray();
        for (JSONObject c : cardsHolding(req, item)) {
            JSONObject kind = req.store.find("yearcards", "id", c.optString("card_id"));
            list.put(new JSONObject().put("id", c.getString("id")).put("name", kind.optString("name"))
                    .put("group_level", kind.optString("group_level", "1")));
        }
        return new JSONObject().put("card_list", new JSONObject().put("list", list));
    }

    /**
     * Enters one of the user's cards (myCardId, else the first holding it) for an activity
     * (event_id), once per activity. Gives the operation's id and the gifts it brings (none).
     */
    static JSONObject enterCard(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject item = right(req, req.param("event_id"));
        JSONObject card = cardFor(req, item, req.param("myCardId"));
        if (card == null) {
            throw new Router.ApiError(403, "没有可用的卡");
        }
        if (!req.store.filter("cardActivities", a -> userId.equals(a.optString("user_id"))
                && item.optString("id").equals(a.optString("event_id"))).isEmpty()) {
            throw new Router.ApiError(302, "已提交过");
        }
        String id = "ca" + (req.store.list("cardActivities").length() + 1);
        req.store.list("cardActivities").put(new JSONObject().put("id", id).put("user_id", userId)
                .put("event_id", item.getString("id")).put("my_card_id", card.getString("id")).put("time", now()));
        return new JSONObject().put("operation_uid", id).put("gift_count", "0");
    }

    /** Marks (want_go 1) or unmarks an activity (event_id) as one the user wants to go to. */
    static JSONObject wantGo(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        JSONObject item = right(req, req.param("event_id"));
        JSONArray kept = marked(item.optJSONArray("want_go"), userId, "1".equals(req.param("want_go")));
        item.put("want_go", kept);
        return new JSONObject().put("want_go_count", kept.length());
    }
}
