/*
 * Returns the teacher-module addresses for select lists, profile display and saving,
 * certification, and the teacher lists by type, nearby or followed. Each method returns a
 * constant, and the class inherits BaseUrls.
 */
package com.fenvatix.net.response;

/**
 * 
 *         教师接口
 */
public class TeacherUrls extends BaseUrls {
	public static String getSelectList() {
		return "http://www.learning-hub.example/teacher/getSelectList";
	}
	
	public static String getShowTeacherInfo() {
		// The display info uses a different path from getTeacherInfo below.
		return "http://www.learning-hub.example/teacher/getShowTeacherInfo";
	}
	
	public static String saveTeacherAbilityInfo() {
		// Ability info and base info are saved through two separate endpoints.
		return "http://www.learning-hub.example/teacher/saveTeacherAbilityInfo";
	}
	
	
	public static String saveTeacherBaseInfo() {
		return "http://www.learning-hub.example/teacher/saveTeacherBaseInfo";
	}

	public static String getCertifiedInfo() {
		// Certification has read, set and delete paths, in that order below.
		return "http://www.learning-hub.example/teacher/getCertifiedInfo";
	}

	public static String setCertifiedInfo() {
		return "http://www.learning-hub.example/teacher/setCertifiedInfo";
	}

	public static String deleteCertifiedInfo() {
		return "http://www.learning-hub.example/teacher/deleteCertifiedInfo";
	}

	public static String getTeacherInfo() {
		return "http://www.learning-hub.example/teacher/getTeacherInfo";
	}

	public static String getTeacherList() {
		// This is the teacher-module list; InstitutionUrls.getTeacherList is a distinct
		// institution-module path.
		return "http://www.learning-hub.example/teacher/getTeacherList";
	}

	public static String getTeacherListByType() {
		return "http://www.learning-hub.example/teacher/getTeacherListByType";
	}

	public static String getMyFollowTeacherList() {
		return "http://www.learning-hub.example/teacher/getMyFollowTeacherList";
	}

	public static String getNearbyTeacherList() {
		return "http://www.learning-hub.example/teacher/getNearbyTeacherList";
	}
}
