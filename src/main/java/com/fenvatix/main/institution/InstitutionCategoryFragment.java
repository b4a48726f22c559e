/*
 * Shows a tabbed category screen whose kind is chosen by the type argument: 100, 200 or 300.
 * onCreateView nests the category page inside a search layout inside the page frame. initTabs
 * builds one title and one indicator per string in the matching array, then a pager whose adapter
 * mode follows the type. Tab clicks and pager swipes both lead to selectTab, which recolours the
 * titles, shows one indicator and slides it over from the old tab. onActivityCreated sets the back
 * button and the search hint, then selects tab 0.
 */
package com.fenvatix.main.institution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

public class InstitutionCategoryFragment extends MyFragment 
{
	public final String tag ="com.fenvatix.main.institution.InstitutionCategryFragment";
	/**
	 * type comes from the arguments bundle. Without arguments it stays 0, which initTabs treats as
	 * an unknown type and finishes the fragment.
	 */
	private MyFragmentActivity activity;private int type;
	private com.obvivo.PageFrame pageHelper;
	private View searchLayout;
	
	/**
	 * titleViews and indicatorViews run in parallel: entry i of each belongs to tab i, and
	 * selectTab reads both with the same index.
	 */
	private ArrayList<TextView> titleViews;
	private ArrayList<View> indicatorViews;
	ViewPager viewPager;
	/**
	 * selectedIndex starts at 0 and is the tab the indicator animation starts from. itemCount is
	 * the number of tabs built.
	 */
	private int selectedIndex,itemCount;
	
	private InstitutionCategoryAdapter adapter;
	
	public static InstitutionCategoryFragment newInstance(int type)
	{
		InstitutionCategoryFragment fragment =new InstitutionCategoryFragment();
		Bundle bundle = new Bundle();
		// Read back in onCreate; initTabs and onActivityCreated both switch on this value.
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.activity =(MyFragmentActivity) this.getActivity();
		Bundle bundle = this.getArguments();  
		if (bundle != null) 
		{  
           this.type = bundle.getInt("type");    
		} 
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState)
	{
		 pageHelper =com.obvivo.PageFrame.create(activity, inflater, container);
		 searchLayout =inflater.inflate(R.layout.fh30_layout_jiajiao_search_item, pageHelper.getContentGroupView(),false);
		 pageHelper.showContent(searchLayout);
		 ViewGroup group =(ViewGroup)searchLayout.findViewById(R.id.fh30_layout_jiajiao_group);
		 // The category page becomes a child of the search layout's group, which in turn is the
		 // page frame's content.
		 View rootView=inflater.inflate(R.layout.fh30_institution__list_page, group ,false);
		 group.addView(rootView);
		 this.initTabs(rootView);
		 return pageHelper.getRootView();
	}
	
