/*
 * Event search screen with one FindEventFragment page per category and four single-list filter
 * tabs. onRetry requests the filter options for the current city. bindFilters turns that data into
 * filter panels and default tab labels, and setupPager builds one page per category. initListeners
 * then wires the panels and applies their default rows. Every filter change goes through the base
 * handler, which relabels the tab and resets the page, and then through loadEvents, which sends
 * the current ids to the current fragment.
 */
package com.fenvatix.newframe.find;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.baseData.activity.NewActivitySelectListData;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.TabPagerAdapter;
import com.fenvatix.newframe.bean.KeyValueOption2;
import com.fenvatix.newframe.bean.TabInfo;
import com.fenvatix.newframe.course2.FindEventFragment;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.fenvatix.net.response.ActivityUrls;
import com.drasaVel.appinfo.SettingStore;

import java.util.ArrayList;
import java.util.List;

public class FindEventActivity extends BaseFindFragmentActivity {

    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    List<TabInfo> fragmentList = new ArrayList<TabInfo>();

    /**
     * Index of the city whose selected flag is "1". If several are flagged, the last one wins; if
     * none is, it stays 0.
     */
    private int defaultFilterIndex = 0;
    /**
     * 1 when the activity was opened with type "is_redPaper", else 0. It picks both the default
     * promotion label and the row selected in that panel.
     */
    private int typeIndex = 0;

    TabPageIndicator tabIndicator;
    FindEventFragment currentFragment;
    ArrayList<SubjectListData> eventItems;

    /**
     * The names differ from the contents: subjectFilter shows statusList, locationFilter shows
     * promotionModeList and statusFilter shows the cities.
     */
    SingleListFilterView subjectFilter;
    SingleListFilterView locationFilter;
    SingleListFilterView sortFilter;
    SingleListFilterView statusFilter;


