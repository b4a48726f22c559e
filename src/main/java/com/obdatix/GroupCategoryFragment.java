/*
 * Loads categories over the network and shows them as a horizontally scrolling row of tabs above a
 * ViewPager of per-category lists. The type argument picks which request loadData sends and which
 * page kind the adapter builds. Replies arrive through CategoryHandler, which calls showMessage or
 * showCategories. TabClickListener and TabPageChangeListener both call selectTab, which keeps tabs
 * and pages in step by moving the highlight indicator and scrolling the strip. For type 20 a city
 * row lets the user pick a city, and the new id is pushed to the adapter's group-list pages. A
 * PageFrame wraps the content and supplies the loading, message and retry states.
 */
package com.obdatix;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.quanziNetHelp.GroupCategoryHelper.GroupCategory;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.institution.InstitutionListFragment;
import com.fenvatix.main.teacher.NearbyTeacherFragment;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.NetResponseHelp.UserNetResponseHelp;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class GroupCategoryFragment extends MyFragment {

    public final String tag = "com.fasthandquanzi.groupCategory.GroupCatgryFragment";

    ViewPager viewPager;

    private ViewGroup animContainer;

    private ViewGroup tabContainer;

    private View leftArrow;

    private View rightArrow;

    private View cityGroup;

    private HorizontalScrollView tabScroll;

    private View rootView;

    private PageFrame pageFrame;

    /**
     * Screen mode read from the "Type" argument, or 0 when no arguments were set. It selects the
     * request helper, the request sent and the adapter's page type.
     */
    private int type;

    /**
     * onCreate creates only one of these three helpers, chosen by type, and loadData uses the one
     * that matches.
     */
    private QuanziNetRequest categoryHelp;

    private UserNetResponseHelp groupHelp;

    private PersonCenterNetResponseHelp personCenterHelp;

    /**
     * The city passed to category pages. bindCityPicker may replace it with the client's city, and
     * onActivityResult may replace it with a picked city.
     */
    private String cityId;

    MyFragmentActivity activity;

    private CategoryPagerAdapter adapter;

    /**
     * Created along with the fragment, so replies can reach it as soon as a request is sent.
     */
    private Handler handler = new CategoryHandler(this);

    /**
     * onCreate reads the arguments back under the keys "Type" and "cityID".
     */
    public static GroupCategoryFragment newInstance(int type, String cityId) {
        GroupCategoryFragment fragment = new GroupCategoryFragment();
        Bundle extras = new Bundle();
        extras.putInt("Type", type);
        extras.putString("cityID", cityId);
        fragment.setArguments(extras);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        activity = (MyFragmentActivity) getActivity();
        // A host that can build pages supplies the frame. Otherwise onCreateView builds one around
        // the layout.
        if (activity instanceof PageFrame.PageFactory) {
            pageFrame = ((PageFrame.PageFactory) activity).createPage();
        }
        // Without arguments, type stays 0 and cityId stays null, and only the category helper
        // exists.
        if (args == null) {
            categoryHelp = new QuanziNetRequest(activity);
        } else {
            type = args.getInt("Type");
            if (type == 30) {
                personCenterHelp = new PersonCenterNetResponseHelp(activity);
            } else if (type == 40) {
                groupHelp = new UserNetResponseHelp(activity);
            } else {
                categoryHelp = new QuanziNetRequest(activity);
            }
            cityId = args.getString("cityID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view;
        // With its own frame, the fragment places the layout in the frame's content area and
        // returns the frame's root. With a host frame, it returns the bare layout.
        if (pageFrame == null) {
            pageFrame = PageFrame.create(activity, inflater, container);
            rootView = activity.getLayoutInflater().inflate(
                    R.layout.fh20_quanzi_group_category_layout, pageFrame.getContentGroupView(),
                    false);
            pageFrame.showContent(rootView);
            view = pageFrame.getRootView();
        } else {
            rootView = inflater.inflate(R.layout.fh20_quanzi_group_category_layout, container,
                    false);
            view = rootView;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // For type 40, user types 2 and 3 replace the whole content with a single list fragment
        // and skip the tabs and the loading below. Other user types fall through to the category
        // pager.
        if (type == 40) {
            pageFrame
                    .setCenterTitleRes(R.string.fh30_nerby_title);
            ViewGroup layout = (ViewGroup) rootView.findViewById(R.id.fh20_quanzi_category_group);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            switch (RequestSigner.getLoginInfo().getUserType()) {
            case 2:
                layout.removeAllViews();
                NearbyTeacherFragment nbt = NearbyTeacherFragment
                        .newInstance(80);
                ft.add(R.id.fh20_quanzi_category_group, nbt);
                ft.commit();
                return;
            case 3:
                layout.removeAllViews();
                InstitutionListFragment nbinst = InstitutionListFragment
                        .newInstance(70,"");
                ft.add(R.id.fh20_quanzi_category_group, nbinst);
                ft.commit();
                return;
            default:
                break;
            }
        }
        // Views must be found before loadData, because replies call showCategories, which uses
        // viewPager and the tab containers.
        initViews();
        loadData();
    }

    /**
     * Sends the request matching type through the shared handler and switches the frame to
     * loading. Type 20 asks for group categories with "2" and false, and type 10 with an empty
     * string and true. For any other type no request is sent, but loading is still shown.
     * RetryCallback calls this again.
     */
    final void loadData() {
        switch (type) {
            case 20:
                categoryHelp.fetchGroupCategoryList("2",false, handler, null);
                break;
            case 30:
                personCenterHelp.getCollectionCategory(handler, null);
                ;
                break;
            case 40:
                groupHelp.requestNearbyMessageCategoryList(handler, null);
                break;
            case 10:
                categoryHelp.fetchGroupCategoryList("",true, handler, null);
                break;

            default:
                break;
        }
        pageFrame.showLoading();
    }

    /**
     * A null message falls back to the no-content text. The frame shows it with a retry hook that
     * reruns loadData.
     */
    void showMessage(String message) {
        if (message == null) {
            message = activity.getString(R.string.content_no_content);
        }
        pageFrame.startBackgroundJob(new RetryCallback(this), message);
    }

    private void initViews() {
        leftArrow = rootView.findViewById(R.id.fh30_category_left_icon);
        rightArrow = rootView.findViewById(R.id.fh30_category_right_icon);

        tabScroll = (HorizontalScrollView) rootView
                .findViewById(R.id.fh20_quanzi_category_group_horizontal);
        // Stays hidden until buildTabs has tabs to show.
        tabScroll.setVisibility(View.GONE);
        tabContainer = (ViewGroup) tabScroll
                .findViewById(R.id.fh20_quanzi_category_group_items);
        cityGroup = rootView.findViewById(R.id.fh20_quanzi_category_curr_city_group);
        // Only type 20 shows the city row and binds its picker.
        if (type != 20) {
            cityGroup.setVisibility(View.GONE);
        } else {
            bindCityPicker(cityGroup);
        }
        animContainer = (ViewGroup) rootView
                .findViewById(R.id.fh20_quanzi_category_group_items_animation);

        viewPager = (ViewPager) rootView.findViewById(R.id.fh20_viewPager_group_category);
    }

    /**
     * With an empty city id, the label keeps its layout text. An id the city provider cannot find
     * is replaced by the client's city id, which also becomes cityId even if that lookup fails as
     * well.
     */
    private void bindCityPicker(View group) {
        TextView cityText = (TextView) group.findViewById(R.id.fh20_wode_curr_city_text);
        String currCityId = cityId;
        if (!TextUtils.isEmpty(currCityId)) {
            CityBean cityBean = CityProvider.findCity(
                    activity.getContentResolver(), currCityId);
            if (cityBean == null) {
                currCityId = RequestSigner.getClientInfo().getCityId();
                cityBean = CityProvider.findCity(activity.getContentResolver(), currCityId);
                this.cityId = currCityId;
            }
            if (cityBean != null) {
                cityText.setText(cityBean.name);
            }
        }

        group.setOnClickListener(new CityPickClickListener(this));

    }

    /**
     * Does nothing until showCategories has created the adapter. A cityId changed before then
     * still reaches the pages, because showCategories passes it to the adapter's constructor.
     */
    private void refreshCity() {
        if (adapter != null) {
            adapter.updateCityId(cityId);
        }
    }

    /**
     * A null or empty list shows the no-content message with retry instead of pages.
     */
    void showCategories(ArrayList<GroupCategory> items) {
        if (items == null || items.size() < 1) {
            showMessage(null);
            return;
        }
        pageFrame.showContentOnly();
        // Fragment type maps to adapter page type: 30 goes to 20 (post lists), 40 goes to 30
        // (nearby pages), and anything else goes to 10 (group lists).
        switch (type) {

        case 30:
            adapter = new CategoryPagerAdapter(items, activity, cityId, 20);
            break;
        case 40:
            adapter = new CategoryPagerAdapter(items, activity, cityId, 30);
            break;
        default:
            adapter = new CategoryPagerAdapter(items, activity, cityId, 10);
            break;
        }
        // Each call replaces any earlier adapter and page listener.
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

        buildTabs(items);
    }

    private ArrayList<TextView> tabTitles;

    private ArrayList<View> tabIndicators;

    /**
     * Builds one title and one indicator per category at matching list indexes, so selectTab can
     * pair them by position.
     */
    private void buildTabs(ArrayList<GroupCategory> items) {
        int titleCount = items.size();
        if (titleCount < 1) {
            return;
        }
        tabScroll.setVisibility(View.VISIBLE);
        tabTitles = new ArrayList<TextView>();
        tabIndicators = new ArrayList<View>();
        TabClickListener clickListener = new TabClickListener(this);
        for (int i = 0; i < titleCount; i++) {
            View indicator = activity.getLayoutInflater().inflate(R.layout.fh20_quanzi_group_category_item,
                    tabContainer, false);
            indicator.setBackgroundResource(R.drawable.fh20_angle4_bbbbbb_rect);
            tabIndicators.add(indicator);
            indicator.setVisibility(View.INVISIBLE);
            // Indicators go into a container separate from the titles and start invisible.
            // selectTab shows only the selected one.
            animContainer.addView(indicator);
            TextView title = (TextView) activity.getLayoutInflater()
					.inflate(R.layout.fh20_quanzi_group_category_item, tabContainer, false);
            tabTitles.add(title);
            // TabClickListener reads this index back to choose the page.
            title.setTag(i);
            title.setOnClickListener(clickListener);
            tabContainer.addView(title);
            title.setText(items.get(i).name);
        }
        // On the first build currentTab is 0, so selecting tab 0 only recolours it and shows its
        // indicator, without animating or scrolling.
        selectTab(0);
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Index of the highlighted tab. selectTab compares against it to decide whether to animate and
     * scroll.
     */
    private int currentTab;

    /**
     * Requires buildTabs to have run, because it reads tabTitles and tabIndicators.
     */
    void selectTab(int position) {
        int tabCount = tabTitles.size();
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
        // Arrows appear only when the tab row is wider than its scroll view. The left arrow is
        // hidden on the first tab and the right arrow on the last.
        if (tabContainer.getWidth() > tabScroll.getWidth()) {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
            if (position == 0) {
                leftArrow.setVisibility(View.INVISIBLE);
            }
            if (position >= tabCount - 1) {
                rightArrow.setVisibility(View.INVISIBLE);
            }
        }
        for (int i = 0; i < tabCount; i++) {
            TextView title = tabTitles.get(i);
            View indicator = tabIndicators.get(i);
            if (i == position) {
                indicator.setVisibility(View.VISIBLE);
                title.setTextColor(activity.getResources().getColor(
                        android.R.color.white));
            } else {
                indicator.setVisibility(View.INVISIBLE);
                title.setTextColor(activity.getResources().getColor(
                        android.R.color.black));
            }
        }

        // The indicator slides from the old tab's left edge to its own. For example, with the old
        // left at 0 and the new left at 120, it starts at -120 and ends at 0.
        if (this.currentTab != position) {
            View v1 = tabTitles.get(this.currentTab);
            View v2 = tabTitles.get(position);
            int offset1 = v1.getLeft();
            int offset2 = v2.getLeft();
            int border = v2.getRight();
            View indicator = tabIndicators.get(position);
            indicator.clearAnimation();
            Animation animation = new TranslateAnimation(offset1 - offset2, 0, 0, 0);
            animation.setDuration(200);
            animation.setFillAfter(false);
            animation.setInterpolator(new DecelerateInterpolator());
            indicator.startAnimation(animation);

            // scroll the tab strip when the newly selected tab lies outside the visible area
            int contentWidth = tabScroll.getWidth() - tabScroll.getPaddingLeft()
                    - tabScroll.getPaddingRight();
            boolean needScroll = false;
            int scrollTo = 0;
            // Moving right, the strip scrolls by the new tab's width once the tab's right edge
            // passes the visible end: scrollX 0, content width 300, right edge 350 and width 100
            // give a scroll to 100. Moving left, it scrolls to the tab's left edge when that edge
            // lies before scrollX.
            if (this.currentTab < position) {
                needScroll = border > tabScroll.getScrollX() + contentWidth;
                scrollTo = tabScroll.getScrollX() + v2.getWidth();
            } else {
                needScroll = offset2 < tabScroll.getScrollX();
                scrollTo = offset2;
            }
            if (needScroll) {
                tabScroll.smoothScrollTo(scrollTo, 0);
            }
            this.currentTab = position;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with a "city" extra is handled. The label always updates, but pages
        // are refreshed only when the id differs.
        if (resultCode == 200) {
            if (data != null) {
                CityBean currC = (CityBean) data.getParcelableExtra("city");
                if (currC != null) {
                    ((TextView) cityGroup.findViewById(R.id.fh20_wode_curr_city_text)).setText(currC.name);
                    if (!TextUtils.equals(cityId, currC.id)) {
                        cityId = currC.id;
                        refreshCity();
                    }
                }
            }
        }
    }

    @Override
    public void onReleaseSource() {
        if (tabTitles != null) {
            tabTitles.clear();
        }
        if (tabIndicators != null) {
            tabIndicators.clear();
        }
    }
}
