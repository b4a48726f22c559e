/*
 * Walks a teacher through up to three profile-completion steps, each a fragment placed in the
 * title bar's content area. The steps list starts as 1, 2, 3; goToNextStep removes the current
 * step and shows the next. onStepComplete, given a step, its data and its fragment, switches the
 * footer between a single submit button on the last step and a two-button skip footer otherwise.
 * Submitting checks the current fragment's input and runs the upload in a background job.
 */
package com.norsaLix.CompleteTeacheinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.teacherClientInfoData.TeacherInfoData;
import com.fenvatix.baseData.teacherClientInfoData.TeacherPersonalCenter;
import com.fenvatix.net.request.NetRequest;
import com.fenvatix.net.task.NetHelper;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.MyGridView;
import com.module.base.PageHost;
import com.module.base.TitleBar;

import java.util.ArrayList;

public class EditTeacherInfoCompleteActivity extends FragmentActivity implements PageHost {
	private TitleBar titleBar;
	NetHelper netHelper;
	public final String className = "com.velbeVex.EditTeacherInfo.EditTeacherInfoCompleteActivity";
	/**
	 * Remaining step numbers as boxed Integers, in order; its last element marks the final step.
	 */
	private ArrayList steps;
	NetRequest netRequest;
	private CompleteStepFragment currentFragment;
	int currentStep;
	TeacherInfoData teacherInfoData;
	TeacherPersonalCenter teacherInfo;
	MyBaseUtils.StopBackgroundJob backgroundJob;
	Handler handler = new TeacherInfoHandler(this);
	 public static void start(Context context,TeacherPersonalCenter info){
		 Intent intent = new Intent(context,EditTeacherInfoCompleteActivity.class);
		 // NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes
		 // activities above an existing instance in the task.
		 intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 intent.putExtra("TeacherPersonalCenter", info);
		 context.startActivity(intent);
	 }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar = TitleBar.create(this);
		Intent intent = this.getIntent();
		netRequest = new NetRequest(this.getNetControl(), this);
		if (null != intent){
			teacherInfo = intent.getParcelableExtra("TeacherPersonalCenter");
		}
		steps = new ArrayList();
		steps.add(1);
		steps.add(2);
		steps.add(3);
		// The first step is shown without a back-stack entry.
		showStep((Integer) steps.get(0), false);
	}

	/**
	 * Numbers other than 1, 2 or 3 return before currentStep or the fragment change; addBackQueue
	 * decides whether pressing back returns to the previous step.
	 */
	private void showStep(int whichStep, boolean addBackQueue) {
		switch (whichStep) {
		case 1:
			currentFragment = new StepOneFragment();
			break;
		case 2:
			currentFragment = new StepTwoFragment();
			break;
		case 3:
			currentFragment = new StepThreeFragment();
			break;
		default:
			return;
		}
		currentStep = whichStep;
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		titleBar.resetLayout();
		ft.replace(this.titleBar.getContentViewId(), this.currentFragment);
		if (addBackQueue) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}


	private void initNextFooter() {
		titleBar.setFooterLayout(R.layout.footer_center_button_view_layout);
		View footerView = titleBar.getFooterView();
		TextView fButton = (TextView) footerView
				.findViewById(R.id.footer_leftbutton);
		fButton.setVisibility(View.GONE);
		fButton = (TextView) footerView
				.findViewById(R.id.footer_rightbutton);
		fButton.setVisibility(View.GONE);
		fButton = (TextView) footerView
				.findViewById(R.id.footer_requstteacherlabel_view);
		fButton.setVisibility(View.VISIBLE);
		fButton.setText(R.string.teacher_client_complete_footerbutton);

		fButton.setBackgroundResource(R.drawable.bg_next_skip_button_selector);
		fButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EditTeacherInfoCompleteActivity.this.submitIfValid();
			}
		});
	}

	public void onStepComplete(int step, TeacherInfoData teacherInfoData, CompleteStepFragment fragment) {
		currentStep = step;
		this.teacherInfoData = teacherInfoData;
		this.currentFragment = fragment;
		// Unboxing compares values: with steps [1, 2, 3] a step of 3 gets the submit footer, while
		// 1 or 2 get the skip footer.
		if (step == (Integer) steps.get(steps.size() - 1)) {
			initNextFooter();
		} else {
			initSkipFooter();
		}
	}

	final void goToNextStep() {
		// A null or empty list finishes the activity instead of reading a last step.
		if (null == steps || steps.size() < 1) {
			this.finish();
			return;
		}
		// The last step is read before removal, so removing the final remaining step still
		// compares against it.
		int lastStep = (Integer) steps.get(steps.size() - 1);
		// The Integer cast selects remove(Object), which deletes the step by value; an int would
		// remove by index. Steps [1, 2, 3] with currentStep 1 become [2, 3] and step 2 is shown;
		// at [3] with currentStep 3 the list empties and back is pressed.
		steps.remove((Integer) currentStep);
		if (currentStep == lastStep) {
			this.onBackPressed();
		} else {
			showStep(currentStep + 1, false);
		}
	}

	private void initSkipFooter() {
		titleBar.setTitle(R.string.teacher_client_shouke);
		titleBar.setFooterLayout(R.layout.footer_center_button_view_layout);
		View footerView = titleBar.getFooterView();
		footerView.findViewById(R.id.footer_requstteacherlabel_view)
				.setVisibility(View.GONE);
		TextView fButton = (TextView) footerView.findViewById(R.id.footer_leftbutton);
		fButton.setVisibility(View.VISIBLE);
		TextView rightButton = (TextView) footerView.findViewById(R.id.footer_rightbutton);
		rightButton.setVisibility(View.VISIBLE);
		// Both footer buttons share this listener, so either one submits on the last step and
		// advances otherwise.
		View.OnClickListener l = new View.OnClickListener() {
			public void onClick(View v) {
				if ((Integer) steps.get(steps.size() - 1) == currentStep) {
					// 转入提交
					EditTeacherInfoCompleteActivity.this.submitIfValid();
				} else {
					EditTeacherInfoCompleteActivity.this.goToNextStep();
				}
			}
		};
		fButton.setOnClickListener(l);
		rightButton.setOnClickListener(l);
	}

	final void submitIfValid() {
		// Nothing is sent while no step fragment is set or its input check fails.
		if (null == currentFragment || !currentFragment.isInputValid()) {
			return;
		}
		backgroundJob = MyBaseUtils.startBackgroundJob(this, new completeUpData(this));
	}

	/**
	 * Data goes in before the adapter is attached to the grid, and the listener is set last; the
	 * adapter is returned for the caller to keep.
	 */
	public SubjectGridAdapter createGridAdapter(MyGridView gridView,SubjectSelectListener subjectlisteners,ArrayList info) {
		SubjectGridAdapter apa;
		apa = new SubjectGridAdapter(EditTeacherInfoCompleteActivity.this,gridView);
		apa.setData(info);
		gridView.setAdapter(apa);
		apa.setListener(subjectlisteners);
		return apa;
	}
	@Override
	public TitleBar getTitleBar() {
		return titleBar;
	}

	@Override
	public void onReleaseSource() {
		
	}
}
