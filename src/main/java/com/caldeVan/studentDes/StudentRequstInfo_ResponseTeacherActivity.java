/*
 * Shows one student request in two tabs: the left tab holds a ReplyFragment for the request and
 * the right tab a TeacherListFragment for the same request id. Both fragments are added to one
 * container and tabs are switched by showing one and hiding the other. Tab clicks and flings both
 * go through switchTab, which restyles the labels, slides the selected background over and runs a
 * rotate page animation whose midpoint swaps the visible fragment. A footer button asks for
 * confirmation before a delete job runs in the background.
 */
package com.caldeVan.studentDes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.net.request.StudentRequestNet;
import com.fenvatix.net.task.NetHelper;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Animation.RotatePageChangeManager;
import com.module.CommonDesinfo.ReplyFragment;
import com.module.base.PageHost;
import com.module.base.TitleBar;

public class StudentRequstInfo_ResponseTeacherActivity extends MyFragmentActivity implements PageHost{

	public final String className="com.caldeVan.studentDes.StudentRequstDesInfoActivity";
	/**
	 * Convenience launcher; the extras it writes through createIntent are the ones onCreate reads
	 * back.
	 */
	public static void start(Context context,String requstId,boolean selectTeacherList,boolean canDeleteRequst){
		context.startActivity(createIntent(context, requstId, selectTeacherList, canDeleteRequst));
	}
	public static Intent createIntent(Context context, String requstId,
			boolean selectTeacherList,boolean canDeleteRequst) {
		Intent intent=new Intent(context, StudentRequstInfo_ResponseTeacherActivity.class);
		// The extra keys differ from the parameter names: selectTeacherList is stored under
		// "isTeacherList" and canDeleteRequst under "isSelf", and onCreate reads these same keys.
		intent.putExtra("requestId", requstId);
		intent.putExtra("isTeacherList", selectTeacherList);
		intent.putExtra("isSelf", canDeleteRequst);
		return intent;
	}
	TitleBar titleBar;
	String requestId;
	NetHelper netTask;
	StudentRequestNet netRequest;
	/**
	 * Handle returned by MyBaseUtils.startBackgroundJob for the delete job started in
	 * deleteRequest.
	 */
	MyBaseUtils.StopBackgroundJob backgroundJob;
	/**
	 * Built at field initialization with a reference to this activity.
	 */
	Handler handler=new RequestInfoHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent=getIntent();
		boolean selectTeacherList = false;
		if(intent!=null){
			requestId=intent.getStringExtra("requestId");
			selectTeacherList = intent.getBooleanExtra("isTeacherList", false);
			isSelf = intent.getBooleanExtra("isSelf", false);
		}
		// TextUtils.isEmpty covers both a missing extra (null) and an empty string; in either case
		// the activity closes without building any views or fragments.
		if(TextUtils.isEmpty(requestId)){
			finish();
		}else{
			netRequest=new StudentRequestNet(getNetControl(), this);
			pageChangeManager = new RotatePageChangeManager();
			titleBar=TitleBar.create(this);
			titleBar.setContentLayout(R.layout.twolabel_root_layout);
			TextView leftText=(TextView)findViewById(R.id.label_left_button);
			leftText.setText(R.string.student_requstdes_leftlabel);
			TextView rightText=(TextView)findViewById(R.id.label_right_button);
			rightText.setText(R.string.student_responseteacher_rightlabel);
			// The selected label gets the select style and the other the default, so a true
			// selectTeacherList opens on the right tab.
			rightText.setTextAppearance(this, selectTeacherList?R.style.label_text_style_select:R.style.label_text_style_default);
			leftText.setTextAppearance(this, selectTeacherList?R.style.label_text_style_default:R.style.label_text_style_select);
			
			View leftBg=findViewById(R.id.label_left_back);
			View rightBg=findViewById(R.id.label_right_back);
			
			// Only the selected tab's background is visible; INVISIBLE rather than GONE keeps both
			// backgrounds laid out.
			leftBg.setVisibility(selectTeacherList?View.INVISIBLE:View.VISIBLE);
			rightBg.setVisibility(selectTeacherList?View.VISIBLE:View.INVISIBLE);
			// One listener serves both labels; it picks the tab from the clicked view's id, not
			// from the label it was built with.
			pageClickListener clickListener=new pageClickListener(leftText);
			leftText.setOnClickListener(clickListener);
			rightText.setOnClickListener(clickListener);
			
			initFooter();
			FragmentManager fm=getSupportFragmentManager();
			FragmentTransaction ft=fm.beginTransaction();
			requestFragment=ReplyFragment.newInstance(requestId,false,false,isSelf);
			teacherListFragment=TeacherListFragment.newInstance(requestId);
			contentView=findViewById(R.id.twolabel_root_contentVieww);
			// Both fragments stay in the same container for the activity's lifetime; tab changes
			// only toggle their visibility.
			ft.add(R.id.twolabel_root_contentVieww, teacherListFragment);
			ft.add(R.id.twolabel_root_contentVieww, requestFragment);
			// leftSelected must match the visible fragment, because switchTab does nothing when
			// asked for the tab that is already selected.
			if(selectTeacherList){
				this.leftSelected=false;
				// The second argument is isHide, so here the request fragment is hidden and the
				// teacher list shown.
				showOrHideFragment(requestFragment, true);
				showOrHideFragment(teacherListFragment, false);
			}else{
				this.leftSelected=true;
				showOrHideFragment(requestFragment, false);
				showOrHideFragment(teacherListFragment, true);
			}
			ft.commit();
			startObserVerFling();
		}
	}
	ReplyFragment requestFragment;
	TeacherListFragment teacherListFragment;
	private View contentView;
	private boolean leftSelected=true;
	private boolean isSelf;

	@Override
	public void onFling(int direction) {
		super.onFling(direction);
		switch (direction) {
		case -1:
			switchTab(false);
			teacherListFragment.refresh();
			break;
		case 1:
			switchTab(true);
			requestFragment.refresh();
			break;
		default:
			break;
		}
	}
	private void initFooter(){
		// The footer holds a single delete button; a click only opens a confirmation dialog, and
		// the delete itself goes through DeleteConfirmCallback.
		titleBar.setFooterLayout(R.layout.footer_center_button_view_layout);
		View footerView=titleBar.getFooterView();
		TextView fButton=(TextView)footerView.findViewById(R.id.footer_requstteacherlabel_view);
		fButton.setBackgroundResource(R.drawable.bg_delete_requst_button_selector);
		fButton.setText(R.string.student_deleterequst);
		fButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showConfirmDialog(null, "亲,确定删除这条信息吗?", "确定");
			}
		});
	}
	private void showConfirmDialog(String cancelText, String message, String confirmText) {
		// Wraps the three texts into a DeleteConfirmCallback bound to this activity and hands it
		// to MyBaseUtils.ShowAlertDialog.
		MyBaseUtils.ShowAlertDialog(this,new DeleteConfirmCallback(this, cancelText, confirmText, message));
	}
	void deleteRequest(String requstType,String requstId,boolean isTeacher){
		// The title bar's loading indicator is shown before DeleteRequestJob starts with the id
		// and type; the job handle is kept in backgroundJob.
		titleBar.showLoading(true, null);
		backgroundJob=MyBaseUtils.startBackgroundJob(this, new DeleteRequestJob(this, requstId, requstType));
	}
	private RotatePageChangeManager pageChangeManager;
	
	final void switchTab(boolean isLeft) {
		// Returns without any work when isLeft already matches leftSelected, so clicking the
		// active tab runs no animation.
		if (leftSelected != isLeft) {
			leftSelected = isLeft;
			TextView leftText = (TextView) findViewById(R.id.label_left_button);
			TextView rightText = (TextView) findViewById(R.id.label_right_button);
			View leftBg = findViewById(R.id.label_left_back);
			View rightBg = findViewById(R.id.label_right_back);
			View show = null;
			View hide = null;
			if (isLeft) {
				rightText.setTextAppearance(this,
						R.style.label_text_style_default);
				leftText.setTextAppearance(this,
						R.style.label_text_style_select);
				show=leftBg;
				hide=rightBg;
				rightBg.setVisibility(View.INVISIBLE);
				leftBg.setVisibility(View.VISIBLE);
			} else {
				rightBg.setVisibility(View.VISIBLE);
				leftBg.setVisibility(View.INVISIBLE);
				rightText.setTextAppearance(this,
						R.style.label_text_style_select);
				leftText.setTextAppearance(this,
						R.style.label_text_style_default);
				hide=leftBg;
				show=rightBg;
			}
			// slide the new tab background in from the old tab's position
			int fromX = hide.getLeft() - show.getLeft();
			// With the left background at x 0 and the right at 300, switching right gives fromX =
			// 0 - 300 = -300, so the right background starts over the left tab and moves to its
			// own place in 200 ms, decelerating; setFillAfter(false) leaves no offset once done.
			Animation animation = new TranslateAnimation(
					fromX,0,0,0);
			animation.setDuration(200);
			animation.setFillAfter(false);
			animation.setInterpolator(new DecelerateInterpolator());
			show.startAnimation(animation);
			// The fragment swap is deferred to the animation's midpoint through
			// PageAnimaotionListener, so the visible fragment changes halfway through the page
			// animation rather than at its start.
			pageChangeManager.startRotePageAnimation(
					this.contentView, isLeft, new PageAnimaotionListener(isLeft));
		}
	}

	/**
	 * Carries the target tab: at the page midpoint a true id (left) shows the request fragment and
	 * hides the teacher list, and false does the reverse.
	 */
	private class PageAnimaotionListener implements
			RotatePageChangeManager.PageChangeListener {

		private boolean id;

		protected PageAnimaotionListener(boolean id) {
			this.id = id;
		}

		@Override
		public void onMiddlePage() {
			showOrHideFragment(requestFragment, !id);
			showOrHideFragment(teacherListFragment, id);
		}

		@Override
		public void onChangeComplete() {

		}

	}
	
	/**
	 * Each call commits its own transaction; isHide true hides the fragment and false shows it.
	 */
	final void showOrHideFragment(Fragment fragment,boolean isHide){
		FragmentManager fm=getSupportFragmentManager();
		FragmentTransaction ft=fm.beginTransaction();
		if(isHide){
			ft.hide(fragment);
		}else{
			ft.show(fragment);
		}
		
		ft.commit();
	}
	private class pageClickListener implements View.OnClickListener {
		TextView clickView;

		protected pageClickListener(TextView clickView) {
			super();
			this.clickView = clickView;
		}

		public void onClick(View btn) {
			switchTab(btn.getId() == R.id.label_left_button);

		}
	}

	@Override
	public void onReleaseSource() {
		
	}
	@Override
	public TitleBar getTitleBar() {
		return titleBar;
	}
}