	private void initTabs(View rootView)
	{
	    ViewGroup animationGroup =(ViewGroup)rootView.findViewById(R.id.fh20_quanzi_category_group_items_animation);
		ViewGroup itemGroup =(ViewGroup)rootView.findViewById(R.id.fh20_quanzi_category_group_items);
		titleViews =new ArrayList<TextView>();
		indicatorViews =new ArrayList<View>();
		String items[];
		TabClickListener listener =new TabClickListener(this);
		// The type picks both the centre title and the tab names. Any other type finishes the
		// fragment and returns before any tab or pager is set up.
		switch(this.type)
		{
		case 100:
			pageHelper.setCenterTitleRes(R.string.fh20_complete_role_organ);
			items =this.activity.getResources().getStringArray(R.array.institution_category);
			break;
		case 200:
			pageHelper.setCenterTitleRes(R.string.fh30_Courses_title);
			items =this.activity.getResources().getStringArray(R.array.courses_category);
			break;
		case 300:
			pageHelper.setCenterTitleRes(R.string.fh30_teacher_title);
			items =this.activity.getResources().getStringArray(R.array.teacher_category);
			break;
		default:
			this.finish();
			return;
		}
		// itemCount is assigned in the loop test, so it equals the array length even when the
		// array is empty and the body never runs.
		for(int i=0;i<(itemCount=items.length);i++)
		{
			// The indicator and title for the same index are inflated from the same item layout
			// into separate groups; every indicator starts invisible.
			View item =this.activity.getLayoutInflater().inflate(R.layout.fh30_institution_category_item, animationGroup,false);
			item.setBackgroundResource(R.drawable.fh20_angle4_bbbbbb_rect);
			indicatorViews.add(item);
			item.setVisibility(View.INVISIBLE);
			animationGroup.addView(item);
			
			TextView text =(TextView)this.activity.getLayoutInflater().inflate(R.layout.fh30_institution_category_item, itemGroup,false);
			titleViews.add(text);
			// This index tag is how TabClickListener learns which tab was clicked.
			text.setTag(i);
			text.setOnClickListener(listener);
			itemGroup.addView(text);
			text.setText(items[i]);
		}
		
		viewPager = (ViewPager) rootView.findViewById(R.id.fh30_viewPager_group_category);
		// Maps the type to the adapter mode: 100 gives 1 (list), 200 gives 3 (course), 300 gives 2
		// (teacher).
		switch (this.type)
		{
		case 100:	
			adapter = new InstitutionCategoryAdapter(this.activity,itemCount,1);
			break;
		case 200:
			adapter = new InstitutionCategoryAdapter(this.activity,itemCount,3);
			break;
		case 300:
			adapter = new InstitutionCategoryAdapter(this.activity,itemCount,2);
			break;
		default:
			break;
		}	
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
		
	}
	
	final void selectTab(int newIndex)
	{
		// The first pass recolours every tab: only newIndex gets a visible indicator and white
		// text, and all others get black text and hidden indicators.
		for(int i=0;i<itemCount;i++)
		{
			TextView text =titleViews.get(i);
			View indicator =indicatorViews.get(i);
			if(i==newIndex)
			{
				indicator.setVisibility(View.VISIBLE);
				text.setTextColor(activity.getResources().getColor(android.R.color.white));
			}
			else
			{
				indicator.setVisibility(View.INVISIBLE);
				text.setTextColor(activity.getResources().getColor(android.R.color.black));
			}
		}
		// Animates only on a real change, so a repeat call for the current tab only recolours.
		if(selectedIndex!=newIndex)
		{
			TextView oldText =titleViews.get(selectedIndex),newText =titleViews.get(newIndex);
			int frX =oldText.getLeft(),frEndX =newText.getLeft(),toX = newText.getRight();
			View frView =indicatorViews.get(newIndex);
		    frView.clearAnimation();
			// The new indicator starts offset by the gap between the two tabs' left edges and
			// slides to its own place. For example, an old left of 0 and a new left of 200 give an
			// offset of -200, so it moves in from 200 pixels to the left over 200 ms.
			int offset =frX-frEndX;
		    Animation anim = new TranslateAnimation(offset, 0, 0, 0);
		    anim.setDuration(200);
		    anim.setFillAfter(false);
	        DecelerateInterpolator lin = new DecelerateInterpolator();
	        anim.setInterpolator(lin);
	        frView.startAnimation(anim);
	            
	        // Updated only after the animation is built, because the offset needed the old index.
	        selectedIndex =newIndex;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.pageHelper.setLeftBackButton(new CloseClickListener2(this));
		
		TextView placeHolderText =(TextView)this.searchLayout.findViewById(R.id.fh30_layout_search_hint);
		switch (this.type)
		{
		case 100:	
			placeHolderText.setText(R.string.fh30_search_institution_hint);
			break;
		case 200:
			placeHolderText.setText(R.string.fh30_search_youhui_hint);
			break;
		case 300:
			placeHolderText.setText(R.string.fh30_search_teacher_hint);
			break;
		default:
			break;
		}	
		
		
		searchLayout.findViewById(R.id.fh30_input_group).setOnClickListener(new SearchClickListener(this));
		
		// selectedIndex is already 0, so this first call colours the tabs without animating.
		this.selectTab(0);
	}
	
	final void openSearch()
	{
		
	}

	@Override
	public void onReleaseSource() 
	{
		
	}
}
