/*
 * Screen for rating a target given by a type and an id, opened in one of two modes. An intent
 * carrying the list action hosts TraderateListFragment and never builds the form. Any other intent
 * builds the PageFrame form with a rating bar and a comment box. A submit is validated and then
 * handed as a TradeRateDetailRequest to a background job, whose runnable sends it through
 * netHelper. TraderateResponseHandler receives the reply, stops the job and marks the activity
 * submitted. The fields backgroundJob, requestHandle, netHelper and submitted are package-visible
 * because those helper classes read and write them.
 */
package com.fenvatix.module.common;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.TradeRateNetResponse;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.util.input.KeyboardUtils;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class AddTraderateActivity extends MyFragmentActivity {
	/**
	 * Custom action that selects list mode in onCreate; only startTraderateList sets it on the
	 * intent.
	 */
	private static String traderateAction = "com.caldeVan.addTraderate.AddTraderateActivitytraderatelist";

	public static void startTraderateList(Context context, String type,
			String id) {
		Intent intent = new Intent(context, AddTraderateActivity.class);
		intent.setAction(traderateAction);
		intent.putExtra("type", type);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	/**
	 * Opens form mode: no action is set, so onCreate falls through to the form. An analytics event
	 * is logged on every call.
	 */
	public static void startTraderate(Context context, String type, String id) {
		Intent intent = new Intent(context, AddTraderateActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("id", id);
		context.startActivity(intent);
		MobclickAgent.onEvent(context, "EvaluationAll");
	}

	private PageFrame header;
	private RatingBar ratingBar;
	private String traderateType;
	private String targetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent in = getIntent();
		if (in != null) {
			traderateType = in.getStringExtra("type");
			targetId = in.getStringExtra("id");
			// The type and id extras are read in both modes; only the action decides which UI is
			// built.
			if (TextUtils.equals(in.getAction(), traderateAction)) {
				// 进入评论列表
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				TraderateListFragment listFragment = TraderateListFragment
						.newInstance(traderateType, targetId);
				// After recreation the fragment manager restores the earlier fragment, so adding
				// another would stack a second copy; in that case the new instance goes unused.
				if (savedInstanceState == null) {
					transaction.add(android.R.id.content, listFragment);
					transaction.commit();
				}
				// Returning here leaves header, ratingBar and netHelper null, so the form methods
				// must not be reached in list mode.
				return;
			}
		}
		// Reached for any intent without the list action; if the intent is null, type and id stay
		// null.
		header = PageFrame.create(this, getLayoutInflater(),
				get_ContentView());
		setContentView(header.getRootView());
		header.setCenterTitleRes(R.string.student_addTraderate_title);
		header.clearLeftButton();
		header.setLeftBackButton(new ActivityFinishListener(this));

		// Must exist before any submit, because SendRequestRunnable calls it.
		netHelper = new TradeRateNetResponse(this);

		initViews();
	}

	private void initViews() {
		header.showContentById(R.layout.fh30_jiajiao_traderate_layout);
		View contentView = header.getContentView();

		EditText contentEdit = (EditText) contentView
				.findViewById(R.id.student_traderate_content);
		ratingBar = (RatingBar) contentView
				.findViewById(R.id.course_add_trade_rating_bar);
		Button addButton = (Button) contentView
				.findViewById(R.id.btn_add_course_trade);

		addButton.setOnClickListener(new SubmitClickListener(this));
		contentEdit.setOnEditorActionListener(new SubmitEditorListener(this));
	}

	/**
	 * Called by both the submit button and the keyboard Go action. After a successful submit,
	 * later calls only show a toast. The comment is checked before the rating, so an empty comment
	 * with zero stars reports only the comment. The rating is sent as the float's string form; for
	 * example, 4 stars becomes "4.0".
	 */
	final void submitTraderate() {
		if (submitted) {
			showToast(R.string.student_addTraderate_sucesssecondInfo);
			return;
		}
		View contentView = header.getContentView();
		TradeRateNetResponse.TradeRateDetailRequest addRequest = new TradeRateNetResponse.TradeRateDetailRequest();
		addRequest.type = traderateType;
		addRequest.id = targetId;
		addRequest.creditRate = ratingBar.getRating() + "";

		EditText contentEdit = (EditText) contentView
				.findViewById(R.id.student_traderate_content);
		String comment = contentEdit.getText().toString();
		if (TextUtils.isEmpty(comment)) {
			KeyboardUtils.markInvalid(contentEdit);
			showToast(R.string.student_addTraderate_checkinfo);
		} else if (ratingBar.getRating() == 0f) {
			KeyboardUtils.markInvalid(ratingBar);
			showToast("请选择星级");
		} else {
			addRequest.content = comment;
			// The returned handle is kept so that TraderateResponseHandler and JobCancelListener
			// can stop the job.
			backgroundJob = MyBaseUtils.startBackgroundJob(this,
					new TraderateBackgroundJob(this, addRequest));
		}
	}

	@Override
	public void onReleaseSource() {
	}

	/**
	 * Set only by TraderateResponseHandler after a 998 reply with a non-null payload; it blocks a
	 * second submit.
	 */
	boolean submitted;
	private int requestState = 0;

	com.fenvatix.net.NetResponseHelp.TradeRateNetResponse netHelper;
	MyBaseUtils.StopBackgroundJob backgroundJob;
	/**
	 * Network task in flight, set by SendRequestRunnable and cancelled and cleared by
	 * JobCancelListener.
	 */
	NetTask requestHandle;

	/**
	 * Created when the activity is constructed, so it uses that thread's looper to run the submit
	 * reply.
	 */
	Handler responseHandler = new TraderateResponseHandler(this);
}