    /**
     * Current filter ids, sent by loadEvents as request parameters.
     */
    protected String subjectId;
    protected String sortModeId;
    protected String statusId;
    protected String categoryId;
    protected String cityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findevent);
        initViews();

        // initViews runs first because initIntentData may call showSearchInput, and later steps
        // need expandTabView and the pager.
        initIntentData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        // ViewPager raises any limit below 1 to its default of 1, so the pages next to the current
        // one are still kept.
        viewPager.setOffscreenPageLimit(0);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);

        setLeftView(R.layout.fh41_backbutton, new BackClickListener2(this));
        middleButton.setText("找活动");
        middleButton.setVisibility(View.VISIBLE);
    }

    //数据的筛选器
    void bindFilters(NewActivitySelectListData data) {
        ArrayList<SubjectListData> sort = data.sortModeList;
        SubjectListData[] sortFilterItems = new SubjectListData[sort.size()];
        int index = 0;
        for (SubjectListData subjectListData : sort) {
            sortFilterItems[index] = subjectListData;
            index++;
        }
        sortFilter = new SingleListFilterView(this, sortFilterItems);

        ArrayList<SubjectListData> subject = data.statusList;
        SubjectListData[] subjectFilterItems = new SubjectListData[subject.size()];
        index = 0;
        for (SubjectListData subjectListData : subject) {
            subjectFilterItems[index] = subjectListData;
            index++;
        }
        subjectFilter = new SingleListFilterView(this, subjectFilterItems);

        ArrayList<SubjectListData> location = data.promotionModeList;
        SubjectListData[] locationFilterItems = new SubjectListData[location.size()];
        index = 0;
        for (SubjectListData subjectListData : location) {
            locationFilterItems[index] = subjectListData;
            index++;
        }
        locationFilter = new SingleListFilterView(this, locationFilterItems);

        // 城市选项转换成筛选项，并记住默认选中的城市
        index = 0;
        // Cities come as key/value options and are converted to SubjectListData, with optionKey as
        // the id and optionValue as the name, so that the same filter view can show them.
        ArrayList<KeyValueOption2> distance = data.cityList;
        SubjectListData[] statusFilterItems = new SubjectListData[distance.size()];
        for (KeyValueOption2 kv : distance) {
            if ("1".equals(kv.selected)) {
                defaultFilterIndex = index;
            }
            SubjectListData subjectListData = new SubjectListData();
            subjectListData.id = kv.optionKey;
            subjectListData.name = kv.optionValue;
            statusFilterItems[index] = subjectListData;
            index++;
        }

        statusFilter = new SingleListFilterView(this, statusFilterItems);

        // Tab order is status, sort, promotion, city, matching the four labels added to displays
        // below.
        tabViews.add(subjectFilter);
        tabViews.add(sortFilter);
        tabViews.add(locationFilter);
        tabViews.add(statusFilter);

        // 默认的选项文字

        ArrayList<String> displays = new ArrayList<>();

        // The status and sort tabs open on their first entries, so both lists must be non-empty.
        displays.add(subject.get(0).name);
        displays.add(sort.get(0).name);


        String intent = getIntent().getStringExtra("type");
        if ("is_redPaper".equals(intent)) {

            typeIndex = 1;
        } else {

            typeIndex = 0;
        }

        // With typeIndex 1 the promotion list needs at least two entries.
        displays.add(location.get(typeIndex).name);

        displays.add(distance.get(defaultFilterIndex).optionValue);
        expandTabView.setTabs(displays, tabViews);
    }

    //PagerFragment的适配器
    void setupPager(NewActivitySelectListData data) {
        // Creates one fragment per category, titled with the category name, in server order.
        eventItems = data.categoryList;
        for (SubjectListData item : eventItems) {
            TabInfo tabInfo = new TabInfo();
            tabInfo.title = item.name;
            tabInfo.fragment = new FindEventFragment();
            fragmentList.add(tabInfo);
        }

        // The first category is the default, so categoryList must be non-empty; the first fragment
        // becomes the target of loadEvents.
        categoryId = eventItems.get(0).id;
        currentFragment = (FindEventFragment) fragmentList.get(0).fragment;

        pagerAdapter = new TabPagerAdapter<>(getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(pagerAdapter);
        tabIndicator.setViewPager(viewPager);
    }

    /**
     * Must run after bindFilters and setupPager, since it uses the panels and the indicator those
     * calls set up.
     */
    @Override
    protected void initListeners() {
        super.initListeners();

        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
        sortFilter.setOnSelectListener(new ActivityFilterListenerQ(this));
        subjectFilter.setOnSelectListener(new ActivityFilterListenerP(this));
        locationFilter.setOnSelectListener(new ActivityFilterListenerS(this));
        statusFilter.setOnSelectListener(new ActivityDestinationListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
        rightImage.setOnClickListener(new SearchClickListener(this));

        // These positions repeat the label choices made in bindFilters: 0 for status and sort,
        // typeIndex for promotion and defaultFilterIndex for city.
        sortFilter.setSelection(0);
        locationFilter.setSelection(typeIndex);
        subjectFilter.setSelection(0);
        statusFilter.setSelection(defaultFilterIndex);
    }

    @Override
    protected void onFilterItemSelected(View view, SubjectListData data) {
        super.onFilterItemSelected(view, data);

        // The base handler does not reload, so the current fragment is queried again here.
        loadEvents();
    }

    /**
     * Does nothing until setupPager has set currentFragment. The two arrays pair up by position:
     * status gets subjectId and isPromotion gets statusId, following the panel naming above. The
     * page number is reset before the request.
     */
    final void loadEvents() {
        if (currentFragment != null) {

            currentFragment.resetPageNum();
            currentFragment.requestEvents(
                    new String[]{"categoryId", "sortMode", "status", "isPromotion", "searchKey", "city"},
                    new String[]{categoryId, sortModeId, subjectId, statusId, searchKey, cityId}
            );
        }
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();

        // The fragment base reads no extras, so the keyword is read here.
        searchKey = getIntent().getStringExtra("searchKey");

        if (!TextUtils.isEmpty(searchKey)) {
            showSearchInput();
        }

        showLoading();

        // Serves as both the first load of filter options and the retry path.
        onRetry();
    }

    @Override
    protected void onRetry() {
        ApiRequest request = new ApiRequest();
        // The city is read from settings at call time, not from the cityId field.
        request.addParam("city", SettingStore.getInstance().getCommonCity()[0]);
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
                ActivityUrls.getSelectList(),
                new EventSearchCallback(this));
    }
}
