/*
 * Holds a question id and the screen's answer list. getView shows each answer as nickname, content
 * and praise count. loadMore only sends the request: the caller's callback gets the raw reply, and
 * the list stays unchanged until the caller adds to it.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.bean.question.AnswerBean;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.net.ApiRequest;

import java.util.List;

/**
 * Rows of a question's answers (who, what, praises), and the loading of their next page of 20.
 */
public class AnswerLoader extends BaseAdapter {

	private final Context context;
	private final String questionId;
	private final List<AnswerBean> answers;

	public AnswerLoader(Context context, String questionId, List<AnswerBean> answers) {
		this.context = context;
		this.questionId = questionId;
		this.answers = answers;
	}

	/** Asks for the page after the answers already loaded. */
	public void loadMore(ApiRequest.ApiCallback callback) {
		// Pages are 1-based and 20 long. Holding 0 answers asks for page 1 and 20 asks for page 2.
		// Holding 35 also gives 35/20+1 = 2, so a part-filled last page is asked for again.
		int page = answers.size() / 20 + 1;
		RequestParams params = new RequestParams();
		params.put("id", questionId);
		// The page number goes as a string, like the other params.
		params.put("pageNum", "" + page);
		params.put("pageSize", "20");
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.getAnswersUrl(), callback);
	}

	@Override
	public int getCount() {
		return answers.size();
	}

	@Override
	public AnswerBean getItem(int position) {
		return answers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(24, 24, 24, 24);
		AnswerBean answer = answers.get(position);
		row.setText(answer.nickname + "：" + answer.content + "  " + answer.zanCount + "赞");
		return row;
	}
}
