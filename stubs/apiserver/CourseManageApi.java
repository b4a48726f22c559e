/*
 * Part of the stand-in for the app's own API server (see ApiServer): the courses a teacher or an
 * institution offers: create or edit one (courses/saveCoursesInfo), the list to manage
 * (courses/getMyCourseslList; for a parent, the courses they ordered, whose sign-up
 * courses/deleteMyCourses takes back), on or off sale
 * (updateCoursesStatus: status 1 on sale, 2 off sale), delete (deleteCourses), the released
 * courses with their sign-up counts (getReleaseCoursesList) and one course with the users who
 * signed up for it (getCoursesInfo). A sign-up is a user's order of the course.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class CourseManageApi {

    private CourseManageApi() {
    }

    static void register(Router r) {
        r.add("courses/saveCoursesInfo", CourseManageApi::saveCoursesInfo);
        r.add("courses/getMyCourseslList", CourseManageApi::getMyCoursesList);
        r.add("courses/deleteMyCourses", CourseManageApi::deleteMyCourses);
        r.add("courses/updateCoursesStatus", CourseManageApi::updateCoursesStatus);
        r.add("courses/deleteCourses", CourseManageApi::deleteCourses);
        r.add("courses/getReleaseCoursesList", CourseManageApi::getReleaseCoursesList);
        r.add("courses/getCoursesInfo", CourseManageApi::getCoursesInfo);
    }

    /**
     * Saves a new course, or the caller's course "courses_id": title, subjects, prices, class
     * size, stock, lessons, free trial and (for an institution) its teacher. courses_id.
     */
    static JSONObject saveCoursesInfo(Request req) throws Exception {
        JSONObject user = InstitutionManageApi.owner(req);
        JSONObject course;
        if (req.param("courses_id").isEmpty()) {
            course = newCourse(req, user);
        } else {
            course = own(req, user, req.param("courses_id"));
        }
        if (req.param("title").trim().isEmpty()) {
            throw new Router.ApiError(400, "请输入课程名称");
        }
        if (!req.param("price").matches("\\d+(\\.\\d+)?")) {
            throw new Router.ApiError(400, "请输入正确的价格");
        }
        String[][] fields = {{"title", "title"}, {"first_subject", "first_subject"}, {"subject", "subject"},
                {"price", "price"}, {"discount_price", "discount_price"}, {"member_num", "member_num"},
                {"inventory_num", "inventory_num"}, {"class_num", "class_num"}, {"single_class_num", "single_class_num"},
                {"give_class_num", "give_class_num"}, {"is_listen", "is_listen"}};
        for (String[] f : fields) {
            course.put(f[1], req.param(f[0]).trim());
        }
        if (course.optString("discount_price").isEmpty()) {
            course.put("discount_price", course.getString("price"));
        }
        JSONObject teacher = req.store.find("institutionTeachers", "id", req.param("institution_teacher_id"));
        if (teacher != null && teacher.optString("institution_id").equals(course.optString("institution_id"))) {
            course.put("institution_teacher_id", teacher.getString("id")).put("institution_teacher_name", teacher.optString("name"))
                    .put("teacher_name", teacher.optString("name"))
                    .put("teacherInfo", Store.pick(teacher, "id", "name", "head_portrait", "introduction"));
        }
        return new JSONObject().put("courses_id", course.getString("id"));
    }

    /** A new course of the caller, on sale from today; its id is the next free number. */
    static JSONObject newCourse(Request req, JSONObject user) throws Exception {
        JSONObject course = new JSONObject().put("id", req.store.nextId("courses", "id", 7001)).put("user_id", user.getString("id"))
                .put("status", "1").put("price_unit", "期").put("browse_num", "0").put("credit_rate", "100")
                .put("city_id", user.optString("city_id", req.store.config().optString("defaultCityId")))
                .put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                .put("begin_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
        JSONObject institution = req.store.find("institutions", "user_id", user.getString("id"));
        if (institution != null) {
            course.put("institution_id", institution.getString("id")).put("institution_name", institution.optString("name"))
                    .put("city_id", institution.optString("city_id", course.getString("city_id")));
        } else {
            JSONObject teacher = req.store.find("teachers", "user_id", user.getString("id"));
            course.put("teacher_name", user.optString("nick")).putOpt("teacher_id", teacher == null ? null : teacher.opt("teacher_id"));
        }
        req.store.list("courses").put(course);
        return course;
    }

    /** The caller's own course "id": 404 when there is none. */
    static JSONObject own(Request req, JSONObject user, String id) throws Exception {
        JSONObject course = req.store.find("courses", "id", id);
        if (course == null || !owns(req, user, course)) {
            throw new Router.ApiError(404, "课程不存在");
        }
        return course;
    }

    static boolean owns(Request req, JSONObject user, JSONObject course) {
        String institution = user.optString("institution_id");
        return user.optString("id").equals(course.optString("user_id"))
                || (!institution.isEmpty() && institution.equals(course.optString("institution_id")));
    }

    static List<JSONObject> ownCourses(Request req, JSONObject user) throws Exception {
        return req.store.filter("courses", c -> owns(req, user, c));
    }

    /** A teacher's or an institution's own courses, on sale or not; a parent's ordered courses. */
    static JSONObject getMyCoursesList(Request req) throws Exception {
        JSONObject user = req.requireUser();
        List<JSONObject> courses;
        if ("2".equals(user.optString("role")) || "3".equals(user.optString("role"))) {
            courses = ownCourses(req, user);
        } else {
            List<String> ordered = req.store.filter("orders", o -> user.optString("id").equals(o.optString("user_id")))
                    .stream().map(o -> o.optString("course_id", o.optString("event_id"))).toList();
            courses = req.store.filter("courses", c -> ordered.contains(c.optString("id")));
        }
        return req.page(new JSONArray(courses), "coursesList").put("noResultsDesc", "还没有课程");
    }

    /** Takes back the caller's sign-up (their orders) for course "courses_id": 404 when none. */
    static JSONObject deleteMyCourses(Request req) throws Exception {
        String userId = req.requireUser().getString("id");
        List<JSONObject> mine = signups(req, req.param("courses_id"));
        mine.removeIf(o -> !userId.equals(o.optString("user_id")));
        if (mine.isEmpty()) {
            throw new Router.ApiError(404, "没有报名这门课程");
        }
        JSONArray orders = req.store.list("orders");
        for (int i = orders.length() - 1; i >= 0; i--) {
            if (mine.contains(orders.get(i))) {
                orders.remove(i);
            }
        }
        return new JSONObject().put("result", 1);
    }

    static JSONObject updateCoursesStatus(Request req) throws Exception {
        JSONObject course = own(req, InstitutionManageApi.owner(req), req.param("courses_id"));
        if (!req.param("status").matches("[12]")) {
            throw new Router.ApiError(400, "状态错误");
        }
        course.put("status", req.param("status"));
        return new JSONObject().put("result", 1);
    }

    static JSONObject deleteCourses(Request req) throws Exception {
        JSONObject course = own(req, InstitutionManageApi.owner(req), req.param("courses_id"));
        JSONArray all = req.store.list("courses");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i) == course) {
                all.remove(i);
                break;
            }
        }
        return new JSONObject().put("result", 1);
    }

    /** The caller's courses on sale, each with how many users signed up. */
    static JSONObject getReleaseCoursesList(Request req) throws Exception {
        JSONArray rows = new JSONArray();
        for (JSONObject c : ownCourses(req, InstitutionManageApi.owner(req))) {
            if (!"2".equals(c.optString("status"))) {
                rows.put(Store.pick(c, "id", "title", "introduction", "price", "discount_price", "price_unit", "browse_num")
                        .put("signup_num", String.valueOf(signups(req, c.getString("id")).size())));
            }
        }
        return req.page(rows, "coursesList").put("noResultsDesc", "还没有发布课程");
    }

    /** The caller's course "courses_id" (else their first one) and the users who signed up. */
    static JSONObject getCoursesInfo(Request req) throws Exception {
        JSONObject user = InstitutionManageApi.owner(req);
        JSONObject course;
        if (req.param("courses_id").isEmpty()) {
            List<JSONObject> mine = ownCourses(req, user);
            if (mine.isEmpty()) {
                throw new Router.ApiError(404, "还没有课程");
            }
            course = mine.get(0);
        } else {
            course = own(req, user, req.param("courses_id"));
        }
        JSONArray users = new JSONArray();
        for (JSONObject order : signups(req, course.getString("id"))) {
            JSONObject buyer = req.store.find("users", "id", order.optString("user_id"));
            if (buyer != null) {
                users.put(MemberApi.userInfo(req.store, buyer).put("create_time", order.optString("create_time")));
            }
        }
        return req.page(users, "userList").put("coursesInfo", course).put("noResultsDesc", "还没有人报名");
    }

    /** The orders users placed for course "id". */
    static List<JSONObject> signups(Request req, String id) throws Exception {
        return req.store.filter("orders", o -> !o.optString("user_id").isEmpty()
                && (id.equals(o.optString("course_id")) || ("courses".equals(o.optString("type")) && id.equals(o.optString("event_id")))));
    }
}
