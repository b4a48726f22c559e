/*
 * Part of the stand-in for the app's own API server (see ApiServer): hot and followed teachers
 * and institutions (teacher/getTeacherListByType, teacher/getMyFollowTeacherList,
 * institution/getInstitutionListByType, institution/getMyFollowInstitutionList).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class HotFollowApi {

    private HotFollowApi() {
    }

    static void register(Router r) {
        r.add("teacher/getTeacherListByType", req -> byType(req, "teachers", "teacher_type", "teacherList"));
        r.add("institution/getInstitutionListByType", req -> byType(req, "institutions", "type", "institutionList"));
        r.add("teacher/getMyFollowTeacherList",
                req -> followed(req, "teachers", "teacher_id", "follow_teachers", "teacherList"));
        r.add("institution/getMyFollowInstitutionList",
                req -> followed(req, "institutions", "id", "follow_institutions", "institutionList"));
    }

    /**
     * The city's ("cityId", else the default city) records, most viewed first, paged. "type" hot
     * (or none) takes them all; any other value only the records of that type.
     */
    static JSONObject byType(Request req, String list, String typeKey, String listKey) throws Exception {
        String city = req.param("cityId", req.store.config().optString("defaultCityId"));
        String type = req.param("type", "hot");
        List<JSONObject> found = req.store.filter(list, o -> city.equals(o.optString("city_id"))
                && ("hot".equals(type) || type.equals(o.optString(typeKey))));
        found.sort(Store.byNumberDesc("browse_num"));
        return FindApi.reply(req, found, listKey, "暂无数据");
    }

    /** The records the signed-in user follows (ids in the user's followKey list), paged. */
    static JSONObject followed(Request req, String list, String idKey, String followKey, String listKey)
            throws Exception {
        JSONArray ids = req.requireUser().optJSONArray(followKey);
        List<String> followed = new ArrayList<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            followed.add(ids.getString(i));
        }
        List<JSONObject> found = req.store.filter(list, o -> followed.contains(o.optString(idKey)));
        return FindApi.reply(req, found, listKey, "还没有关注");
    }
}
