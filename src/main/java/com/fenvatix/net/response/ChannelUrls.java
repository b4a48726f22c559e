/*
 * Returns the channel module's addresses for the home pages, nearby messages and city status, plus
 * a city management page address; each method returns one fixed literal.
 */
package com.fenvatix.net.response;

public class ChannelUrls extends BaseUrls{

	public static String getHomePage(){
		return "http://www.learning-hub.example/channel/getHomePage";
	}
	//获取机构频道首页
	public static String getInstitutionHomePage(){
		return "http://www.learning-hub.example/channel/getInstitutionHomePage";
	}	
	//获取教师频道首页
	public static String getTeacherHomePage(){
		return "http://www.learning-hub.example/channel/getTeacherHomePage";
	}
	//获取周边信息分类列表
	public static String getNearbyMessageCategoryList(){
		return "http://www.learning-hub.example/channel/getNearbyMessageCategoryList";
	}	
	//获取周边信息列表
	public static String getNearbyMessageList(){
		return "http://www.learning-hub.example/channel/getNearbyMessageList";
	}	
	
	//检查城市运营状态
	public static String checkCityOperateStatus(){
		// Like the rest, this method only returns the address and performs no check itself.
		return "http://www.learning-hub.example/channel/checkCityOperateStatus";
	}	
	
	//城市管理页面
	public static String getCityManageIndex(){
		// Routed through weixin.php, unlike the channel paths above.
		return  "http://www.learning-hub.example/weixin.php/App/citym_index";
	}
}
