/*
 * Drives reply paging and reply targeting on the answer screen. Refresh and load-more set the
 * activity's pageIndex before asking for replies, and AnswerRepliesCallback uses that index to
 * replace or append.
 */
package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.reply.ReplyData;
import com.fenvatix.baseData.reply.ReplyTarget;
import com.fenvatix.newframe.view.xlist.XListView;

/**
 * The reply list: loading more asks for the next page, and a tap on a reply answers its author.
 */
class AnswerReplyListListener implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	final AnswerDetailActivity activity;

	AnswerReplyListListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		activity.requestReplies();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the request, so a failed load leaves it advanced, and the error retry
		// asks for that same page again.
		activity.pageIndex++;
		activity.requestReplies();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions include header views: with one header, position 1 is the first reply. A
		// tap on the header gives index -1 and is ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index >= 0 && index < activity.replyList.size()) {
			ReplyData reply = activity.replyList.get(index);
			AnswerDetailActivity.showReplyTarget(activity, new ReplyTarget(reply.userId, reply.nickname));
		}
	}
}
