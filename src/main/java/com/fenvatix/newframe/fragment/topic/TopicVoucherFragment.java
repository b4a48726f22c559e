/*
 * Lists the vouchers of a topic by filling in the parent list's hooks: the kind "voucher", a row
 * label of name and price, and a tap that opens the voucher screen with the row's id, item_id and
 * my_card_id and the flag false.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.NewVoucherDetailActivity;

import org.json.JSONObject;

/**
 * The vouchers offered in the topic; a tap opens the voucher.
 */
public class TopicVoucherFragment extends TopicListFragment {

	public TopicVoucherFragment() {
		super(null);
	}

	public TopicVoucherFragment(String topicCode) {
		super(topicCode);
	}

	@Override
	String kind() {
		return "voucher";
	}

	@Override
	String rowText(JSONObject row) {
		return row.optString("name") + "  " + row.optString("price");
	}

	@Override
	void open(JSONObject row) {
		NewVoucherDetailActivity.start(getActivity(), row.optString("id"), row.optString("item_id"), row.optString("my_card_id"), false);
	}
}
