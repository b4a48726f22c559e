/*
 * Supplies the member-area addresses: profile and role, bank and wallet, VIP card, points, invite
 * code, the follow and fans lists, collections, posts and group activities. Each static method
 * returns one constant string and shares no state. Many paths sit outside the member module, in
 * the common, group, relation and friend modules, so the module named in the string, not the
 * class, says which server area handles the call.
 */
package com.fenvatix.net.response;

public class MemberUrls extends BaseUrls{

	//开团活动详情
	public static String getGroupActivityInfo(){
		// This is a group-module activity address, distinct from ActivityUrls.getActivityInfo
		// under the activity module.
		return "http://www.learning-hub.example/group/getActivityInfo";
	}	
	//获取我的银行信息
	public static String getMyBankInfo(){
		return "http://www.learning-hub.example/member/getMyBankInfo";
	}
	//获取收藏的分类
	public static String getCollectionCategory(){
		return "http://www.learning-hub.example/common/getCollectionCategory";
	}
	
	
	//我发起的开团活动列表
	public static String getMyReleaseActivity(){
		return "http://www.learning-hub.example/group/getMyReleaseActivity";
	}
	//我参与的开团活动列表
	public static String getMyReplyActivity(){
		return "http://www.learning-hub.example/group/getMyReplyActivity";
	}
	
	//设置手机号
	public static String setUserMobile(){
		return "http://www.learning-hub.example/member/setUserMobile";
	}	
	//添加收藏
	public static String addCollection(){
		// Returns the same address as the addCollection methods in ActivityUrls and ArticleUrls.
		return "http://www.learning-hub.example/common/addCollection";
	}	
	//删除收藏
	public static String deleteCollectionByDetail(){
		return "http://www.learning-hub.example/common/deleteCollectionByDetail";
	}	
	//删除收藏
	public static String deleteCollection(){
		// A separate endpoint from deleteCollectionByDetail above, in the same module.
		return "http://www.learning-hub.example/common/deleteCollection";
	}
	//设置用户信息
	public static String setUserInfo(){
		return "http://www.learning-hub.example/member/setUserInfo";
	}	
	
	//保存用户身份信息
	public static String saveUserRoleInfo(){
		return "http://www.learning-hub.example/member/saveUserRoleInfo";
	}
	
	 //获取我的页
	public static String getMyPage(){
		return "http://www.learning-hub.example/member/getMyPage";
	}
	//检查更新
	public static String checkVersionUpgrade(){
		// Version checks go to the common module, not to member.
		return "http://www.learning-hub.example/common/checkVersionUpgrade";
	}
	public static String getApplicationList(){
		return "http://www.learning-hub.example/common/getApplicationList";
	}
	//获取我关注的朋友列表
	public static String getFollowList(){
		// The follow and fans lists use the relation module, which no other class here uses.
		return "http://www.learning-hub.example/relation/getFollowList";
	}
	//获取我的粉丝列表
	public static String getFansList(){
		return "http://www.learning-hub.example/relation/getFansList";
	}
	//我的帖子列表
	public static String getMyPosts(){
		return "http://www.learning-hub.example/group/getMyPosts";
	}
	//获取我回复过的帖子或著评论。
	public static String getMyPostsReply(){
		// Uses a different path from GroupUrls.getMyPostsByReply, although both methods are about
		// replies.
		return "http://www.learning-hub.example/group/getMyPostsReply";
	}
	 //我的收藏
	public static String getMyCollection(){
		return "http://www.learning-hub.example/common/getMyCollection";
	}
	
	 //获取个人主页
	public static String getPersonalPage(){
		return "http://www.learning-hub.example/member/getPersonalPage";
	}	
	 //我的会员
	public static String getMyVipCard(){
		return "http://www.learning-hub.example/member/getMyVipCard";
	}
	//领取会员卡
	public static String setMyVipCard(){
		// The write counterpart of getMyVipCard, with its own path.
		return "http://www.learning-hub.example/member/setMyVipCard";
	}
	//我的积分列表
	public static String getMyIntegralList(){
		return "http://www.learning-hub.example/member/getMyIntegralList";
	}
	//我的钱包
	public static String getMyWallet(){
		return "http://www.learning-hub.example/member/getMyWallet";
	}
	//我的现金列表
	public static String getMyCash(){
		return "http://www.learning-hub.example/member/getMyCash";
	}
	//获取我的推广码
	public static String getMyInviteCode(){
		return "http://www.learning-hub.example/member/getMyInviteCode";
	}
	//绑定推广码
	public static String submitBindInviteCode(){
		return "http://www.learning-hub.example/member/submitBindInviteCode";
	}
	//获取分享名片信息
 	public static String getMyCardInfo(){
		// The card info uses the friend module path.
		return "http://www.learning-hub.example/friend/getMyCardInfo";
	}
//	获得支持银行
 	public static String getBankList(){
		// Like getMyBankInfo, this is a member-module path.
		return "http://www.learning-hub.example/member/getBankList";
	}

}
