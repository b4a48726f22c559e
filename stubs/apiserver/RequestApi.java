/*
 * Part of the stand-in for the app's own API server (see ApiServer): request/* endpoints. Posted
 * tutoring requests live in "requests".
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Predicate;

final class RequestApi {

    private RequestApi() {
    }

    static void register(Router r) {
        r.add("request/getSubjectList", RequestApi::getSubjectList);
        r.add("request/addRequest", RequestApi::addRequest);
        r.add("request/getRequestInfo", RequestApi::getRequestInfo);
        r.add("request/getMyRequestList", RequestApi::getMyRequestList);
        r.add("request/getCommonRequestList", RequestApi::getCommonRequestList);
        r.add("request/getUserRequestList", RequestApi::getUserRequestList);
        r.add("request/deleteRequest", RequestApi::deleteRequest);
    }

    /**
     * The whole subject list with its version (the app replaces its table with it); an empty list
     * when the caller's "version" is already the current one.
     */
    static JSONObject getSubjectList(Request req) throws Exception {
        String current = req.store.config().optString("subjectListVersion", "1");
        JSONArray out = new JSONArray();
        if (!current.equals(req.param("version"))) {
            JSONArray subjects = req.store.list("subjects");
            for (int i = 0; i < subjects.length(); i++) {
                out.put(Store.pick(subjects.getJSONObject(i), "id", "parent_id", "name"));
            }
        }
        return new JSONObject().put("maxVersion", current).put("subjectList", out);
    }

    /** The fields a request form sends, stored under the names the app's parsers read. */
    private static final String[][] FORM = {{"student_name", "student_name"}, {"first_subject", "first_subject"},
            {"subject", "subject"}, {"city", "city"}, {"region", "region"}, {"grade", "grade"},
            {"teach_mode", "teach_mode"}, {"sex", "teacher_sex"}, {"teach_time", "teach_time"},
            {"teach_num", "teach_num"}, {"teach_num_unit", "teach_num_unit"}, {"fee", "fee"},
            {"title", "title"}, {"vaild_num", "vaild_num"}};

    /**
     * Stores a new request, or replaces the caller's own request "requestId": region, subject,
     * address, weekly times, text and voice note. Replies with its id and how many teachers of
     * that subject teach in its city.
     */
    static JSONObject addRequest(Request req) throws Exception {
        JSONObject user = req.requireUser();
        String id = req.param("requestId");
        JSONObject record = id.isEmpty() ? null : req.store.find("requests", "id", id);
        if (record != null && !user.getString("id").equals(record.optString("user_id"))) {
            throw new Router.ApiError(400, "只能修改自己的需求");
        }
        if (req.param("title").isEmpty() || req.param("teach_time").isEmpty() || req.param("address").isEmpty()) {
            throw new Router.ApiError(400, "需求信息不完整");
        }
        if (record == null) {
            record = new JSONObject().put("id", "r" + (req.store.list("requests").length() + 1) + req.store.newToken(2))
                    .put("user_id", user.getString("id")).put("browse_num", "0")
                    .put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            req.store.list("requests").put(record);
        }
        for (String[] field : FORM) {
            record.put(field[1], req.param(field[0]));
        }
        JSONObject subjectRecord = req.store.find("subjects", "id", req.param("subject"));
        record.put("subject_name", subjectRecord == null ? "" : subjectRecord.optString("name"));
        int hours = Integer.parseInt(req.param("valid_time", "120"));
        record.put("fail_time", LocalDateTime.now().plusHours(hours).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        record.put("locationInfo", new JSONObject().put("city_id", req.param("city")).put("region", req.param("region"))
                .put("address", req.param("address")).put("latitude", req.param("latitude")).put("longitude", req.param("longitude")));
        JSONArray contents = new JSONArray();
        if (!req.param("description").isEmpty()) {
            contents.put(new JSONObject().put("type", "txt").put("content", req.param("description")));
        }
        byte[] voice = req.file("fileData");
        if (voice != null && voice.length > 0) {
            req.store.putFile("upload/voice/" + record.getString("id"), voice);
            contents.put(new JSONObject().put("type", "voice").put("content", ApiServer.baseUrl() + "/upload/voice/" + record.getString("id"))
                    .put("voice_length", String.valueOf(voice.length)).put("voice_rate", req.param("voice_rate"))
                    .put("voice_Time", req.param("voice_Time")));
        }
        record.put("content_info", contents);
        String city = req.param("city");
        String subject = req.param("subject");
        int teachers = req.store.filter("teachers", t -> subject.equals(t.optString("teach_subject"))
                && (city.isEmpty() || city.equals(t.optString("city_id")))).size();
        return new JSONObject().put("requestId", record.getString("id")).put("teacherInfo", String.valueOf(teachers));
    }

    /**
     * RequestInfo, under the key "reqeustInfo" the app reads, with its poster as userInfo, whether
     * the caller collected it, and what sharing it shows.
     */
    static JSONObject getRequestInfo(Request req) throws Exception {
        JSONObject record = req.store.find("requests", "id", req.param("requestId"));
        if (record == null) {
            throw new Router.ApiError(400, "需求不存在");
        }
        JSONObject out = new JSONObject(record.toString());
        out.put("is_collection", CollectionApi.collected(req, record.getString("id")) ? "1" : "0");
        out.put("shareInfo", new JSONObject().put("title", record.optString("title")).put("content", record.optString("subject_name"))
                .put("click_url", ApiServer.baseUrl() + "/share/request/" + record.getString("id") + ".html"));
        JSONObject poster = req.store.find("users", "id", record.optString("user_id"));
        if (poster != null) {
            out.put("userInfo", Store.pick(poster, MemberApi.USER_FIELDS));
        }
        return new JSONObject().put("reqeustInfo", out);
    }

    static JSONObject list(Request req, Predicate<JSONObject> which) throws Exception {
        List<JSONObject> found = req.store.filter("requests", which);
        found.sort(Store.byTextDesc("create_time"));
        JSONArray out = new JSONArray();
        for (JSONObject r : found) {
            JSONObject poster = req.store.find("users", "id", r.optString("user_id"));
            out.put(Store.pick(r, "id", "user_id", "student_name", "subject", "subject_name", "fee", "teach_num",
                    "teach_num_unit", "title", "create_time", "fail_time", "browse_num")
                    .put("head_portrait", poster == null ? "" : poster.optString("head_portrait")));
        }
        return req.page(out, "requestList").put("noResultsDesc", "暂无需求");
    }

    static JSONObject getMyRequestList(Request req) throws Exception {
        String id = req.requireUser().getString("id");
        return list(req, r -> id.equals(r.optString("user_id")));
    }

    static JSONObject getCommonRequestList(Request req) throws Exception {
        return list(req, r -> true);
    }

    static JSONObject getUserRequestList(Request req) throws Exception {
        String id = req.param("queryUserId");
        return list(req, r -> id.equals(r.optString("user_id")));
    }

    /** Deletes one of the caller's own requests. */
    static JSONObject deleteRequest(Request req) throws Exception {
        String user = req.requireUser().getString("id");
        JSONArray list = req.store.list("requests");
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            if (r.optString("id").equals(req.param("requestId")) && user.equals(r.optString("user_id"))) {
                list.remove(i);
                return new JSONObject().put("result", 1);
            }
        }
        throw new Router.ApiError(400, "需求不存在");
    }
}
