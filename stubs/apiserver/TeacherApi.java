/*
 * Part of the stand-in for the app's own API server (see ApiServer): a teacher's page and the
 * teacher's own editing (teacher/getTeacherInfo, getShowTeacherInfo, saveTeacherBaseInfo,
 * saveTeacherAbilityInfo, getCertifiedInfo, setCertifiedInfo, deleteCertifiedInfo). A teacher is a
 * "teachers" record (teacher_id) of a user (user_id).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class TeacherApi {

    /** The teacher record fields the app's TeacherInfo parser reads. */
    static final String[] TEACHER_FIELDS = {"teacher_nick", "teacher_mode", "province", "city", "region", "region_name",
            "teaching_age", "teaching_age_name", "fee", "is_lecture", "teach_time", "teach_subject", "teach_subject_name",
            "short_introduction", "introduction", "is_verify", "verify_txt", "create_time", "first_subject",
            "teacher_type", "teacher_type_name", "teacher_append_info", "group_id", "member_num", "browse_num",
            "broadcast", "is_certified", "is_pay", "inventory_num", "is_promotion", "pay_num", "credit_rate", "shareInfo"};

    /** The kinds of certificate a teacher can upload (key = certificate_type; 1 is the ID card). */
    static final String[][] CERTIFICATES = {{"2", "教师资格证"}, {"3", "学历证书"}, {"4", "获奖证书"}};

    private TeacherApi() {
    }

    static void register(Router r) {
        r.add("teacher/getTeacherInfo", TeacherApi::getTeacherInfo);
        r.add("teacher/getShowTeacherInfo", TeacherApi::getShowTeacherInfo);
        r.add("teacher/saveTeacherBaseInfo", TeacherApi::saveTeacherBaseInfo);
        r.add("teacher/saveTeacherAbilityInfo", TeacherApi::saveTeacherAbilityInfo);
        r.add("teacher/getCertifiedInfo", TeacherApi::getCertifiedInfo);
        r.add("teacher/setCertifiedInfo", TeacherApi::setCertifiedInfo);
        r.add("teacher/deleteCertifiedInfo", TeacherApi::deleteCertifiedInfo);
    }

    /** A teacher's page (teacher_id; the session teacher's own when empty), with ratings. */
    static JSONObject getTeacherInfo(Request req) throws Exception {
        JSONObject teacher = req.param("teacher_id").isEmpty() ? own(req, false)
                : req.store.find("teachers", "teacher_id", req.param("teacher_id"));
        if (teacher == null) {
            throw new Router.ApiError(404, "老师不存在");
        }
        return detail(req, teacher);
    }

    /** The session teacher's own page, with a hint for each part still empty. */
    static JSONObject getShowTeacherInfo(Request req) throws Exception {
        JSONObject teacher = own(req, true);
        JSONObject data = detail(req, teacher);
        if (teacher.optString("fee").isEmpty()) {
            data.put("abilityNoResultDesc", "还没有填写一对一授课信息");
        }
        if (req.store.filter("honors", h -> teacher.optString("user_id").equals(h.optString("user_id"))).isEmpty()) {
            data.put("honorNoResultDesc", "还没有上传教学图片");
        }
        return data;
    }

    /** Saves the teacher's base info; the teacher record is made on first save. teacherId. */
    static JSONObject saveTeacherBaseInfo(Request req) throws Exception {
        JSONObject teacher = own(req, true);
        JSONObject user = req.user();
        if (req.param("teacher_nick").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入姓名");
        }
        teacher.put("teacher_nick", req.param("teacher_nick").trim());
        for (String key : new String[]{"sex", "education", "school", "major", "teacher_type", "teacher_append_info"}) {
            teacher.put(key, req.param(key));
        }
        teacher.put("graduate_name", req.param("graduate"));
        if (!req.param("birthday").isEmpty()) {
            user.put("birthday", req.param("birthday"));
        }
        if (req.file("fileData") != null) {
            teacher.put("head_portrait", "http://www.learning-hub.example/upload/t" + teacher.getString("teacher_id")
                    + "_" + req.store.newToken(4) + ".png");
            user.put("head_portrait", teacher.getString("head_portrait"));
        }
        return new JSONObject().put("teacherId", teacher.getString("teacher_id"));
    }

    /** Saves the one-to-one offer: subjects, fee, lesson count, times, regions, address, intro. */
    static JSONObject saveTeacherAbilityInfo(Request req) throws Exception {
        JSONObject teacher = own(req, true);
        if (req.param("subject").isEmpty() || req.param("fee").isEmpty() || req.param("region").isEmpty()) {
            throw new Router.ApiError(400, "请填写完整的授课信息");
        }
        String[][] fields = {{"subject", "teach_subject"}, {"fee", "fee"}, {"is_lecture", "is_lecture"},
                {"teach_mode", "teacher_mode"}, {"teach_time", "teach_time"}, {"teaching_age", "teaching_age"},
                {"region", "region"}, {"address", "address"}, {"short_introduction", "short_introduction"},
                {"introduction", "introduction"}, {"inventory_num", "inventory_num"}, {"longitude", "lng"},
                {"latitude", "lat"}};
        for (String[] f : fields) {
            teacher.put(f[1], req.param(f[0]));
        }
        teacher.put("is_pay", "1");
        return new JSONObject().put("result", 1);
    }

    /** The teacher's ID card state, the certificate kinds and the uploaded certificates. */
    static JSONObject getCertifiedInfo(Request req) throws Exception {
        return certifiedInfo(req, own(req, true));
    }

    /** Uploads one certificate (certificate_type, fileData; real_name and number for the ID card). */
    static JSONObject setCertifiedInfo(Request req) throws Exception {
        JSONObject teacher = own(req, true);
        if (req.file("fileData") == null) {
            throw new Router.ApiError(400, "请选择证书图片");
        }
        String type = req.param("certificate_type");
        if ("1".equals(type)) {
            if (req.param("real_name").isEmpty() || req.param("certificate_number").isEmpty()) {
                throw new Router.ApiError(400, "请填写姓名和身份证号");
            }
            teacher.put("real_name", req.param("real_name"));
            teacher.put("id_number", req.param("certificate_number"));
        } else if (name(type) == null) {
            throw new Router.ApiError(400, "证书类型错误");
        }
        removeCertificate(req, teacher, type);
        req.store.list("certificates").put(new JSONObject().put("teacher_id", teacher.getString("teacher_id"))
                .put("certificate_type", type).put("certificate_name", type.equals("1") ? "身份证" : name(type))
                .put("certificate_image", "http://www.learning-hub.example/upload/cert_" + req.store.newToken(4) + ".png")
                .put("verify_status", "审核中").put("verify_status_key", "1").put("allow_delete", "1"));
        return certifiedInfo(req, teacher);
    }

    /** Deletes the teacher's certificate of certificate_type; 404 when there is none. */
    static JSONObject deleteCertifiedInfo(Request req) throws Exception {
        JSONObject teacher = own(req, true);
        if (!removeCertificate(req, teacher, req.param("certificate_type"))) {
            throw new Router.ApiError(404, "证书不存在");
        }
        return certifiedInfo(req, teacher);
    }

    static JSONObject certifiedInfo(Request req, JSONObject teacher) throws Exception {
        List<JSONObject> mine = certificates(req, teacher);
        boolean idCard = false;
        JSONArray list = new JSONArray();
        for (JSONObject c : mine) {
            idCard |= "1".equals(c.optString("certificate_type"));
            list.put(Store.pick(c, "certificate_type", "certificate_name", "certificate_image", "verify_status",
                    "verify_status_key", "allow_delete"));
        }
        JSONArray choose = new JSONArray();
        for (String[] c : CERTIFICATES) {
            choose.put(new JSONObject().put("key", c[0]).put("value", c[1]));
        }
        JSONObject id = new JSONObject().put("real_name", teacher.optString("real_name"))
                .put("number", teacher.optString("id_number")).put("is_authentica", idCard ? "1" : "0");
        return new JSONObject().put("IDInfo", id).put("certifiedChooseList", choose).put("certifiedList", list);
    }

    static List<JSONObject> certificates(Request req, JSONObject teacher) throws Exception {
        String id = teacher.getString("teacher_id");
        return req.store.filter("certificates", c -> id.equals(c.optString("teacher_id")));
    }

    static boolean removeCertificate(Request req, JSONObject teacher, String type) throws Exception {
        JSONArray all = req.store.list("certificates");
        for (int i = 0; i < all.length(); i++) {
            JSONObject c = all.getJSONObject(i);
            if (teacher.getString("teacher_id").equals(c.optString("teacher_id")) && type.equals(c.optString("certificate_type"))) {
                all.remove(i);
                return true;
            }
        }
        return false;
    }

    static String name(String type) {
        for (String[] c : CERTIFICATES) {
            if (c[0].equals(type)) {
                return c[1];
            }
        }
        return null;
    }

    /** The session user's teacher record: 403 for a non-teacher; made empty when create is set. */
    static JSONObject own(Request req, boolean create) throws Exception {
        JSONObject user = req.requireUser();
        if (!"2".equals(user.optString("role"))) {
            throw new Router.ApiError(403, "仅老师可以操作");
        }
        JSONObject teacher = req.store.find("teachers", "user_id", user.getString("id"));
        if (teacher == null && create) {
            teacher = new JSONObject().put("teacher_id", req.store.nextId("teachers", "teacher_id", 5001)).put("user_id", user.getString("id"))
                    .put("teacher_nick", user.optString("nick")).put("credit_rate", "0").put("browse_num", "0")
                    .put("city_id", user.optString("city_id"));
            req.store.list("teachers").put(teacher);
        }
        if (teacher == null) {
            throw new Router.ApiError(404, "老师不存在");
        }
        return teacher;
    }

    /** TeacherDetailInfo: teacherInfo, the newest ratings and their count, the promotion. */
    static JSONObject detail(Request req, JSONObject teacher) throws Exception {
        JSONObject info = Store.pick(teacher, TEACHER_FIELDS);
        String teacherId = teacher.getString("teacher_id");
        info.put("id", teacherId);
        info.put("is_collection", CollectionApi.collected(req, teacherId) ? "1" : "0");
        JSONObject user = req.store.find("users", "id", teacher.optString("user_id"));
        if (user != null) {
            JSONObject userInfo = MemberApi.userInfo(req.store, user);
            for (String key : new String[]{"school", "major", "education"}) {
                userInfo.putOpt(key, teacher.opt(key));
            }
            JSONArray certified = new JSONArray();
            for (JSONObject c : certificates(req, teacher)) {
                if ("2".equals(c.optString("verify_status_key"))) {
                    certified.put(Store.pick(c, "certificate_type", "certificate_name", "icon"));
                }
            }
            userInfo.put("certifiedList", certified);
            info.put("userInfo", userInfo);
            JSONArray honors = new JSONArray();
            for (JSONObject h : req.store.filter("honors", h -> user.optString("id").equals(h.optString("user_id")))) {
                honors.put(Store.pick(h, "id", "image_url"));
            }
            info.put("honorList", honors);
        }
        info.put("coursesInfo", new JSONArray(req.store.filter("courses", c -> !c.optString("user_id").isEmpty()
                && teacher.optString("user_id").equals(c.optString("user_id")))));
        List<JSONObject> rates = TraderateApi.ratings(req.store, "teacher", teacherId);
        info.put("traderate_num", String.valueOf(rates.size()));
        JSONArray latest = new JSONArray();
        for (int i = 0; i < rates.size() && i < 5; i++) {
            latest.put(TraderateApi.row(req.store, rates.get(i)));
        }
        JSONObject data = new JSONObject().put("teacherInfo", info).put("traderateTotal", String.valueOf(rates.size()))
                .put("traderateList", latest);
        JSONObject promotion = req.store.find("promotions", "event_id", teacherId);
        if (promotion != null) {
            data.put("promotionInfo", promotion);
        }
        return data;
    }
}
