/*
 * Builds the media home screen: a horizontal strip of category tabs above a ViewPager of category
 * pages. loadData requests the category list, and HomeMessageHandler2 answers with showCategories
 * or showError. showCategories puts a fixed recommended category first, hands the list to
 * CategoryPagerAdapter, rebuilds the tabs and attaches a PageChangeListener. Tab clicks go to a
 * shared TabClickListener. selectTab highlights the chosen tab, slides its indicator from the
 * previous tab and scrolls the strip, recording the choice in selectedIndex and selectedCategory
 * so it survives a rebuild. Title buttons open help and search, the add button opens the
 * add-category page, and a 201/202 activity result reloads the list.
 */
package com.fenvatix.wemedia.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.wemedia.ArticleCategoryData;
import com.fenvatix.baseData.wemedia.ArticleCategoryListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.obvivo.PageFrame;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

/**
 * 自媒体首页
 * 
 */
public class WeMediaHomeFragment2 extends MyFragment {

	/***********************************************************/
	/*********************** 成员变量定义区 ***********************/
	/***********************************************************/
	/**在网络请求完成后会被唤醒，让整个Fragment显示对应的内容*/
	private Handler handler = new HomeMessageHandler2(this);
	/**页面框架*/
	PageFrame pageHelper;
	/**和Fragment相关联的控制类*/
	MyFragmentActivity activity;
	
	/**分类数据列表*/
	ArticleCategoryListData pageData;
	/**整个页面的总布局*/
	private View rootView;
	/**用于展示分类名称的容器，其实是用来处理水平菜单栏的*/
	private HorizontalScrollView scrollView;
	/**存储每一个分类的名称的视图对象（即TextView）*/
	private ArrayList<TextView> nameViews;
	/**存储每一个分类的选中标识视图*/
	private ArrayList<View> indicatorViews;
	/**左移分类列表对应的箭头视图*/
	private View leftArrow;
	/**右移分类列表对应的箭头视图*/
	private View rightArrow;
	/**用于缓存每页展示内容*/
	private CategoryPagerAdapter adapter;
	/**当前选中的分类*/
	private ArticleCategoryData selectedCategory;
	/**用于展示分类名称的容器，其实是用来处理水平菜单栏的动画部分，即每次切换分类后用一个View模拟点击过渡动画*/
	private ViewGroup animationContainer;
	/**用于展示分类名称的容器，其实是用来处理水平菜单栏的*/
	private ViewGroup categoryContainer;
	/**分类内容的翻页控件*/
	ViewPager viewPager;

	/**网络请求的任务类*/
	private NetTask netTask;
	
	/**
	 * Created in onCreate, and created again in loadData if still null.
	 */
	private WeMediaResponseHelp netHelper;
	/**后台线程的管理类*/
	private MyBaseUtils.StopBackgroundJob stopJob;
	
	/**当前选中的分类的位置*/
	private int selectedIndex;
	
	/**新增自媒体入口*/
	private ImageView addButton;
	


