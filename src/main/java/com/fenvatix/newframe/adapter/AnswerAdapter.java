package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.baseData.reply.ReplyData;

import java.util.List;

/**
 * Rows of the replies under an answer: "who reply to whom: what".
 */
public class AnswerAdapter extends BaseAdapter {

	private final Context context;
	private final List<ReplyData> replies;

	public AnswerAdapter(Context context, List<ReplyData> replies) {
		this.context = context;
		this.replies = replies;
	}

	@Override
	public int getCount() {
		return replies.size();
	}

	@Override
	public ReplyData getItem(int position) {
		return replies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(24, 24, 24, 24);
		ReplyData reply = replies.get(position);
		row.setText(reply.nickname + (TextUtils.isEmpty(reply.replyNickname) ? "" : " 回复 " + reply.replyNickname) + "：" + reply.content);
		return row;
	}
}
