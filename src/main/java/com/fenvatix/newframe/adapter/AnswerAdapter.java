package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fenvatix.baseData.reply.ReplyData;

import java.util.List;

/**
 * Rows of the replies under an answer: "who reply to whom: what".
 */
public class AnswerAdapter extends TextRowAdapter<ReplyData> {

	public AnswerAdapter(Context context, List<ReplyData> replies) {
		super(context, replies);
	}

	@Override
	protected CharSequence text(ReplyData reply) {
		return reply.nickname + (TextUtils.isEmpty(reply.replyNickname) ? "" : " 回复 " + reply.replyNickname) + "：" + reply.content;
	}
}
