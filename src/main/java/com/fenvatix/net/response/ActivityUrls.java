/*
 * Gives callers the full address of each activity, square, promotion and collection endpoint, plus
 * a few member and friend paths, with one static method per endpoint. The methods take no
 * parameters and keep no state. Extending BaseUrls lets callers reach the shared login and account
 * addresses through this class name as well. Each method returns a fixed string literal, so
 * repeated calls yield the same interned String.
 */
package com.fenvatix.net.response;

public class ActivityUrls extends BaseUrls {

	//获取活动列表
	public static String getActivityList(){
		return  "http://www.learning-hub.example/activity/getActivityList";
	}
	
	//创建活动
	public static String createActivity(){
		// Although it sits among the activity calls, this path is under the square module, not the
		// activity module.
		return "http://www.learning-hub.example/square/createActivity";
	}	
	//获取机构发布的活动列表
	public static String getActivityListBySeller(){
		return "http://www.learning-hub.example/activity/getActivityListBySeller";
	}	
	//获取活动详情
	public static String getActivityInfo(){
		return "http://www.learning-hub.example/activity/getActivityInfo";
	}
	//获取请求列表
	public static String getSquareRequestList(){
		// Points at the square module's request list, which is separate from the request lists in
		// RequestUrls.
		return "http://www.learning-hub.example/square/getRequestList";
	}
	public static String getSelectList(){
		return "http://www.learning-hub.example/activity/getSelectList";
	}
	//添加收藏
	public static String addCollection(){
		// Returns the same address as ArticleUrls.addCollection and MemberUrls.addCollection, so
		// editing one method leaves the others unchanged.
		return "http://www.learning-hub.example/common/addCollection";
	}
	public static String getActivityListByEvent(){
		// InstitutionUrls.getActivityListByEvent returns this identical address.
		return "http://www.learning-hub.example/activity/getActivityListByEvent";
	}

	/**
	 * Has the same final segment as getActivityList but is under square, so the two return
	 * different addresses.
	 */
	public static String getSquareActivityList() {
		return "http://www.learning-hub.example/square/getActivityList";
	}
	
	public static String getSquareActivityInfo() {
		return "http://www.learning-hub.example/square/getActivityInfo";
	}
	public static String getPromoterActivityInfo() {
		return "http://www.learning-hub.example/square/getPromoterActivityInfo";
	}
	
	public static String confirmActivity() {
		return "http://www.learning-hub.example/square/confirmActivity";
	}
	
	public static String attendActivity() {
		return "http://www.learning-hub.example/square/attendActivity";
	}
	
	public static String getMyActivityList() {
		return "http://www.learning-hub.example/square/getMyActivityList";
	}
	
	public static String getMyAttendActivityList() {
		return "http://www.learning-hub.example/square/getMyAttendActivityList";
	}
	//删除收藏数据
	public static String deleteCollectionByDetail(){
		// ArticleUrls and MemberUrls also return this address under the same method name.
		return "http://www.learning-hub.example/common/deleteCollectionByDetail";
	}
	public static String updatePromotion(){
		// The three methods from here on use the promotion module path.
		return "http://www.learning-hub.example/promotion/updatePromotion";
	}
	public static String getInitDataByApply(){
		return "http://www.learning-hub.example/promotion/getInitDataByApply";
	}
	public static String  deletePromotion(){
		return "http://www.learning-hub.example/promotion/deletePromotion";
	}
	
	public static String searchFriendList(){
		// Friend search is here, while the other friend paths are in FriendUrls.
		return "http://www.learning-hub.example/friend/searchFriendList";
	}
	/**
	 * 获取帐号绑定列表
	 */
	public static String getBindAccountList(){
		return "http://www.learning-hub.example/member/getBindAccountList";
	}
	
	/**
	 * 获取报名用户列表
	 */
	 public static String getSignupUserList() {
	    return "http://www.learning-hub.example/square/getSignupUserList";
	}
	 
	 /**
	  * 选择用户
	  */
	 public static String choiceUser() {
	    return "http://www.learning-hub.example/square/choiceUser";
	}
	 
}
