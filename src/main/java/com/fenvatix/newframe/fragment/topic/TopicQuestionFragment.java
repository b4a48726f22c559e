/*
 * Lists the questions of a topic by filling in the parent list's three hooks: the kind "question",
 * a row label of the content plus its answer count, and a tap that opens the question by its id.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.QuestionDetailActivity;

import org.json.JSONObject;

/**
 * The questions asked in the topic; a tap opens the question.
 */
public class TopicQuestionFragment extends TopicListFragment {

	public TopicQuestionFragment() {
		super(null);
	}

	public TopicQuestionFragment(String topicCode) {
		super(topicCode);
	}

	@Override
	String kind() {
		return "question";
	}

	@Override
	String rowText(JSONObject row) {
		return row.optString("content") + "  " + row.optString("answer_num") + "回答";
	}

	@Override
	void open(JSONObject row) {
		QuestionDetailActivity.launch(getActivity(), row.optString("id"));
	}
}
