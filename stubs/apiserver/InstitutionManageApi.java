/*
 * Part of the stand-in for the app's own API server (see ApiServer): what a teacher or an
 * institution edits about itself: honour photos (institution/getHonorList, addHonor, deleteHonor),
 * the institution's base info (institution/getInstitutionInfoByEdit, saveInstitutionBaseInfo) and
 * the address of a position (map/getLocationByPos), the institution's teachers
 * (institution/saveTeacherInfo, deleteTeacherInfo) and applications to be promoted
 * (common/applyPopularize).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class InstitutionManageApi {

    /** At most this many honour photos per owner. */
    static final int MAX_HONORS = 6;

    private InstitutionManageApi() {
    }

    static void register(Router r) {
        r.add("institution/getHonorList", InstitutionManageApi::getHonorList);
        r.add("institution/addHonor", InstitutionManageApi::addHonor);
        r.add("institution/deleteHonor", InstitutionManageApi::deleteHonor);
        r.add("institution/getInstitutionInfoByEdit", InstitutionManageApi::getInstitutionInfoByEdit);
        r.add("institution/saveInstitutionBaseInfo", InstitutionManageApi::saveInstitutionBaseInfo);
        r.add("map/getLocationByPos", InstitutionManageApi::getLocationByPos);
        r.add("institution/saveTeacherInfo", InstitutionManageApi::saveTeacherInfo);
        r.add("institution/deleteTeacherInfo", InstitutionManageApi::deleteTeacherInfo);
        r.add("common/applyPopularize", InstitutionManageApi::applyPopularize);
    }

    /**
     * Adds a teacher to the session institution, or edits its teacher "teacher_id": name,
     * introduction and a new photo (fileData). institutionTeacherInfo.
     */
    static JSONObject saveTeacherInfo(Request req) throws Exception {
        JSONObject inst = ownInstitution(req, false);
        if (inst == null) {
            throw new Router.ApiError(400, "请先完善机构资料");
        }
        if (req.param("name").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入老师姓名");
        }
        JSONObject teacher;
        if (req.param("teacher_id").isEmpty()) {
            teacher = new JSONObject().put("id", "it" + req.store.newToken(3)).put("institution_id", inst.getString("id"))
                    .put("institution_name", inst.optString("name"));
            req.store.list("institutionTeachers").put(teacher);
        } else {
            teacher = ownTeacher(req, inst);
        }
        teacher.put("name", req.param("name").trim()).put("introduction", req.param("introduction"));
        if (req.file("fileData") != null) {
            teacher.put("head_portrait", "http://www.learning-hub.example/upload/" + teacher.getString("id") + "_"
                    + req.store.newToken(3) + ".png");
        }
        return new JSONObject().put("institutionTeacherInfo", teacher);
    }

    /** Removes the session institution's teacher "teacher_id". result 1. */
    static JSONObject deleteTeacherInfo(Request req) throws Exception {
        JSONObject teacher = ownTeacher(req, ownInstitution(req, false));
        JSONArray all = req.store.list("institutionTeachers");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i) == teacher) {
                all.remove(i);
                break;
            }
        }
        return new JSONObject().put("result", 1);
    }

    static JSONObject ownTeacher(Request req, JSONObject inst) throws Exception {
        JSONObject teacher = req.store.find("institutionTeachers", "id", req.param("teacher_id"));
        if (teacher == null || inst == null || !inst.getString("id").equals(teacher.optString("institution_id"))) {
            throw new Router.ApiError(404, "老师不存在");
        }
        return teacher;
    }

    /**
     * A teacher's or an institution's application to be promoted on the home page ("type" 1) or
     * in the headlines (2); one open application of each kind. message.
     */
    static JSONObject applyPopularize(Request req) throws Exception {
        JSONObject user = owner(req);
        String type = req.param("type");
        if (!type.matches("[12]")) {
            throw new Router.ApiError(400, "申请类型错误");
        }
        if (!req.store.filter("popularizeApplications", a -> user.optString("id").equals(a.optString("user_id"))
                && type.equals(a.optString("type"))).isEmpty()) {
            throw new Router.ApiError(400, "您已提交过申请，请耐心等待");
        }
        req.store.list("popularizeApplications").put(new JSONObject().put("user_id", user.getString("id")).put("type", type)
                .put("create_time", java.time.LocalDateTime.now().toString()));
        return new JSONObject().put("result", 1).put("message", "申请已提交，我们会尽快与您联系");
    }

    /** The honour photos of a teacher or institution (type, id), or the session user's ("my"). */
    static JSONObject getHonorList(Request req) throws Exception {
        String owner = ownerUserId(req);
        JSONArray rows = new JSONArray();
        for (JSONObject h : honors(req.store, owner)) {
            rows.put(Store.pick(h, "id", "image_url"));
        }
        JSONObject data = new JSONObject().put("total", String.valueOf(rows.length())).put("honorList", rows);
        if (rows.length() == 0) {
            data.put("noResultsDesc", "还没有上传图片");
        }
        return data;
    }

    /** Adds the uploaded photos fileData1..fileData(total) to the session user's honours. */
    static JSONObject addHonor(Request req) throws Exception {
        JSONObject user = owner(req);
        int total;
        try {
            total = Integer.parseInt(req.param("total"));
        } catch (NumberFormatException e) {
            total = 0;
        }
        List<JSONObject> mine = honors(req.store, user.getString("id"));
        if (total < 1 || req.file("fileData1") == null) {
            throw new Router.ApiError(400, "请选择图片");
        }
        if (mine.size() + total > MAX_HONORS) {
            throw new Router.ApiError(400, "最多上传" + MAX_HONORS + "张图片");
        }
        JSONArray all = req.store.list("honors");
        for (int i = 1; i <= total; i++) {
            if (req.file("fileData" + i) != null) {
                String id = "h" + user.getString("id") + req.store.newToken(3);
                all.put(new JSONObject().put("id", id).put("user_id", user.getString("id"))
                        .put("image_url", "http://www.learning-hub.example/upload/" + id + ".png"));
            }
        }
        return new JSONObject();
    }

    /** Deletes the session user's honours whose ids are listed in ids ("[h1,h2]"). */
    static JSONObject deleteHonor(Request req) throws Exception {
        JSONObject user = owner(req);
        String[] ids = req.param("ids").replaceAll("[\\[\\]\"\\s]", "").split(",");
        JSONArray all = req.store.list("honors");
        int removed = 0;
        for (String id : ids) {
            for (int i = all.length() - 1; i >= 0; i--) {
                JSONObject h = all.getJSONObject(i);
                if (h.optString("id").equals(id) && user.getString("id").equals(h.optString("user_id"))) {
                    all.remove(i);
                    removed++;
                }
            }
        }
        return new JSONObject().put("result", removed > 0 ? 1 : 0);
    }

    /** The session institution's own record as the edit form reads it (institutionInfo). */
    static JSONObject getInstitutionInfoByEdit(Request req) throws Exception {
        JSONObject user = req.requireUser();
        JSONObject inst = ownInstitution(req, false);
        JSONObject info = new JSONObject();
        if (inst != null) {
            info = Store.pick(inst, "id", "name", "head_portrait", "introduction", "credit_rate", "browse_num",
                    "certified_url", "locationInfo", "broadcast");
        }
        JSONObject userInfo = MemberApi.userInfo(req.store, user);
        if (inst != null) {
            userInfo.put("mobile", inst.optString("mobile"));
            userInfo.putOpt("locationInfo", inst.optJSONObject("locationInfo"));
        }
        info.put("userInfo", userInfo);
        return new JSONObject().put("institutionInfo", info);
    }

    /**
     * Saves the institution's name, introduction, address, position and phone, with a new logo
     * (fileData) or licence photo (fileData2); the record is made on first save. institution_id.
     */
    static JSONObject saveInstitutionBaseInfo(Request req) throws Exception {
        JSONObject inst = ownInstitution(req, true);
        if (req.param("name").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入机构名称");
        }
        if (req.param("address").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入机构地址");
        }
        inst.put("name", req.param("name").trim());
        inst.put("introduction", req.param("introduction"));
        inst.put("mobile", req.param("phone_num"));
        JSONObject location = inst.optJSONObject("locationInfo");
        if (location == null) {
            location = new JSONObject();
            inst.put("locationInfo", location);
        }
        location.put("address", req.param("address").trim());
        location.put("latitude", req.param("latitude"));
        location.put("longitude", req.param("longitude"));
        if (req.file("fileData") != null) {
            inst.put("head_portrait", "http://www.learning-hub.example/upload/" + inst.getString("id") + "_logo_"
                    + req.store.newToken(3) + ".png");
        }
        if (req.file("fileData2") != null) {
            inst.put("certified_url", "http://www.learning-hub.example/upload/" + inst.getString("id") + "_licence_"
                    + req.store.newToken(3) + ".png");
        }
        return new JSONObject().put("institution_id", inst.getString("id"));
    }

    /** The nearest known place (within about 5 km) to latitude/longitude (degrees or E6). */
    static JSONObject getLocationByPos(Request req) throws Exception {
        double lat = degrees(req.param("latitude"));
        double lng = degrees(req.param("longitude"));
        JSONObject best = null;
        double bestDistance = 0.05;
        for (JSONObject place : req.store.filter("places", p -> true)) {
            double d = Math.hypot(place.getDouble("latitude") - lat, place.getDouble("longitude") - lng);
            if (d < bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        if (best == null) {
            throw new Router.ApiError(404, "无法获取当前位置");
        }
        return Store.pick(best, "province", "city", "region", "address");
    }

    static double degrees(String value) throws Router.ApiError {
        try {
            double v = Double.parseDouble(value);
            return Math.abs(v) > 1000 ? v / 1e6 : v;
        } catch (NumberFormatException e) {
            throw new Router.ApiError(400, "位置错误");
        }
    }

    static List<JSONObject> honors(Store store, String userId) throws Exception {
        return store.filter("honors", h -> userId.equals(h.optString("user_id")));
    }

    /** The user whose honours are asked for: "my" (or empty) is the session user. */
    static String ownerUserId(Request req) throws Exception {
        String id = req.param("id");
        if (id.isEmpty() || "my".equals(id)) {
            return req.requireUser().getString("id");
        }
        JSONObject owner = "teacher".equals(req.param("type")) ? req.store.find("teachers", "teacher_id", id)
                : req.store.find("institutions", "id", id);
        if (owner == null) {
            throw new Router.ApiError(404, "内容不存在");
        }
        return owner.optString("user_id");
    }

    /** The session user, who must be a teacher or an institution. */
    static JSONObject owner(Request req) throws Exception {
        JSONObject user = req.requireUser();
        if (!"2".equals(user.optString("role")) && !"3".equals(user.optString("role"))) {
            throw new Router.ApiError(403, "仅老师和机构可以上传");
        }
        return user;
    }

    /** The session institution's record: 403 for a non-institution; made when create is set. */
    static JSONObject ownInstitution(Request req, boolean create) throws Exception {
        JSONObject user = req.requireUser();
        if (!"3".equals(user.optString("role"))) {
            throw new Router.ApiError(403, "仅机构可以操作");
        }
        JSONObject inst = req.store.find("institutions", "user_id", user.getString("id"));
        if (inst == null && create) {
            inst = new JSONObject().put("id", req.store.nextId("institutions", "id", 6001)).put("user_id", user.getString("id"))
                    .put("city_id", user.optString("city_id")).put("browse_num", "0").put("credit_rate", "0");
            req.store.list("institutions").put(inst);
            user.put("institution_id", inst.getString("id"));
        }
        return inst;
    }
}
