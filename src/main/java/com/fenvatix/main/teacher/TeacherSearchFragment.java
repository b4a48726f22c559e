/*
 * Teacher search screen whose list comes from the parent fragment and is driven by searchParams,
 * while filter data arrives separately. onActivityCreated takes the city from SettingStore and
 * asks TeacherInfoHelper for the filter lists. TeacherSearchHandler passes them to
 * showTeacherData, which sets the default distance and sort and applies the request. A tap on a
 * filter group opens a FilterPopup through selectFilter and updateFilterView, and
 * FilterSelectListener writes the choice back and reloads. Results from the city picker and the
 * search screen arrive in onActivityResult, which also reloads.
 */
package com.fenvatix.main.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.NewTeacher.TeacherSelectListData;
import com.fenvatix.baseData.common.CommonCityBean;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper.ProfileParams;
import com.fenvatix.tools.popup.FilterPopup;
import com.drasaVel.appinfo.SettingStore;
import com.obvivo.PageFrame;

import java.util.ArrayList;

/**
 * Teacher search screen with four filter groups: subject, distance, sort and verify. The filter
 * choices come from TeacherSelectListData loaded for the city. FilterSelectListener writes
 * directly into searchParams.
 */
public class TeacherSearchFragment extends NearbyTeacherFragment {

	@SuppressWarnings("unused")
	public final String className = "com.fenvatix.main.teacher.FindTeacherHomePage";

	private PageFrame pageHelper;

	/**
	 * onCreate creates this. City, search key, distance, sort and verify all land here, and
	 * FilterSelectListener writes its choices straight into it.
	 */
	ProfileParams searchParams;

	private TeacherInfoHelper teacherLoader;

	/**
	 * Null until the first filter response; selectFilter and updateFilterView do nothing while it
	 * is null.
	 */
	private TeacherSelectListData teacherData;

	/**
	 * Default entries found by updateFilterView in first-time mode. Each stays null when no
	 * matching entry exists, and applyDefaultFilters then leaves the related parameters unset.
	 */
	private SubjectListData distanceFilter, sortFilter;

	private View headerView;

	/**
	 * Bound to this fragment; the filter lists fetched by loadFilters come back through it to
	 * showTeacherData.
	 */
	private Handler handler = new TeacherSearchHandler(this);

	/**
	 * Every arrival of filter data, including a refetch after a city change, stores it and
	 * reapplies the defaults.
	 */
	void showTeacherData(TeacherSelectListData data) {
		this.teacherData = data;
		applyDefaultFilters();
	}

	/**
	 * Passing firstTime=true makes updateFilterView pick the default distance and sort entries
	 * before the request is applied. The distance default sets firstDistance/secondDistance from
	 * parentId/id; the sort default sets sortMode from the entry's name.
	 */
	private void applyDefaultFilters() {

		// All four groups run in first-time mode, but only distance (1) and sort (2) pick
		// defaults; subject and verify only get black text and the plain arrow.
		this.updateFilterView(0, false, true);
		this.updateFilterView(1, false, true);
		this.updateFilterView(2, false, true);
		this.updateFilterView(3, false, true);

		if (distanceFilter != null) {
			searchParams.firstDistance = distanceFilter.parentId;
			searchParams.secondDistance = distanceFilter.id;
		}

		if (sortFilter != null) {

			searchParams.sortMode = sortFilter.name;
		}

		// Runs after the defaults are set, so the parameters handed over already carry them.
		this.applyRequest(searchParams);
	}

