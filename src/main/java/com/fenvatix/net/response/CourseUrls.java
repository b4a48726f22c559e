/*
 * Maps each course action to its fixed address under the courses module: search, save, status
 * change, deletion and the various course lists. Callers also inherit the BaseUrls addresses
 * through this class.
 */
package com.fenvatix.net.response;

public class CourseUrls extends BaseUrls {

	public static String getSearchCoursesInfo() {
		return "http://www.learning-hub.example/courses/getSearchCoursesInfo";
	}
	
	public static String deleteCourses() {
		return "http://www.learning-hub.example/courses/deleteCourses";
	}
	
	public static String updateCoursesStatus() {
		return "http://www.learning-hub.example/courses/updateCoursesStatus";
	}
	
	//机构主页课程列表
	public static String getCoursesFromInstitutionList() {
		return "http://www.learning-hub.example/courses/getCoursesFromInstitutionList";
	}
	
	public static String saveCoursesInfo() {
		return "http://www.learning-hub.example/courses/saveCoursesInfo";
	}
	
	public static String getMyCoursesList() {
		// The path segment differs from the method name by one letter, so search by the literal
		// when tracing requests.
		return "http://www.learning-hub.example/courses/getMyCourseslList";
	}
	
	public static String getCoursesList() {
		return "http://www.learning-hub.example/courses/getCoursesList";
	}
	
	public static String getReleaseCoursesList() {
		return "http://www.learning-hub.example/courses/getReleaseCoursesList";
	}
	
	public static String getCoursesInfo() {
		return "http://www.learning-hub.example/courses/getCoursesInfo";
	}

	public static String deleteMyCourses() {
		// This is a separate endpoint from deleteCourses, under the same module.
		return "http://www.learning-hub.example/courses/deleteMyCourses";
	}
}
