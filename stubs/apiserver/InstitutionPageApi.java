/*
 * Part of the stand-in for the app's own API server (see ApiServer): an institution's page
 * (institution/getInstitutionInfo, getShowInstitutionInfo), its teachers (institution/getTeacherList,
 * getTeacherInfo, from "institutionTeachers") and its branch campuses (institution/getBranchInstitutionList,
 * and channel/getHeadquartersInfo for the caller's own: the institutions whose parent_id is it). Honours are the "honors" of the institution's user.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

final class InstitutionPageApi {

    private InstitutionPageApi() {
    }

    static void register(Router r) {
        r.add("institution/getInstitutionInfo", InstitutionPageApi::getInstitutionInfo);
        r.add("institution/getShowInstitutionInfo", InstitutionPageApi::getShowInstitutionInfo);
        r.add("institution/getTeacherList", InstitutionPageApi::getTeacherList);
        r.add("institution/getTeacherInfo", InstitutionPageApi::getTeacherInfo);
        r.add("institution/getBranchInstitutionList", InstitutionPageApi::getBranchInstitutionList);
    }

    /**
     * InstitutionDetail of institution "id": its info with courses, honours, teachers, location
     * and broadcast, its latest activity, ratings and how many branches it has.
     */
    static JSONObject detail(Request req, String id) throws Exception {
        JSONObject institution = req.store.find("institutions", "id", id);
        if (institution == null) {
            throw new Router.ApiError(400, "机构不存在");
        }
        JSONObject info = Store.pick(institution, "id", "name", "head_portrait", "introduction", "credit_rate",
                "browse_num", "locationInfo", "shareInfo", "broadcast");
        info.put("is_certified", institution.optString("is_certified", "1")).put("is_verify", "1");
        JSONObject owner = req.store.find("users", "id", institution.optString("user_id"));
        info.put("userInfo", owner != null ? Store.pick(owner, MemberApi.USER_FIELDS)
                : new JSONObject().put("id", "").put("nick", institution.optString("name")).put("mobile", institution.optString("mobile")));
        info.getJSONObject("userInfo").put("head_portrait", institution.optString("head_portrait"))
                .put("mobile", institution.optString("mobile"));
        JSONArray courses = new JSONArray(req.store.filter("courses", c -> id.equals(c.optString("institution_id"))));
        if (courses.length() > 0) {
            info.put("coursesList", courses);
        }
        String ownerId = institution.optString("user_id");
        JSONArray honors = new JSONArray(req.store.filter("honors", h -> !ownerId.isEmpty() && ownerId.equals(h.optString("user_id"))));
        if (honors.length() > 0) {
            info.put("honorList", honors);
        }
        JSONArray teachers = new JSONArray(req.store.filter("institutionTeachers", t -> id.equals(t.optString("institution_id"))));
        if (teachers.length() > 0) {
            info.put("teacherList", teachers);
        }
        List<JSONObject> rates = req.store.filter("traderates", t -> id.equals(t.optString("institution_id")));
        JSONObject data = new JSONObject().put("institutionInfo", info).put("traderateTotal", String.valueOf(rates.size()))
                .put("traderateList", new JSONArray(rates));
        int branches = req.store.filter("institutions", b -> id.equals(b.optString("parent_id"))).size();
        if (branches > 0) {
            data.put("branchInstitutionTotal", String.valueOf(branches));
        }
        List<JSONObject> activities = req.store.filter("activities", a -> id.equals(a.optString("institution_id")));
        if (!activities.isEmpty()) {
            data.put("activityInfo", activities.get(0));
        }
        return data;
    }

    static JSONObject getInstitutionInfo(Request req) throws Exception {
        return detail(req, req.param("id"));
    }

    /** The caller's own institution's page, with no "nothing here" notes. */
    static JSONObject getShowInstitutionInfo(Request req) throws Exception {
        String id = req.requireUser().optString("institution_id");
        return detail(req, id).put("baseNoResultDesc", "").put("teacherNoResultDesc", "")
                .put("coursesNoResultDesc", "").put("honorNoResultDesc", "");
    }

    /** The teachers of "institutionId" (else of the caller's own institution). */
    static JSONObject getTeacherList(Request req) throws Exception {
        String id = req.param("institutionId", req.user() == null ? "" : req.user().optString("institution_id"));
        JSONArray teachers = new JSONArray(req.store.filter("institutionTeachers", t -> id.equals(t.optString("institution_id"))));
        return req.page(teachers, "institutionTeacherList").put("noResultsDesc", "暂无老师");
    }

    /** One institution teacher ("teacher_id") as institutionTeacherInfo. */
    static JSONObject getTeacherInfo(Request req) throws Exception {
        JSONObject teacher = req.store.find("institutionTeachers", "id", req.param("teacher_id"));
        if (teacher == null) {
            throw new Router.ApiError(404, "老师不存在");
        }
        return new JSONObject().put("institutionTeacherInfo", teacher);
    }

    /** The branch campuses of "id". */
    static JSONObject getBranchInstitutionList(Request req) throws Exception {
        return req.page(branches(req, req.param("id")), "branchList").put("noResultsDesc", "暂无分校");
    }

    /** The institutions whose parent_id is the given one, as the branch lists read them. */
    static JSONArray branches(Request req, String id) throws Exception {
        JSONArray branches = new JSONArray();
        for (JSONObject b : req.store.filter("institutions", b -> !id.isEmpty() && id.equals(b.optString("parent_id")))) {
            branches.put(Store.pick(b, "id", "name", "credit_rate", "locationInfo").put("username", b.optString("name")));
        }
        return branches;
    }
}
