/*
 * Gathers the institution-module addresses for teachers, honors, branches, statistics and the
 * nearby and followed institution lists. The methods have no parameters or state; each returns its
 * literal, and the class inherits BaseUrls. Several entries point outside the institution path,
 * into the courses, activity, map and common modules.
 */
package com.fenvatix.net.response;

public class InstitutionUrls extends BaseUrls{
	/**
	 * Shares its name with TeacherUrls.getSelectList and ActivityUrls.getSelectList but returns a
	 * different path, so the class that qualifies the call decides which one is used.
	 */
	public static String getSelectList() {
		return "http://www.learning-hub.example/institution/getSelectList";
	}
	public static String getTeacherInfo() {
		// This is the institution-module teacher path; TeacherUrls.getTeacherInfo is a separate
		// address under the teacher module.
		return "http://www.learning-hub.example/institution/getTeacherInfo";
	}
	//获取机构展示信息
	public static String getShowInstitutionInfo() {
		return "http://www.learning-hub.example/institution/getShowInstitutionInfo";
	}
	//保存老师信息
	public static String saveTeacherInfo() {
		return "http://www.learning-hub.example/institution/saveTeacherInfo";
	}
	//删除老师
	public static String deleteTeacherInfo() {
		return "http://www.learning-hub.example/institution/deleteTeacherInfo";
	}
	public static String getTeacherList() {
		return "http://www.learning-hub.example/institution/getTeacherList";
	}
	//获取附近机构列表
	public static String getNearbyInstitutionList() {
		return "http://www.learning-hub.example/institution/getNearbyInstitutionList";
	}
	//获取我的关注机构列表
	public static String getMyFollowInstitutionList() {
		return "http://www.learning-hub.example/institution/getMyFollowInstitutionList";
	}
	//按类型获取机构列表
	public static String getInstitutionListByType() {
		return "http://www.learning-hub.example/institution/getInstitutionListByType";
	}
	public static String getCoursesInstitutionList() {
		// This path is under the courses module even though the method sits in this class.
		return "http://www.learning-hub.example/courses/getInstitutionList";
	}
	public static String getActivityListByEvent() {
		// Returns the same address as ActivityUrls.getActivityListByEvent.
		return "http://www.learning-hub.example/activity/getActivityListByEvent";
	}
	//获取机构分支
	public static String getBranchInstitutionList() {
		return "http://www.learning-hub.example/institution/getBranchInstitutionList";
	}
	public static String getStatisticUserList() {
		return "http://www.learning-hub.example/institution/getStatisticUserList";
	}
	//获取机构数据
	public static String getInstitutionDataList() {
		return "http://www.learning-hub.example/institution/getInstitutionDataList";
	}
	//获取机构信息
	public static String getInstitutionInfo() {
		return "http://www.learning-hub.example/institution/getInstitutionInfo";
	}
	//获取编辑机构信息
	public static String getInstitutionInfoByEdit() {
		// A distinct path from getInstitutionInfo above.
		return "http://www.learning-hub.example/institution/getInstitutionInfoByEdit";
	}	
	//获取地址
	public static String getLocationByPos() {
		// Returns the same address as BaseUrls.locationByPosUrl.
		return "http://www.learning-hub.example/map/getLocationByPos";
	}	
	
	//申请推广
	public static String applyPopularize() {
		// Uses the common-module path, not the institution one.
		return "http://www.learning-hub.example/common/applyPopularize";
	}	
	
	//提交机构基础信息
	public static String saveInstitutionBaseInfo() {
		return "http://www.learning-hub.example/institution/saveInstitutionBaseInfo";
	}	
	
	//获取机构荣誉列表
	public static String getHonorList() {
		return "http://www.learning-hub.example/institution/getHonorList";
	}	
	//添加机构荣誉
	public static String addHonor() {
		return "http://www.learning-hub.example/institution/addHonor";
	}
	//删除机构荣誉
	public static String deleteHonor() {
		return "http://www.learning-hub.example/institution/deleteHonor";
	}
}
