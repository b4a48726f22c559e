/*
 * Shows a course's detail screen in a pull-to-refresh scroll fragment framed by PageFrame, and
 * runs the order popup that follows it. loadData sends the detail request with handler, and
 * CoursesInfoHandler routes the reply to showCourseDetail. That method fills the institution
 * header, images, purchase button state, reviews and footer bar. A reply carrying PlaceOrderData
 * opens showPlaceOrderPopup, whose listeners share popupWindow and orderParams with this page and
 * end in PurchaseClickListener. Images go through the activity's image controller and return to
 * updataMessage, which posts SetBitmapRunnable to the UI thread.
 */
package com.fenvatix.moduleInstitution;

import android.support.v4.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.courser.CourserInfoFragment;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.wode.integral.CollectionLifeCycle;
import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class SearchCoursesInfoPage extends BaseScrollViewFragment implements MessageListener {
    /**
     * Read from the "id" argument in onCreate. It is sent with the detail request and reused as
     * the order id and the event id.
     */
    String courseId;
    String courseTitle;
    String institutionName;
    /**
     * Null until the first detail reply arrives. hasData and the share button test it, and
     * showPlaceOrderPopup reads its institution images.
     */
    SearchCoursesInfo course;
    private View contentView;
    private View bottomBar;
    private CourseNetResponseHelp dataLoader;
    private ArrayList<ImageView> imageViews;
    private PlaceOrderData placeOrderData;
    private View placeOrderView;
    PageFrame layoutHelper;
    /**
     * Shared with the popup listeners. The close listeners only dismiss it, while BackKeyListener
     * dismisses it and sets it to null.
     */
    PopupWindow popupWindow;
    MyBaseUtils.StopBackgroundJob stopJob;
    NetTask imageTask;
    public final String pageName = "com.fenvatix.moduleInstitution.SearchCoursesInfoPage";
    /**
     * Rebuilt on each showPlaceOrderPopup call, so choices from an earlier popup never carry over.
     * CourseTypeCheckedListener sets address, and PurchaseClickListener fills the other fields.
     */
    PayNetResponse.OrderRequest orderParams;
    PayNetResponse requestBuilder;
    /**
     * Target for the detail request's reply sent by loadData; CoursesInfoHandler does the routing.
     */
    Handler handler = new CoursesInfoHandler(this);

    // Lets CoursesInfoHandler reach the private showCourseDetail.
    static void deliverCourseDetail(SearchCoursesInfoPage page, SearchCoursesInfo info) {
        page.showCourseDetail(info);
    }

    /**
     * The id stored under "id" is the one onCreate reads back into courseId. Without arguments,
     * courseId stays null.
     */
    public static SearchCoursesInfoPage newInstance(String id) {
        SearchCoursesInfoPage searchCoursesInfoPage = new SearchCoursesInfoPage();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        searchCoursesInfoPage.setArguments(bundle);
        return searchCoursesInfoPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.courseId = bundle.getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutHelper = PageFrame.create(this.activity, inflater, container);
        // The base fragment's scroll view is built with the frame's content group as parent and
        // added to it. The frame's root view is what this fragment returns.
        this.layoutHelper.getContentGroupView().addView(super.onCreateView(inflater, this.layoutHelper.getContentGroupView(), savedInstanceState));
        this.layoutHelper.setCenterTitleText("课程详情");
        return this.layoutHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so layoutHelper is already set when the share button and
        // titles are applied. The title resource set here is applied after the text set in
        // onCreateView.
        setupShareButton();
        this.layoutHelper.clearLeftButton();
        this.layoutHelper.setCenterTitleRes(R.string.fh40_search_courser_title);
        this.layoutHelper.setLeftBackButton(new FinishClickListener(this));
        // Installs the footer layout whose content view becomes bottomBar below.
        this.layoutHelper.showSlideView(10, R.layout.fh40_activity_info_footer_button_view_layout);
        PullToRefreshScrollView refreshView = getRefreshView();
        setBackground(R.color.white);
        // With attachToRoot true, LayoutInflater.inflate returns refreshView itself. So
        // contentView is the scroll view, and later findViewById calls search the layout inflated
        // beneath it.
        this.contentView = this.activity.getLayoutInflater().inflate(R.layout.fh40_layout_search_courses_info, refreshView, true);
        this.bottomBar = this.layoutHelper.getSlideViewContent();
        // Hidden with View.GONE until showCourseDetail decides whether this user may see the
        // purchase bar.
        this.bottomBar.setVisibility(8);
    }

    private void showCourseDetail(SearchCoursesInfo appItem) {
        // All view work is skipped once the activity reports it is destroyed, because a reply can
        // arrive after the screen has closed.
        if (!this.activity.isDestroy()) {
            this.courseTitle = appItem.coursesInfo.title;
            this.institutionName = appItem.institutionInfo.name;
            LoginInfo info = RequestSigner.getLoginInfo();
            // The footer appears only for a logged-in user whose role is neither "2" nor "3". With
            // no login info it stays hidden.
            if (info != null && !"2".equals(info.getUserRole()) && !"3".equals(info.getUserRole())) {
                this.bottomBar.setVisibility(0);
            }
            showRefreshView();
            this.course = appItem;
            // Listeners in this method are created anew on each detail reply, replacing those set
            // by the previous reply.
            this.contentView.findViewById(R.id.fh40_search_courses_headgroup).setOnClickListener(new InstitutionEnterListener(this));
            TextView textView = (TextView) this.contentView.findViewById(R.id.fh40_institution_broadcast);
            if (TextUtils.isEmpty(appItem.institutionInfo.broadcast)) {
                this.contentView.findViewById(R.id.ll_institution_detail_broadcast).setVisibility(8);
            } else {
                textView.setText(appItem.institutionInfo.broadcast);
            }
            // Five image slots. The round-cornered icon stays visible, while the other four start
            // hidden and appear only when SetBitmapRunnable delivers their bitmap.
            this.imageViews = new ArrayList();
            MyImageView icon = (MyImageView) this.contentView.findViewById(R.id.fh30_institution_icon);
            icon.isRoundCorner = true;
            this.imageViews.add(icon);
            ImageView iconImage1 = (ImageView) this.contentView.findViewById(R.id.fh30_institution_img_icon1);
            this.imageViews.add(iconImage1);
            iconImage1.setVisibility(8);
            ImageView imageView = (ImageView) this.contentView.findViewById(R.id.fh30_institution_img_icon2);
            this.imageViews.add(imageView);
            imageView.setVisibility(8);
            imageView = (ImageView) this.contentView.findViewById(R.id.fh30_institution_img_icon3);
            this.imageViews.add(imageView);
            imageView.setVisibility(8);
            imageView = (ImageView) this.contentView.findViewById(R.id.fh30_institution_img_icon4);
            this.imageViews.add(imageView);
            imageView.setVisibility(8);
            ArrayList<String> imageList = appItem.institutionInfo.getItems();
            if (imageList != null && imageList.size() > 0) {
                // URLs map to slots by index up to the smaller size. For example, three URLs fill
                // the icon, icon1 and icon2, while icon3 and icon4 stay hidden; a sixth URL would
                // be ignored.
                for (int i = 0; i < imageList.size() && i < this.imageViews.size(); i++) {
                    loadImage((String) imageList.get(i), (ImageView) this.imageViews.get(i));
                }
            }
            ((TextView) this.contentView.findViewById(R.id.fh30_institution_title)).setText(this.course.institutionInfo.name);
            TextView address = (TextView) this.contentView.findViewById(R.id.fh40_institution_address);
            // A missing location or an empty address gives empty text instead of a bare label.
            if (this.course.institutionInfo.location == null || TextUtils.isEmpty(this.course.institutionInfo.location.address)) {
                address.setText("");
            } else {
                address.setText("地址：" + this.course.institutionInfo.location.address);
            }
            // replace swaps out whatever fragment is in the course group, so a refresh shows a new
            // CourserInfoFragment built from the latest coursesInfo.
            FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
            CourserInfoFragment infoFragment = CourserInfoFragment.newInstance(this.course.coursesInfo);
            transaction.replace(R.id.fh40_courser_group, infoFragment);
            transaction.commit();
            // The purchase, phone, message and collection controls live in the footer, so they are
            // looked up in bottomBar rather than in contentView.
            Button orderBut = (Button) this.bottomBar.findViewById(R.id.btn_course_purchase);
            ImageView ivTel = (ImageView) this.bottomBar.findViewById(R.id.szjj_xizun_tel);
            ImageView ivMsg = (ImageView) this.bottomBar.findViewById(R.id.szjj_sixin);
            ImageView cole = (ImageView) this.bottomBar.findViewById(R.id.szjj_shoucang);
            // Purchase is wired only when canBuy is true and inventoryNum is neither null, "" nor
            // "0". In every other case the button is recoloured and made unclickable. For example,
            // inventoryNum "5" gets OrderClassListener, while "" stays disabled.
            if (this.course.coursesInfo.canBuy) {
                if (this.course.coursesInfo.inventoryNum == null || "".equals(this.course.coursesInfo.inventoryNum) || "0".equals(this.course.coursesInfo.inventoryNum)) {
                    orderBut.setBackgroundColor(-7829368);
                    orderBut.setClickable(false);
                } else {
                    orderBut.setOnClickListener(new OrderClassListener(this));
                }
            } else {
                orderBut.setBackgroundColor(-7829368);
                orderBut.setClickable(false);
            }
            // A buyable course with inventory "0" is also relabelled 售罄. A null or empty inventory
            // is disabled without that label.
            if (this.course.coursesInfo.canBuy && "0".equals(this.course.coursesInfo.inventoryNum)) {
                orderBut.setText("售罄");
                orderBut.setBackgroundColor(-7829368);
                orderBut.setClickable(false);
            }
            ivTel.setOnClickListener(new LoginCheckClickListener(this));
            ivMsg.setOnClickListener(new ChatStartClickListener(this));
            // The collection icon's initial selection mirrors isCollection, and
            // CollectionLifeCycle receives the same flag along with the course id.
            if (this.course.coursesInfo.isCollection) {
                cole.setSelected(true);
                new CollectionLifeCycle(this.activity, cole, "courses", this.course.coursesInfo.id, true);
            } else {
                cole.setSelected(false);
                new CollectionLifeCycle(this.activity, cole, "courses", this.course.coursesInfo.id, false);
            }
            RatingBar rating = (RatingBar) this.contentView.findViewById(R.id.rtb_szjj_course_trade_rate);
            TextView trading = (TextView) this.contentView.findViewById(R.id.tv_institution_trade_num);
            MyListView list = (MyListView) this.contentView.findViewById(R.id.lv_institution_trade_listview);
            Button apprise = (Button) this.contentView.findViewById(R.id.btn_institution_trade_add);
            Button tradeMore = (Button) this.contentView.findViewById(R.id.btn_institution_trade_more);
            // creditRate and traderateTotal must parse as numbers, or parseFloat and parseInt
            // throw NumberFormatException.
            rating.setRating(Float.parseFloat(appItem.coursesInfo.creditRate));
            trading.setText(String.format(this.activity.getResources().getString(R.string.szjj_trader_count), new Object[]{appItem.traderateTotal}));
            // The review total sets the More button. Below 1, it is greyed and no list adapter is
            // set. From 1 to 5, the list is filled but More stays grey. At 6 or more, More gets
            // the active drawable. For example, a total of "3" shows appItem.traderates with a
            // grey More.
            if (Integer.parseInt(appItem.traderateTotal) < 1) {
                tradeMore.setBackgroundResource(R.drawable.selector_gray);
                tradeMore.setTextColor(-7829368);
            } else {
                CourseTraderAdapter adapter = new CourseTraderAdapter(list, this.activity);
                list.setAdapter(adapter);
                adapter.setTraderList(appItem.traderates);
                if (1 <= Integer.parseInt(appItem.traderateTotal) && Integer.parseInt(appItem.traderateTotal) < 6) {
                    tradeMore.setBackgroundResource(R.drawable.selector_gray);
                    tradeMore.setTextColor(-7829368);
                } else if (6 <= Integer.parseInt(appItem.traderateTotal)) {
                    tradeMore.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
                }
            }
            apprise.setOnClickListener(new EvaluateClassClickListener(this));
            tradeMore.setOnClickListener(new TraderateClickListener(this, appItem));
            // The coupon row shows only when isPromotion is exactly "1".
            if ("1".equals(appItem.coursesInfo.isPromotion)) {
                this.bottomBar.findViewById(R.id.layout_redpaper).setVisibility(0);
                this.bottomBar.findViewById(R.id.layout_redpaper).setOnClickListener(new CouponClickListener(this, appItem));
            } else {
                this.bottomBar.findViewById(R.id.layout_redpaper).setVisibility(8);
            }
        }
    }

    private void setupShareButton() {
        // layoutHelper exists only after onCreateView, hence the null check.
        if (this.layoutHelper != null) {
            this.layoutHelper.setRightButton(R.layout.fh41_sharebutton, new ShareClickListener2(this));
        }
    }

    /**
     * Records a "courses" call-phone event for this course id and touches no view.
     */
    final void recordCallPhone() {
        new CommNetResponseHelp(this.activity).setCallPhoneEvent("courses", this.courseId, null, null);
    }

    /**
     * Records a "courses" share event for this course id. The share button calls it before
     * opening the share sheet.
     */
    final void recordShare() {
        new CommNetResponseHelp(this.activity).setShareEvent("courses", this.courseId, null, null);
    }

    @Override
    protected void loadData() {
        // Loading indicators appear only on the first load. A refresh with course already set
        // keeps the old content visible until the reply arrives.
        if (!hasData()) {
            showLoading();
            this.layoutHelper.showLoading();
        }
        // Created once and then reused for later refreshes.
        if (this.dataLoader == null) {
            this.dataLoader = new CourseNetResponseHelp(this.activity);
        }
        this.dataLoader.requestSearchCoursesInfo(this.courseId, this.handler, null);
    }

    @Override
    protected boolean hasData() {
        // True once a detail reply has been shown, which makes loadData skip the loading
        // indicators.
        return this.course != null;
    }

    private void loadImage(String iconUrl, ImageView imageView) {
        // A null or empty URL is skipped and leaves that slot as it is; other URLs are trimmed
        // before submission.
        if (!TextUtils.isEmpty(iconUrl)) {
            iconUrl = iconUrl.trim();
            PadMessage param = new PadMessage();
            // The target view travels inside the request message, so updataMessage can tell which
            // view the bitmap belongs to.
            param.target = imageView;
            this.activity.getImageController().submitLoad(this, param, iconUrl);
        }
    }

    @Override
    public void updataMessage(PadMessage onUpdateEvent) {
        // Recovers the original request, which holds the target view, and its result. Only result
        // code 3 on a live activity is applied.
        PadMessage originParam = BitmapLoader.requestMessageOf(onUpdateEvent);
        ResponseData originResult = BitmapLoader.extractResponse(onUpdateEvent);
        if (originResult.code == 3 && !this.activity.isDestroy()) {
            Bitmap bitmap = (Bitmap) originResult.body;
            ImageView imageView = (ImageView) originParam.target;
            // The view change is posted through runOnUiThread, and SetBitmapRunnable checks the
            // bitmap and the activity again when it runs.
            this.activity.runOnUiThread(new SetBitmapRunnable(this, bitmap, imageView));
        }
    }

    /**
     * Opens the full-window order popup for the given data. Null data or null itemInfo does
     * nothing.
     */
    public void showPlaceOrderPopup(View view, Context context, PlaceOrderData data) {
        if (data != null && data.itemInfo != null) {
            // An empty canBuyNum or a value of 0 shows a limit toast and opens nothing. Otherwise
            // canBuyNum must parse as an integer.
            if (TextUtils.isEmpty(data.itemInfo.canBuyNum) || Integer.parseInt(data.itemInfo.canBuyNum) == 0) {
                this.activity.showToast(R.string.fh53_reach_course_max_buy_number_toast1);
                return;
            }
            // From here the popup state is replaced: new data, a new orderParams and a freshly
            // inflated view.
            this.placeOrderData = data;
            this.orderParams = new PayNetResponse.OrderRequest();
            this.placeOrderView = this.activity.getLayoutInflater().inflate(R.layout.fh52_courses_place_order_pre_layout, null);
            this.placeOrderView.findViewById(R.id.up_layout).setOnClickListener(new ClosePopupListener(this));
            String remain = String.format(getString(R.string.fh51_teacher_remain_course_text), new Object[]{this.placeOrderData.itemInfo.inventoryNum});
            ((TextView) this.placeOrderView.findViewById(R.id.placeorder_course_remain_textview)).setText(remain);
            ((TextView) this.placeOrderView.findViewById(R.id.close_textview)).setOnClickListener(new ClosePopupTextListener(this));
            ImageView headImage = (ImageView) this.placeOrderView.findViewById(R.id.head_image);
            // Reads this.course, so this path needs a completed detail load. The first institution
            // image, if there is one, becomes the head image.
            ArrayList<String> headImages = this.course.institutionInfo.getItems();
            if (headImages != null && !headImages.isEmpty()) {
                loadImage(headImages.get(0), headImage);
            }
            ((TextView) this.placeOrderView.findViewById(R.id.title_textview)).setText(this.placeOrderData.itemInfo.title);
            // Defaults to the regular course, "0". Only a try option that exists and is chosen
            // switches it to "1".
            this.orderParams.address = "0";
            // Only canTry equal to "1" shows the try option and attaches the change listener.
            // Otherwise the regular option is pre-checked and no listener is set.
            if ("1".equals(this.placeOrderData.itemInfo.canTry)) {
                ((RadioButton) this.placeOrderView.findViewById(R.id.try_course_radiobutton)).setVisibility(0);
                ((RadioGroup) this.placeOrderView.findViewById(R.id.placeorder_course_radiogroup)).setOnCheckedChangeListener(new CourseTypeCheckedListener(this));
            } else {
                ((RadioButton) this.placeOrderView.findViewById(R.id.try_course_radiobutton)).setVisibility(8);
                ((RadioButton) this.placeOrderView.findViewById(R.id.general_course_radiobutton)).setChecked(true);
                this.orderParams.address = "0";
            }
            ((Button) this.placeOrderView.findViewById(R.id.btn_course_purchase)).setOnClickListener(new PurchaseClickListener(this));
            // Shows the regular price first, to match the default address.
            updatePriceDisplay("general");
            // Focus lets the content view receive key events, which BackKeyListener needs in order
            // to close the popup.
            this.placeOrderView.setFocusable(true);
            this.placeOrderView.setFocusableInTouchMode(true);
            // -1 for both sizes is ViewGroup.LayoutParams.MATCH_PARENT, so the popup covers the
            // window.
            this.popupWindow = new PopupWindow(this.placeOrderView, -1, -1);
            this.popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
            this.popupWindow.setBackgroundDrawable(dw);
            this.popupWindow.setOutsideTouchable(true);
            this.placeOrderView.setOnKeyListener(new BackKeyListener(this));
            // Shown relative to view, moved up by its own height. update then applies the settings
            // above to the popup that is showing.
            this.popupWindow.showAtLocation(view, 0, 0, -view.getHeight());
            this.popupWindow.update();
        }
    }

    /**
     * Needs the placeOrderView, placeOrderData and orderParams that showPlaceOrderPopup creates.
     * "try" shows 0 and 00 and sets productDesc to "0". Any string other than "try" or "general"
     * changes nothing.
     */
    final void updatePriceDisplay(String selectType) {
        if ("try".equals(selectType)) {
            ((TextView) this.placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
            ((TextView) this.placeOrderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            this.orderParams.productDesc = "0";
        } else if ("general".equals(selectType)) {
            // With no itemInfo, the price reads 0 and 00.
            if (this.placeOrderData.itemInfo != null) {
                Log.i("com.fenvatix.moduleInstitution.SearchCoursesInfoPage", "data.itemInfo.price = " + this.placeOrderData.itemInfo.price);
                Log.i("com.fenvatix.moduleInstitution.SearchCoursesInfoPage", "data.itemInfo.price String = " + this.placeOrderData.itemInfo.price);
                Log.i("com.fenvatix.moduleInstitution.SearchCoursesInfoPage", "String.valueOf(data.itemInfo.price).split('.').length = " + String.valueOf(this.placeOrderData.itemInfo.price).split("\\.").length);
                // The price is split at its dots. "12.50" shows 12 and 50, while "12" shows 12 and
                // leaves the fraction view as it was.
                if (String.valueOf(this.placeOrderData.itemInfo.price).split("\\.").length > 1) {
                    Log.i("com.fenvatix.moduleInstitution.SearchCoursesInfoPage", "afsdgsabdfsgsasgasagasdfasfa = " + String.valueOf(this.placeOrderData.itemInfo.price).split("\\.")[0]);
                    ((TextView) this.placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(String.valueOf(this.placeOrderData.itemInfo.price).split("\\.")[0]);
                    ((TextView) this.placeOrderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText(String.valueOf(this.placeOrderData.itemInfo.price).split("\\.")[1]);
                } else {
                    ((TextView) this.placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(this.placeOrderData.itemInfo.price);
                }
            } else {
                ((TextView) this.placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
                ((TextView) this.placeOrderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            }
        }
    }

    @Override
    public void onReleaseSource() {
    }

    /**
     * CoursesInfoHandler calls this first for each message. imageTask is cancelled and cleared, so
     * later calls skip it. stopJob is stopped but kept, so each call stops it again.
     */
    final void cancelJobs() {
        if (this.stopJob != null) {
            this.stopJob.stop();
        }
        if (this.imageTask != null) {
            this.imageTask.cancel();
            this.imageTask = null;
        }
    }
}
