/*
 * Hosts two fragment tabs, started and attended parties, under a tab view placed in the title
 * area. onCreate logs an analytics event and registers with ActivityStack, which onDestroy undoes.
 * It then builds the tabs, wires the buttons and calls initData, which a subclass can override to
 * pick the first tab. switchFragment keeps every fragment it has shown attached and only hides or
 * shows them, so each fragment is created once.
 */
package com.fenvatix.newframe.event;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.common.ActivityStack;
import com.fenvatix.newframe.course2.MyPartyJoinFragment;
import com.fenvatix.newframe.course2.MyPartySubmitFragment;
import com.fenvatix.newframe.course2.PartyListBaseFragment;
import com.umeng.analytics.MobclickAgent;

public class MyEventActivity extends BaseFragmentActivity {
	protected Button startButton;
	protected Button attendButton;

	@Override
	protected void onRetry() {
	}

	/**
	 * The fragment now shown. It is null until the first switch, when there is nothing to hide.
	 */
	private PartyListBaseFragment currentFragment;
	private PartyListBaseFragment startedFragment;
	private PartyListBaseFragment attendedFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myevent);
		MobclickAgent.onEvent(this, "MyParty");
		ActivityStack.getInstance().pushActivity(this);
		initTabView();
		initTabButtons();
		initData();
	}

	protected void initTabView() {
		View tabView = LayoutInflater.from(this).inflate(
				R.layout.layout_myevent_tab, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addTitleView(tabView, params);
		startButton = (Button) findViewById(R.id.bt_mystart);
		attendButton = (Button) findViewById(R.id.bt_myattend);
	}

	private void switchFragment(PartyListBaseFragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// A fragment is added to fl_content only on first use; later switches just show it again.
		if (!fragment.isAdded()) {
			transaction.add(R.id.fl_content, fragment);
		}
		// Hiding the previous fragment rather than removing it keeps its view and state.
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		transaction.show(fragment);
		transaction.commit();
		currentFragment = fragment;
	}

	protected void initData() {
		showStartedFragment();
	}

	/**
	 * Fragments are made lazily and reused, so returning to a tab shows the same instance.
	 */
	final void showStartedFragment() {
		if (startedFragment == null) {
			startedFragment = new MyPartySubmitFragment();
		}
		switchFragment(startedFragment);
	}

	protected void showAttendedFragment() {
		if (attendedFragment == null) {
			attendedFragment = new MyPartyJoinFragment();
		}
		switchFragment(attendedFragment);
	}

	protected void initTabButtons() {
		setLeftView(R.layout.fh41_backbutton, new MyEventBackListener(this));
		startButton.setOnClickListener(new MyEventTabListener(this));
		attendButton.setOnClickListener(new MyEventLoadListener(this));
	}

	/**
	 * Only the attended tab is styled here: its button gets the selected style and the start
	 * button the unselected one, then the attended list is shown.
	 */
	protected void selectAttendTab() {
		attendButton
				.setBackgroundResource(R.drawable.shape_myattend_tab_selected);
		attendButton.setTextColor(getResources().getColor(R.color.white));
		startButton
				.setBackgroundResource(R.drawable.shape_mystart_tab_unselected);
		startButton.setTextColor(getResources().getColor(R.color.green));
		showAttendedFragment();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().popActivity(this);
	}
}
