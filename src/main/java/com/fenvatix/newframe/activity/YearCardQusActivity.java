/*
 * Lists the questions asked about an activity, 20 per page, in a pull-to-refresh list. pageNum is
 * shared state: refresh resets it to 1, load-more increments it, and loadQuestions sends it, then
 * checks on return that it has not moved, so only the newest request's reply is applied. Page 1
 * replaces the list and later pages append to it. The right button opens YearcardAskActivity, and
 * onResume reloads page 1 so a newly asked question appears on return.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.CardQuestionAdapter;
import com.fenvatix.newframe.bean.CardQuestion;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class YearCardQusActivity extends MybaseActivity {
	private View contentView;
	XListView listView;
	CardQuestionAdapter questionAdapter;
	List<CardQuestion> questions = new ArrayList<CardQuestion>();
	boolean destroyed = false;
	String eventName;
	String activityId;
	/**
	 * 1-based index of the page most recently requested.
	 */
	int pageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflater.inflate(R.layout.frag_integral, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}

	protected void initViews() {
		setCenterText("提问");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightTextButton(R.string.i_ask, new OnClickListener() {

			@Override
			public void onClick(View v) {
				YearcardAskActivity.launch(YearCardQusActivity.this, eventName, activityId);
			}
		});
		listView = (XListView) contentView.findViewById(R.id.xlv);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				pageNum = 1;
				loadQuestions();
			}

			@Override
			public void onLoadMore() {
				pageNum++;
				loadQuestions();
			}
		});

	}

	protected void initData() {
		activityId = getIntent().getStringExtra("activity_id");
		eventName = getIntent().getStringExtra("event_name");
		questionAdapter = new CardQuestionAdapter(this, questions);
		listView.setAdapter(questionAdapter);
		showLoading();
		// onResume follows onCreate and also loads page 1, so the first open sends this request
		// twice; each reply clears and refills the list, so the later reply wins.
		loadQuestions();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageNum = 1;
		loadQuestions();
	}

	final void loadQuestions() {
		RequestParams params = new RequestParams();
		params.put("activity_id", activityId);
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "20");
		// Captured so the callbacks can tell whether pageNum changed while the request was out.
		// For example, a refresh during a page 3 load sets pageNum to 1, and the page 3 reply is
		// then dropped.
		final int requestPage = pageNum;
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getQuestionListUrl(), new RequestCallBack<String>() {
			public void onFailure(int stateCode) {
				if (destroyed)
					return;
				if (requestPage != pageNum)
					return;
				// A failed load-more rolls pageNum back so the next pull asks for the same page
				// again, and keeps the list as it is; only a failed first page shows the error
				// view.
				if (pageNum != 1) {
					pageNum--;
					stopListRefresh();
					return;
				}
				showError(stateCode);
			}

			@Override
			public void onSuccess(StringBuilder sb) {
				if (destroyed)
					return;
				if (requestPage != pageNum)
					return;
				stopLoading();
				Result<List<CardQuestion>> result = JsonParseMemberCard
						.parseCardQuestions(sb);
				stopListRefresh();
				// A negative code shows the message and turns off both pulls, so the list stays
				// frozen until a later onResume load succeeds and turns them back on.
				if (result.code < 0) {
					showError(result.msg);
					listView.setPullLoadEnable(false);
					listView.setPullRefreshEnable(false);
					return;
				}
				if (pageNum == 1)
					questions.clear();
				listView.setPullLoadEnable(true);
				listView.setPullRefreshEnable(true);
				// An empty or null page adds nothing but still leaves load-more enabled.
				if (result.mine != null && result.mine.size() > 0) {
					questions.addAll(result.mine);
				}
				questionAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	/**
	 * Ends whichever pull gesture is active; called on every reply that is applied.
	 */
	final void stopListRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public static void launch(Context context, String eventName, String activityId) {
		Intent intent = new Intent(context, YearCardQusActivity.class);
		intent.putExtra("activity_id", activityId);
		intent.putExtra("event_name", eventName);
		context.startActivity(intent);
	}
}
