/*
 * Builds a search screen with four drop-down filter tabs and a two-button toggle that swaps
 * between a teacher list fragment and a class list fragment. onCreate inflates the layout and
 * title bar, then initData reads the intent flags, shows loading and posts a filter-options
 * request for the user's city. applyResult turns a SearchResult into the filter views and tab
 * titles, and only at its end attaches listeners through setListeners, so the filter views are
 * null before it runs. The fields sortKey, sortValue, areaCode, gradeCode and filterCode are the
 * shared query passed to a list fragment's refresh. Each fragment is created once and later
 * hidden, not removed.
 */
package com.fenvatix.newframe.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.data.FilterItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.FindApiUrls;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.bean.SearchResult;
import com.fenvatix.newframe.find.ClassListFragment;
import com.fenvatix.newframe.find.LocationFilterView;
import com.fenvatix.newframe.find.SearchFragment;
import com.fenvatix.newframe.find.SingleListFilterView;
import com.fenvatix.newframe.find.SubjectFliterView;
import com.fenvatix.newframe.find.TeacherListFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.EventTracker;
import com.fenvatix.newframe.view.ExpandTabView;
import com.fenvatix.newframe.view.PlusImageView;
import com.drasaVel.account.LoginManager2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class SearchActivity extends MyBaseFragmentActivity {

	private ExpandTabView expandTabView;
	private ArrayList<View> tabViews = new ArrayList<View>();
	/**
	 * The five query fields below are passed unchanged, in this order, to SearchFragment.refresh
	 * by both tab methods and by onItemSelected.
	 */
	String sortKey;
	String sortValue;
	String areaCode;
	String gradeCode;
	String filterCode;
	LocationFilterView locationFilter;
	SubjectFliterView subjectFliter;
	/**
	 * In applyResult, subjectFilter is built from the sort list and gradeFilter from the filter
	 * list; the names do not match their contents.
	 */
	SingleListFilterView subjectFilter, gradeFilter;
	protected Button institutionButton, teacherButton;
	/**
	 * allItems holds the sort entries and itemsB the filter entries, kept so filterByTab can
	 * rebuild a per-tab subset each time the tab changes.
	 */
	private ArrayList<FilterItem> allItems, itemsB;
	private View contentView;
	private String subjectId;
	private boolean hasRedpaper = false;
	private boolean isNearby = false;
	private boolean isFree;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflater.inflate(R.layout.activity_search, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}

	protected void initViews() {
		expandTabView = (ExpandTabView) contentView.findViewById(R.id.expandtab_view);
		View view = LayoutInflater.from(this).inflate(R.layout.layout_find_tab, null);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the title view spans the width and is
		// centred vertically.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		addTitleView(view, params);
		institutionButton = (Button) view.findViewById(R.id.bt_findinstition);
		teacherButton = (Button) view.findViewById(R.id.bt_findteacher);
		
		PlusImageView iv_left = (PlusImageView) view.findViewById(R.id.iv_left);
		iv_left.setBackgroundResource(R.drawable.iv_back);
		iv_left.setOnClickListener(new SearchBackClickListener(this));
		PlusImageView iv_right = (PlusImageView) view.findViewById(R.id.iv_right);
		iv_right.setBackgroundResource(R.drawable.iv_search);
		iv_right.setOnClickListener(new SearchIconClickListener(this));
	}

	/**
	 * currentFragment is what showFragment hides on the next switch and what onItemSelected
	 * refreshes.
	 */
	private SearchFragment currentFragment;
	private SearchFragment classFragment;
	private SearchFragment teacherFragment;

	/**
	 * Sets tab 1 and narrows the filter lists for it before showing. The fragment is created and
	 * given the current query only on first use; on later switches it is shown as it was after its
	 * last refresh.
	 */
	private void showClassTab() {
		EventTracker.onEvent(this, "ListClassTab");
		currentTab = 1;
		filterByTab(currentTab);
		if (classFragment == null) {
			classFragment = new ClassListFragment();
			classFragment.refresh(sortKey, sortValue, areaCode, gradeCode, filterCode);
		}
		showFragment(classFragment);
	}

	/**
	 * Tab index 0; mirrors showClassTab with the teacher fragment and the teacher-specific filter
	 * subsets.
	 */
	final void showTeacherTab() {
		EventTracker.onEvent(this, "ListTeacherTab");
		currentTab = 0;
		filterByTab(currentTab);
		if (teacherFragment == null) {
			teacherFragment = new TeacherListFragment();
			teacherFragment.refresh(sortKey, sortValue, areaCode, gradeCode, filterCode);
		}
		showFragment(teacherFragment);
	}

	protected void initData() {
		// These extras preselect filters later: subject_id in setListeners, and the two booleans
		// for vouchers and free listening choose filterCode in applyResult.
		subjectId = getIntent().getStringExtra("subject_id");
		hasRedpaper = getIntent().getBooleanExtra("isHasRedpaper", false);
		isNearby = getIntent().getBooleanExtra("isNearby", false);
		isFree = getIntent().getBooleanExtra("is_free", false);
		showLoading();
		loadCityData();
	}

	/**
	 * Must run after applyResult has created all four filter views. Each listener is attached
	 * before the matching setSelection call, and the grade filter is preselected only when
	 * applyResult chose filterCode from a flag.
	 */
	protected void setListeners() {

		gradeFilter.setOnSelectListener(new SearchGradeFilterSelectListener(this));
		if (isFree || hasRedpaper) {
			gradeFilter.setSelection(filterCode);
		}

		subjectFilter.setOnSelectListener(new SearchSubjectFilterSelectListener(this));

		subjectFliter.setOnSelectListener(new SearchSubjectViewSelectListener(this));
		if (!TextUtils.isEmpty(subjectId)) {
			subjectFliter.setSelection(subjectId);
		}

		locationFilter.setOnSecondSelectListener(new SearchLocationSecondSelectListener(this));
		locationFilter.setOnMainSelectListener(new SearchLocationMainSelectListener(this));
		if (isNearby) {
			locationFilter.setSelection(isNearby);
		}

		institutionButton.setOnClickListener(new SearchInstitutionClickListener(this));

		teacherButton.setOnClickListener(new SearchTeacherClickListener(this));
	}

	/**
	 * 0 means the teacher tab and 1 the class tab, matching the cases in filterByTab.
	 */
	int currentTab = 0;

	protected void selectInstitutionTab() {
		institutionButton.setBackgroundResource(R.drawable.shape_myattend_tab_selected);
		institutionButton.setTextColor(getResources().getColor(R.color.white));
		teacherButton.setBackgroundResource(R.drawable.shape_mystart_tab_unselected);
		teacherButton.setTextColor(getResources().getColor(R.color.green));

		showClassTab();
	}

	/**
	 * A fragment is added only the first time; after that it is toggled by hide and show. Passing
	 * the already-current fragment hides and shows it in the same transaction.
	 * commitAllowingStateLoss lets the commit go through even after state has been saved, at the
	 * cost of the change being lost on restore.
	 */
	private void showFragment(SearchFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (!fragment.isAdded())
			transaction.add(R.id.fl_content, fragment);
		if (currentFragment != null)
			transaction.hide(currentFragment);
		transaction.show(fragment);
		transaction.commitAllowingStateLoss();
		currentFragment = fragment;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	boolean destroyed = false;

	// Requests the filter options for the user's current city
	protected void loadCityData() {
		// Only the first element of the login manager's city info array is sent as the city.
		String city = LoginManager2.getInstance().getCityInfo()[0];
		RequestParams params = new RequestParams();
		params.put("city", city);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, FindApiUrls.filterOptionsUrl(), new SearchFilterDataCallback(this));
	}

	private void filterByTab(int tab) {
		// Sized one below allItems because each case skips one named sort entry.
		FilterItem[] allItemTemp = new FilterItem[allItems.size() - 1];
		switch (tab) {
		case 0:
			int idx = 0;
			for (FilterItem filterItem : allItems) {
				if (!filterItem.name.equals("\u6559\u9f84\u6700\u957f")) {
					allItemTemp[idx] = filterItem;
					idx++;
				}
			}
			subjectFilter.setItems(allItemTemp);
			// The teacher tab keeps the full filter list unchanged.
			allItemTemp = new FilterItem[itemsB.size()];
			idx = 0;
			for (FilterItem item : itemsB) {
				allItemTemp[idx] = item;
				idx++;
			}
			gradeFilter.setItems(allItemTemp);
			break;
		case 1:
			idx = 0;
			for (FilterItem filterItem : allItems) {
				if (!filterItem.name.equals("\u597d\u8bc4\u7387\u6700\u9ad8")) {
					allItemTemp[idx] = filterItem;
					idx++;
				}
			}
			subjectFilter.setItems(allItemTemp);
			// three entries are dropped and one extra entry is inserted before the verified one
			allItemTemp = new FilterItem[itemsB.size() - 2];
			idx = 0;
			for (FilterItem item : itemsB) {
				if (item.name.equals("\u53ef\u652f\u4ed8") || item.name.equals("\u4ee3\u91d1\u5238") || item.name.equals("\u53ef\u8bd5\u542c")) {
				} else {
					if (item.name.equals("\u5df2\u6838\u5b9e")) {
						FilterItem item0 = new FilterItem();
						item0.code = item.code;
						item0.name = "\u514d\u9884\u7ea6";
						allItemTemp[idx] = item0;
						idx++;
					}
					allItemTemp[idx] = item;
					idx++;
				}
			}
			gradeFilter.setItems(allItemTemp);
			break;
		}

		// The tab at index 2 is reset to a fixed label, then renamed to the first entry in the
		// array just built whose code equals gradeCode; with no match, including a null gradeCode,
		// the fixed label stays.
		expandTabView.setTitle("\u7efc\u5408\u6392\u5e8f", 2);
		for (FilterItem item : allItemTemp) {
			if (item.code.equals(gradeCode)) {
				expandTabView.setTitle(item.name, 2);
				break;
			}
		}
	}

	private void applyResult(SearchResult item) {
		allItems = item.sorts;
		FilterItem[] allItemTemp = new FilterItem[allItems.size()];
		int idx = 0;
		for (FilterItem filterItem : allItems) {
			allItemTemp[idx] = filterItem;
			idx++;
		}
		subjectFilter = new SingleListFilterView(this, allItemTemp);
		itemsB = item.filters;
		allItemTemp = new FilterItem[itemsB.size()];
		idx = 0;
		for (FilterItem filterItem : itemsB) {
			allItemTemp[idx] = filterItem;
			idx++;
		}
		gradeFilter = new SingleListFilterView(this, allItemTemp);

		ArrayList<FilterItem> itemsA = item.areas;

		// top-level items (parentCode "0") mapped to their children, or to themselves when childless
		LinkedHashMap<FilterItem, LinkedList<FilterItem>> itemsMap = new LinkedHashMap<FilterItem, LinkedList<FilterItem>>();

		for (int i = 0; i < itemsA.size(); i++) {
			FilterItem f0 = itemsA.get(i);
			// Two-level grouping by parentCode, quadratic in list size. Example: A(code 10, parent
			// 0), B(11, parent 10), C(12, parent 0) gives A→[B] and C→[C]. A top-level item whose
			// own code is "0" never collects children and so maps to itself.
			if (f0.parentCode.equals("0")) {
				LinkedList<FilterItem> children = new LinkedList<FilterItem>();
				for (FilterItem f1 : itemsA) {
					if (!f0.code.equals("0")) {
						if (f1.parentCode.equals(f0.code)) {
							children.add(f1);
						}
					}
				}

				if (children.size() == 0) {
					children.add(f0);
				}

				itemsMap.put(f0, children);
			}
		}

		// Subjects are grouped by the same rule into a second map for the subject view.
		itemsA = item.subjects;
		LinkedHashMap<FilterItem, LinkedList<FilterItem>> itemsMap2 = new LinkedHashMap<FilterItem, LinkedList<FilterItem>>();

		for (int i = 0; i < itemsA.size(); i++) {
			FilterItem f0 = itemsA.get(i);
			if (f0.parentCode.equals("0")) {
				LinkedList<FilterItem> children = new LinkedList<FilterItem>();
				for (FilterItem f1 : itemsA) {
					if (!f0.code.equals("0")) {
						if (f1.parentCode.equals(f0.code)) {
							children.add(f1);
						}
					}
				}

				if (children.size() == 0) {
					children.add(f0);
				}

				itemsMap2.put(f0, children);
			}
		}

		locationFilter = new LocationFilterView(this, itemsMap);
		subjectFliter = new SubjectFliterView(this, itemsMap2);
		// This order fixes the tab indices: 0 subject, 1 location, 2 sort, 3 filter. setTitle and
		// indexOfView rely on these positions.
		tabViews.add(subjectFliter);
		tabViews.add(locationFilter);
		tabViews.add(subjectFilter);
		tabViews.add(gradeFilter);

		ArrayList<String> mTextArray = new ArrayList<String>();
		// Each title is the name of the first entry flagged "1", or null if there is none.
		mTextArray.add("\u5168\u90e8\u79d1\u76ee");
		String txt = null;

		for (FilterItem entry : itemsMap.keySet()) {
			// Unlike the later loops, this one calls equals on the item's flag, so every top-level
			// area needs a non-null defaultFlag.
			if (entry.defaultFlag.equals("1")) {
				txt = entry.name;
				break;
			}
		}
		mTextArray.add(txt);
		txt = null;
		for (FilterItem filterItem : allItems) {
			if ("1".equals(filterItem.defaultFlag)) {
				txt = filterItem.name;
				break;
			}
		}
		mTextArray.add(txt);
		txt = null;
		// The voucher flag wins over the free flag; whichever branch runs, filterCode is set here
		// and is the value setListeners preselects.
		if (hasRedpaper) {
			for (FilterItem filterItem : itemsB) {
				if (filterItem.code.equals("voucher")) {
					filterCode = filterItem.code;
					txt = filterItem.name;
					break;
				}
			}
			mTextArray.add(txt);
		} else if (isFree) {
			for (FilterItem filterItem : itemsB) {
				if (filterItem.code.equals("listen")) {
					filterCode = filterItem.code;
					txt = filterItem.name;
					break;
				}
			}

			mTextArray.add(txt);
		} else {
			for (FilterItem filterItem : itemsB) {
				if ("1".equals(filterItem.defaultFlag)) {
					filterCode = filterItem.code;
					txt = filterItem.name;
					break;
				}
			}
			mTextArray.add(txt);
		}
		// Tabs are installed before listeners, and setListeners must come last because it
		// dereferences the views built above.
		expandTabView.setTabs(mTextArray, tabViews);
		setListeners();
	}

	/**
	 * Closes the open popup, renames the tab owning the view when the name differs, then refreshes
	 * the visible list with the current query fields. A view that is not a tab gives -1 and leaves
	 * every title unchanged.
	 */
	protected void onItemSelected(View view, FilterItem item) {
		expandTabView.closePopup();
		int idx = indexOfView(view);
		if (idx >= 0) {
			if (!expandTabView.getTitle(idx).equals(item.name))
				expandTabView.setTitle(item.name, idx);
		}
		if (currentFragment != null) {
			Log.e("com.fenvatix.newframe.activity.base.MyBaseFragmentActivity", "onRefresh");
			currentFragment.refresh(sortKey, sortValue, areaCode, gradeCode, filterCode);
		}
	}

	/**
	 * Matches by reference, so only the exact instances stored in tabViews are found.
	 */
	private int indexOfView(View view) {
		int idx = -1;
		for (int i = 0; i < tabViews.size(); i++) {
			if (tabViews.get(i) == view) {
				idx = i;
				break;
			}
		}

		return idx;
	}

}
