/*
 * Hosts the student home page, which shows one set of nearby teachers either as a list fragment or
 * as map markers, switched by two label buttons with a slide and page-rotate animation. onCreate
 * ends with reload(): with no filter yet, it asks the GPS service for a location, and loadNearby
 * builds a default filter from that point. loadTeachers then cancels any pending request and asks
 * InfoRequest for a page, passing along the handler. While gpsService is still null,
 * location-dependent calls post a delayed message with their own code to the handler instead.
 * onTeachersLoaded replaces teacherData on page 1 and appends later pages. The filter button
 * toggles a panel whose pending FilterParams is applied on the second tap.
 */
package com.caldeVan.homeStudent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.mapapi.core.GeoPoint;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.data.MapItemData;
import com.fenvatix.baseData.data.PageData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.filter.FilterParams;
import com.fenvatix.net.core.NetHelper;
import com.fenvatix.net.request.InfoRequest;
import com.fenvatix.ui.Animation.RotatePageChangeManager;
import com.module.ui.DialogHelper;
import com.module.ui.PageHost;
import com.module.ui.TitleBar;
import com.fenlaTia.gpsService.GPSInfoService;
import com.drasaVel.config.LoginConfig;
import com.caldeVan.Requst.SpecificTeacherActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 学生端
 */
public class StudentHomeActivity extends FragmentActivity implements PageHost {

    TitleBar pageHelper;
    /**
     * Chooses which view receives results in showMessage, prepareRefresh and onTeachersLoaded. It
     * is set in onCreate and otherwise changed only by setMapMode.
     */
    boolean showingMap = false;

