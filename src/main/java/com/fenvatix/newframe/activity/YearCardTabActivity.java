/*
 * Shows a card's detail as up to two tabbed pages, a course list and a store list, with four sort
 * buttons and a filter bar. requestData posts the card id and hands the parsed CardDetail to
 * onCardLoaded, which builds the titles, fragments and pager, then passes the user and category
 * ids to each fragment. Page changes update currentTab and currentFragment, relabel the sort
 * buttons and, the first time only, build the filter bar from category 0's options. Filter picks
 * reach currentFragment through YearCardFilterable.applyFilter, and the header buttons do nothing
 * until cardDetail has arrived.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenvatix.baseData.data.FilterItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.bean.CardCategory;
import com.fenvatix.newframe.bean.CardDetail;
import com.fenvatix.newframe.bean.FilterOption;
import com.fenvatix.newframe.find.MultiListFliterView;
import com.fenvatix.newframe.find.SingleListFilterView;
import com.fenvatix.newframe.fragment.YearCardCourseFragment;
import com.fenvatix.newframe.fragment.YearCardStoreFragment;
import com.fenvatix.newframe.fragment.base.BaseFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.ExpandTabView;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.drasaVel.manager.LoginManager2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YearCardTabActivity extends MyBaseFragmentActivity {

	private View contentView;

	YearCardTabActivity self;

	private TabPageIndicator tabIndicator;
	private YearCardPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	private String[] tabTitles = null;
	BaseFragment[] tabFragments = null;
	BaseFragment currentFragment;
	/**
	 * Index of the page the indicator last reported; 0 is the course page.
	 */
	int currentTab = 0;
	/**
	 * The sort button currently painted green; resetTabColor turns it gray.
	 */
	TextView selectedTabView;

	// *筛选成员* //
	TextView recommendTab;
	TextView newTab, nearbyTab, valueTab;
	/**
	 * Chosen sort-button index for page 0 and for every other page; set by setSelectedIndex and
	 * read by selectTab.
	 */
	private int recommendSelected, nearbySelected;
	ExpandTabView filterTabView;
	/**
	 * Filter panels handed to filterTabView; once it is non-empty, setupFilters returns without
	 * rebuilding.
	 */
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * Read from the isBuy extra and passed to each fragment in refreshFragments.
	 */
	public boolean isBuy;

	private String cardId;
	private String myCardId;
	boolean destroyed = false;
	CardDetail cardDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "AnnualCardRegion_2");
		self = this;
		Intent intent = getIntent();
		cardId = intent.getStringExtra("cardId");
		myCardId = intent.getStringExtra("myCardId");
		isBuy = intent.getBooleanExtra("isBuy", false);
		contentView = inflater.inflate(R.layout.activity_member, null);
		setMyContentView(contentView);
		initViews();
		initData();
	}

	protected void initViews() {
		setCenterText("列表详情");

		contentView.findViewById(R.id.back_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		contentView.findViewById(R.id.description_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each header button returns early until the detail has loaded.
				if (cardDetail == null)
					return;
				Intent intent = new Intent(self, fragment_webview_innale_ya.class);
				// Page 0 shows category 0's description, and any other page shows category 1's.
				intent.putExtra("html", cardDetail.categories.get(currentTab==0?0:1).descriptionHtml);

				startActivity(intent);
			}
		});
		contentView.findViewById(R.id.share_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (cardDetail == null || cardDetail.shareItem == null)
				{
					return;
				}
				EventShareDialog mShareDialog = new EventShareDialog(self, cardDetail.shareItem);
				mShareDialog.show();
			}
		});
		findViewById(R.id.live_show_textview).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(cardDetail==null)
					return;
				// The live-show screen receives the card id as its activity_id.
				startActivity(new Intent(self, RightsEventPublishShowActivity.class).putExtra("activity_id", cardId));
			}
		});
		findViewById(R.id.buy_card_textview).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (self.cardDetail == null)
					return;
				BuyCardListActivity.start(self);
			}
		});
		filterTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		viewPager.setOffscreenPageLimit(2);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		recommendTab = (TextView) findViewById(R.id.tv_recommend);
		nearbyTab = (TextView) findViewById(R.id.tv_nearby);
		valueTab = (TextView) findViewById(R.id.tv_value);
		newTab = (TextView) findViewById(R.id.tv_new);
		// The recommend button starts as the highlighted one, matching a selected index of 0.
		selectedTabView = recommendTab;
		recommendTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each sort button records its index for the current page; selectTab then relabels
				// and recolors the buttons for that page.
				setSelectedIndex(0);
				selectTab(currentTab);
			}
		});
		nearbyTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectedIndex(1);
				selectTab(currentTab);
			}
		});
		valueTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectedIndex(2);
				selectTab(currentTab);
			}
		});
		newTab.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setSelectedIndex(3);
				selectTab(currentTab);
			}
		});
		tabIndicator.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				currentTab = index;
				// tabFragments is filled before the indicator is attached, so it always exists
				// when this fires.
				currentFragment = tabFragments[index];
				// refreshTabs labels the sort buttons from the selected page's category.
				refreshTabs(index);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	protected void initData() {
		requestData();
	}

	public void requestData() {
		// Called before showLoading because a retry from the error view re-enters here.
		showContent();
		showLoading();
		RequestParams params = new RequestParams();
		params.put("cardId", cardId);
		params.put("type", "cardActivity");
		params.put("isNeedHead", "1");
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getCardDetailUrl(), new RequestCallBack<String>() {
			@Override
			public void onFailure(int stateCode) {
				if (destroyed)
					return;
				showContent();
				showError(new OnClickListener() {

					@Override
					public void onClick(View v) {
						requestData();
					}
				}, stateCode);
			}

			@Override
			public void onSuccess(StringBuilder sb) {
				if (destroyed)
					return;
				stopLoading();
				Result<CardDetail> result = Json2Result
						.parseJsonObjToCardDetail(sb);
				// Errors go through showLoadError, whose retry calls requestData again.
				if (result.code < 0) {
					showLoadError(result.msg);
					return;
				}
				CardDetail detail = result.mine;
				cardDetail = detail;
				onCardLoaded(detail);
			}
		});
	}

	private void refreshTabs(int index) {
		// setupFilters builds the bar only on its first effective call, while the labels are
		// redone on every page change.
		setupFilters();
		setTabTexts(index);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "AnnualCardHome");
	}

	private void setSelectedIndex(int index) {
		// Page 0 keeps its own choice; pages 1 and above share nearbySelected.
		if (currentTab == 0)
			recommendSelected = index;
		else
			nearbySelected = index;
	}

	private void setTabTexts(int index) {
		// Needs at least four sortOptions in the chosen category. It returns early only when the
		// detail is not loaded or there are no categories.
		if (cardDetail == null || cardDetail.categories == null || cardDetail.categories.size() == 0)
			return;
		recommendTab.setText(cardDetail.categories.get(index).sortOptions.get(0).name);
		nearbyTab.setText(cardDetail.categories.get(index).sortOptions.get(1).name);
		valueTab.setText(cardDetail.categories.get(index).sortOptions.get(2).name);
		newTab.setText(cardDetail.categories.get(index).sortOptions.get(3).name);
	}

	final void selectTab(int tab) {
		setTabTexts(tab);
		resetTabColor();
		// For example, on page 1 with nearbySelected at 2 the value button turns green; any index
		// above 2 lands on the new button.
		int selectedIndex = (tab == 0) ? recommendSelected : nearbySelected;
		switch (selectedIndex) {
		case 0:
			recommendTab.setTextColor(getResources().getColor(R.color.green));
			selectedTabView = recommendTab;
			break;
		case 1:
			nearbyTab.setTextColor(getResources().getColor(R.color.green));
			selectedTabView = nearbyTab;
			break;
		case 2:
			valueTab.setTextColor(getResources().getColor(R.color.green));
			selectedTabView = valueTab;
			break;
		default:
			newTab.setTextColor(getResources().getColor(R.color.green));
			selectedTabView = newTab;
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	private void refreshFragments() {
		// The first element of getUserInfo is passed as the user id.
		String userId = LoginManager2.getInstance().getUserInfo()[0];
		// One fragment per title. Each must implement YearCardFilterable, or the cast throws
		// ClassCastException.
		for (int i = 0; i < tabTitles.length; i++) {
			YearCardFilterable fragment = (YearCardFilterable) tabFragments[i];
			// Fragment i gets category i's id, so fragment order must follow category order.
			fragment.setCardInfo(userId, cardDetail.categories.get(i).id, this
					.getIntent().getStringExtra("cardId"), this.getIntent()
					.getStringExtra("myCardId"), isBuy);
		}
	}

	/**
	 * 初始化tab颜色
	 */
	final void resetTabColor() {
		if (selectedTabView != null)
			selectedTabView.setTextColor(getResources().getColor(
					R.color.text_gray));
	}

	private void onCardLoaded(CardDetail detail) {
		// Only categories 0 and 1 get a tab, as only they get a fragment below.
		tabTitles = new String[Math.min(detail.categories.size(), 2)];
		// For example, three categories give two titles, from categories 0 and 1; one category
		// gives a single title and only the course fragment.
		int index = 0;
		for (CardCategory item : detail.categories.subList(0, tabTitles.length)) {
			tabTitles[index] = item.name + "(" + item.count + ")";
			index++;
		}
		// The pager and fragments are built once. A reload only updates the titles, but
		// refreshFragments still runs to resend the ids.
		if (tabFragments == null) {
			tabFragments = new BaseFragment[tabTitles.length];
			String cardId = this.getIntent().getStringExtra("cardId");

			// Tab 0 is always the course fragment and tab 1 the store fragment.
			if (tabTitles.length > 0)
				tabFragments[0] = YearCardCourseFragment.newInstance(cardId,false);
			if (tabTitles.length > 1)
				tabFragments[1] = YearCardStoreFragment.newInstance(cardId,false);
			if (tabTitles.length > 0)
				currentFragment = tabFragments[0];
			viewPager.setOffscreenPageLimit(2);
			setupPagerAdapter();
			tabIndicator.setViewPager(viewPager);
		} else
			tabIndicator.notifyDataSetChanged();
		refreshFragments();
	}

	/**
	 * Must run after tabTitles and tabFragments are filled, because the adapter reads both arrays
	 * as soon as the pager asks for pages.
	 */
	private void setupPagerAdapter() {
		pagerAdapter = new YearCardPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}

	/** 初始化筛选按钮 */
	private void setupFilters() {
		// Returns once mViewArray is filled or when there are no categories. Every panel is built
		// from category 0's options, whichever page is open.
		if (mViewArray.size() > 0 || cardDetail.categories.size() == 0)
			return;
		// This panel holds category 0's sortOptions; a pick is sent as section 0, which is the
		// second applyFilter argument.
		List<FilterOption> categoriesData = cardDetail.categories.get(0).sortOptions;
		FilterItem[] categories = new FilterItem[categoriesData.size()];
		for (int i = 0; i < categoriesData.size(); i++) {
			categories[i] = new FilterItem();
			categories[i].id = categoriesData.get(i).id;
			categories[i].name = categoriesData.get(i).name;
		}
		final SingleListFilterView categoryView = new SingleListFilterView(this,
				categories);
		categoryView.setOnSelectListener(new FilterItem.OnSelectListener<FilterItem>() {
			@Override
			public void onSelect(FilterItem item) {
				onFilterSelected(categoryView, item, 0);
			}
		});

		// ageOptions, sent as section 1, which is the first applyFilter argument.
		List<FilterOption> sortsData = cardDetail.categories.get(0).ageOptions;
		FilterItem[] sorts = new FilterItem[sortsData.size()];
		for (int i = 0; i < sortsData.size(); i++) {
			sorts[i] = new FilterItem();
			sorts[i].id = sortsData.get(i).id;
			sorts[i].name = sortsData.get(i).name;
		}
		final SingleListFilterView sortView = new SingleListFilterView(this, sorts);
		sortView.setOnSelectListener(new FilterItem.OnSelectListener<FilterItem>() {
			@Override
			public void onSelect(FilterItem item) {
				onFilterSelected(sortView, item, 1);
			}
		});

		// categoryOptions, sent as section 2, which is the third applyFilter argument.
		List<FilterOption> ageRangesData = cardDetail.categories.get(0).categoryOptions;
		FilterItem[] ageRanges = new FilterItem[ageRangesData.size()];
		for (int i = 0; i < ageRangesData.size(); i++) {
			ageRanges[i] = new FilterItem();
			ageRanges[i].id = ageRangesData.get(i).id;
			ageRanges[i].name = ageRangesData.get(i).name;
		}
		final SingleListFilterView ageRangeView = new SingleListFilterView(this,
				ageRanges);
		ageRangeView.setOnSelectListener(new FilterItem.OnSelectListener<FilterItem>() {
			@Override
			public void onSelect(FilterItem item) {
				onFilterSelected(ageRangeView, item, 2);
			}
		});

		// 筛选
		List<FilterOption> otherData = cardDetail.categories.get(0).otherOptions;
		// otherOptions go into a multi-select panel, sent as section 3, which is the fourth
		// applyFilter argument.
		FilterItem[] other = new FilterItem[otherData.size()];
		for (int i = 0; i < otherData.size(); i++) {
			other[i] = new FilterItem();
			other[i].id = otherData.get(i).id;
			other[i].name = otherData.get(i).name;
		}
		final MultiListFliterView multiView = new MultiListFliterView(this, other);
		multiView.setOnSelectListener(new FilterItem.OnSelectListener<FilterItem>() {
			@Override
			public void onSelect(FilterItem item) {
				onFilterSelected(multiView, item, 3);
			}
		});

		// The bar's order is not the build order: position 0 is the categoryOptions panel, then
		// the sortOptions, ageOptions and multi panels, labelled by mTextArray in that order.
		mViewArray.add(ageRangeView);
		mViewArray.add(categoryView);
		mViewArray.add(sortView);
		mViewArray.add(multiView);
		ArrayList<String> mTextArray = new ArrayList<String>();
		mTextArray.add("分类");
		mTextArray.add("排序");
		mTextArray.add("年龄");
		mTextArray.add("筛选");
		filterTabView.setValue(mTextArray, mViewArray);

	}

	/**
	 * Closes the popup and sets the clicked panel's bar title to the chosen name if it differs. It
	 * then sends only the chosen id to currentFragment, in the argument slot given by section; for
	 * example, a pick in the ageOptions panel (section 1) calls applyFilter(id, null, null, null).
	 */
	final void onFilterSelected(View filterContent, FilterItem item, int section) {
		filterTabView.closePopup();
		int index = indexOfFilterView(filterContent);
		// The panel is found by identity in mViewArray; an index of -1 leaves the titles alone.
		if (index >= 0 && !filterTabView.getTitle(index).equals(item.name))
			filterTabView.setTitle(item.name, index);

		switch (section) {
		case 0:
			((YearCardFilterable) currentFragment).applyFilter(null, item.id, null, null);
			break;
		case 1:
			((YearCardFilterable) currentFragment).applyFilter(item.id, null, null, null);
			break;
		case 2:
			((YearCardFilterable) currentFragment).applyFilter(null, null, item.id, null);
			break;
		case 3:
			((YearCardFilterable) currentFragment).applyFilter(null, null, null, item.id);
			break;
		}
	}

	private int indexOfFilterView(View filterContent) {
		for (int i = 0; i < mViewArray.size(); i++)
			if (mViewArray.get(i) == filterContent)
				return i;
		return -1;
	}

	/**
	 * Serves the stored fragment instances and titles straight from the activity's arrays.
	 */
	class YearCardPagerAdapter extends FragmentStatePagerAdapter {
		public YearCardPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int i) {
			return tabFragments[i];
		}

		@Override
		public CharSequence getPageTitle(int i) {
			return tabTitles[i];
		}
	}

	/**
	 * Replaces only the first tab's count; a count of "12" gives category 0's name followed by
	 * (12). Needs onCardLoaded to have run, so that tabTitles and cardDetail are set.
	 */
	public void updateFirstTitle(String count) {
		tabTitles[0] = cardDetail.categories.get(0).name + "(" + count + ")";
		tabIndicator.notifyDataSetChanged();
	}

	/**
	 * Shows the server's message with a retry that reruns requestData.
	 */
	private void showLoadError(String msg) {
		showContent();
		showError(new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestData();
			}
		},msg);
	}

	public static void launch(Context context, String cardId, String myCardId, boolean isBuy) {
		Intent intent = new Intent(context, YearCardTabActivity.class);
		intent.putExtra("cardId", cardId);
		intent.putExtra("myCardId", myCardId);
		intent.putExtra("isBuy", isBuy);
		context.startActivity(intent);
	}
}
