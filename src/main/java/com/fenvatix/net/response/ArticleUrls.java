/*
 * Supplies the news-module endpoints for categories, article lists, detail, comments and authors.
 * It also holds the shared common-module praise and collection calls and two weixin.php page
 * addresses. Each static method just returns its fixed address, and the class inherits the account
 * and login addresses of BaseUrls.
 */
package com.fenvatix.net.response;

public class ArticleUrls extends BaseUrls {

	//资讯分类列表
	public static String getArticleCategoryList(){
		return "http://www.learning-hub.example/news/getArticleCategoryList";
	}
	//我的资讯分类列表
	public static String getMyArticleCategoryList(){
		return "http://www.learning-hub.example/news/getMyArticleCategoryList";
	}
	//编辑我的资讯分类
	public static String setMyCategoryList(){
		return "http://www.learning-hub.example/news/setMyCategoryList";
	}
	//获取资讯首页
	public static String getArticleHomePage(){
		return "http://www.learning-hub.example/news/getArticleHomePage";
	}
	//获取资讯列表
	public static String getArticleList(){
		return "http://www.learning-hub.example/news/getArticleList";
	}
	//文章内容
	public static String getArticleDetail(){
		return "http://www.learning-hub.example/news/getArticleDetail";
	}	
	//获取文章评论列表
	public static String getCommentList(){
		return "http://www.learning-hub.example/news/getCommentList";
	}	
	
	//提交评论
	public static String submitComment(){
		return "http://www.learning-hub.example/news/submitComment";
	}
	
	//获取置顶作者列表
	public static String getAuthorListByTop(){
		return "http://www.learning-hub.example/news/getAuthorListByTop";
	}
	//获取所有作者列表
	public static String getAuthorList(){
		return "http://www.learning-hub.example/news/getAuthorList";
	}
	//获取投稿作者列表
	public static String getContributionAuthorList(){
		// The server path segment differs from this method's name, so search by the literal when
		// tracing requests.
		return "http://www.learning-hub.example/news/getTougaoAuthorList";
	}
	
	//获取作者文章列表
	public static String getUserArticleList(){
		return "http://www.learning-hub.example/news/getUserArticleList";
	}	
	
	
	
	//点赞
	public static String setPraiseEvent(){
		// The path is setPariseEvent while the method is setPraiseEvent, so any code that matches
		// on the path must use the literal's spelling.
		return "http://www.learning-hub.example/common/setPariseEvent";
	}	
	
	//收藏
	public static String addCollection(){
		return "http://www.learning-hub.example/common/addCollection";
	}	
	
	
	//删除收藏
	public static String deleteCollectionByDetail(){
		return "http://www.learning-hub.example/common/deleteCollectionByDetail";
	}	
	//文章网页
	public static String getArticleWebPage(){
		// This method and getWeMediaPage go through weixin.php rather than the news or common
		// module paths.
		return "http://www.learning-hub.example/weixin.php/App/app_zw";
	}	
	//自媒体页面
	public static String getWeMediaPage(){
		return "http://www.learning-hub.example/weixin.php/App/weMedia.html";
	}
}
