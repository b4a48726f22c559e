/*
 * Provides the group module's addresses for posts, replies, praise, membership, categories and
 * group activity sign-up. Each method returns one constant string. The text and multimedia
 * versions of posting and replying are separate endpoints, so the method the caller chooses
 * selects the version. Activity posts and sign-up live here rather than in ActivityUrls.
 */
package com.fenvatix.net.response;

public class GroupUrls extends BaseUrls{

	//我的跟帖列表
	public static String getMyPostsByReply(){
		// MemberUrls.getMyPostsReply and getMyPosts point at nearby group paths, so check the
		// exact segment before swapping one for another.
		return "http://www.learning-hub.example/group/getMyPostsByReply";
	}
		
	//发布新贴
	public static String addPosts(){
		return "http://www.learning-hub.example/group/addPosts";
	}	
	//发跟帖
	public static String addReply(){
		return "http://www.learning-hub.example/group/addReply";
	}

	//发布多媒体新贴
	public static String addMultimediaPosts(){
		// Multimedia counterpart of addPosts, sent to its own path.
		return "http://www.learning-hub.example/group/addMultimediaPosts";
	}	
	//发多媒体跟帖
	public static String addMultimediaReply(){
		return "http://www.learning-hub.example/group/addMultimediaReply";
	}	
	//赞
	public static String setPraisePosts(){
		// The path is setParisePosts, spelled differently from the method name.
		return "http://www.learning-hub.example/group/setParisePosts";
	}

	//我的群组列表
	public static String getMyGroupList(){
		// getMyGroupNameList below is a separate endpoint with a similar name.
		return "http://www.learning-hub.example/group/getMyGroupList";
	}		

//	分类信息
	public static String getGroupCategoryList(){
		return "http://www.learning-hub.example/group/getGroupCategoryList";
	}
		
	//分类下群组列表
	public static String getGroupList(){
		// getGroupListByType further down is a different path, so the two are not interchangeable.
		return "http://www.learning-hub.example/group/getGroupList";
	}
	//加入群组
	public static String addMyGroup(){
		return "http://www.learning-hub.example/group/addMyGroup";
	}
	public static String deleteMyGroup(){
		return "http://www.learning-hub.example/group/deleteMyGroup";
	}
	public static String getGroupInfo(){
		return "http://www.learning-hub.example/group/getGroupInfo";
	}
	public static String getGroupFollowUserList(){
		return "http://www.learning-hub.example/group/getGroupFollowUserList";
	}
	//列表
	public static String getPostsList(){
		return "http://www.learning-hub.example/group/getPostsList";
	}
	//详情
	public static String getPostsInfo(){
		return "http://www.learning-hub.example/group/getPostsInfo";
	}
	public static String getReplyList(){
		return "http://www.learning-hub.example/group/getReplyList";
	}
	public static String getDarenUserList(){
		return "http://www.learning-hub.example/group/getDarenUserList";
	}
	public static String getPostsListByType(){
		return "http://www.learning-hub.example/group/getPostsListByType";
	}
	public static String getGroupListByType(){
		return "http://www.learning-hub.example/group/getGroupListByType";
	}	
	public static String deletePosts(){
		return "http://www.learning-hub.example/group/deletePosts";
	}
	
	
	public static String getMyGroupNameList(){
		return "http://www.learning-hub.example/group/getMyGroupNameList";
	}
	
	public static String addActivityPosts(){
		return "http://www.learning-hub.example/group/addActivityPosts";
	}
	//报名
	public static String applyActivity(){
		// Group activity sign-up goes here, not to ActivityUrls.attendActivity.
		return "http://www.learning-hub.example/group/applyActivity";
	}
	
	//删除群成员
	public static String deleteGroupMember(){
		return "http://www.learning-hub.example/group/deleteGroupMember"; 
	}
	//获取全部群组分类列表
	public static String getAllGroupCategoryList(){
		return "http://www.learning-hub.example/group/getAllGroupCategoryList"; 
	}
	//创建群
	public static String createGroup(){
		// Group creation has its own path, and getAllGroupCategoryList above supplies the full
		// category set.
		return "http://www.learning-hub.example/group/createGroup"; 
	}

}
