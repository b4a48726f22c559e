/*
 * Gives TopicListFragment the expert kind, shows each row as nick and answer count, and opens that
 * person's page by id.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

import org.json.JSONObject;

/**
 * The topic's experts, who answered most; a tap opens the expert's page.
 */
public class TopicExpertFragment extends TopicListFragment {

	/**
	 * This empty constructor lets the system recreate the page; onCreateView then reads the topic
	 * code back from the arguments.
	 */
	public TopicExpertFragment() {
		super(null);
	}

	public TopicExpertFragment(String topicCode) {
		super(topicCode);
	}

	@Override
	String kind() {
		return "expert";
	}

	@Override
	String rowText(JSONObject row) {
		// For example, a row with nick A and answer_num 12 reads "A  12回答"; missing keys give
		// empty parts.
		return row.optString("nick") + "  " + row.optString("answer_num") + "回答";
	}

	@Override
	void open(JSONObject row) {
		PersonUGCActivity.start(getActivity(), row.optString("id"));
	}
}
