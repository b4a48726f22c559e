/*
 * Part of the stand-in for the app's own API server (see ApiServer): finding teachers and
 * institutions' courses (teacher/getSelectList, teacher/getTeacherList, institution/getSelectList,
 * courses/getInstitutionList), the nearest ones (teacher/getNearbyTeacherList,
 * courses/getCoursesList) and a course's detail (courses/getSearchCoursesInfo).
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class FindApi {

    private FindApi() {
    }

    static void register(Router r) {
        r.add("teacher/getSelectList", req -> selectList(req, "teachers", "region_name"));
        r.add("institution/getSelectList", req -> selectList(req, "courses", "show_region"));
        r.add("teacher/getTeacherList", FindApi::getTeacherList);
        r.add("teacher/getNearbyTeacherList",
                req -> reply(req, byDistance(req, req.store.filter("teachers", t -> true)), "teacherList", "附近没有老师"));
        r.add("courses/getCoursesList", req -> reply(req, byDistance(req,
                req.store.filter("courses", c -> !"2".equals(c.optString("status")))), "coursesList", "附近没有课程"));
        r.add("courses/getInstitutionList", FindApi::getInstitutionList);
        r.add("courses/getSearchCoursesInfo", FindApi::getSearchCoursesInfo);
    }

    /**
     * The filters of a find screen: subjects and distances as {id, parent_id, name, checked} (a
     * "全部"/"全城" entry first and checked), verify and sort modes as {key, value, selected}.
     * Distances: "near" with radii in metres, "region" with the districts the city's records name.
     */
    static JSONObject selectList(Request req, String list, String regionKey) throws Exception {
        String city = req.param("city", req.store.config().optString("defaultCityId"));
        JSONArray subjects = new JSONArray().put(option("0", "0", "全部", "1"));
        JSONArray seedSubjects = req.store.list("subjects");
        for (int i = 0; i < seedSubjects.length(); i++) {
            JSONObject s = seedSubjects.getJSONObject(i);
            subjects.put(option(s.getString("id"), s.getString("parent_id"), s.getString("name"), "0"));
        }
        JSONArray distances = new JSONArray().put(option("0", "0", "全城", "1"))
                .put(option("near", "0", "附近", "0"))
                .put(option("1000", "near", "1千米", "0"))
                .put(option("3000", "near", "3千米", "0"))
                .put(option("5000", "near", "5千米", "0"))
                .put(option("region", "0", "区域", "0"));
        Set<String> regions = new LinkedHashSet<>();
        for (JSONObject record : req.store.filter(list, o -> city.equals(o.optString("city_id")))) {
            regions.add(record.optString(regionKey));
        }
        for (String region : regions) {
            distances.put(option(region, "region", region, "0"));
        }
        JSONObject data = new JSONObject();
        data.put("subjectList", subjects);
        data.put("distanceObjectList", distances);
        data.put("verifyModeList", modes("全部", "已认证", "有红包"));
        data.put("sortModeList", modes("智能排序", "人气最高", "信用最高", "距离最近"));
        return data;
    }

    /** Teachers of the city matching the filters, paged: {total, teacherList, noResultsDesc}. */
    static JSONObject getTeacherList(Request req) throws Exception {
        List<JSONObject> found = find(req, "teachers", "teach_subject", "region_name",
                "teacher_nick", "teach_subject_name", "school");
        return reply(req, found, "teacherList", "没有找到符合条件的老师");
    }

    /** Courses of the city's institutions matching the filters, paged: {total, institutionList}. */
    static JSONObject getInstitutionList(Request req) throws Exception {
        List<JSONObject> found = find(req, "courses", "subject", "show_region",
                "title", "institution_name", "teacher_name");
        found.removeIf(c -> "2".equals(c.optString("status")));
        return reply(req, found, "institutionList", "没有找到符合条件的课程");
    }

    /**
     * A course with its institution, promotion, ratings and the city's recruitment ad. The
     * course's browse count goes up by one.
     */
    static JSONObject getSearchCoursesInfo(Request req) throws Exception {
        JSONObject course = req.store.find("courses", "id", req.param("id"));
        if (course == null) {
            throw new Router.ApiError(404, "课程不存在");
        }
        course.put("browse_num", String.valueOf(course.optInt("browse_num") + 1));
        JSONObject info = new JSONObject(course.toString());
        info.put("is_collection", CollectionApi.collected(req, course.getString("id")) ? 1 : 0);
        info.put("subject_name", subjectName(req.store, course.optString("subject")));
        JSONObject data = new JSONObject();
        data.put("coursesInfo", info);
        JSONObject institution = req.store.find("institutions", "id", course.optString("institution_id"));
        data.put("institutionInfo", institution == null ? new JSONObject().put("id", course.optString("institution_id"))
                .put("name", course.optString("institution_name")) : institution);
        data.putOpt("promotionInfo", req.store.find("promotions", "event_id", course.getString("id")));
        List<JSONObject> rates = req.store.filter("traderates", t -> course.optString("id").equals(t.optString("event_id")));
        data.put("traderateTotal", String.valueOf(rates.size()));
        data.put("traderateList", new JSONArray(rates));
        data.putOpt("recruitmentAdInfo", req.store.find("recruitmentAds", "city_id", course.optString("city_id")));
        return data;
    }

    /**
     * The records of a list in the city ("city") that match subject (itself or its parent),
     * distance (firstDistance "near": within secondDistance metres of the caller's
     * longitude/latitude, sent as millionths; "region": in district secondDistance), verifyMode
     * ("1" certified, "2" with a red packet) and searchKey (in any of the text fields), sorted by
     * sortMode ("2" views, "3" credit, "4" distance). Each carries its distance when the caller's
     * place is known.
     */
    static List<JSONObject> find(Request req, String list, String subjectKey, String regionKey, String... textKeys)
            throws Exception {
        Store store = req.store;
        String city = req.param("city", store.config().optString("defaultCityId"));
        String subject = req.param("subject", "0");
        String first = req.param("firstDistance");
        String second = req.param("secondDistance");
        String verify = req.param("verifyMode", "0");
        String key = req.param("searchKey").trim();
        double lng = Double.parseDouble(req.param("longitude", "0")) / 1e6;
        double lat = Double.parseDouble(req.param("latitude", "0")) / 1e6;
        boolean located = lng != 0 || lat != 0;
        List<JSONObject> found = store.filter(list, o -> {
            if (!city.equals(o.optString("city_id"))) {
                return false;
            }
            String s = o.optString(subjectKey);
            if (!"0".equals(subject) && !subject.equals(s) && !subject.equals(parentSubject(store, s))) {
                return false;
            }
            if ("near".equals(first)
                    && (!located || !o.has("lat") || meters(lat, lng, o.optDouble("lat"), o.optDouble("lng")) > Double.parseDouble(second))) {
                return false;
            }
            if ("region".equals(first) && !second.equals(o.optString(regionKey))) {
                return false;
            }
            if ("1".equals(verify) && !"1".equals(o.optString("is_certified"))) {
                return false;
            }
            if ("2".equals(verify) && !"1".equals(o.optString("is_promotion"))) {
                return false;
            }
            if (!key.isEmpty()) {
                for (String k : textKeys) {
                    if (o.optString(k).contains(key)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        });
        found = withDistance(req, found);
        switch (req.param("sortMode")) {
            case "2":
                found.sort(Store.byNumberDesc("browse_num"));
                break;
            case "3":
                found.sort(Store.byNumberDesc("credit_rate"));
                break;
            case "4":
                found.sort(Comparator.comparingDouble(o -> o.optDouble("meters", Double.MAX_VALUE)));
                break;
            default:
                break;
        }
        return found;
    }

    /**
     * Copies of the records, each with its distance ("meters", "distance") when the caller's
     * longitude/latitude (millionths) and the record's lat/lng are known.
     */
    static List<JSONObject> withDistance(Request req, List<JSONObject> records) throws Exception {
        double lng = Double.parseDouble(req.param("longitude", "0")) / 1e6;
        double lat = Double.parseDouble(req.param("latitude", "0")) / 1e6;
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject record : records) {
            JSONObject copy = new JSONObject(record.toString());
            if ((lng != 0 || lat != 0) && copy.has("lat")) {
                double m = meters(lat, lng, copy.optDouble("lat"), copy.optDouble("lng"));
                copy.put("meters", m);
                copy.put("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            }
            out.add(copy);
        }
        return out;
    }

    /** Copies of the records with their distances, nearest first (those without one last). */
    static List<JSONObject> byDistance(Request req, List<JSONObject> records) throws Exception {
        List<JSONObject> out = withDistance(req, records);
        out.sort(Comparator.comparingDouble(o -> o.optDouble("meters", Double.MAX_VALUE)));
        return out;
    }

    /** One page of the found records under listKey, with total and, when none match, a reason. */
    static JSONObject reply(Request req, List<JSONObject> found, String listKey, String none) throws Exception {
        JSONObject data = req.page(new JSONArray(found), listKey);
        if (found.isEmpty()) {
            data.put("noResultsDesc", none);
        }
        return data;
    }

    static JSONObject option(String id, String parent, String name, String checked) throws Exception {
        return new JSONObject().put("id", id).put("parent_id", parent).put("name", name).put("checked", checked);
    }

    /** {key, value, selected} entries keyed "1", "2", ... (verify modes from "0"), the first selected. */
    static JSONArray modes(String... names) throws Exception {
        JSONArray out = new JSONArray();
        int first = "全部".equals(names[0]) ? 0 : 1;
        for (int i = 0; i < names.length; i++) {
            out.put(new JSONObject().put("key", String.valueOf(first + i)).put("value", names[i])
                    .put("selected", i == 0 ? "1" : "0"));
        }
        return out;
    }

    static String parentSubject(Store store, String id) {
        JSONObject s = store.find("subjects", "id", id);
        return s == null ? null : s.optString("parent_id");
    }

    static String subjectName(Store store, String id) {
        JSONObject s = store.find("subjects", "id", id);
        return s == null ? "" : s.optString("name");
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