    public final String tag = "com.caldeVan.homeStudent.HomeStudentActivity";
    public static void start(Context context) {
        context.startActivity(createIntent(context));
    }
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, StudentHomeActivity.class);
        // NEW_TASK lets callers without an activity context start the page, and CLEAR_TOP reuses
        // an existing instance by dropping activities above it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter panel and discards its unapplied edits, then closes an open
        // popup. It leaves the page only when checkExit returns true.
        if (pageHelper.isFilterShowing()) {
            pendingFilter = null;
            pageHelper.hideFilter(true);
        } else if (pageHelper.isPopupShowing()) {
            pageHelper.dismissPopup();
        } else if (checkExit(getResources().getString(R.string.exit_info))) {
            super.onBackPressed();
        }
    }

    @Override
    public TitleBar getTitleBar() {
        return pageHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomePage();
        LoginConfig.userRole = 1;
        LoginConfig.getInstance().setLoginMode(2);
        // 友盟统计 学生首页
        MobclickAgent.onEvent(this, "student_home");

        // Nothing below assumes gpsService is set: requestLocation and loadTeachers both check it
        // for null and retry through the handler.
        getGpsService(new GpsReadyCallback(this));

        rotatePageManager = new RotatePageChangeManager();
        pageHelper = TitleBar.create(this);
        pageHelper.setContentLayout( R.layout.student_label_root_layout);

        contentView = findViewById(R.id.fragment_contentView);
        FragmentManager fm = getSupportFragmentManager();
        mapFragment = (StudentMapFragment) fm.findFragmentById(R.id.fragment1);
        listFragment = (StudentListTeacherFragment) fm.findFragmentById(R.id.fragment2);

        // The second argument means hide, so the map is hidden and the list is shown, which
        // matches showingMap being false.
        showOrHideFragment(mapFragment, true);
        showOrHideFragment(listFragment, false);
        showingMap = false;
        TextView leftLabelButton = (TextView) findViewById(R.id.label_left_button);
        TextView rightLabelButton = (TextView) findViewById(R.id.label_right_button);
        // Styles mark the right-hand list label as selected, consistent with list mode at start.
        leftLabelButton.setTextAppearance(this, R.style.label_text_style_default);
        rightLabelButton.setTextAppearance(this, R.style.label_text_style_select);
        View leftBack = findViewById(R.id.label_left_button_group);
        View rightBack = findViewById(R.id.label_right_button_group);
        // One listener serves both label groups and is given the left group to tell the two apart.
        View.OnClickListener listener = new LabelClickListener(this, leftBack);
        leftBack.setOnClickListener(listener);
        rightBack.setOnClickListener(listener);
        initFooter();
        // This first reload runs with filter still null, so it starts from a location lookup.
        reload();
    }

    // 加载底部的菜单按钮
    private void initFooter() {
        pageHelper.setFooterLayout(R.layout.footer_view_layout);
        View footView = pageHelper.getFooterView();
        ImageView shaixuan = (ImageView) footView.findViewById(R.id.shaixuan_ic_button);
        // 加载筛选菜单按钮
        shaixuan.setOnClickListener(new FilterButtonListener(this, shaixuan));
        //右侧更多的选择
        ImageView more = (ImageView) footView.findViewById(R.id.more_menu_ic_button);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new MoreMenuListener(this));

        //学生指定老师
        ImageView pop_menu = (ImageView) footView.findViewById(R.id.footer_view_pop_menu_button);
        pop_menu.setImageResource(R.drawable.ic_my_employ_teacher_button_selector);
        pop_menu.setOnClickListener(new SpecificTeacherListener(this));
    }

    final void openSpecificTeacher() {
        // 指定老师
        SpecificTeacherActivity.start(this);
    }


    /**
     * Handler message codes. The delayed-load and filter codes are posted from requestLocation and
     * loadTeachers while gpsService is still null.
     */
    private final int msgCodeFirst = -1000;
    private final int msgCodeDelayedLoad = -2000;
    private final int msgCodeFilter = -3000;
    private Handler handler = new HomeHandler(this);
    /**
     * Last filter handed to a network request. reload and loadNextPage reuse and mutate it in
     * place. It stays null until the first request is issued, which makes reload start from a
     * location lookup.
     */
    FilterParams filter;
    /**
     * Teachers accumulated across pages. It is replaced on page 1 and extended on later pages.
     */
    PageData teacherData;
    /**
     * 请求定位
     */
    final void requestLocation() {
        prepareRefresh();
        if (gpsService == null) {
            // With no GPS service yet, the handler is asked to retry after 50 ms instead of
            // failing.
            handler.sendEmptyMessageDelayed(msgCodeDelayedLoad, 50);
            return;
        }
        gpsService.getLocation(new LocationCallback(this));
    }

    /**
     * Uses the current filter or, on the first load, a default with subject, grade and sort "0"
     * and distance "3000". The point's E6 coordinates are written in as strings; for example,
     * longitude 116.397° becomes "116397000". The page is reset to 1, so results start over.
     */
    public void loadNearby(GeoPoint p) {
        pageHelper.showProgress(true, null);
        FilterParams f = filter;
        if (f == null) {
            f = new FilterParams();
            f.subject = "0";
            f.grade = "0";
            f.sortType = "0";
            f.distance = "3000";
        }
        f.longitude = "" + p.getLongitudeE6();
        f.latitude = "" + p.getLatitudeE6();
        f.page = 1;
        loadTeachers(f, false);
    }

    private NetHelper pendingRequest;
    /**
     * Order: skip a null filter, clamp the price range, show loading, fetch a location if one is
     * needed, otherwise replace any pending request with a new one.
     */
    private void loadTeachers(FilterParams f, boolean rebuildDisplayFilter) {
        if (f == null) {
            return;
        }
        // minPrice and maxPrice must hold integer strings, or parseInt throws
        // NumberFormatException. A maximum below the minimum is raised to it; for example, min
        // "100" and max "50" gives max "100".
        int minM = Integer.parseInt(f.minPrice);
        int maxM = Integer.parseInt(f.maxPrice);
        if (maxM < minM) {
            f.maxPrice = f.minPrice;
        }
        prepareRefresh();
        // A non-zero distance needs coordinates. If the longitude is still empty, the location is
        // fetched first and the callback receives f and the rebuild flag. Distance "0" skips this
        // step.
        if (!"0".equals(f.distance) && TextUtils.isEmpty(f.longitude)) {
            // 从GPS模块加载数据
            if (gpsService == null) {
                Message msg = Message.obtain();
                msg.what = msgCodeFilter;
                msg.obj = f;
                // A Message holds no boolean field, so the rebuild flag travels as 1 or 0 in arg1
                // alongside the filter in obj.
                msg.arg1 = rebuildDisplayFilter ? 1 : 0;
                handler.sendMessageDelayed(msg, 50);
                return;
            }
            gpsService.getLocation(new FilterLocationCallback(this, f, rebuildDisplayFilter));
            return;
        }
        // 加载数据
        if (teacherLoader == null) {
            teacherLoader = new InfoRequest(getNetControl(), this);
        }
        // At most one teacher request is kept pending; the earlier one is cancelled before a new
        // one is issued.
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        pendingRequest = teacherLoader.requestTeachers(f, handler, rebuildDisplayFilter);
        // filter is assigned only here, after the request is issued, so reload and loadNextPage
        // always continue from the last requested filter.
        filter = f;
    }

    private InfoRequest teacherLoader;
    private void showMessage(String message) {
        // Once teachers are shown, or while the map is visible, a message is only a toast. The
        // list shows it inline only when it has nothing to display.
        if (teacherData != null || showingMap) {
            showToast(message);
            return;
        }
        listFragment.showMessage(message);
    }

    public void reload() {
        prepareRefresh();
        // Without a filter there are no coordinates yet, so loading goes through the location
        // request instead.
        if (filter == null) {
            requestLocation();
            return;
        }
        filter.page = 1;
        loadTeachers(filter, false);
    }

    private void prepareRefresh() {
        // The loading state appears only when nothing is on screen, so refreshing keeps existing
        // items visible until new data arrives.
        if (!hasTeacherData()) {
            pageHelper.showLoading();
            if (!showingMap) {
                listFragment.showLoading();
            }
        }
    }

    private boolean hasTeacherData() {
        return teacherData != null && teacherData.list != null && teacherData.list.size() > 0;
    }

    /**
     * Pages hold 20 items. The next page's first index is page*20+1; for example, page 2 with
     * total 45 gives 41 ≤ 45, so page 3 is requested, while total 40 shows the last-page toast.
     * The return value tells the list whether more loading started.
     */
    public boolean loadNextPage() {
        if (filter == null) {
            return false;
        }
        int nextStart = filter.page * 20 + 1;
        int size = teacherData != null ? teacherData.total : 0;
        if (size < nextStart) {
            showToast(R.string.content_lastpage);
            listFragment.finishLoading();
            return false;
        }
        pageHelper.showProgress(true, null);
        filter.page++;
        loadTeachers(filter, false);
        return true;
    }

    public PageData getTeacherData() {
        return teacherData;
    }

    /**
     * A null result and a result with a null list both end in showMessage. The second prefers the
     * server's message text and falls back to the no-content string.
     */
    private void onTeachersLoaded(Object data, boolean rebuildDisplayFilter) {
        if (data == null) {
            showMessage(getResources().getString(R.string.content_no_content));
            return;
        }
        PageData fenye = (PageData) data;
        pageHelper.setTitle(R.string.student_title_name);
        if (fenye.list == null) {
            String msg;
            if (!TextUtils.isEmpty(fenye.message)) {
                msg = fenye.message;
            } else {
                msg = getResources().getString(R.string.content_no_content);
            }
            showMessage(msg);
            return;
        }
        // The first page, or the first data at all, replaces teacherData and resets the list;
        // later pages append, so teacherData.list grows page by page.
        if ((teacherData == null) || (filter.page == 1)) {
            teacherData = null;
            teacherData = fenye;
            // 第一页，需要更新列表数据
            if (!showingMap) {
                listFragment.resetList();
            }

        } else {
            teacherData.list.addAll(fenye.list);
        }
        pageHelper.hideLoading();
        if (!showingMap) {
            listFragment.setItems(teacherData.list);
        } else {
            // The map receives only the newly arrived page, while the list receives all
            // accumulated items.
            mapFragment.showTeachers(fenye.list, rebuildDisplayFilter);
        }
    }

    /**
     * 地图/列表切换方法
     * */
    private void setMapMode(boolean map) {
        // Calling with the current mode changes nothing, including the animations.
        if (showingMap != map) {
            showingMap = map;
            TextView leftLabel = (TextView) findViewById(R.id.label_left_button);
            TextView rightLabel = (TextView) findViewById(R.id.label_right_button);
            View leftBg = findViewById(R.id.label_left_back);
            View rightBg = findViewById(R.id.label_right_back);

            ImageView mapNavi = (ImageView) findViewById(R.id.student_map_ic);
            ImageView listNavi = (ImageView) findViewById(R.id.student_list_ic);

            View bg = leftBg;
            int width1, width2;
            if (map) {
                mapNavi.setImageResource(R.drawable.ic_student_homemap_select);
                listNavi.setImageResource(R.drawable.ic_student_homelist_normal);
                rightLabel.setTextAppearance(this, R.style.label_text_style_default);
                leftLabel.setTextAppearance(this, R.style.label_text_style_select);
                rightBg.setVisibility(View.INVISIBLE);
                leftBg.setVisibility(View.VISIBLE);
                // The left positions of the two backgrounds set the slide distance used below.
                width1 = rightBg.getLeft();
                width2 = leftBg.getLeft();
                bg = leftBg;
                ArrayList<MapItemData> teachers = null;
                if (teacherData != null) {
                    teachers = teacherData.list;
                }
                if (teachers != null) {
                    // 地图上只显示最后20个老师
                    if (teachers.size() > 20) {
                        ArrayList<MapItemData> limitedTeachers;
                        limitedTeachers = new ArrayList<MapItemData>();
                        // Copies the tail of the list; for example, with 45 teachers, indexes 25
                        // to 44 are kept.
                        for (int j = teachers.size() - 20; j < teachers.size(); j++) {
                            limitedTeachers.add(teachers.get(j));
                        }
                        teachers = limitedTeachers;
                    }
                    mapFragment.showTeachers(teachers, true);
                }
            } else {
                leftBg.setVisibility(View.INVISIBLE);
                rightBg.setVisibility(View.VISIBLE);
                mapNavi.setImageResource(R.drawable.ic_student_homemap_normal);
                listNavi.setImageResource(R.drawable.ic_student_homelist_select);
                rightLabel.setTextAppearance(this, R.style.label_text_style_select);
                leftLabel.setTextAppearance(this, R.style.label_text_style_default);
                width1 = leftBg.getLeft();
                width2 = rightBg.getLeft();
                bg = rightBg;
                if (teacherData != null && teacherData.list != null) {
                    // 更新列表数据
                    listFragment.setItems(teacherData.list);
                } else {
                    showMessage(getResources().getString(R.string.content_no_content));
                }
            }
            // The newly visible background starts at the old one's offset and slides to its own
            // place. For example, left edges 200 and 0 start it 200 px to the right and end it at
            // 0 over 200 ms.
            Animation bgMoveAnim = new TranslateAnimation(width1 - width2, 0, 0, 0);
            bgMoveAnim.setDuration(200);
            bgMoveAnim.setFillAfter(false);
            bgMoveAnim.setInterpolator(new DecelerateInterpolator());
            bg.startAnimation(bgMoveAnim);
            // The content page rotation runs alongside the label slide, with a callback told which
            // mode was entered.
            rotatePageManager.startRotePageAnimation(contentView, map, new PageRotateCallback(this, map));
        }
    }
    /**
     * A true value hides the fragment. Each call commits its own transaction.
     */
    private void showOrHideFragment(Fragment fragment, boolean hide) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (hide) {
            ft.hide(fragment);
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    /***
     * 过滤或者排序点击筛选的时候的回调事件
     * */
    FilterParams pendingFilter;
    MyBaseUtils.StopBackgroundJob backgroundJob;
    /**
     * Two-tap flow: the first tap opens the panel with a fresh FilterParams and switches the icon
     * to confirm. The second tap applies the edited filter, closes the panel and restores the
     * icon.
     */
    private void onFilterClick(ImageView shaixuan) {
        if (pendingFilter == null) {
            pendingFilter = new FilterParams();
        }
        // 筛选按钮已经选中
        if (pageHelper.isFilterShowing()) {
            applyFilter(pendingFilter);
            pageHelper.hideFilter(true);
            shaixuan.setImageResource(R.drawable.ic_shaixuan);
        } else {
            FilterCommitListener commit = new FilterCommitListener(this, shaixuan);
            pendingFilter = new FilterParams();
            pageHelper.showFilter(null, pendingFilter, commit);
            shaixuan.setImageResource(R.drawable.ic_shaixuan_confirm);
        }
    }

    /**
     * 过滤或者排序后重新加载老师列表方法
     * */
    private void applyFilter(FilterParams f) {
        if (f == null) {
            return;
        }
        // Any running FilterJob is stopped first, so at most one runs after the new request.
        if (backgroundJob != null) {
            backgroundJob.stop();
            backgroundJob = null;
        }
        // The true rebuild flag reaches the map as moveCenter, so filtered results recenter it.
        loadTeachers(f, true);
        backgroundJob = MyBaseUtils.startBackgroundJob(StudentHomeActivity.this, new FilterJob(StudentHomeActivity.this));
    }


    @Override
    public void onReleaseSource() {

    }

    private DialogHelper popupMenu;
    // 更多菜单
    final void showPopupMenu() {
        // The popup is built on first use and reused afterwards.
        if (popupMenu == null) {
            popupMenu = new DialogHelper(this);
        }
        popupMenu.show(pageHelper);
    }

    private View contentView;
    private RotatePageChangeManager rotatePageManager;
    GPSInfoService gpsService;
    StudentListTeacherFragment listFragment;
    StudentMapFragment mapFragment;


}