	/**
	 * Type 50 plus the search key. onCreate copies the key into searchParams.searchKey.
	 */
	public static TeacherSearchFragment newInstance(String key) {
		TeacherSearchFragment fragment = new TeacherSearchFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("type", 50);
		bundle.putString("searchKey", key);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// A new ProfileParams is made on each onCreate, and the search key from the arguments is
		// its only preset value.
		searchParams = new ProfileParams();
		teacherLoader = new TeacherInfoHelper(activity);

		bundle = this.getArguments();

		if (bundle != null) {
			String key = bundle.getString("searchKey");

			searchParams.searchKey = key;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		pageHelper = PageFrame.create(activity, inflater, container);

		pageHelper
				.showContentById(R.layout.fh40_layout_jiajiao_search_teacher);

		headerView = pageHelper.getContentView();

		// The search layout is the frame content, and the parent's list view is inserted into its
		// list group, below the filter header.
		ViewGroup contentView = (ViewGroup) headerView
				.findViewById(R.id.fh40_layout_list_group);

		contentView.addView(super.onCreateView(inflater, contentView,
				savedInstanceState));

		return pageHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle arg0) {

		// super.onActivityCreated runs last, after the city, the search hint and the filter
		// listeners are set.
		pageHelper.setCenterTitleRes(R.string.fh30_teacher_title);

		pageHelper.clearLeftButton();

		pageHelper.setLeftBackButton(new ActivityBackListener(this));

		updateSearchHint();

		headerView.findViewById(R.id.fh30_input_group).setOnClickListener(
				new ShowSearchListener(this));

		// Element 0 of the stored common city is its id.
		String[] current_city = SettingStore.getInstance().getCommonCity();

		searchParams.city = current_city[0];

		// Filter data is fetched for the same city the search uses. A filter tap made before it
		// arrives is ignored by selectFilter.
		loadFilters(searchParams.city);

		View teach_type_group = headerView
				.findViewById(R.id.fh40_subject_search_key_group);

		View teach_distance_group = headerView
				.findViewById(R.id.fh40_distance_search_key_group);

		View teach_sort_group = headerView
				.findViewById(R.id.fh40_sort_search_key_group);

		View teach_verify_group = headerView
				.findViewById(R.id.fh40_verify_search_key_group);

		// One listener serves all four groups and tells them apart by view identity.
		FilterClickListener listener = new FilterClickListener(this,
				teach_type_group, teach_distance_group, teach_sort_group,
				teach_verify_group);

		teach_type_group.setOnClickListener(listener);

		teach_distance_group.setOnClickListener(listener);
		teach_sort_group.setOnClickListener(listener);
		teach_verify_group.setOnClickListener(listener);

		super.onActivityCreated(arg0);
	}

	/**
	 * Fetches the filter data for the city, which arrives on TeacherSearchHandler. The loading
	 * view is shown only when the list is empty.
	 */
	private void loadFilters(String cityId) {
		if (!this.hasData()) {
			this.showLoading();
		}
		teacherLoader.fetchSelectList(cityId, handler, null);
	}

	/**
	 * Opens the popup for a group only once filter data has loaded.
	 */
	final void selectFilter(int position) {
		if (teacherData != null) {
			updateFilterView(position, true, false);
		}
	}

	/**
	 * Finds the group view and the filter list for position 0 to 3 (subject, distance, sort,
	 * verify), looking the group views up again on each call. With checked set, it highlights the
	 * group and opens a FilterPopup on that list. With firstTime set, it resets the group's look
	 * and, for distance and sort, picks the default entry.
	 */
	final void updateFilterView(int position, boolean checked, boolean firstTime) {
		if (teacherData != null) {

			View teach_type_group = headerView
					.findViewById(R.id.fh40_subject_search_key_group);

			View teach_distance_group = headerView
					.findViewById(R.id.fh40_distance_search_key_group);

			View teach_sort_group = headerView
					.findViewById(R.id.fh40_sort_search_key_group);

			View teach_verify_group = headerView
					.findViewById(R.id.fh40_verify_search_key_group);

			View sign_group = null;
			ArrayList<SubjectListData> data = null;

			switch (position) {

			case 0: // .类型
				data = teacherData.subjectList;
				sign_group = teach_type_group;
				break;

			case 1: // .距离
				data = teacherData.distanceList;

				sign_group = teach_distance_group;
				break;

			case 2: // .排序
				data = teacherData.sortModeList;

				sign_group = teach_sort_group;
				break;

			case 3: // .认证
				data = teacherData.verifyModeList;

				sign_group = teach_verify_group;
				break;

			default:
				break;

			}

			if (sign_group != null) {

				TextView valueView = (TextView) sign_group
						.findViewById(R.id.fh40_search_key);
				ImageView imgView = (ImageView) sign_group
						.findViewById(R.id.fh40_search_key_img);

				if (checked) {

					// The tag holds the index last picked in this group; before any pick there is
					// no tag and the popup starts at 0.
					Object selectIndex_ = valueView.getTag();
					int selectIndex = 0;
					if (selectIndex_ instanceof Integer) {

						selectIndex = (Integer) selectIndex_;
					}

					valueView.setTextColor(activity.getResources().getColor(
							R.color.fh20_66b700_color));

					imgView.setImageResource(R.drawable.fh40_shaixuan_pull_down_arraw_hover);

					// A new popup is made on each tap, and the select listener gets it so it can
					// dismiss it after a choice.
					FilterPopup sp = new FilterPopup(activity);
					sp.show(sign_group, data, selectIndex,
							new FilterSelectListener(this, valueView,
									position, sp));

				} else if (firstTime) {

					switch (position) {
					case 0:
						valueView.setTextColor(Color.BLACK);
						imgView.setImageResource(R.drawable.fh40_shaixuan_pull_down_arraw);
						break;
					case 1:

						// Scans the top-level distances, then the children of each unchecked one,
						// for checked equal to "1". Each match overwrites distanceFilter and the
						// label, so the last match in scan order wins: with entry 0 checked and a
						// child of entry 2 checked, the child is kept. If nothing matches,
						// distanceFilter keeps its earlier value.
						if (teacherData.distanceList != null
								&& teacherData.distanceList.size() > 0) {

							for (int i = 0; i < teacherData.distanceList
									.size(); i++) {

								if ("1".equals(teacherData.distanceList.get(i).checked)) {
									distanceFilter = teacherData.distanceList
											.get(i);

									valueView
											.setText(teacherData.distanceList
													.get(i).name);

								} else {

									if (teacherData.distanceList.get(i).children != null
											&& teacherData.distanceList.get(i).children
													.size() > 0) {

										for (int j = 0; j < teacherData.distanceList
												.get(i).children.size(); j++) {
											SubjectListData subData = teacherData.distanceList
													.get(i).children.get(j);
											if ("1".equals(subData.checked)) {
												distanceFilter = subData;
												valueView.setText(subData.name);
											}

										}
									}

								}
							}

						}

						break;
					case 2:

						if (teacherData.sortModeList != null
								&& teacherData.sortModeList.size() > 0) {

							// The first sort entry is always the default. When it has children the
							// label shows its first child's name, yet sortFilter is still the top
							// entry, whose name applyDefaultFilters copies into sortMode.
							if (teacherData.sortModeList.get(0).children != null
									&& teacherData.sortModeList.get(0).children
											.size() > 0) {

								valueView.setText(teacherData.sortModeList
										.get(0).children.get(0).name);
								sortFilter = teacherData.sortModeList.get(0);

							} else {

								sortFilter = teacherData.sortModeList.get(0);
								valueView
										.setText(teacherData.sortModeList.get(0).name);
							}

							valueView.setTextColor(Color.BLACK);
							imgView.setImageResource(R.drawable.fh40_shaixuan_pull_down_arraw);
						} else {

							valueView.setTextColor(Color.BLACK);
							imgView.setImageResource(R.drawable.fh40_shaixuan_pull_down_arraw);
						}

						break;
					case 3:
						valueView.setTextColor(Color.BLACK);
						imgView.setImageResource(R.drawable.fh40_shaixuan_pull_down_arraw);
						break;

					default:

						valueView.setTextColor(Color.BLACK);
						imgView.setImageResource(R.drawable.fh40_shaixuan_pull_down_arraw);
						break;
					}

				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Result 200 brings a picked city in "citydata", and result 300 brings a new search key in
		// "searchKey"; any other result code is ignored.
		switch (resultCode) {
		case 200:

			// New city: reload the list for it, remember it as the common city, then refetch the
			// filter data for that city.
			CommonCityBean city = intent.getParcelableExtra("citydata");

			searchParams.city = city.id;

			reloadData();

			SettingStore.getInstance().setCommonCity(city.id, city.name);

			loadFilters(searchParams.city);

			break;

		case 300:

			String key = intent.getStringExtra("searchKey");
			searchParams.searchKey = key;
			// The hint is refreshed before the reload, so it shows the key being searched.
			updateSearchHint();

			reloadData();

			break;

		}
	}

	final void openSearch() {

		AppActivity.startSearch(activity, 20, 100, 300);
	}

	/**
	 * Shows the current search key in the input area, or the default hint text when the key is
	 * null or empty.
	 */
	private void updateSearchHint() {
		TextView hintView = (TextView) headerView
				.findViewById(R.id.fh40_layout_search_hint);

		if (TextUtils.isEmpty(searchParams.searchKey)) {
			hintView.setText(R.string.fh30_search_teacher_hint);
		} else {
			hintView.setText(searchParams.searchKey);
		}

	}

}