	/***********************************************************/
	/********************* 对象创建相关的方法  ***********************/
	/***********************************************************/
	/**
	 * 创建一个本Fragment实现类的实例对象
	 */
	public static WeMediaHomeFragment2 newInstance() {
		// The arguments bundle is empty; the screen needs no parameters.
		WeMediaHomeFragment2 fragment = new WeMediaHomeFragment2();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	/***********************************************************/
	/******************** Fragment标准回调方法方法  ********************/
	/***********************************************************/
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 缓存父Activity，用于与Activity交互
		activity = (MyFragmentActivity) getActivity();
		
		netHelper = new WeMediaResponseHelp(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		pageHelper = PageFrame.create(activity, inflater, container);
		// The layout is inflated without attaching it; the page frame places it in its content
		// group.
		rootView = activity.getLayoutInflater().inflate(R.layout.fh55_wemedia_home_layout, pageHelper.getContentGroupView(), false);
		pageHelper.showContent(rootView);
		return pageHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageHelper.setCenterTitleText("自媒体");
		pageHelper.setLeftButton(R.layout.fh55_title_helpbutton, new HelpClickListener(this));
		pageHelper.setRightButton(R.layout.fh55_title_searchbutton, new SearchClickListener(this));

		// The views must be found before loadData, because the response path through
		// showCategories uses viewPager, scrollView and both tab containers.
		initViews();
		loadData();
	}
	
	private void initViews() {
		leftArrow = rootView.findViewById(R.id.category_left_icon);
		rightArrow = rootView.findViewById(R.id.category_right_icon);
		scrollView = (HorizontalScrollView) rootView.findViewById(R.id.category_names_scrollview);
		// The strip stays hidden until buildTabs has at least one tab to show.
		scrollView.setVisibility(View.GONE);
		categoryContainer = (ViewGroup) scrollView.findViewById(R.id.category_items_group);
		animationContainer = (ViewGroup) rootView.findViewById(R.id.category_items_animation_group);
		viewPager = (ViewPager) rootView.findViewById(R.id.root_viewpager);
		addButton = (ImageView) rootView.findViewById(R.id.add_imageview);
		addButton.setOnClickListener(new AddClickListener(this));
		
	}

	/**
	 * 发送请求，获取分类列表
	 */
	final void loadData() {
		// The full loading view appears only on the first load; a reload keeps the current tabs
		// visible.
		if (!hasData()) {
			pageHelper.showLoading();
		}
		if (netHelper == null) {
			netHelper = new WeMediaResponseHelp(activity);
		}
		// The task is kept so that stopLoading can cancel it.
		netTask = netHelper.requestMyArticleCategoryList(handler, null);
	}

	/**
	 * 将网络请求返回的数据保存下来，然后执行UI的元素初始化
	 * @param pageData 网络请求返回的页面数据
	 */
	void showCategories(ArticleCategoryListData pageData) {
		// The parameter shadows the field; the field is assigned only after the recommended entry
		// is in place.
		ArticleCategoryData category = new ArticleCategoryData();
		category.name = "推荐";
		category.code = "999";
		// A null response or null item list still yields a one-tab screen containing only the
		// recommended entry.
		if (pageData == null || pageData.items == null) {
			pageData = new ArticleCategoryListData();
			pageData.add(category);
		}else{
			// The recommended entry is inserted at index 0, so the pager adapter gives it the
			// WeMediaHomeFragment page.
			pageData.items.add(0, category);
		}
		
		pageHelper.showContentOnly();
		
		this.pageData = pageData;
		// 做列表缓存
		if (adapter == null) {
			adapter = new CategoryPagerAdapter(activity);
		}
		viewPager.setAdapter(adapter);
		adapter.setCategories(pageData.items);
		buildTabs(pageData.items);
		// A new page-change listener is attached on each call, replacing the earlier one.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
	
	private void buildTabs(ArrayList<ArticleCategoryData> categories) {
		// 删除所有的Views
		int count = categories.size();
		// The count is at least 1 whenever this is called from showCategories, because the
		// recommended entry has been added.
		if (count >= 1) {
			scrollView.setVisibility(View.VISIBLE);;
			if (nameViews == null) {
				nameViews = new ArrayList<>();
			}else{
				// The view lists and both containers are emptied so that a reload rebuilds the
				// tabs instead of adding to them.
				nameViews.clear();
			}
			if (indicatorViews == null) {
				indicatorViews = new ArrayList<>();
			}else{
				indicatorViews.clear();
			}
			if (categoryContainer != null) {
				categoryContainer.removeAllViews();
			}
			if (animationContainer != null) {
				animationContainer.removeAllViews();
			}

			ArticleCategoryData category;
			TabClickListener listener = new TabClickListener(this);
			for (int i = 0; i < count; i++) {
				category = categories.get(i);
				// The previous selection is found again by category code, so a reload keeps the
				// same category selected even if its position moved.
				if (selectedCategory != null) {
					if (category.code.equals(selectedCategory.code)) {
						selectedIndex = i;
					}
				}
				
				TextView titleView;
				ViewGroup.LayoutParams layoutParam;
				View indicatorView;
				
				layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				
				String title = categories.get(i).name;
				
				// Name views are inflated with categoryContainer for layout params but not
				// attached; they are added to the container explicitly below.
				titleView = (TextView) activity.getLayoutInflater().inflate(R.layout.fh55_wemedia_group_category_item, categoryContainer, false);
				titleView.setText(title);
				titleView.setLayoutParams(layoutParam);
				nameViews.add(titleView);
				titleView.setTag(i);
				titleView.setOnClickListener(listener);
				categoryContainer.addView(titleView);
				// Measuring with UNSPECIFIED gives the title's natural size before any layout
				// pass, so the indicator can be sized from it.
				titleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				
				// The indicator reuses the item layout at the title's measured size, so it lines
				// up over its name in the parallel animation container.
				layoutParam = new ViewGroup.LayoutParams(titleView.getMeasuredWidth(), titleView.getMeasuredHeight());
				
				indicatorView = activity.getLayoutInflater().inflate(R.layout.fh55_wemedia_group_category_item, categoryContainer, false);
				indicatorView.setBackgroundResource(R.drawable.button_round_rect_hollow_angle2_bg);
				indicatorViews.add(indicatorView);
				indicatorView.setVisibility(View.INVISIBLE);
				indicatorView.setLayoutParams(layoutParam);
				animationContainer.addView(indicatorView);
				
			}
			
			// A saved index past the new end is clamped to the last tab; for example, index 5 with
			// only 4 categories becomes 3, and selectedCategory is updated to match.
			if (selectedIndex >= count) {
				selectedIndex = count - 1;
				selectedCategory = categories.get(selectedIndex);
				selectTab(count - 1);
				viewPager.setCurrentItem(count - 1, false);
			}else{
				// selectedIndex already equals the argument here, so selectTab only recolours the
				// tabs and skips the animation and scroll.
				selectTab(selectedIndex);
				viewPager.setCurrentItem(selectedIndex, false);
			}
		}
	}
	
	void selectTab(int selectIndex) {
		ArticleCategoryData category = pageData.items.get(selectIndex);
		int count = nameViews.size();
		// Both arrows start hidden; before the first layout both widths are 0, so they stay
		// hidden.
		leftArrow.setVisibility(View.INVISIBLE);
		rightArrow.setVisibility(View.INVISIBLE);
		if (categoryContainer.getWidth() > scrollView.getWidth()) {
			leftArrow.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.VISIBLE);
			// When the strip overflows, the left arrow is hidden on the first tab and the right
			// arrow on the last.
			if (selectIndex == 0) {
				leftArrow.setVisibility(View.INVISIBLE);
			}
			if (selectIndex >= count-1) {
				rightArrow.setVisibility(View.INVISIBLE);
			}
		}
		for (int i = 0; i < count; i++) {
			TextView nameView = nameViews.get(i);
			View v = indicatorViews.get(i);
			// Only the selected tab shows its indicator and uses the highlight colour; every other
			// tab reverts to the default colour.
			if (i == selectIndex) {
				v.setVisibility(View.VISIBLE);
				nameView.setTextColor(Color.parseColor("#6bbd18"));
			}else{
				v.setVisibility(View.INVISIBLE);
				nameView.setTextColor(Color.parseColor("#3d3d3d"));
			}
		}
		
		// The animation, the scroll and the stored selection change only when the index actually
		// changes and the old index is still valid.
		if (selectedIndex < nameViews.size() && selectedIndex != selectIndex) {
			TextView fromView = nameViews.get(selectedIndex);
			TextView toView = nameViews.get(selectIndex);
			
			int fromLeft = fromView.getLeft();
			int toLeft = toView.getLeft();
			int toRight = toView.getRight();
			
			View indicatorView = indicatorViews.get(selectIndex);
			indicatorView.clearAnimation();
			// The indicator starts offset by the old tab's left minus the new tab's left and
			// slides to zero; for example, moving from left 0 to left 150 starts it at -150.
			Animation animation = new TranslateAnimation(fromLeft - toLeft, 0, 0, 0);
			animation.setDuration(200);
			animation.setFillAfter(false);
			animation.setInterpolator(new DecelerateInterpolator());
			indicatorView.startAnimation(animation);
			
			boolean needAutoScroll = false;
			int scrollToXValue = toLeft;
			// Visible width inside the scroll view's padding, used to find the right edge of the
			// viewport.
			int contentWidth = scrollView.getWidth() 
					- scrollView.getPaddingLeft()
					- scrollView.getPaddingRight();
			// 判断是向左滑动还是向右滑动
			if (selectedIndex < selectIndex) {
				// 判断是否需要自动滚动
				if (toRight > contentWidth + scrollView.getScrollX()) {
					needAutoScroll = true;
				}
				// Moving right scrolls by one tab width from the current offset, for example from
				// scrollX 0 with a 120-pixel tab to 120, and only when the tab's right edge passes
				// contentWidth + scrollX.
				scrollToXValue = scrollView.getScrollX() + toView.getWidth();
			}else{
				// 判断是否需要自动滚动
				if (toLeft < scrollView.getScrollX()) {
					// Moving left scrolls to the tab's left edge when that edge lies left of the
					// current scroll offset.
					needAutoScroll = true;
				}
			}
			
			if (needAutoScroll) {
				scrollView.smoothScrollTo(scrollToXValue, 0);
			}
			
			// Recording the new selection here lets the next call animate from this tab.
			selectedIndex = selectIndex;
			selectedCategory = category;
		}
	}
	
	final void openSearch() {
		WeMediaActivity.showArticleSearch(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the 201/202 request and result pair triggers a reload of the category list.
		if (requestCode == 201 && resultCode == 202) {
			Log.i("zhl", "onActivityResult...");
			loadData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 判断是否已有网络请求的结果
	 */
	private boolean hasData() {
		return pageData != null;
	}
	
	final void stopLoading() {
		if (stopJob != null) {
			// The pending category request is cancelled and dropped, so a later loadData starts a
			// fresh task.
			stopJob.stop();
		}
		if (netTask != null) {
			netTask.cancel();
			netTask = null;
		}
	}

	/**
	 * 展示加载失败的时候的提示，并在提示点击后能够重试
	 * @param error 错误提示的内容
	 */
	void showError(String error) {
		// A null message falls back to the default no-content string.
		if (error == null) {
			error = activity.getString(R.string.content_no_content);
		}
		// The message is shown through the page frame together with a RetryCallback for this
		// fragment.
		pageHelper.startBackgroundJob(new RetryCallback(this), error);
	}

	/**
	 * 用于处理数据释放的逻辑
	 */
	@Override
	public void onReleaseSource() {
		// Only the view lists are cleared; the containers, pager and adapter are left as they are.
		if (nameViews != null) {
			nameViews.clear();
		}
		if (indicatorViews != null) {
			indicatorViews.clear();
		}
	}
}
