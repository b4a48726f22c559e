/*
 * Shows one course's detail page. onCreate finds the views, attaches listeners, reads the course
 * id from the launching intent and posts a request, and CourseDetailCallback parses the reply into
 * courseDetail. That callback then fills the header through bindCourseDetail, hands the same
 * object to the three tab fragments and wires the purchase, phone, message and favorite buttons
 * through bindActionButtons. Buying goes through requestPlaceOrder, whose PlaceOrderCallback opens
 * the order popup built by showPlaceOrderPopup; that popup and DiscountClickListener both fill the
 * shared placeOrderParams. Package-visible fields are the state that the listener and callback
 * classes of this package read and set.
 */
package com.fenvatix.newframe.course;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.response.CommonUrls;
import com.fenvatix.net.response.CourseUrls;
import com.fenvatix.net.response.OrderUrls;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.course2.CourseBasicFragment;
import com.fenvatix.newframe.course2.CourseCommentFragment;
import com.fenvatix.newframe.course2.CourseIntroFragment;
import com.fenvatix.newframe.course2.StationViewFragment;
import com.fenvatix.newframe.party.callback.ResultCallback;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.ui.Specil.CirclePageIndicator;
import com.fenvatix.newframe.view.StickyNavLayout;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.MyView.MyImageView2;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class CourseDetailActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursedetail);
        // Records an analytics event through the Umeng MobclickAgent each time the page is
        // created.
        MobclickAgent.onEvent(this, "ClassDetails");

        // Order matters here. Views must be found before listeners are bound. initData must read
        // courseId and fill infoFragments before onRetry sends the request whose reply iterates
        // them.
        initViews();
        bindListeners();
        initData();
        onRetry();
    }

    private LinearLayout bottomBar;
    private TextView dealText;
    private TextView consultText;
    private TextView browseText;
    private TextView activityNameText;
    private TextView companyNameText;
    private TextView locationText;
    private TextView priceText;
    private TextView originPriceText;
    private RelativeLayout originPriceLayout;
    private TextView stockText;
    private TextView redpaperText;
    ImageView recommendImage;

    StickyNavLayout navLayout;
    private ViewPager infoPager;
    TabPageIndicator tabIndicator;
    private RelativeLayout instituteLayout;

    private RelativeLayout stationLayout;
    CirclePageIndicator circleIndicator;
    private ViewPager lessonPager;

    private LinearLayout redpaperLayout;
    /**
     * Titles for the info tabs; their count sets the size of infoFragments and the page count of
     * InfoPagerAdapter.
     */
    String[] tabTitles = {"基本信息", "课程介绍", "课程评价"};
    /**
     * Filled in initData with fragments that are also ResultCallbacks. InfoPagerAdapter casts each
     * one to Fragment, and CourseDetailCallback sends the parsed course to each one.
     */
    ResultCallback[] infoFragments = new ResultCallback[tabTitles.length];
    /**
     * Stays null until bindCourseDetail sees at least one course image. LessonPagerAdapter reads
     * its length, so the lesson pager gets an adapter only after this is filled.
     */
    StationViewFragment[] lessonFragments = null;
    private FragmentPagerAdapter infoAdapter;
    private FragmentPagerAdapter lessonAdapter;
    /**
     * Set by CourseDetailCallback on a successful load and null before that, so readers such as
     * showPlaceOrderPopup must run after the first reply.
     */
    com.fenvatix.baseData.course.SearchCoursesInfo courseDetail;
    /**
     * Read from the intent extra "id" in initData and sent as the id or event_id of every request
     * this class makes.
     */
    String courseId;

    protected void initViews() {
        middleButton.setText("课程详情");
        middleButton.setVisibility(View.VISIBLE);

        navLayout = (StickyNavLayout) this.findViewById(R.id.navlayout);
        infoPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // With three tabs, a limit of 2 keeps every tab page alive while any one of them is shown.
        infoPager.setOffscreenPageLimit(2);

        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        circleIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);
        stationLayout = (RelativeLayout) findViewById(R.id.rl_station);

        originPriceLayout = (RelativeLayout) findViewById(R.id.rl_origin_price);
        lessonPager = (ViewPager) findViewById(R.id.viewpager);
        lessonPager.setOffscreenPageLimit(2);

        dealText = (TextView) findViewById(R.id.tv_deal);
        consultText = (TextView) findViewById(R.id.tv_consult);
        browseText = (TextView) findViewById(R.id.tv_browser);
        activityNameText = (TextView) findViewById(R.id.tv_activity_name);
        companyNameText = (TextView) findViewById(R.id.tv_company_name);
        locationText = (TextView) findViewById(R.id.tv_location);
        priceText = (TextView) findViewById(R.id.tv_price);
        originPriceText = (TextView) findViewById(R.id.tv_origin_price);
        stockText = (TextView) findViewById(R.id.tv_stock);
        redpaperText = (TextView) findViewById(R.id.tv_redpaper);
        recommendImage = (ImageView) findViewById(R.id.tv_recommend);

        instituteLayout = (RelativeLayout) findViewById(R.id.rl_instition);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        redpaperLayout = (LinearLayout) findViewById(R.id.ll_redpaper);

    }

    /**
     * Fills the top of the page from a loaded course: discount banner, counts, title, institution,
     * prices, stock, red-packet line, recruitment image and image carousel. It reads coursesInfo
     * and institutionInfo without null checks, so both must be present in the reply.
     */
    void bindCourseDetail(com.fenvatix.baseData.course.SearchCoursesInfo courseDetail) {


        // The discount banner shows only when isJiDiscount is "1". The rate is divided by ten and
        // formatted with one decimal, so "85" appears as 8.5 and "80" as 8.0.
        if ("1".equals(courseDetail.coursesInfo.isJiDiscount)) {
            this.findViewById(R.id.ji_discount_layout).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.ji_discount_textview)).setText(Html.fromHtml("<i><font color=\"#fff441\">购买即享 </font><font color=\"#ffffff\">" + new DecimalFormat("0.0").format(Float.parseFloat(courseDetail.coursesInfo.jiDiscountRate) / 10.0f) + "</font><font color=\"#fff441\"> 折优惠</font></i>"));
            this.findViewById(R.id.ji_discount_layout).setOnClickListener(new DiscountClickListener(this));
        } else {
            this.findViewById(R.id.ji_discount_layout).setVisibility(View.GONE);
        }

        dealText.setText(String.format(getResources().getString(R.string.course_detail_tv_course_pay_num), courseDetail.coursesInfo.payNum));
        consultText.setText(String.format(getResources().getString(R.string.course_detail_tv_course_signup_num), courseDetail.coursesInfo.signupNum));
        browseText.setText(String.format(getResources().getString(R.string.course_detail_tv_course_browse_num), courseDetail.coursesInfo.browseNum));
        activityNameText.setText(courseDetail.coursesInfo.title);
        companyNameText.setText(courseDetail.institutionInfo.name);
        locationText.setText(courseDetail.institutionInfo.location.address);
        priceText.setText("￥" + courseDetail.coursesInfo.discountPrice);
        originPriceText.setText("原价:" + "￥" + courseDetail.coursesInfo.price);
        // The original-price row is hidden when the two price strings are equal. If that shared
        // price is also zero, the price text becomes a call-for-price label; for example "0" and
        // "0" show the label, while "99" and "128" show both prices.
        if (courseDetail.coursesInfo.discountPrice.equals(courseDetail.coursesInfo.price)) {
            originPriceLayout.setVisibility(View.GONE);
            if (new Float(courseDetail.coursesInfo.discountPrice) == 0.0f) {
                priceText.setText("来电询价");
            }
        }
        stockText.setText(courseDetail.coursesInfo.inventoryNum);
        // Promotion type "2" shows a discount rate from getAmountDecimal, and any other non-null
        // type shows a fixed amount in yuan. With no promotion info or no type, the whole
        // red-packet row is hidden.
        if (courseDetail.promotionInfo != null && courseDetail.promotionInfo.promotionType != null) {
            if (courseDetail.promotionInfo.promotionType.equals("2")) {
                redpaperText.setText(Html.fromHtml("<i>领红包，下单立享<font color=\"#fedf33\">" + courseDetail.promotionInfo.getAmountDecimal() + "</font>折</i>"));
            } else {
                redpaperText.setText(Html.fromHtml("<i>领红包，下单立减<font color=\"#fedf33\">" + courseDetail.promotionInfo.amount + "</font>元</i>"));
            }
        } else {
            redpaperLayout.setVisibility(View.GONE);
        }
        // The recruitment image and its click-through appear only when recruitmentInfo is present.
        if (courseDetail.recruitmentInfo != null) {
            recommendImage.setVisibility(View.VISIBLE);
            imageLoader.display(recommendImage, courseDetail.recruitmentInfo.imageUrl, new CourseImageLoadListener(this));
            recommendImage.setOnClickListener(new H5LinkClickListener(this, courseDetail));

        } else {
            recommendImage.setVisibility(View.GONE);
        }
        // Creates one StationViewFragment per image URL, in order. With no URLs, the carousel area
        // is hidden and the lesson pager never gets an adapter.
        if (courseDetail.coursesInfo.imageUrls != null && courseDetail.coursesInfo.imageUrls.length != 0) {
            lessonFragments = new StationViewFragment[courseDetail.coursesInfo.imageUrls.length];
            for (int i = 0; i < lessonFragments.length; i++) {
                lessonFragments[i] = new StationViewFragment(courseDetail.coursesInfo.imageUrls[i]);
            }
            initLessonPager();
        } else if (courseDetail.coursesInfo.imageUrls == null || courseDetail.coursesInfo.imageUrls.length == 0) {
            stationLayout.setVisibility(View.GONE);
        }
        // Called last, after every view above has its final content and visibility.
        navLayout.listenTopViewLayout();
    }

    /**
     * Attaches the listeners that don't depend on the loaded course; course-dependent buttons are
     * wired later in bindActionButtons.
     */
    protected void bindListeners() {
        instituteLayout.setOnClickListener(new InstitutionClickListener(this));
        setLeftView(R.layout.fh41_backbutton, new FinishClickListener(this));
        setRightView(R.layout.fh41_sharebutton, new ShareClickListener(this));
        redpaperText.setOnClickListener(new CouponClickListener(this));
        tabIndicator.setOnPageChangeListener(new PrimaryPagerPageChangeListener(this));
        circleIndicator.setOnPageChangeListener(new SecondaryPagerPageChangeListener(this));
    }

    /**
     * Posts a share event for this course with type "courses". LogResponseCallback only logs the
     * reply, so the page doesn't change either way.
     */
    final void recordShare() {
        ApiRequest params = new ApiRequest();
        params.addParam("event_id", courseId);
        params.addParam("type", "courses");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CommonUrls.setShareEvent(), new LogResponseCallback(this));
    }

    /**
     * Reads the course id, hides the bottom bar for users whose role is "3", sizes the carousel
     * and sets up the info tabs.
     */
    protected void initData() {
        courseId = getIntent().getStringExtra("id");
        com.drasaVel.appinfo.LoginInfo info = com.drasaVel.appinfo.RequestSigner.getLoginInfo();
        if (info != null && "3".equals(info.getUserRole())) {
            bottomBar.setVisibility(View.GONE);
        }
        // Keeps the carousel at a 640:455 width-to-height ratio using integer math; a 1080-pixel
        // screen gives 1080 * 455 / 640 = 767 pixels.
        int height = screenWidth * 455 / 640;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        stationLayout.setLayoutParams(params);

        // Index order must match tabTitles, because InfoPagerAdapter pairs the two arrays by
        // position.
        infoFragments[0] = new CourseBasicFragment();
        infoFragments[1] = new CourseIntroFragment();
        infoFragments[2] = new CourseCommentFragment();
        infoAdapter = new InfoPagerAdapter(this, getSupportFragmentManager());

        infoPager.setAdapter(infoAdapter);
        infoPager.setCurrentItem(0);
        tabIndicator.setViewPager(infoPager);
    }

    /**
     * Called only from bindCourseDetail once lessonFragments is filled; the circle indicator
     * follows this pager.
     */
    private void initLessonPager() {
        lessonAdapter = new LessonPagerAdapter(this, getSupportFragmentManager());
        lessonPager.setAdapter(lessonAdapter);
        lessonPager.setCurrentItem(0);
        circleIndicator.setViewPager(lessonPager);
    }

    /**
     * Shows the loading state and requests the course by courseId. CourseDetailCallback hides the
     * loading state on both success and failure.
     */
    @Override
    protected void onRetry() {
        showLoading();
        ApiRequest params = new ApiRequest();
        params.addParam("id", courseId);
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CourseUrls.getSearchCoursesInfo(), new CourseDetailCallback(this));
    }

    /**
     * Shows a loading dialog and asks the server for order info for this course.
     * PlaceOrderCallback dismisses the dialog on either outcome and opens the order popup on
     * success.
     */
    final void requestPlaceOrder() {
        final LoadingDialog dialog = new LoadingDialog(CourseDetailActivity.this, R.style.MyDialogStyle);
        dialog.show();
        ApiRequest params = new ApiRequest();
        params.addParam("event_id", courseId);
        params.addParam("type", "courses");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, OrderUrls.getInitOrderInfo(), new PlaceOrderCallback(this, dialog));
    }

    /**
     * Wires the buttons that depend on the loaded course: purchase, phone, message and favorite.
     */
    void bindActionButtons(com.fenvatix.baseData.course.SearchCoursesInfo courseDetail) {
        String chatId = courseDetail.coursesInfo.userId;
        String companyName = courseDetail.institutionInfo.name;
        Button purchaseButton = (Button) findViewById(R.id.btn_course_purchase);
        ImageView telView = (ImageView) findViewById(R.id.szjj_xizun_tel);
        ImageView messageView = (ImageView) findViewById(R.id.szjj_sixin);
        ImageView favoriteView = (ImageView) findViewById(R.id.szjj_shoucang);
        // The purchase button has three cases. A course that can't be bought gets a grey, disabled
        // button. A buyable course with non-empty stock other than "0" gets OrderClickListener. A
        // buyable course with empty or "0" stock is greyed, disabled and labelled sold out.
        if (!courseDetail.coursesInfo.canBuy) {
            purchaseButton.setBackgroundColor(Color.GRAY);
            purchaseButton.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(courseDetail.coursesInfo.inventoryNum) && !courseDetail.coursesInfo.inventoryNum.equals("0")) {
                purchaseButton.setClickable(true);
                purchaseButton.setOnClickListener(new OrderClickListener(this));
            } else {
                purchaseButton.setBackgroundColor(Color.GRAY);
                purchaseButton.setEnabled(false);
                purchaseButton.setText("售罄");
            }
        }

        // The phone and message listeners check login themselves on each tap.
        telView.setOnClickListener(new ChatClickListener(this, courseDetail));
        messageView.setOnClickListener(new MessageClickListener(this, companyName, chatId, courseDetail));

        // The favorite icon starts from the loaded flag; FavoriteClickListener and its callbacks
        // flip the flag and the icon afterwards.
        if (courseDetail.coursesInfo.isCollection) {
            favoriteView.setImageResource(R.drawable.iv_shoucanged);
        } else {
            favoriteView.setImageResource(R.drawable.iv_shoucang);
        }
        favoriteView.setOnClickListener(new FavoriteClickListener(this, courseDetail, favoriteView));
    }

    /**
     * Created anew by each showPlaceOrderPopup call; dismiss listeners reach the window through
     * this field.
     */
    PopupWindow popupWindow;
    private View popupView;
    private PlaceOrderData placeOrderData;
    /**
     * The order request being built. DiscountClickListener shares it, and showPlaceOrderPopup
     * replaces it with a fresh object each time the popup opens.
     */
    PayNetResponse.OrderRequest placeOrderParams;

    /**
     * Builds a full-screen order popup from the server's order info and shows it over anchor view
     * v. It returns without showing anything when data or its item info is null.
     */
    public void showPlaceOrderPopup(View v, Context context, PlaceOrderData data) {
        if (data == null || data.itemInfo == null) {
            return;
        }
        // When stock is empty or "0", it shows a limit message instead of the popup.
        if (TextUtils.isEmpty(data.itemInfo.inventoryNum) || Integer.parseInt(data.itemInfo.inventoryNum) == 0) {
            //storage null
            showMessage(ResourceIds.string.fh53_reach_course_max_buy_number_toast1);
            return;
        }

        placeOrderData = data;

        if (placeOrderParams == null) {
            placeOrderParams = new PayNetResponse.OrderRequest();
        }

        // Each popup starts from a new request object, so values set by an earlier popup or by the
        // discount banner don't carry over.
        placeOrderParams = new PayNetResponse.OrderRequest();

        popupView = getLayoutInflater().inflate(R.layout.fh52_courses_place_order_pre_layout, null);
        popupView.findViewById(R.id.up_layout).setOnClickListener(new DismissDialogClickListener(this));
        String remainText = String.format(getString(R.string.fh51_teacher_remain_course_text), placeOrderData.itemInfo.inventoryNum);
        ((TextView) popupView.findViewById(R.id.placeorder_course_remain_textview)).setText(remainText);


        ((TextView) popupView.findViewById(R.id.close_textview)).setOnClickListener(new DismissDialogOnClickListener(this));
        MyImageView2 headImage = (MyImageView2) popupView.findViewById(R.id.head_image);
        // Uses the first image of the loaded institution, so courseDetail must already be set. The
        // popup is reached only after a successful load has wired the purchase button.
        imageLoader.display(headImage, courseDetail.institutionInfo.getItems().get(0), new ResizedImageLoadListener(this, headImage));
        ((TextView) popupView.findViewById(R.id.title_textview)).setText(placeOrderData.itemInfo.title);


        // Address defaults to "0". The trial radio button and its change listener appear only when
        // isListen is "1"; otherwise the general option is checked.
        placeOrderParams.address = "0";
        if ("1".equals(placeOrderData.itemInfo.isListen)) {
            ((RadioButton) popupView.findViewById(R.id.try_course_radiobutton)).setVisibility(View.VISIBLE);
            ((RadioGroup) popupView.findViewById(R.id.placeorder_course_radiogroup)).setOnCheckedChangeListener(new CourseTypeCheckedChangeListener(this));
        } else {
            ((RadioButton) popupView.findViewById(R.id.try_course_radiobutton)).setVisibility(View.GONE);
            ((RadioButton) popupView.findViewById(R.id.general_course_radiobutton)).setChecked(true);
            placeOrderParams.address = "0";
        }

        ((Button) popupView.findViewById(R.id.btn_course_purchase)).setOnClickListener(new PlaceOrderClickListener(this));
        // The popup always opens showing the general price.
        setPlaceOrderPrice("general");


        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A half-transparent black background (alpha 0x80) dims the page behind the popup.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        // Back-key handling goes through DialogBackKeyListener, which relies on the view being
        // focusable as set above.
        popupView.setOnKeyListener(new DialogBackKeyListener(this));

        // Shows the popup on the anchor's window, offset upward by the anchor's height, then
        // updates it so the settings above take effect.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, -v.getHeight());
        popupWindow.update();
    }

    /**
     * Fills the popup's price views for the chosen course type; only "try" and "general" change
     * anything. It needs popupView and placeOrderData from showPlaceOrderPopup.
     */
    final void setPlaceOrderPrice(String type) {

        // A trial shows 0.00 and sets productDesc to "0".
        if ("try".equals(type)) {
            ((TextView) popupView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
            ((TextView) popupView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            placeOrderParams.productDesc = "0";
        } else if ("general".equals(type)) {
            if (null != placeOrderData.itemInfo) {
                Log.i(BASE_FRAGMENT_KEY, "data.itemInfo.price = " + placeOrderData.itemInfo.price);
                Log.i(BASE_FRAGMENT_KEY, "data.itemInfo.price String = " + placeOrderData.itemInfo.price);
                Log.i(BASE_FRAGMENT_KEY, "String.valueOf(data.itemInfo.price).split('.').length = " + String.valueOf(placeOrderData.itemInfo.price).split("\\.").length);
                // Splits the price on a literal dot, escaped because split takes a regex. "128.50"
                // shows "128" and "50". "128" has no dot, so only the integer view is set and the
                // fraction view keeps whatever it showed before.
                if (String.valueOf(placeOrderData.itemInfo.price).split("\\.").length > 1) {
                    Log.i(BASE_FRAGMENT_KEY, "afsdgsabdfsgsasgasagasdfasfa = " + String.valueOf(placeOrderData.itemInfo.price).split("\\.")[0]);
                    ((TextView) popupView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(String.valueOf(placeOrderData.itemInfo.price).split("\\.")[0]);
                    ((TextView) popupView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText(String.valueOf(placeOrderData.itemInfo.price).split("\\.")[1]);
                } else {
                    ((TextView) popupView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(placeOrderData.itemInfo.price);
                }
            } else {
                ((TextView) popupView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
                ((TextView) popupView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            }
        }
    }
}
