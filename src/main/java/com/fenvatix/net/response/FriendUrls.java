/*
 * Lists the friend-module endpoints for feeds, praise, comments and friend management, each one a
 * parameterless static method that returns a constant address. Friend search is not here:
 * ActivityUrls.searchFriendList supplies that path, and MemberUrls.getMyCardInfo also points into
 * the friend module.
 */
package com.fenvatix.net.response;

public class FriendUrls extends BaseUrls{

	
	//	          获取动态列表
		public static String getFeedList() {
			return "http://www.learning-hub.example/friend/getFeedList";
		}		
	//	          获取动态详情
		public static String getFeedInfo() {
			return "http://www.learning-hub.example/friend/getFeedInfo";
		}		
	//	          提交动态
		public static String submitFeed() {
			return "http://www.learning-hub.example/friend/submitFeed";
		}		
	//	          赞
		public static String setPraise() {
			// The path is setParise, spelled differently from the method name, so keep the literal
			// unchanged when renaming the method.
			return "http://www.learning-hub.example/friend/setParise";
		}		
	//	          提交评论
		public static String submitComment() {
			// Shares its method name with ArticleUrls.submitComment but targets the friend module,
			// so the class that qualifies the call picks the endpoint.
			return "http://www.learning-hub.example/friend/submitComment";
		}		
	//	          好友列表
		public static String getFriendList() {
			return "http://www.learning-hub.example/friend/getFriendList";
		}		
	//	          同步通讯录
		public static String syncPhoneAddress() {
			return "http://www.learning-hub.example/friend/syncPhoneAddress";
		}		
	//	          添加好友
		public static String addFriend() {
			return "http://www.learning-hub.example/friend/addFriend";
		}		
	//	          删除好友
		public static String deleteFriend() {
			return "http://www.learning-hub.example/friend/deleteFriend";
		}		
	//	          确认好友
		public static String confirmFriend() {
			return "http://www.learning-hub.example/friend/confirmFriend";
		}		
	//	          邀请好友
		public static String inviteFriend() {
			return "http://www.learning-hub.example/friend/inviteFriend";
		}		
	//	          获取个人动态
		public static String getFeedListByUser() {
			return "http://www.learning-hub.example/friend/getFeedListByUser";
		}		
	//	          删除动态
		public static String deleteFeed() {
			return "http://www.learning-hub.example/friend/deleteFeed";
		}		
	
	
}
