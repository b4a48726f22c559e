/*
 * Part of the stand-in for the app's own API server (see ApiServer): points. Tasks and claims
 * (integral/getIntegralTaskList, receiveIntegral), daily check-in (member/checkinTask), the
 * points history (member/getMyIntegralList) and the points lottery (integral/getPrizeRule,
 * consumeIntegral, setAwardInfo, getWinningUser).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class IntegralApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private IntegralApi() {
    }

    static void register(Router r) {
        r.add("integral/getIntegralTaskList", IntegralApi::getIntegralTaskList);
        r.add("integral/receiveIntegral", IntegralApi::receiveIntegral);
        r.add("member/checkinTask", IntegralApi::checkinTask);
        r.add("member/getMyIntegralList", IntegralApi::getMyIntegralList);
        r.add("integral/getPrizeRule", IntegralApi::getPrizeRule);
        r.add("integral/consumeIntegral", IntegralApi::consumeIntegral);
        r.add("integral/setAwardInfo", IntegralApi::setAwardInfo);
        r.add("integral/getWinningUser", IntegralApi::getWinningUser);
    }

    /** The user's points and the daily (task_type 1) and one-time (2) tasks with their state. */
    static JSONObject getIntegralTaskList(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONArray daily = new JSONArray();
        JSONArray once = new JSONArray();
        for (JSONObject task : req.store.filter("integralTasks", t -> true)) {
            JSONObject row = Store.pick(task, "task_id", "task_type", "name", "describe", "image_url", "task_num", "action");
            int done = completed(req.store, user, task);
            row.put("complete_num", String.valueOf(Math.min(done, task.optInt("task_num", 1))));
            row.put("status", status(req.store, user, task, done));
            ("1".equals(task.optString("task_type")) ? daily : once).put(row);
        }
        return new JSONObject().put("integralNum", points(user)).put("dailyTaskList", daily).put("onceTaskList", once);
    }

    /** Claims a finished, unclaimed task's points (task_id). */
    static JSONObject receiveIntegral(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject task = req.store.find("integralTasks", "task_id", req.param("task_id"));
        if (task == null || "checkin".equals(task.optString("kind"))) {
            throw new Router.ApiError(404, "任务不存在");
        }
        if (!"2".equals(status(req.store, user, task, completed(req.store, user, task)))) {
            throw new Router.ApiError(400, "任务未完成或已领取");
        }
        req.store.list("taskClaims").put(new JSONObject().put("user_id", user.getString("id"))
                .put("task_id", task.getString("task_id")).put("date", LocalDate.now().toString()));
        addPoints(req.store, user, task.optInt("points"), task.optString("name"));
        return new JSONObject().put("result", 1);
    }

    /** Once a day: marks the user signed today and adds the check-in task's points. */
    static JSONObject checkinTask(Request req) throws Exception {
        JSONObject user = req.requireUser();
        if (MemberApi.signedToday(user)) {
            throw new Router.ApiError(400, "今天已经签到过了");
        }
        user.put("signed_on", LocalDate.now().toString());
        JSONObject task = req.store.find("integralTasks", "kind", "checkin");
        addPoints(req.store, user, task == null ? 5 : task.optInt("points", 5), "签到");
        return new JSONObject().put("result", 1);
    }

    /** The user's points and their changes, newest first, paged. */
    static JSONObject getMyIntegralList(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String id = user.getString("id");
        List<JSONObject> records = req.store.filter("integralRecords", r -> id.equals(r.optString("user_id")));
        records.sort(Store.byTextDesc("create_time"));
        JSONArray rows = new JSONArray();
        for (JSONObject r : records) {
            rows.put(Store.pick(r, "show_type", "amount", "create_time"));
        }
        return req.page(rows, "integralList").put("integralNum", points(user));
    }

    /** The draw's cost, prizes and rules, and the user (with points). */
    static JSONObject getPrizeRule(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject lottery = req.store.config().getJSONObject("lottery");
        JSONArray prizes = new JSONArray();
        for (JSONObject p : req.store.filter("prizes", x -> true)) {
            prizes.put(Store.pick(p, "id", "percentage", "is_system_award", "display_type", "level", "display_content"));
        }
        return new JSONObject().put("consumeIntegralNum", lottery.getInt("cost")).put("prizeRuleList", prizes)
                .put("prizeDescList", lottery.getJSONArray("rules")).put("userInfo", MemberApi.userInfo(req.store, user));
    }

    /**
     * One draw: takes the cost from the user's points (400 when they have too few), then picks a
     * prize by the prizes' percentages; result false when none is won. A won prize is kept as a
     * lottery record (lotterId) waiting for the winner's phone number.
     */
    static JSONObject consumeIntegral(Request req) throws Exception {
        JSONObject user = req.requireUser();
        int cost = req.store.config().getJSONObject("lottery").getInt("cost");
        if (Integer.parseInt(points(user)) < cost) {
            throw new Router.ApiError(400, "积分不足");
        }
        addPoints(req.store, user, -cost, "积分抽奖");
        double roll = RANDOM.nextDouble() * 100;
        double sum = 0;
        for (JSONObject prize : req.store.filter("prizes", x -> true)) {
            sum += prize.optDouble("percentage", 0);
            if (roll < sum) {
                JSONArray records = req.store.list("lotteryRecords");
                String lotteryId = String.valueOf(records.length() + 1);
                records.put(new JSONObject().put("id", lotteryId).put("user_id", user.getString("id"))
                        .put("nick", user.optString("nick")).put("prize_id", prize.getString("id"))
                        .put("level", prize.optString("level")).put("mobile", "")
                        .put("create_time", now()));
                return new JSONObject().put("result", true).put("prizeId", Integer.parseInt(prize.getString("id")))
                        .put("lotterId", Integer.parseInt(lotteryId)).put("desc", prize.optString("desc"));
            }
        }
        return new JSONObject().put("result", false).put("desc", "很遗憾，没有中奖");
    }

    /** The winner leaves a phone number (mobile) for the prize of lottery_id. */
    static JSONObject setAwardInfo(Request req) throws Exception {
        JSONObject record = req.own("lotteryRecords", req.param("lottery_id"), 404, "中奖记录不存在");
        if (!req.param("mobile").matches("1\\d{10}")) {
            throw new Router.ApiError(400, "请输入正确的手机号");
        }
        record.put("mobile", req.param("mobile"));
        return new JSONObject().put("result", true);
    }

    /** Winners, newest first, paged. */
    static JSONObject getWinningUser(Request req) throws Exception {
        List<JSONObject> records = req.store.filter("lotteryRecords", x -> true);
        records.sort(Store.byTextDesc("create_time"));
        JSONArray rows = new JSONArray();
        for (JSONObject r : records) {
            rows.put(Store.pick(r, "user_id", "nick", "level", "create_time"));
        }
        JSONObject data = req.page(rows, "winningUserList");
        if (rows.length() == 0) {
            data.put("noResultsDesc", "还没有人中奖");
        }
        return data;
    }

    /** How far the user has come with a task: check-ins today, posts today, profile, invites. */
    static int completed(Store store, JSONObject user, JSONObject task) throws Exception {
        String id = user.getString("id");
        String today = LocalDate.now().toString();
        switch (task.optString("kind")) {
            case "checkin":
                return MemberApi.signedToday(user) ? 1 : 0;
            case "feeds":
                return store.filter("feeds", f -> id.equals(f.optString("user_id"))
                        && f.optString("create_time").startsWith(today)).size();
            case "profile":
                return user.optString("nick").isEmpty() || user.optString("head_portrait").isEmpty() ? 0 : 1;
            case "invites":
                return store.filter("users", u -> id.equals(u.optString("invited_by"))).size();
            default:
                return 0;
        }
    }

    /** 1 go, 2 claim, 3 claimed, 4 check in, 5 checked in. */
    static String status(Store store, JSONObject user, JSONObject task, int done) throws Exception {
        if ("checkin".equals(task.optString("kind"))) {
            return done > 0 ? "5" : "4";
        }
        boolean daily = "1".equals(task.optString("task_type"));
        String today = LocalDate.now().toString();
        boolean claimed = !store.filter("taskClaims", c -> user.optString("id").equals(c.optString("user_id"))
                && task.optString("task_id").equals(c.optString("task_id"))
                && (!daily || today.equals(c.optString("date")))).isEmpty();
        if (claimed) {
            return "3";
        }
        return done >= task.optInt("task_num", 1) ? "2" : "1";
    }

    static String points(JSONObject user) {
        return user.optString("integral_num", "0");
    }

    /** Changes the user's points and keeps the change in their history. */
    static void addPoints(Store store, JSONObject user, int amount, String what) throws Exception {
        user.put("integral_num", String.valueOf(Integer.parseInt(points(user)) + amount));
        store.list("integralRecords").put(new JSONObject().put("user_id", user.getString("id"))
                .put("show_type", what).put("amount", String.valueOf(amount)).put("create_time", now()));
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
