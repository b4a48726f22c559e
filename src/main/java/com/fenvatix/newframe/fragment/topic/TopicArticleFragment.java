/*
 * Gives TopicListFragment the article kind, shows each row as title and nick, and opens the
 * article by its id.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

import org.json.JSONObject;

/**
 * The topic's articles; a tap opens the article.
 */
public class TopicArticleFragment extends TopicListFragment {

	/**
	 * This empty constructor lets the system recreate the page; onCreateView then reads the topic
	 * code back from the arguments.
	 */
	public TopicArticleFragment() {
		super(null);
	}

	public TopicArticleFragment(String topicCode) {
		super(topicCode);
	}

	@Override
	String kind() {
		return "article";
	}

	@Override
	String rowText(JSONObject row) {
		// The row shows the title, two spaces, then nick; a missing key gives an empty part.
		return row.optString("title") + "  " + row.optString("nick");
	}

	@Override
	void open(JSONObject row) {
		WeMediaActivity.showWemediaDetail(getActivity(), row.optString("id"));
	}
}
