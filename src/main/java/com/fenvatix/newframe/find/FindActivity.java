/*
 * Abstract base for the teacher and institution lists. Its fields hold the filter ids that
 * subclasses send as request parameters. initIntentData reads the city, shows the search box when
 * a keyword came in, shows loading and calls loadExtraData to fetch the filter options.
 * setupFilters then turns the fetched SearchFilters into four filter panels, picks the default
 * entries and their ids, sets the tab labels, wires the listeners and finally calls loadData. The
 * panels exist only after setupFilters, which is why initListeners runs from there and not from
 * onCreate.
 */
package com.fenvatix.newframe.find;

import android.text.TextUtils;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.bean.SearchFilters;
import com.fenvatix.newframe.view.xlist.XListView;
import com.drasaVel.appinfo.SettingStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public abstract class FindActivity extends BaseFindActivity {
    protected XListView listView;

    protected String subjectId;
    protected String secondDistanceId;
    protected String firstDistanceId;
    protected String cityId;
    protected String sortModeId;
    protected String verifyModeId;

    /**
     * Sent as the pageSize parameter with every list request.
     */
    protected int pageSize = 20;

    /**
     * These four panels stay null until setupFilters creates them, so initListeners cannot run
     * before that.
     */
    SubjectFliterView subjectFilter;
    LocationFilterView locationFilter;
    SortMethodFliterView sortFilter;
    IdentifyFilterView identifyFilter;

    SubjectListData selectedItem;

    @Override
    protected void initViews() {
        super.initViews();
        listView = (XListView) findViewById(R.id.xlv);
    }
    
    @Override
    protected void initListeners() {
        super.initListeners();
        identifyFilter.setOnSelectListener(new FindActivityIdentifyListener(this));
        locationFilter.setOnSecondSelectListener(new FindActivityLocationListener(this));
        locationFilter.setOnMainSelectListener(new FindActivitySubLocationListener(this));
        sortFilter.setOnSelectListener(new FindActivitySortListener(this));
        subjectFilter.setOnSelectListener(new SubjectFilterListener(this));
    }

    @Override
    protected void initIntentData() {
        super.initIntentData();

        // The first element of the common-city array is used as the city id for both the filter
        // and the list requests.
        cityId = SettingStore.getInstance().getCommonCity()[0];

        // 显示搜索条件
        if (!TextUtils.isEmpty(searchKey)) {
            showSearchInput();
        }

        showLoading();

        // 先获取筛选供选项
        loadExtraData();
    }

    /**
     * Builds the four panels from the fetched option lists, then chooses the defaults and starts
     * the first list load. The list order in tabViews and in displays must agree, because both are
     * passed together to setTabs.
     */
    protected void setupFilters(SearchFilters filters) {
        ArrayList<SubjectListData> sort = filters.sortModes;
        // The flat filter views take arrays, so each option list is copied into an array in its
        // original order.
        SubjectListData[] sortFilterItems = new SubjectListData[sort.size()];
        int index = 0;
        for (SubjectListData subjectListData : sort) {
            sortFilterItems[index] = subjectListData;
            index++;
        }
        sortFilter = new SortMethodFliterView(this, sortFilterItems);

        ArrayList<SubjectListData> gov = filters.verifyModes;
        SubjectListData[] redBagFilterItems = new SubjectListData[gov.size()];
        index = 0;
        for (SubjectListData subjectListData : gov) {
            redBagFilterItems[index] = subjectListData;
            index++;
        }
        identifyFilter = new IdentifyFilterView(this, redBagFilterItems);

        ArrayList<SubjectListData> distance = filters.distances;
        // Groups the flat distance list into a two-level map. Entries with parentId "0" are keys,
        // and each key lists the entries whose parentId equals its id. A key with no children
        // lists only itself. For example, {id 5, parent 0}, {id 7, parent 5}, {id 8, parent 5} and
        // {id 0, parent 0} give 5→[7,8] and 0→[0]. LinkedHashMap keeps the server order for
        // display.
        LinkedHashMap<SubjectListData, LinkedList<SubjectListData>> locationfilterItems = new LinkedHashMap<SubjectListData, LinkedList<SubjectListData>>();
        for (int i = 0; i < distance.size(); i++) {
            SubjectListData data = distance.get(i);
            if (data.parentId.equals("0")) {
                LinkedList<SubjectListData> list = new LinkedList<SubjectListData>();
                for (SubjectListData data1 : distance) {
                    // Skips child collection for a key whose id is "0"; otherwise every other
                    // top-level entry, whose parentId is also "0", would be listed as its child.
                    if (!data.id.equals("0")) {
                        if (data1.parentId.equals(data.id)) {
                            list.add(data1);
                        }
                    }
                }
                if (list.size() == 0) {
                    list.add(data);
                }
                locationfilterItems.put(data, list);
            }
        }


        // Same parent-to-children grouping as for distances, applied to subjects.
        ArrayList<SubjectListData> subject = filters.subjects;
        LinkedHashMap<SubjectListData, LinkedList<SubjectListData>> subjectMap = new LinkedHashMap<SubjectListData, LinkedList<SubjectListData>>();
        for (int i = 0; i < subject.size(); i++) {
            SubjectListData data = subject.get(i);
            if (data.parentId.equals("0")) {
                LinkedList<SubjectListData> list = new LinkedList<SubjectListData>();
                for (SubjectListData data1 : subject) {
                    if (!data.id.equals("0")) {
                        if (data1.parentId.equals(data.id)) {
                            list.add(data1);
                        }
                    }
                }
                if (list.size() == 0) {
                    list.add(data);
                }
                subjectMap.put(data, list);
            }
        }

        locationFilter = new LocationFilterView(this, locationfilterItems);
        subjectFilter = new SubjectFliterView(this, subjectMap);

        // Tab order is subject, location, sort, identify, matching the four labels added to
        // displays below.
        tabViews.add(subjectFilter);
        tabViews.add(locationFilter);
        tabViews.add(sortFilter);
        tabViews.add(identifyFilter);

        // 默认的选项文字
        ArrayList<String> displays = new ArrayList<>();
        // The subject tab always opens with this fixed label rather than with a checked item.
        displays.add("科目");

        // 选择最匹配的区域
        String distanceValue = null;
        // Only the top-level location keys are scanned. The first one marked "1" supplies the tab
        // label and secondDistanceId; if none is marked, the label is null.
        for (SubjectListData d : locationfilterItems.keySet()) {
            if (d.checked.equals("1")) {
                distanceValue = d.name;
                secondDistanceId = d.id;

                break;
            }
        }
        displays.add(distanceValue);

        // 选择最匹配的排序
        String sortValue = null;
        // The first sort mode marked "1" supplies both sortModeId and the tab label.
        for (SubjectListData d : sort) {
            if ("1".equals(d.checked)) {
                sortModeId = d.id;
                sortValue = d.name;
                break;
            }
        }
        displays.add(sortValue);

        // 选择最匹配的认证方式
        String redBagValue = null;
        // When launched with type "is_redPaper", the label is forced to "有红包" and verifyModeId
        // comes from the entry with that name, ignoring the checked flags. Otherwise the first
        // entry marked "1" is used.
        if ("is_redPaper".equals(getIntent().getStringExtra("type"))) {
            redBagValue = "有红包";
            for (SubjectListData d : gov) {
                if (d.name.equals("有红包")) {
                    verifyModeId = d.id;
                    break;
                }
            }
        } else {
            for (SubjectListData d : gov) {
                if ("1".equals(d.checked)) {
                    verifyModeId = d.id;
                    redBagValue = d.name;
                    break;
                }
            }
        }
        displays.add(redBagValue);

        expandTabView.setTabs(displays, tabViews);


        //设置默认选项
        subjectFilter.setSelection(subjectId);
        identifyFilter.setSelection(verifyModeId);
        locationFilter.setSelection(secondDistanceId);
        sortFilter.setSelection(sortModeId);

        // Listeners are wired only now, because the panels they attach to were created in this
        // method.
        initListeners();

        // 加载数据
        loadData();
    }
}
