/*
 * Shows a swipeable calendar card pager inside a PageFrame with a title, a back button and a
 * confirm footer. A cell tap is formatted by CalendarDateListener and sent at once to the
 * DateSelectListener, while both back and confirm just leave through the activity. The activity
 * field is set in onCreate and read by onCreateView and by the helper listeners.
 */
package com.fenvatix.calendar;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.calendarcard.CalendarCardPager;
import com.fenvatix.familyeducation.R;
import com.obvivo.PageFrame;

public class CalendarFragment extends MyFragment {

	public final String className = "com.fenvatix.cardcalenderFragment.CardCalenderPagerFragment";
	/**
	 * Package-visible so BackClickListener and CloseClickListener can call onBackPressed on it.
	 */
	MyFragmentActivity activity;
	private PageFrame contentView;
	/**
	 * Read at tap time by CalendarDateListener, so it can be set before or after the view exists.
	 */
	DateSelectListener listener;
	/** 卡片滑动pager */
	private CalendarCardPager calendarPager; 
	
	public static CalendarFragment newInstance() {
		CalendarFragment newFragment = new CalendarFragment();
		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Needs activity from onCreate, which the fragment lifecycle runs earlier.
		contentView = PageFrame.create(activity, inflater, container);
		calendarPager = new CalendarCardPager(activity);
		calendarPager.getCardPagerAdapter().setCellClickListener(new CalendarDateListener(this));
		contentView.showContent(calendarPager);
		return contentView.getRootView();
	}
	
	public void setDateSelectListener(DateSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		contentView.setCenterTitleRes(R.string.fh30_quanzi_choosecalender);
		contentView.setLeftBackButton(new BackClickListener(this));
		contentView.addFooter(10, 1);
		TextView button = contentView.getFooterCenterButton();
		button.setText(R.string.fh20_edit_confirm_img);
		// Confirm only leaves the screen; the date was already delivered when its cell was tapped.
		button.setOnClickListener(new CloseClickListener(this));
	}

	@Override
	public void onReleaseSource() {
		
	}
	
	public interface DateSelectListener {
		public void onDateSelected(String date);
	}
}
