/*
 * Shows the user's progress toward becoming moderator of the topic given in the "id" extra.
 * onCreate returns early when the code is missing. Otherwise it finds the pull-to-refresh scroll
 * view, resets the three progress bars to zero, binds an adapter over an empty task list and posts
 * the topic code. showTaskInfo, fed by the response, writes the count/total labels, starts one
 * thread per bar, picks a reminder text and switches between the task list and a welcome layout.
 * refresh re-requests, showing the loading view only while taskInfo is null.
 */
package com.fenvatix.newframe.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;
import com.fenvatix.newframe.bean.topic.ModeratorTaskItem;
import com.fenvatix.newframe.fragment.topic.adapter.ModeratorTaskAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class ModeratorTaskActivity  extends MybaseActivity{
	private ModeratorTaskActivity self;
	private String topicCode;
	public static void start( Context context , String topicCode){
		Intent i = new Intent(context,ModeratorTaskActivity.class);
		i.putExtra("id", topicCode);
		context.startActivity(i);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicCode = this.getIntent().getStringExtra("id");
		if( topicCode == null  || "".equals(topicCode)){
			return;
		}
		self= this;
		contentView = inflater
				.inflate(R.layout.moderator_task_activity_layout, getContentContainer(), false);
		// Found before initViews, which registers the refresh listener on it.
		scrollView = (PullToRefreshScrollView)contentView.findViewById(R.id.pull_refresh_scrollview);
		setMyContentView(contentView);
		initViews();
		initData();
	}
	
    protected void initViews(){
    	setCenterText(R.string.fh56_moderator_task_title);
		setLeftButton(R.layout.fh41_backbutton,new ModeratorTaskBackClickListener(this));
		scrollView.setOnRefreshListener(new ModeratorTaskRefreshListener(this));
		articleProgress = (ProgressBar) contentView.findViewById(R.id.article_progressbar);
		// Each bar starts at 0 until showTaskInfo receives progress data.
		articleProgress.setProgress(0);
		questionProgress = (ProgressBar) contentView.findViewById(R.id.question_progressbar);
		questionProgress.setProgress(0);
		answerProgress = (ProgressBar) contentView.findViewById(R.id.answer_progressbar);
		answerProgress.setProgress(0);
		
		taskList = (ListViewForScrollView) contentView.findViewById(R.id.listview);
		adapter = new ModeratorTaskAdapter(self, tasks);
		taskList.setAdapter(adapter);
		adapter.notifyDataSetChanged(); 
	}
	
	 protected void initData(){
		 showLoading();
		 requestData();
	 }
	 
		private void  requestData(){
			Log.i("applog", "requestData...");
			RequestParams params = new RequestParams();
			params.addParam("topicCode", topicCode);
			params.send(
					com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
					ApiUrls3.getModeratorTaskUrl(),
					new ModeratorTaskCallback(this));
		}
	 
	 ModeratorTaskInfo taskInfo;
	 
	/**
	 * info is used without a null check, so callers must pass a non-null object, and remainCount
	 * must parse as an int.
	 */
	void showTaskInfo( ModeratorTaskInfo info ){
		this.updateProgress(info);
		TextView remindText = (TextView) contentView.findViewById(R.id.remind_textview);
		TextView welcomeText = (TextView) contentView.findViewById(R.id.welcome_textview);
		LinearLayout welcomeLayout = (LinearLayout) contentView.findViewById(R.id.welcome_layout);
		
		// The branches are checked in order: status "1" comes first, then remainCount 0, then an
		// empty task list, and otherwise the remaining-slots text. E.g. status "0", remainCount
		// "3" and one task item give "仅剩名额3个，赶快来参加！".
		if( "1".equals(info.status)){
			remindText.setText("恭喜您已入围，请您等候佳音~");
		}else if( Integer.parseInt(info.remainCount) == 0 ){
			remindText.setText("很遗憾您没有入围，再接再厉！");
		}else if( info.taskItems == null || info.taskItems.size() == 0 ){
			remindText.setText("还没有人完成任务，您要加油哦！赶快上榜。");
		}else{
			remindText.setText("仅剩名额" + info.remainCount + "个，赶快来参加！");
		}
		if( info.taskItems != null && info.taskItems.size() >0){
			welcomeLayout.setVisibility(View.GONE);
			taskList.setVisibility(View.VISIBLE);
			adapter.setData(info.taskItems);
		}else{
			// With no items, and the user neither shortlisted nor out of slots, the reminder set
			// above is overwritten. E.g. status "0" and remainCount "3" end with this text, plus a
			// welcome line reading "仅剩名额3个，赶快来参加！".
			if( !"1".equals(info.status) && Integer.parseInt(info.remainCount) != 0 ){
				remindText.setText("还没有人完成任务，赶紧加油！");
			}
			welcomeLayout.setVisibility(View.VISIBLE);
			welcomeText.setText("仅剩名额" + info.remainCount + "个，赶快来参加！");
			taskList.setVisibility(View.GONE);
		}
	}
	
	private void updateProgress( ModeratorTaskInfo info ){
		// Each label shows count over total, e.g. articleCount 2 and articleTotal 5 give "2/5".
		// Nothing is updated and no thread starts when progress is null.
		if( info != null  && info.progress != null){
			TextView textView = (TextView) contentView.findViewById(R.id.article_num_textview);
			textView.setText(info.progress.articleCount + "/" + info.progress.articleTotal);
			textView = (TextView) contentView.findViewById(R.id.question_num_textview);
			textView.setText(info.progress.questionCount + "/" + info.progress.questionTotal);
			textView = (TextView) contentView.findViewById(R.id.answer_num_textview);
			textView.setText(info.progress.answerCount + "/" + info.progress.answerTotal);
			// Each bar gets its own named thread, built with this activity and the same info.
			new Thread(new ArticleProgressRunnable(this,  info ), "article_process_thread").start();
			new Thread(new QuestionProgressRunnable(this,  info ), "question_process_thread").start();
			new Thread(new AnswerProgressRunnable(this,  info ), "answer_process_thread").start();
		}
	}
	
	 Handler handler = new ProgressHandler(this);
	

	ProgressBar articleProgress;
	ProgressBar questionProgress;
	ProgressBar answerProgress;
	private ModeratorTaskAdapter adapter;
	private PullToRefreshScrollView  scrollView;
	
	private ListViewForScrollView taskList;
	
	private ArrayList<ModeratorTaskItem> tasks = new ArrayList<ModeratorTaskItem>();
	
	
	private View contentView;
	
	private void showLoadError( String   message ){
		showContent();
		showError(new ModeratorTaskRetryListener(this),
				message);
	}
	final void refresh() {
		// While taskInfo is null, the loading view covers the screen. Once it holds data, a
		// pull-to-refresh keeps the current content visible while the request runs.
		if( taskInfo == null ){
			showLoading();
		}
		requestData();
	};

	final void stopRefreshing() {
		scrollView.onRefreshComplete();
	}

}
