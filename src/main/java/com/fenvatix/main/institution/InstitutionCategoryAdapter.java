/*
 * Pages a fixed number of tabs, each a plain frame that hosts one fragment. instantiateItem
 * creates or reuses the page frame, adds it to the pager, and then adds or shows that page's
 * fragment according to the mode. Frames and fragments are cached per page in two arrays sized by
 * count, so a page that is scrolled away and back reuses both. destroyItem only detaches the frame
 * and leaves the fragment in the fragment manager.
 */
package com.fenvatix.main.institution;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.courser.CourserListFragment;
import com.fenvatix.main.teacher.NearbyTeacherFragment;

public class InstitutionCategoryAdapter extends PagerAdapter
{
	public final String className ="com.fenvatix.main.institution.InstitutionCategryAdapter";
	
	private MyFragmentActivity activity;private View[] pages;
	private int count;private int mode; //1 list 2 teacher 3 course
	private  Fragment[] fragments;
	
	/**
	 * count fixes the number of pages and the size of both caches; every page index from the pager
	 * must stay below it. A mode other than 1, 2 or 3 adds empty frames.
	 */
	public InstitutionCategoryAdapter(MyFragmentActivity activity,int count,int mode)
	{
		this.activity =activity;
		this.pages =new View[count];
		this.fragments =new Fragment[pages.length];
		this.count =count;
		this.mode =mode;
	}

	@Override
	public int getCount() 
	{
		return count;
	}

	@Override
	public void startUpdate(View container) 
	{
		
	}

	@Override
	public Object instantiateItem(View container, final int page) 
	{
		ViewGroup vp = (ViewGroup) container;
		// Each frame is built once per page and kept, so its id, and the fragment placed in it,
		// survive destroyItem.
		if(this.pages[page]==null)this.pages[page] =this.createPageLayout(page);
		vp.addView(pages[page]);
		switch (this.mode) 
		{
		case 1:
			this.attachListFragment(pages[page], page);
			break;
        case 2:
        	this.attachTeacherFragment(pages[page], page);
			break;
        case 3:
        	this.attachCourseFragment(pages[page], page);
		default:
			break;
		}
		// The frame itself is returned, which the identity check in isViewFromObject relies on.
		return pages[page];
	}
	
	private void attachListFragment(View pageView,int page) 
	{
		FragmentManager fm = activity.getSupportFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    // The tag depends only on the page index, so when the manager already holds it the cached
	    // fragment is shown instead of being added twice.
	    String tag ="indexInstitution="+page;
	    Fragment fragment =fragments[page];
	    if(fragment==null)
	    {
	    	// Every list page is created with the same arguments; the pages differ only by tag and
	    	// container.
	    	fragment =InstitutionListFragment.newInstance(0, "");
	    	fragments[page] =fragment;
	    }
	    if(fm.findFragmentByTag(tag)==null)
	    	 ft.add(pageView.getId(), fragment,tag);
	    else
	    	 ft.show(fragment);
	    ft.commit();
	}
	
	private void attachCourseFragment(View pageView,int page) 
	{
		FragmentManager fm = activity.getSupportFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    String tag ="indexInstitution="+page;
	    Fragment fragment =fragments[page];
	    if(fragment==null)
	    {
	    	// Maps the page index to the course type: page 0 gives 10, 1 gives 20, 2 gives 40, 3
	    	// gives 30, and any page from 4 on keeps 0.
	    	int type =0;
	    	switch (page) 
	    	{
			case 0:
				type =10;
				break;
			case 1:
				type =20;
				break;
			case 2:
				type =40;
				break;
			case 3:
				type =30;
				break;
			default:
				break;
			}
	    	fragment =CourserListFragment.newInstance(type);
	    	fragments[page] =fragment;
	    }
	    if(fm.findFragmentByTag(tag)==null)
	    	 ft.add(pageView.getId(), fragment,tag);
	    else
	    	 ft.show(fragment);
	    ft.commit();
	}
	
	private void attachTeacherFragment(View pageView,int page)
	{
		FragmentManager fm = activity.getSupportFragmentManager();
	    FragmentTransaction ft = fm.beginTransaction();
	    String tag ="indexInstitution="+page;
	    Fragment fragment =fragments[page];
	    if(fragment==null)
	    {
	    	// Same shape as the course mapping, but in order: page 0 gives 10, 1 gives 20, 2 gives
	    	// 30, 3 gives 40, and later pages keep 0.
	    	int type =0;
	    	switch (page) 
	    	{
			case 0:
				type =10;
				break;
			case 1:
				type =20;
				break;
			case 2:
				type =30;
				break;
			case 3:
				type =40;
				break;
			default:
				break;
			}
	    	fragment =NearbyTeacherFragment.newInstance(type);
	    	fragments[page] =fragment;
	    }
	    if(fm.findFragmentByTag(tag)==null)
	    	 ft.add(pageView.getId(), fragment,tag);
	    else
	    	 ft.show(fragment);
	    ft.commit();
	}

	private View createPageLayout(int index)
	{
		RelativeLayout pageFrame =new RelativeLayout(activity);
		// Each frame gets the id base plus index, so page 2 gets base+2. This gives every page its
		// own container id for FragmentTransaction.add.
		int vId = R.id.fh20_user_self_advice_btn_2;
		pageFrame.setTag("index="+index);
		pageFrame.setId(vId + index);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		pageFrame.setLayoutParams(params);
		return pageFrame;
	}

	@Override
	public void destroyItem(View container, int position, Object object) 
	{
		ViewGroup vp = (ViewGroup) container;
		// Removes only the frame. The fragment and both cache entries stay, so instantiateItem
		// later re-adds the same frame and shows the existing fragment.
		vp.removeView(this.pages[position]);
	}

	@Override
	public void finishUpdate(View container) 
	{
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Holds because instantiateItem returns the page frame itself as the key object.
		return view == object;
	}

	@Override
	public Parcelable saveState() 
	{
		// Returns no saved state, so the pager keeps nothing of this adapter across a state save.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) 
	{
		
	}
}
