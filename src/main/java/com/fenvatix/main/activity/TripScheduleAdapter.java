/*
 * Grid adapter that shows trip schedule items, each as a day number, a keyword, an optional
 * introduction and a set of images. Each TripScheduleHolder inflates the item layout in
 * getHolderView and caches its child views. bindItem then fills those cached views from one
 * TripScheduleItemData. The image views are also handed to the base holder through
 * setImageViewList.
 */
package com.fenvatix.main.activity;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.fenvatix.baseData.activity.TripScheduleItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.ui.quanziImageViews.TripScheduleImageViews;

import java.util.ArrayList;

public class TripScheduleAdapter extends GridAdapter {
	public final String className = "com.fenvatix.main.activityPage.TripScheduleAdapter";
	private MyFragmentActivity activity;

	public TripScheduleAdapter(SuiteHelper.SuiteImp imp, MyFragmentActivity mFa) {
		super(imp,null);
		activity=mFa;
	}

	/**
	 * A null list is ignored, so the items shown before stay in place and are not cleared.
	 */
	public void setItems2(ArrayList<TripScheduleItemData> mdatas) {
		if (mdatas != null) {
			setItems(mdatas);
		}
	}

	@Override
	public BaseListHolder createHolder() {
		return new TripScheduleHolder();
	}
	
	private class TripScheduleHolder extends BaseListHolder<TripScheduleItemData>{
		private TextView dayNumberView;
		private TextView keywordView;
		private TextView introView;
		private TripScheduleImageViews imagesView;

		@Override
		public void bindItem(TripScheduleItemData data, int position, View convertView) {
			if (data != null) {
				dayNumberView.setText(data.dayNumber);
				keywordView.setText(data.keyword);
				// An empty or null introduction hides the view with GONE so it takes no space. The
				// VISIBLE branch undoes that if the same holder later binds an item that has text.
				if (!TextUtils.isEmpty(data.introduction)) {
					introView.setText(data.introduction);
					introView.setVisibility(View.VISIBLE);
				} else {
					introView.setVisibility(View.GONE);
				}
				
				imagesView.setImages(data.imageList, true);
			}
		}

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View view=LayoutInflater.from(activity).inflate(R.layout.activity_trip_schedule_item, parent,false);
			bindViews(view);
			return view;
		}

		/**
		 * Must run before bindItem, since bindItem dereferences these cached fields without null
		 * checks.
		 */
		private void bindViews(View convertView) {
			dayNumberView = (TextView) convertView.findViewById(R.id.activity_schedule_day_number);
			keywordView = (TextView) convertView.findViewById(R.id.activity_schedule_keyword);
			introView = (TextView) convertView.findViewById(R.id.activity_schedule_introduction);
			imagesView = (TripScheduleImageViews) convertView.findViewById(R.id.activity_schedule_imgs);
			setImageViewList(imagesView.getImages());
		}
		
	}

	/**
	 * Delegates to createHolder, so both factory methods hand out a new TripScheduleHolder.
	 */
	@Override
	public SuiteHelper.Holder createNewHolder() {
		return createHolder();
	}
}
