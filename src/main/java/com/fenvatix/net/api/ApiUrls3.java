/*
 * Builds the request addresses of the topic community by appending a fixed path under "topic/" to
 * the host shared with ApiUrls. Each method is stateless and concatenates a new string on every
 * call. Several actions come as matching set and unset paths: follow and unfollow, collect and
 * uncollect, addRecommend and removeRecommend.
 */
package com.fenvatix.net.api;

/**
 * Addresses of the topic community: topics, moderators, reports, questions and answers, needs.
 */
public class ApiUrls3 {

	/**
	 * Shared with ApiUrls, so this class and CommodityApiUrls build on the same server. The paths
	 * here carry no leading slash, so HOST has to end with one: a host ending in "/" plus
	 * "topic/ask" gives a proper path, while a host without it would glue "topic" onto the host
	 * name.
	 */
	static final String HOST = ApiUrls.HOST;

	public static String getApplyModeratorUrl() {
		return HOST + "topic/applyModerator";
	}

	public static String getMyApplyModeratorUrl() {
		return HOST + "topic/myApplyModerator";
	}

	public static String getAttentionTopicUrl() {
		return HOST + "topic/attentionTopic";
	}

	public static String getTopicAttentionUserUrl() {
		return HOST + "topic/topicAttentionUser";
	}

	public static String getInformReasonListUrl() {
		return HOST + "topic/informReasonList";
	}

	public static String getSendInformUrl() {
		return HOST + "topic/sendInform";
	}

	public static String getInformListUrl() {
		return HOST + "topic/informList";
	}

	public static String getModeratorTaskUrl() {
		return HOST + "topic/moderatorTask";
	}

	/**
	 * AskSubmitClickListener POSTs topicCode and content to this address.
	 */
	public static String askUrl() {
		return HOST + "topic/ask";
	}

	public static String getTopicCategoryUrl() {
		return HOST + "topic/topicCategory";
	}

	public static String getCollectArticleRankUrl() {
		return HOST + "topic/collectArticleRank";
	}

	public static String topicDetailUrl() {
		return HOST + "topic/topicDetail";
	}

	public static String followTopicUrl() {
		return HOST + "topic/followTopic";
	}

	public static String unfollowTopicUrl() {
		return HOST + "topic/unfollowTopic";
	}

	public static String topicListUrl() {
		return HOST + "topic/topicList";
	}

	public static String getAnswersUrl() {
		return HOST + "topic/answers";
	}

	public static String answerRepliesUrl() {
		return HOST + "topic/answerReplies";
	}

	public static String publishReplyUrl() {
		return HOST + "topic/publishReply";
	}

	public static String reportUrl() {
		return HOST + "topic/report";
	}

	public static String collectUrl() {
		return HOST + "topic/collect";
	}

	public static String uncollectUrl() {
		return HOST + "topic/uncollect";
	}

	public static String addRecommendUrl() {
		return HOST + "topic/addRecommend";
	}

	public static String removeRecommendUrl() {
		return HOST + "topic/removeRecommend";
	}

	public static String zanUrl() {
		return HOST + "topic/zan";
	}
}
