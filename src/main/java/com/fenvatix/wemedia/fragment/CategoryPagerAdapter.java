/*
 * Caches one page container view and one fragment per article category for the home ViewPager,
 * both keyed by category code. setCategories must be called before the pager asks for pages;
 * instantiateItem then creates or reuses the container, adds the fragment into it through the
 * activity's FragmentManager, and returns the container as the page object. destroyItem detaches
 * only the view, so fragments stay added and cached and are reused when their page returns. The
 * adapter saves and restores no state.
 */
package com.fenvatix.wemedia.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.wemedia.ArticleCategoryData;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 对“自媒体”首页顶部的分类列表的内容进行缓存
 *
 */
public class CategoryPagerAdapter extends PagerAdapter {
	/**用于缓存分类数据列表对应的对象*/
	private ArrayList<ArticleCategoryData> categories;
	/**用于view的缓存*/
	private HashMap<String, View> views;
	/**用于缓存fragment对象*/
	private HashMap<String, MyFragment> fragments;
	
	/**当前的FragmentActivity*/
	private MyFragmentActivity activity;
	/**
	 * Fragments are added with the activity's support FragmentManager, not a child manager.
	 */
	private FragmentManager fragmentManager;

	public CategoryPagerAdapter(MyFragmentActivity activity) {
		this.activity = activity;
		fragmentManager = activity.getSupportFragmentManager();
	}
	
	/**
	 * @param categories 缓存分类列表的变量
	 */
	public void setCategories(ArrayList<ArticleCategoryData> categories) {
		// The caches are created once and kept across calls, so after a reload any category with
		// an unchanged code reuses its earlier view and fragment.
		this.categories = categories;
		if (fragments == null) {
			fragments = new HashMap<>();
		}
		if (views == null) {
			views = new HashMap<>();
		}
	}

	@Override
	public int getCount() {
		// The pager sees zero pages until setCategories supplies a list.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View viewPager, int position) {
		ArticleCategoryData category = categories.get(position);
		
		ViewGroup vp = (ViewGroup) viewPager;
		
		// The tag marks both the container view and its fragment, so the same view can be found
		// again in the pager.
		String tag = "category_fragment_tag" + category.code;
		
		// The container id comes from the order in which categories are first cached. Ids differ per
		// category, so each fragment attaches to its own page container.
		if (views.get(category.code) == null) {
			// Each new container gets the base id plus the number of containers cached so far: the
			// first gets the base id, the second gets base + 1, and so on.
			RelativeLayout mainView = new RelativeLayout(activity);
			// 每一页的容器使用不同的id，供fragment挂载
			mainView.setId(R.id.category_head_tab_viewpager_min_id + views.size());
			mainView.setTag(tag);
			mainView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			
			views.put(category.code, mainView);
		}
		
		MyFragment fragment = fragments.get(category.code);
		if (fragment == null) {
			// Position 0 gets a WeMediaHomeFragment; every other position gets a CategoryFragment
			// with an empty title, which hides its title bar.
			switch (position) {
			case 0:
				fragment = WeMediaHomeFragment.newInstance(); 
				break;
			case 1:
				fragment = CategoryFragment.newInstance(category.code, "");
				break;
			case 2:
				fragment = CategoryFragment.newInstance(category.code, "");
				break;
			default:
				fragment = CategoryFragment.newInstance(category.code, "");
				break;
			}
			
			fragments.put(category.code, fragment);
		}
		// A cached fragment that is already added needs no new transaction, since its container
		// view is reused.
		if (!fragment.isAdded()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(views.get(category.code).getId(), fragment, tag);
			ft.commit();
		}
		// A view may have only one parent, so a copy of this container already in the pager is
		// removed before it is added again.
		if (vp.findViewWithTag(tag) != null) {
			vp.removeView(vp.findViewWithTag(tag));
		}
		vp.addView(views.get(category.code));
		
		// Returning the container view itself lets isViewFromObject match pages by identity.
		return views.get(category.code);
	}

	@Override
	public void destroyItem(View viewPager, int position, Object object) {
		// Only the page view is removed; the fragment stays cached and added.
		Log.i("zhl", "destroyItem...views.length = " + views.size() + ", position = " + position);
		// The page view returned by instantiateItem is removed. Only the view is
		// removed; the fragment stays cached.
		if (object instanceof View) {
			((ViewGroup) viewPager).removeView((View) object);
		}
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Matches because instantiateItem returns the page view itself.
		return (view == object);
	}

	@Override
	public Parcelable saveState() {
		// No adapter state is saved, so restoreState has nothing to apply.
		return null;
	}

	@Override
	public void restoreState(Parcelable state,ClassLoader loader) {
	}
}
