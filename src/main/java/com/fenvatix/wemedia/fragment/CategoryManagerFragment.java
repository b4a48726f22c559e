/*
 * Shows the user's subscribed article categories and the remaining ones in two grids, and saves
 * the choice. loadData asks WeMediaResponseHelp for the list and passes it the CategoryHandler
 * built at construction; that handler calls showCategories or showError and finishes the activity
 * on a save reply. The title bar's back button and its right text both start the save through
 * setMyCategory, which runs a SaveJobProvider job under MyBaseUtils. cancelSave stops that job and
 * any saveRequest, and the handler calls it on every reply.
 */
package com.fenvatix.wemedia.fragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.dradatro.BaseScrollViewFragment;
import com.dradatro.GridAdapter;
import com.obvivo.PageFrame;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.wemedia.ArticleCategoryData;
import com.fenvatix.baseData.wemedia.ArticleCategoryListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class CategoryManagerFragment extends BaseScrollViewFragment {
	/**
	 * The handler is created in the field initializer, so it exists before any request and is
	 * bound to the Looper of the thread that constructs the fragment.
	 */
	Handler handler = new CategoryHandler(this);
	
	public static CategoryManagerFragment newInstance() {
		CategoryManagerFragment fragment = new CategoryManagerFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}
	
	PageFrame titleBar;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base scroll view is built inside the PageFrame content group, and the fragment
		// returns the PageFrame root, so the title bar and the content share one hierarchy.
		titleBar = PageFrame.create(activity, inflater, container);
		titleBar.getContentGroupView().addView(super.onCreateView(inflater, titleBar.getContentGroupView(), savedInstanceState));
		return titleBar.getRootView();
	}
	
	View contentView;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		R.string stringId = ResourceIds.string;
		titleBar.setCenterTitleRes(R.string.fh55_category_manager_title);
		
		// The back button starts the save, the same action as the right text, and does not close
		// the page itself.
		titleBar.setLeftButton(R.layout.fh41_backbutton, new SetMyCategoryClickListener(this));
		titleBar.setRightText(R.string.fh55_category_manager_title_right, new ManageClickListener(this));
		
		PullToRefreshScrollView v = this.getRefreshView();
		R.layout layoutIds = ResourceIds.layout;
		// With attachToRoot true, inflate returns the root v, so contentView is the
		// pull-to-refresh view, and the later findViewById calls reach the inflated layout through
		// it.
		contentView = activity.getLayoutInflater().inflate(R.layout.fh55_wemedia_manager_category_layout, v, true);
		// A view receives key events only while it has focus, so the key listener set below needs
		// the view to be focusable, including in touch mode.
		contentView.setFocusable(true);  
		contentView.setFocusableInTouchMode(true);  
		contentView.setOnKeyListener(keyListener); 
		this.disableRefresh();
		R.color colorIds = ResourceIds.color;
		setBackground(R.color.white);
	}
	
	private View.OnKeyListener keyListener = new BackKeyListener(this);
	
	/**
	 * Both lists are kept across loads: showCategories clears and refills them rather than
	 * allocating new ones.
	 */
	ArrayList<ArticleCategoryData> myCategories;
	ArrayList<ArticleCategoryData> otherCategories;
	private ArticleCategoryListData subscribeInfo;
	/**
	 * A null reply shows the empty state and leaves subscribeInfo unchanged, so hasData still
	 * reports any earlier data.
	 */
	protected void showCategories(ArticleCategoryListData subscribeInfo) {
		if (!activity.isDestroy()) {
			if (subscribeInfo == null) {
				showNoContent();
			} else {
				this.subscribeInfo = subscribeInfo;
				if (myCategories == null) {
					myCategories = new ArrayList<>();
				} else {
					myCategories.clear();
				}
				// fixed first entry, always subscribed and not clickable
				ArticleCategoryData recommend = new ArticleCategoryData();
				recommend.name = "推荐";
				recommend.code = "999";
				recommend.is_secure = true;
				recommend.is_subscribe = "1";
				myCategories.add(recommend);
				
				if (otherCategories == null) {
					otherCategories = new ArrayList<>();
				} else {
					otherCategories.clear();
				}
				
				// Only is_subscribe equal to "1" counts as subscribed; any other value, including
				// null, goes to the other list.
				if (subscribeInfo.items != null && subscribeInfo.items.size() > 0) {
					// For items whose is_subscribe values are "1", "0" and null, myCategories ends
					// as the fixed entry plus the first item, and otherCategories holds the other
					// two.
					for (int i = 0; i < subscribeInfo.items.size(); ++i) {
						ArticleCategoryData data = subscribeInfo.items.get(i);
						if ("1".equals(data.is_subscribe)) {
							myCategories.add(data);
						} else {
							otherCategories.add(data);
						}
					}
				}
				
				// Each grid view is looked up once and cached. New adapters are built on every
				// call, so each grid drops its old adapter.
				if (myCategoryGrid == null) {
					myCategoryGrid = (MyGridView) contentView.findViewById(R.id.my_categorys_gridView);
				}
				
				myAdapter = new CategoryAdapter(myCategoryGrid, activity);
				myCategoryGrid.setAdapter(myAdapter);
				myAdapter.setCategories(myCategories);
				
				if (otherCategoryGrid == null) {
					otherCategoryGrid = (MyGridView) contentView.findViewById(R.id.other_categorys_gridView);
				}
				
				otherAdapter = new CategoryAdapter(otherCategoryGrid, activity);
				otherCategoryGrid.setAdapter(otherAdapter);
				otherAdapter.setCategories(otherCategories);
				
				completeRefresh();
				showRefreshView();
				titleBar.showContentOnly();
			}
		}
	}
	
	private MyGridView myCategoryGrid;
	private MyGridView otherCategoryGrid;
	private CategoryAdapter myAdapter;
	private CategoryAdapter otherAdapter;
	
	/**
	 * The adapters are created in showCategories, so this may be called only after that method has
	 * run.
	 */
	final void refreshAdapters() {
		myAdapter.setCategories(myCategories);
		otherAdapter.setCategories(otherCategories);
	}
	
	/**
	 * There is one adapter per grid. All tappable cells of a grid share the adapter's single
	 * ToggleSelectListener, which is given the adapter itself.
	 */
	class CategoryAdapter extends GridAdapter {
		private View.OnClickListener itemClickListener = new ToggleSelectListener(this);
		final CategoryManagerFragment owner = CategoryManagerFragment.this;
		
		@Override
		public SuiteHelper.Holder createNewHolder() {
			return createHolder();
		}
		
		/**
		 * This field shadows the fragment's activity field, and the holders inflate their views
		 * through it.
		 */
		private MyFragmentActivity activity;
		
		public CategoryAdapter(SuiteHelper.SuiteImp itemSuite, MyFragmentActivity activity) {
			super(itemSuite, null);
			this.activity = activity;
		}

		/**
		 * A null list is ignored, so the grid keeps its previous items.
		 */
		public void setCategories(ArrayList<ArticleCategoryData> data) {
			if (data != null) {
				setItems(data);
			}
		}
		
		/**
		 * getHolderView caches nameView and bindItem writes to it, so a holder must build its view
		 * before it is bound.
		 */
		public class CategoryHolder extends BaseListHolder<ArticleCategoryData> {
			private TextView nameView;
			
			@Override
			public View getHolderView(ViewGroup parentView, int idx) {
				View v = CategoryAdapter.this.activity.getLayoutInflater().inflate(R.layout.fh55_category_manager_item, parentView, false);
				
				nameView = (TextView) v.findViewById(R.id.name_textview);
				return v;
			}
			
			@Override
			public void bindItem(ArticleCategoryData item, int idx, View contentView) {
				nameView.setText(item.name);
				// Entries with is_secure set, such as the fixed first entry, get the solid
				// background and no click listener; all other entries become tappable.
				if (!item.is_secure) {
					contentView.setOnClickListener(CategoryAdapter.this.itemClickListener);
					nameView.setBackgroundResource(R.drawable.fh20_angle4_ebebeb_rect_default);
				} else {
					nameView.setBackgroundResource(R.drawable.fh20_angle4_ebebeb_solid_rect);
				}
			}
		}

		@Override
		public BaseListHolder<ArticleCategoryData> createHolder() {
			return new CategoryHolder();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (netHelper == null) {
			netHelper = new WeMediaResponseHelp(activity);
		}
		// Result code 202 is set before any save, so the caller that used startActivityForResult
		// receives it even if no save completes.
		activity.setResult(202);
	}
	
	@Override
	public void onReleaseSource() {
		
	}
	
	WeMediaResponseHelp netHelper;
	NetTask saveRequest;
	@Override
	protected void loadData() {
		// The full-screen and title-bar loading indicators appear only on the first load, while
		// subscribeInfo is still null.
		if (!hasData()) {
			showLoading();
			titleBar.showLoading();
		}
		// Each load replaces the WeMediaResponseHelp created in onCreate with a new one.
		netHelper = new WeMediaResponseHelp(activity);
		netHelper.requestMainInfo(handler, null);
	}

	@Override
	protected boolean hasData() {
		return subscribeInfo != null;
	}

	final void setMyCategory() {
		// The returned handle is kept so that cancelSave can stop the job.
		saveJob = MyBaseUtils.startBackgroundJob(activity, new SaveJobProvider(this));
	}
	
	private MyBaseUtils.StopBackgroundJob saveJob;
	/**
	 * Does nothing for a job or request that was never started. saveRequest is cleared after it is
	 * cancelled; the job handle is not.
	 */
	final void cancelSave() {
		if (saveJob != null) {
			saveJob.stop();
		}
		if (saveRequest != null) {
			saveRequest.cancel();
			saveRequest = null;
		}
	}
}
