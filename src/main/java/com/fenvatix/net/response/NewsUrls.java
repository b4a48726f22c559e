/*
 * Provides the news-module category, list and collected-news addresses; ArticleUrls holds a
 * separate set of news paths.
 */
package com.fenvatix.net.response;

public class NewsUrls extends BaseUrls {

  	//资讯分类
	public static String getNewsCategoryList(){
		return "http://www.learning-hub.example/news/getNewsCategoryList";
	}
	//获取该分类下的资讯
	public static String getNewsList(){
		return "http://www.learning-hub.example/news/getNewsList";
	}
	//收藏的资讯列表
	public static String getCollectionNewsList(){
		return "http://www.learning-hub.example/news/getCollectionNewsList";
	}	
}
