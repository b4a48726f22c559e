/*
 * Gives TopicListFragment the answer kind, shows each row as nick and content, and opens the
 * answer by its id.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.AnswerDetailActivity;

import org.json.JSONObject;

/**
 * The answers given in the topic; a tap opens the answer.
 */
public class TopicAnswerFragment extends TopicListFragment {

	/**
	 * This empty constructor lets the system recreate the page; onCreateView then reads the topic
	 * code back from the arguments.
	 */
	public TopicAnswerFragment() {
		super(null);
	}

	public TopicAnswerFragment(String topicCode) {
		super(topicCode);
	}

	@Override
	String kind() {
		return "answer";
	}

	@Override
	String rowText(JSONObject row) {
		// The row shows nick, a full-width colon, then content; a missing key gives an empty part.
		return row.optString("nick") + "：" + row.optString("content");
	}

	@Override
	void open(JSONObject row) {
		AnswerDetailActivity.start(getActivity(), row.optString("id"));
	}
}
