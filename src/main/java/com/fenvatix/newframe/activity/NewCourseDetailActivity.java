/*
 * Shows a course's detail page: launch packs the ids into the Intent, onCreate inflates the layout
 * and wires views in initViews, and every onResume requests the detail again. Once courseDetail is
 * set, bindDetail fills the views and rebuilds the pixel offsets baseMessageOffset,
 * baseMessageHeight and buyKnowHeight, partly by dp arithmetic and partly from layout listeners.
 * onScrollChanged reads those offsets to pin or unpin the tab bar and to highlight the section in
 * view, and the tab clicks scroll to the same offsets. The purchase button wired by
 * bindPurchaseButtons calls requestEventCourses; showPlaceOrder opens an order popup priced by
 * updatePlaceOrderPrice, whose buy button opens PaymentActivity.
 */
package com.fenvatix.newframe.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.baseData.course.CourseDetail;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.order.PlaceOrderRequest;
import com.fenvatix.net.api.ApiUrls2;
import com.fenvatix.net.api.CourseDetailApi;
import com.fenvatix.net.api.EventActionApi;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.adapter.TradeListAdapter;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.fragment.CourseFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.ui.custom.HoverScrollView;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.fenvatix.ui.MyView.MyImageView2;
import com.fenvatix.common.util.DensityUtil;
import com.drasaVel.account.LoginManager;
import com.drasaVel.account.LoginUser;
import com.szjj.view.RoundImageView;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;

/**
 * Registered as the HoverScrollView listener in initViews, so every scroll position reaches
 * onScrollChanged. The NewApi suppression silences lint's API-level check for the whole class,
 * which covers calls such as isDestroyed in setupPager.
 */
@SuppressLint("NewApi")
public class NewCourseDetailActivity extends MyBaseFragmentActivity implements HoverScrollView.HoverScrollListener {
    /**
     * The three ids come from the launch extras and are sent as-is in the detail request; courseId
     * also doubles as event_id in the event requests.
     */
    String     courseId   ;
    String myCardId ;
    String itemId ;
    /**
     * Set to this in onCreate so anonymous listeners can pass the activity as a Context without
     * qualifying it.
     */
    public NewCourseDetailActivity activity ;
    /**
     * Stays null until the detail response is applied; requestDetail uses that null to decide
     * whether to show the loading view, and most click handlers dereference it.
     */
    CourseDetail courseDetail ;
    private TextView courseListenText;
    private TextView buyNoticeText;
    private TextView memberNumText;
    TextView teacherNameText;
    private TextView teacherIntroText;
    private TextView giveClassNumText;
    private TextView unitPriceText;
    private TextView classNumText;
    private TextView singleClassNumText;
    private TextView subjectText;
    private View teacherGroupView;
    private View buyNoticeLayout;
    private View giveClassNumLayout;
    private View unitPriceLayout;
    private View priceLayout;
    private View classNumLayout;
    private View singleClassNumLayout;
    private RoundImageView userIconView;
    private WebView webView ;
    private RatingBar ratingBar ;
    private TextView tradeNumText ;
    private ListViewForScrollView tradeListView ;
    private Button tradeAddButton;
    private Button tradeMoreButton ;
    private LinearLayout tradeAddLayout;
    /**
     * Rebuilt from scratch on every showPlaceOrder call; the popup's listeners and
     * updatePlaceOrderPrice read these fields rather than local copies.
     */
    PopupWindow placeOrderPopup ;
    private PlaceOrderData placeOrderData ;
    PlaceOrderRequest placeOrderRequest ;
    private View placeOrderView ;
    private View contentView;

    private int unusedCount = 0 ;
    //viewpager
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * One fragment per course image, rebuilt on every bindDetail; the pager adapter indexes
     * straight into this array.
     */
    CourseFragment[] fragments = null;
    /**
     * Pixel height of the image pager, fixed in initViews and added to baseMessageOffset when
     * images exist.
     */
    private int pagerHeight = 0 ;

    private LinearLayout baseMessageLayout ;
    /**
     * The same tabLayout view is moved between tabLayoutTop (pinned while scrolled past the
     * header) and tabLayoutBottom (in the page flow).
     */
    LinearLayout tabLayout ;
    LinearLayout tabLayoutTop ;
    LinearLayout tabLayoutBottom ;
    LinearLayout headLayout ;
    private LinearLayout buyKnowLayout ;
    LinearLayout commentLayout ;
    TextView baseMessageTextView ;
    TextView buyKnowTextView ;
    TextView commentTextView ;
    View baseLineView1 ;
    View baseLineView2 ;
    View baseLineView3 ;
    /**
     * False until the first bindDetail finishes; while false, the pre-draw and head layout
     * listeners keep calling onScrollChanged(0) so the tab bar and highlight match the top of the
     * page.
     */
    private boolean scrolledToTop = false ;

    /**
     * Scroll offsets in pixels: baseMessageOffset is where the base message section begins, and
     * each following section starts at the sum of the heights before it.
     */
    int baseMessageOffset ;
    int baseMessageHeight ;
    int extraOffset ;
    int buyKnowHeight ;
    int commentHeight ;

    /**
     * Forwarded to ChooseVipCardActivity when the purchase type is "1".
     */
    private boolean isUpgrade = false ;

    HoverScrollView scrollView ;

    /**
     * The extra keys written here must match the ones onCreate reads; the activity is started from
     * the given context without extra flags.
     */
    public static void launch(Context context,String course_id , String item_id ,  String my_card_id , boolean isUpgrade ){
        Intent intent = new Intent(context, NewCourseDetailActivity.class) ;
        intent.putExtra("id", course_id) ;
        intent.putExtra("item_id" , item_id ) ;
        intent.putExtra("my_card_id" , my_card_id ) ;
        intent.putExtra("isUpgrade" , isUpgrade ) ;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are inflated and wired only when an Intent is present, and the field values are
        // read before initViews so its listeners capture them.
        super.onCreate(savedInstanceState);
        activity = this ;
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getStringExtra("id");
            itemId = intent.getStringExtra("item_id");
            myCardId = intent.getStringExtra("my_card_id");
            isUpgrade = intent.getBooleanExtra("isUpgrade" , false ) ;
            // The layout is inflated without attaching to the container, since setMyContentView
            // from the base class places it.
            contentView = inflater.inflate(R.layout.new_course_detail_activity_layout, getContentContainer(),false );
            setMyContentView(contentView);
            initViews();
        }
    }
    @Override
    protected void onResume() {
        // Runs before super.onResume, and on every resume, so returning from screens such as
        // AddTradeActivity or the payment flow reloads the course detail.
        initData();
        super.onResume();
    }

    protected void initViews() {
        setCenterText("课程详情");
        setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //分享按钮
        setRightButton(R.layout.fh41_sharebutton, new OnClickListener() {
            // Sharing proceeds only when shareinfo has a non-empty url and non-null title and
            // description; with shareinfo present but incomplete a data error toast appears, and
            // with shareinfo null the click does nothing.
            @Override
            public void onClick(View v) {
                //由于courseDetail在contentview加载的时候才会初始化,所以warning.
                if( courseDetail.course.shareinfo != null )
                    if( courseDetail.course.shareinfo.shareurl != null && !TextUtils.isEmpty( courseDetail.course.shareinfo.shareurl )
                                && courseDetail.course.shareinfo.title != null && courseDetail.course.shareinfo.description != null ){
                        new OtherShareUtils().shareWithUi( NewCourseDetailActivity.this , itemId , false , "course" , courseDetail.course.shareinfo);
                    }else{
                        Toast.makeText( NewCourseDetailActivity.this , R.string.data_error , Toast.LENGTH_SHORT).show();
                    }
            }
        });

        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        // A limit of 2 keeps up to two image fragments on each side of the current page alive.
        viewPager.setOffscreenPageLimit(2);
        // Height keeps a 640:455 ratio to the screen width using integer division; for a 1080 px
        // wide screen this gives 1080 * 455 / 640 = 767 px.
        pagerHeight = screenWidth * 455 / 640 ;
        LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(screenWidth , pagerHeight);
        viewPager.setLayoutParams(linear);
        scrollView = (HoverScrollView) contentView.findViewById(R.id.myscrollview);
        scrollView.setOnScrollListener(this);
        baseMessageLayout = (LinearLayout) contentView.findViewById(R.id.base_message_layout);
        headLayout = (LinearLayout) contentView.findViewById(R.id.head_layout);
        buyKnowLayout = (LinearLayout) contentView.findViewById(R.id.buy_know_layout);
        commentLayout = (LinearLayout) contentView.findViewById(R.id.comment_layout);

        tabLayout = (LinearLayout) contentView.findViewById(R.id.tab_layout);
        // Runs before every frame and is never removed, so extraOffset tracks the tab bar height
        // continuously; until scrolledToTop becomes true it re-applies onScrollChanged(0) once the
        // height is non-zero. Returning true lets the frame draw.
        tabLayout.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
            public boolean onPreDraw() {
                extraOffset = tabLayout.getHeight();
                if (!scrolledToTop && extraOffset != 0) {
                    onScrollChanged(0);
                }
                return true;
            }
        });

        tabLayoutTop = (LinearLayout) contentView.findViewById(R.id.tab_layout1);
        tabLayoutBottom = (LinearLayout) contentView.findViewById(R.id.tab_layout2);

        LinearLayout rl_instition = (LinearLayout) contentView.findViewById(R.id.rl_instition);
        // Needs courseDetail and its institution to be loaded before the tap, since the id is read
        // at click time.
        rl_instition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyInstitutionInfoActivity.launch(activity, courseDetail.institution.id);
            }
        });

        baseMessageTextView = (TextView) contentView.findViewById(R.id.base_message_textview);
        buyKnowTextView = (TextView) contentView.findViewById(R.id.buy_know_textview);
        commentTextView = (TextView) contentView.findViewById(R.id.comment_textview);
        baseLineView1 = (View) contentView.findViewById(R.id.base_line_view1);
        baseLineView2 = (View) contentView.findViewById(R.id.base_line_view2);
        baseLineView3 = (View) contentView.findViewById(R.id.base_line_view3);
        // Each tab scrolls to the start of its section, and the three targets add up in order;
        // with offset 767, base height 600 and buy-know height 300 they scroll to 767, 1367 and
        // 1667.
        baseMessageTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, baseMessageOffset);
            }
        });
        buyKnowTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, baseMessageOffset + baseMessageHeight);
            }
        });
        commentTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, baseMessageOffset + baseMessageHeight + buyKnowHeight);
            }
        });

        courseListenText = (TextView) contentView.findViewById(R.id.fh30_courser_listen);
        buyNoticeText = (TextView) contentView.findViewById(R.id.fh53_courser_buy_notice);
        memberNumText = (TextView) contentView.findViewById(R.id.fh30_courser_member_num);

        teacherGroupView = contentView.findViewById(R.id.fh40_courser_teacher_group);
        teacherNameText = (TextView) contentView.findViewById(R.id.fh40_courser_teacher_name);
        teacherIntroText = (TextView) contentView.findViewById(R.id.fh40_teacher_introduce_text);

        giveClassNumText = (TextView) contentView.findViewById(R.id.fh52_courser_give_class_num);
        unitPriceText = (TextView) contentView.findViewById(R.id.fh52_courser_unit_price_num);
        classNumText = (TextView) contentView.findViewById(R.id.fh52_courser_class_num);
        singleClassNumText = (TextView) contentView.findViewById(R.id.fh52_courser_single_class_num);
        userIconView = (RoundImageView) contentView.findViewById(R.id.iv_user_icon);
        buyNoticeLayout = contentView.findViewById(R.id.ll_fh53_courser_buy_notice);
        unitPriceLayout = contentView.findViewById(R.id.fh52_ll_courser_unit_price_num);
        classNumLayout = contentView.findViewById(R.id.fh52_ll_courser_class_num);
        singleClassNumLayout = contentView.findViewById(R.id.fh52_ll_courser_single_class_num);
        priceLayout = contentView.findViewById(R.id.price_layout);
        giveClassNumLayout = contentView.findViewById(R.id.fh52_ll_courser_give_class_num);
        subjectText = (TextView) contentView.findViewById(R.id.fh30_courser_subject);
        webView = (WebView) contentView.findViewById(R.id.webview);
        ratingBar = (RatingBar) contentView.findViewById(R.id.rtb_szjj_activity_trade_rate);
        tradeNumText = (TextView) contentView.findViewById(R.id.tv_activity_trade_num);
        tradeListView = (ListViewForScrollView) contentView.findViewById(R.id.lv_activity50_trade_listview);
        tradeAddButton = (Button) contentView.findViewById(R.id.btn_activity_trade_add);
        tradeMoreButton = (Button) contentView.findViewById(R.id.btn_activity_trade_more);
        tradeAddLayout = (LinearLayout) contentView.findViewById(R.id.ll_trade_add);

        tradeAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitors are stopped here with a toast even if the add entry were visible.
                if (SystemConfigRead.getInstance().isVisitor()){
                    Toast.makeText(activity, "游客状态不能添加购课记录", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent addTradeIntent = new Intent(activity,AddTradeActivity.class);
                addTradeIntent.putExtra("course_id", courseId );
                addTradeIntent.putExtra("type", "course");
                startActivity(addTradeIntent);
            }
        });

        //游客登录时不显示添加入口
        tradeAddLayout.setVisibility(View.GONE);
        // The add entry is hidden first and shown only for a logged-in user whose type is neither
        // "2" nor "3", so a null user also keeps it hidden.
        LoginUser loginUser = LoginManager.getCurrentUser();
        if(loginUser!=null&&!"2".equals(loginUser.getUserType())&&!"3".equals(loginUser.getUserType())){
            tradeAddLayout.setVisibility(View.VISIBLE);
        }

        // The full trade list is keyed by itemId, not courseId.
        tradeMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( NewCourseDetailActivity.this , CourseTradeListActivity.class);
                intent.putExtra("item_id", itemId);
                startActivity(intent);
            }
        });
    }
    protected void initData() {
        requestDetail();
    }
    /**
     * The loading view appears only on the first load, while courseDetail is still null, so
     * reloads from onResume refresh silently; the response is handled by CourseDetailCallback,
     * which receives this activity.
     */
    private void requestDetail(){
        if (courseDetail == null) {
            showLoading();
        }
        RequestParams params = new RequestParams();
        params.put("id" , courseId );
        params.put("itemId" , itemId);
        params.put("myCardId" , myCardId );
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CourseDetailApi.getDetailUrl(), new CourseDetailCallback(this));
    }
    /**
     * Preconditions: courseDetail, its course, institution and institution.location must be
     * non-null, course.price must be non-null, and rating and tradeCount must parse as numbers.
     * The offset fields are zeroed first because each reload adds to them again.
     */
    final void bindDetail(){
        //避免重复添加
        baseMessageOffset = 0 ;
        baseMessageHeight = 0 ;
        buyKnowHeight = 0 ;
        commentHeight = 0 ;

        // Registered on every bind and never removed; each layout pass replaces the dp estimate
        // built below with the measured height of baseMessageLayout, and keeps re-running
        // onScrollChanged(0) until the first scroll to top has happened.
        headLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                baseMessageHeight = baseMessageLayout.getHeight();
                if (!scrolledToTop && baseMessageHeight != 0) {
                    onScrollChanged(0);
                }
            }
        });

        LoginUser loginUser = LoginManager.getCurrentUser();
        // A user of type "3" gets no bottom bar at all.
        if(loginUser!=null&&"3".equals(loginUser.getUserType())){
            contentView.findViewById(R.id.bottom_bar).setVisibility(View.GONE);
        }
        // The pager only exists when there are images, and only then does its height push the base
        // message section down by pagerHeight.
        if (courseDetail.course.images != null && courseDetail.course.images.length > 0) {
            fragments = new CourseFragment[courseDetail.course.images.length];
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = new CourseFragment(courseDetail.course.images[i]);
            }
            setupPager();
            baseMessageOffset += pagerHeight ;
        } else {
            viewPager.setVisibility(View.GONE);
        }

        final TextView tv_activity_name = (TextView)contentView.findViewById(R.id.tv_activity_name);
        if( !TextUtils.isEmpty(courseDetail.course.name)){
            tv_activity_name.setText(courseDetail.course.name);
            // After the first layout the title is clamped to one line and the count of hidden
            // lines is stored as a string tag, e.g. a title that wrapped to 3 lines gets tag "2";
            // the listener then removes itself so it runs once.
            tv_activity_name.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int lineCount = tv_activity_name.getLineCount();
                    if (lineCount > 1) {
                        tv_activity_name.setLines(1);
                        tv_activity_name.requestLayout();
                        tv_activity_name.setTag((lineCount - 1) + "");
                    }
                    removeLayoutListener(tv_activity_name.getViewTreeObserver(), this);
                }
            });
        }else{
            tv_activity_name.setVisibility(View.GONE);
        }

        ((TextView) contentView.findViewById(R.id.tv_consult)).setText(
            String.format(getResources().getString(R.string.course_detail_tv_course_signup_num),courseDetail.course.signupCount));
        ((TextView) contentView.findViewById(R.id.tv_browser)).setText(
                String.format(getResources().getString(R.string.course_detail_tv_course_browse_num),courseDetail.course.browseCount));
        ((TextView) contentView.findViewById(R.id.tv_price)).setText(
                "￥" + courseDetail.course.price);

        // The price text is replaced when price equals originalPrice and parses to zero, with an
        // empty price read as "0"; price.equals is evaluated first, so price must be non-null.
        if(courseDetail.course.price.equals(courseDetail.course.originalPrice) && Float.valueOf(TextUtils.isEmpty(courseDetail.course.price) ? "0" : courseDetail.course.price ) == 0){
            ((TextView) contentView.findViewById(R.id.tv_price)).setText("来电询价");
        }

        TextView buyCardLayout = (TextView) contentView.findViewById(R.id.buy_card_layout);
        // The VIP price row shows only when vipPurchase is "1"; within that case the buy-card link
        // is hidden for a VIP member ("1") and opens VipCardBuyActivity otherwise.
        if(TextUtils.equals(courseDetail.course.vipPurchase, "1")){
            contentView.findViewById(R.id.vip_price_layout).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.vip_price_textview)).setText(
                    courseDetail.course.vipPrice);
            if(TextUtils.equals(courseDetail.vipMember, "1")){
                buyCardLayout.setVisibility(View.GONE);
            }else{
                buyCardLayout.setVisibility(View.VISIBLE);
                buyCardLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VipCardBuyActivity.launch(activity, null, null);
                    }
                });
            }
        }else{
            contentView.findViewById(R.id.vip_price_layout).setVisibility(View.GONE);
            buyCardLayout.setVisibility(View.GONE);
        }

        ((TextView) contentView.findViewById(R.id.tv_stock)).setText(
                (TextUtils.isEmpty(courseDetail.course.stock) ? "0" : courseDetail.course.stock ));
        ((TextView) contentView.findViewById(R.id.tv_company_name)).setText(
                courseDetail.institution.name);
        // An empty address shows a placeholder text; the location object itself must exist.
        if(TextUtils.isEmpty(courseDetail.institution.location.address)){
            ((TextView) contentView.findViewById(R.id.tv_location)).setText(
            		"暂无位置信息");
        }else{
            ((TextView) contentView.findViewById(R.id.tv_location)).setText(
                    courseDetail.institution.location.address);
        }

        final LinearLayout ji_discount_layout=(LinearLayout)contentView.findViewById(R.id.ji_discount_layout);
        // This banner's height is added to baseMessageOffset once, after it has been laid out, so
        // the tab bar pins below it.
        if("1".equals(courseDetail.course.jiDiscount)){
            ji_discount_layout.setVisibility(View.VISIBLE);
            // discount is read as a float and divided by 10, then shown with one decimal, e.g.
            // "85" shows 8.5; a non-numeric discount throws here.
            DecimalFormat decimalFormat=new DecimalFormat("0.0");
            TextView ji_discount_textview=(TextView)contentView.findViewById(R.id.ji_discount_textview);
            String discountStr="<i><font color=\"#fff441\">购买即享 </font><font color=\"#ffffff\">"+decimalFormat.format((Float.parseFloat(
                    courseDetail.course.discount) / 10))+"</font><font color=\"#fff441\"> 折优惠</font></i>";
            ji_discount_textview.setText(Html.fromHtml(discountStr));
            ji_discount_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JiDiscountGoodsActivity.launch(NewCourseDetailActivity.this, NewCourseDetailActivity.this.courseDetail.course.subject, courseId);
                }
            });
            // Removes itself after the first layout so the height is counted once per bind.
            ji_discount_layout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    baseMessageOffset += ji_discount_layout.getHeight();
                    removeLayoutListener(ji_discount_layout.getViewTreeObserver(), this);
                }
            });
        }else{
            ji_discount_layout.setVisibility(View.GONE);
        }


        /**
         * 显示红包
         */
        final LinearLayout linearLayout=(LinearLayout)contentView.findViewById(R.id.ll_redpaper);
        // Type "2" advertises a discount from getDiscount, any other type a fixed amount; the row
        // is hidden when there is no red packet or no type.
        if(courseDetail.redPaper != null && courseDetail.redPaper.type != null){
            linearLayout.setVisibility(View.VISIBLE);
            if(courseDetail.redPaper.type.equals("2")){

                ((TextView) contentView.findViewById(R.id.tv_redpaper)).setText(Html.fromHtml(
                        "<i>领红包，下单立享<font color=\"#fedf33\">" + courseDetail.redPaper.getDiscount() + "</font>折</i>"));
            }else{
                ((TextView) contentView.findViewById(R.id.tv_redpaper)).setText(Html.fromHtml(
                                "<i>领红包，下单立减<font color=\"#fedf33\">" + courseDetail.redPaper.amount + "</font>元</i>"));
            }
            linearLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyCouponListActivity.launch(NewCourseDetailActivity.this,itemId,"","course");
                }
            });
            // Same once-only pattern as the discount banner: the row's height joins
            // baseMessageOffset after its first layout.
            linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    baseMessageOffset += linearLayout.getHeight();
                    removeLayoutListener(linearLayout.getViewTreeObserver(), this);
                }
            });
        }else{
            linearLayout.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView)contentView.findViewById(R.id.tv_recommend);
        if( courseDetail.recommend != null ){
            contentView.findViewById(R.id.ll_recommend).setVisibility(View.VISIBLE);
            // A successful image load adds another 10 dp to baseMessageOffset on top of the 10 dp
            // added right after this call, so a loaded image counts 20 dp in total.
            imageLoader.loadImage(imageView, courseDetail.recommend.imageUrl, new OnImageLoadListener() {
                @Override
                public void onImageLoadSuccessed(View iv, Bitmap bitmap) {
                    baseMessageOffset += DensityUtil.dip2px(activity, 10);
                    ((ImageView)iv).setImageBitmap(bitmap);
                }

                @Override
                public void onImageLoadFailed(View iv, String url) {

                }
            });
            baseMessageOffset += DensityUtil.dip2px(activity, 10);
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    WebviewActivity.launch(NewCourseDetailActivity.this, courseDetail.recommend.link);
                }
            });
        }else{
            contentView.findViewById(R.id.ll_recommend).setVisibility(View.GONE);
        }

        // The base message height starts as a dp estimate; the head layout listener later
        // overwrites it with the measured height.
        baseMessageHeight += DensityUtil.dip2px(activity, 51);
        // temp counts the visible info rows: it starts at 9 and loses one for each of up to six
        // hidden rows below, so it ends between 3 and 9. At density 2 with two rows hidden, 51 dp
        // + 7 * 25 dp gives 102 + 350 = 452 px.
        int temp = 9;

        //学科
        subjectText.setText( courseDetail.course.subject );
        //是否可以试听
        String listenText = courseDetail.course.listenable ? this.activity.getString(R.string.fh30_courser_listenable) : this.activity.getString(R.string.fh30_courser_nolisten);
        courseListenText.setText(listenText);

        // An empty buy notice hides its row and removes it from the row count.
        if( !TextUtils.isEmpty(courseDetail.course.buyNotice) ){
            //购买须知
            buyNoticeText.setText( courseDetail.course.buyNotice );
            buyNoticeLayout.setVisibility(View.VISIBLE);
        }else{
            buyNoticeLayout.setVisibility(View.GONE);
            temp--;
        }

        // memberNum is inserted through the format string in fh30_courser_member_num.
        String memberNum = String.format(this.activity.getString(R.string.fh30_courser_member_num), courseDetail.course.memberNum);
        memberNumText.setText(memberNum);

        //价格
        if (!courseDetail.course.price.equals(courseDetail.course.originalPrice)) {
            ((TextView) contentView.findViewById(R.id.tv_origin_price)).setText(
                    "￥" + courseDetail.course.originalPrice);
        } else {
            // No original price row when it matches the current price.
            temp--;
            priceLayout.setVisibility(View.GONE);
        }

        //赠送课程
        if(courseDetail.course.giveClassNum != null && !TextUtils.isEmpty(courseDetail.course.giveClassNum) && !TextUtils.equals("0",courseDetail.course.giveClassNum)){
            giveClassNumText.setText( courseDetail.course.giveClassNum );
        } else{
            temp--;
            giveClassNumLayout.setVisibility(View.GONE);
        }

        //课程单价
        if (!TextUtils.isEmpty(courseDetail.course.unitPrice) && Float.valueOf(courseDetail.course.unitPrice) != 0) {
            // Reached only when unitPrice is non-empty and parses to a non-zero float; a
            // non-numeric value throws in the check above.
            unitPriceText.setText( courseDetail.course.unitPrice + "元" );
        } else {
            temp--;
            unitPriceLayout.setVisibility(View.GONE);
        }

        //课节数
        if (!TextUtils.isEmpty(courseDetail.course.classNum) && !TextUtils.equals("0",courseDetail.course.classNum)) {
            classNumText.setText( courseDetail.course.classNum + "节" );
        } else {
            temp--;
            classNumLayout.setVisibility(View.GONE);
        }

        //单节时长
        if(courseDetail.course.singleClassDuration != null && !TextUtils.isEmpty(courseDetail.course.singleClassDuration) && !TextUtils.equals("0",courseDetail.course.singleClassDuration)){
            singleClassNumText.setText( courseDetail.course.singleClassDuration + "分钟" );
        } else{
            temp--;
            singleClassNumLayout.setVisibility(View.GONE);
        }


        // Each remaining row is budgeted at 25 dp.
        baseMessageHeight += temp*DensityUtil.dip2px(activity, 25);

        // The teacher block shows when any of avatar, name or intro is non-empty. A name produces
        // the labelled name plus the intro on a second line; with no name the intro alone is
        // shown.
        if( courseDetail.course.teacher != null && (!TextUtils.isEmpty( courseDetail.course.teacher.avatar ) || !TextUtils.isEmpty( courseDetail.course.teacher.name ) || !TextUtils.isEmpty( courseDetail.course.teacher.intro ) ) ) {
            teacherGroupView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(courseDetail.course.teacher.name)) {
                teacherNameText.setText("授课老师: " + courseDetail.course.teacher.name + "\n" + courseDetail.course.teacher.intro);
            } else if (!TextUtils.isEmpty(courseDetail.course.teacher.intro)) {
                teacherNameText.setText(courseDetail.course.teacher.intro);
            }
            if (!TextUtils.isEmpty(courseDetail.course.teacher.avatar)) {
                imageLoader.loadImage(userIconView, courseDetail.course.teacher.avatar);
            }

            // An avatar with no text adds a 60 dp allowance; with text, the label is clamped to
            // one line after layout and its hidden line count stored as a tag, as with the title.
            if( TextUtils.isEmpty( courseDetail.course.teacher.name ) && TextUtils.isEmpty( courseDetail.course.teacher.intro ) ){
                if (!TextUtils.isEmpty(courseDetail.course.teacher.avatar))
                    baseMessageHeight += DensityUtil.dip2px(activity, 60);
            }else{
                teacherNameText.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int lineCount = teacherNameText.getLineCount();
                        if (lineCount > 1) {
                            teacherNameText.setLines(1);
                            teacherNameText.requestLayout();
                            teacherNameText.setTag((lineCount - 1) + "");
                        }
                        removeLayoutListener(teacherNameText.getViewTreeObserver(), this);
                    }
                });
            }
            // Added for every visible teacher block, whatever it contains.
            baseMessageHeight += DensityUtil.dip2px(activity, 20);
        }else{
            teacherGroupView.setVisibility(View.GONE);
        }

        // UTF-8 and single-column layout make the description text wrap to the view width.
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //去除滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        // No base URL is given, so relative links in the description cannot resolve; wrapHtml adds
        // the viewport and image width rules around it.
        webView.loadDataWithBaseURL(null,wrapHtml(courseDetail.course.description),"text/html","UTF-8",null);

        // rating must be a numeric string, otherwise parseFloat throws.
        ratingBar.setRating(Float.parseFloat( courseDetail.course.rating ));
        tradeNumText.setText(String.format(activity.getResources().getString(R.string.szjj_trader_count),
                                            courseDetail.tradeCount));

        // tradeCount decides the more button: below 1 it is disabled and no adapter is set, from 1
        // to 4 the list is filled but more stays disabled, and at 5 or above it gets the green
        // background. For "3" the list shows and more is disabled.
        if( Integer.parseInt(courseDetail.tradeCount) < 1 ){
            disableTradeMore();
        }else{
            TradeListAdapter tradeListAdapter = new TradeListAdapter(activity,
                    courseDetail.tradeList);
            tradeListView.setAdapter(tradeListAdapter);
            if( 1 <= Integer.parseInt(courseDetail.tradeCount) && Integer.parseInt(courseDetail.tradeCount) < 5 ){
                disableTradeMore();
            }else if( 5 <= Integer.parseInt(courseDetail.tradeCount) ){
                tradeMoreButton.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
            }
        }
        // commentHeight is refreshed on every layout pass of the comment section.
        commentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                commentHeight = commentLayout.getHeight();
            }
        });
        // Only the first bind scrolls to the top; setting the flag also stops the listeners above
        // from forcing onScrollChanged(0).
        if (!scrolledToTop) {
            scrolledToTop = true;
            scrollView.smoothScrollTo(0, 0);
        }
    }
    /**
     * API levels below 16 only have the older removeGlobalOnLayoutListener name; both calls remove
     * the same registration.
     */
    private void removeLayoutListener(ViewTreeObserver viewTreeObserver, OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16) {
            viewTreeObserver.removeGlobalOnLayoutListener(listener);
        } else {
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        }
    }
    /**
     * The purchase button depends on purchaseType: "1" opens card usage, "2" checks buyable and
     * stock, and any other value leaves the button as the layout defines it.
     */
    private void bindPurchaseButtons(final CourseDetail data){
        final String courseTitle = data.course.title ;
        final String companyName = data.institution.name ;
        final Button purchaseButton = (Button) contentView.findViewById(R.id.btn_course_purchase);
        final ImageView telView = (ImageView)contentView.findViewById(R.id.szjj_xizun_tel);
        final ImageView sixinView = (ImageView)contentView.findViewById(R.id.szjj_sixin);
        final ImageView favoriteView = (ImageView)contentView.findViewById(R.id.szjj_shoucang);

        if( TextUtils.equals("1" , courseDetail.purchaseType )){
            purchaseButton.setBackgroundResource(R.color.base_green_color);
            purchaseButton.setEnabled(true);
            purchaseButton.setText("立即使用");
            purchaseButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseVipCardActivity.launch(NewCourseDetailActivity.this, myCardId ,
                        "2", itemId, isUpgrade);
                }
            });
        }else if (TextUtils.equals("2" , courseDetail.purchaseType )){
            // Not buyable wins over stock, so such a course shows a disabled grey button even with
            // stock left.
            if( !data.course.buyable ){
                purchaseButton.setBackgroundColor(Color.GRAY);
                purchaseButton.setText("购买");
                purchaseButton.setEnabled(false);
            }else if( TextUtils.isEmpty(data.course.stock) || data.course.stock.equals("0") ){
                purchaseButton.setBackgroundColor(Color.GRAY);
                purchaseButton.setEnabled(false);
                purchaseButton.setText("售罄");
            }else{
                purchaseButton.setBackgroundResource(R.color.base_green_color);
                purchaseButton.setEnabled(true);
                purchaseButton.setText("购买");
                purchaseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestEventCourses();
                    }
                });
            }
        }

        telView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //为防止有的手机说没有请求电话的权限
                Intent intent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL dials the institution's phone directly rather than opening the
                // dialer.
                Uri telUri = Uri.parse("tel:" + data.institution.phone);
                intent.setData(telUri);
                // Any exception from startActivity, such as no handler or a refused permission, is
                // caught and reported with a toast instead of ending the activity.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "未提供直拨电话,请点击进入联系方式", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Chat opens with the institution name and course title captured when the buttons were
        // bound.
        sixinView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHelper.startChat(activity, companyName, courseTitle, courseDetail.institution.id, "course");
            }
        });

        // The icon reflects the favorited flag at bind time.
        if (data.course.favorited) {
            favoriteView.setImageResource(R.drawable.iv_shoucanged);
        } else {
            favoriteView.setImageResource(R.drawable.iv_shoucang);
        }
        favoriteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing user or visitor mode redirects to login and leaves the flag unchanged.
                if (LoginManager.getCurrentUser() == null||SystemConfigRead.getInstance().isVisitor()) {
                    LoginActivity.launch(activity,true);
                    return;
                }
                // Flips data.course.favorited and swaps the icon to match the new value.
                if (data.course.favorited) {
                    data.course.favorited = false;
                    favoriteView.setImageResource(R.drawable.iv_shoucang);
                } else {
                    data.course.favorited = true;
                    favoriteView.setImageResource(R.drawable.iv_shoucanged);
                }
            }
        });
    }


    /**
     * The adapter reads the fragments array at call time, so fragments must be filled before the
     * pager asks for pages.
     */
    private void setupPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                CourseFragment fragment = fragments[position];
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        };
        // The adapter is attached only while the activity is still alive, e.g. a detail response
        // arriving after the user has left does not start fragment work on a finishing activity.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Grey background and text plus disabled state mark that there are no further trades to open.
     */
    private void disableTradeMore(){
        tradeMoreButton.setBackgroundResource(R.drawable.selector_gray);
        tradeMoreButton.setTextColor(Color.GRAY);
        tradeMoreButton.setEnabled(false);
    }


    /**
     * The loading dialog is handed to EventCoursesCallback together with this activity; the
     * request posts courseId as event_id with type "courses".
     */
    final void requestEventCourses(){

        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.MyDialogStyle);
        loadingDialog.show();
        RequestParams params = new RequestParams();
        params.put("event_id", courseId);
        params.put("type", "courses");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls2.getEventCoursesUrl(), new EventCoursesCallback(this, loadingDialog));
    }


    /**
     * 显示下单确认弹窗
     */
    public void showPlaceOrder( View view  , Context mContext , PlaceOrderData data) {
        // A null data or itemInfo returns without any feedback to the user.
        if( data == null || data.itemInfo == null ){
            return;
        }

        // An empty or zero itemId shows the max-buy-number toast and stops; a non-numeric itemId
        // throws in parseInt.
        if( TextUtils.isEmpty( data.itemInfo.itemId) || Integer.parseInt( data.itemInfo.itemId) == 0 ){
            ToastUtil.show(activity, R.string.fh53_reach_course_max_buy_number_toast1);
            return;
        }

        // Stored before building the popup because updatePlaceOrderPrice and the buy button read
        // placeOrderData.
        this.placeOrderData = data ;

        if( placeOrderRequest == null ){
            placeOrderRequest = new PlaceOrderRequest();
        }

        // A fresh request per popup means courseType and price never carry over from an earlier
        // order attempt.
        placeOrderRequest = new PlaceOrderRequest();
        placeOrderView = getLayoutInflater().inflate(R.layout.fh52_courses_place_order_pre_layout, null);
        // The empty click listener makes up_layout clickable, so taps on it are consumed there
        // instead of reaching views beneath.
        placeOrderView.findViewById(R.id.up_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        String text = String.format(getString(R.string.fh51_teacher_remain_course_text),placeOrderData.itemInfo.remainCourse);
        ((TextView)placeOrderView.findViewById(R.id.placeorder_course_remain_textview)).setText(text);
        ((TextView)placeOrderView.findViewById(R.id.close_textview)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrderPopup.dismiss();
            }
        });

        MyImageView2 headView = (MyImageView2) placeOrderView.findViewById(R.id.head_image);
        // Uses the first institution image, so the institution must have at least one; a failed
        // load clears the image.
        imageLoader.loadImage(headView, (String) courseDetail.institution.getImages().get(0), new OnImageLoadListener() {
        	@Override
            public void onImageLoadSuccessed(View iv, Bitmap bitmap) {
                ((MyImageView2)iv).setImageBitmap(bitmap);
            }
        	@Override
            public void onImageLoadFailed(View iv, String url) {
        		((MyImageView2)iv).setImageBitmap(null);
            }
        });
        
        ((TextView) placeOrderView.findViewById(R.id.title_textview)).setText( placeOrderData.itemInfo.title);
        // courseType "0" is the general course, "1" the trial; general is the starting choice.
        placeOrderRequest.courseType = "0" ;

        // The trial option appears only when canTry is "1"; switching radio buttons updates both
        // the displayed price and courseType. Without a trial, general is checked and courseType
        // stays "0".
        if( "1".equals( placeOrderData.itemInfo.canTry ) ){
            ((RadioButton) placeOrderView.findViewById(R.id.try_course_radiobutton)).setVisibility(View.VISIBLE);
            RadioGroup radioGroup = (RadioGroup)placeOrderView.findViewById(R.id.placeorder_course_radiogroup);
            radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if( checkedId == R.id.try_course_radiobutton ){
                        updatePlaceOrderPrice("try");
                        placeOrderRequest.courseType = "1" ;
                    }else if( checkedId == R.id.general_course_radiobutton ){
                        updatePlaceOrderPrice("general");
                        placeOrderRequest.courseType = "0" ;
                    }
                }
            });
        }
        else{
            ((RadioButton) placeOrderView.findViewById(R.id.try_course_radiobutton)).setVisibility(View.GONE);
            ((RadioButton) placeOrderView.findViewById(R.id.general_course_radiobutton)).setChecked(true);
            placeOrderRequest.courseType = "0" ;
        }

        Button buyBtn = (Button)placeOrderView.findViewById(R.id.btn_course_purchase);
        buyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before PaymentActivity starts, and the chosen courseType
                // travels with the order.
                placeOrderPopup.dismiss();
                PaymentActivity.launch(NewCourseDetailActivity.this, placeOrderData.itemInfo.itemId, "order", placeOrderData.itemInfo.title, courseId, placeOrderRequest.courseType, null, 0, 0);
            }
        });

        TextView priceTitleView = (TextView)placeOrderView.findViewById(R.id.pre_price_textview);
        // memberPrice "1" only changes the label in front of the price, not the price itself.
        if(TextUtils.equals(data.itemInfo.memberPrice, "1")){
            priceTitleView.setText("会员价：");
        }else{
            priceTitleView.setText("总价：");
        }
        
        // Fills the price for the general course, matching the default courseType.
        updatePlaceOrderPrice("general");

        // The view must be focusable in touch mode to receive the back key, which its key listener
        // turns into a dismiss.
        placeOrderView.setFocusable(true);
        placeOrderView.setFocusableInTouchMode(true);
        placeOrderPopup = new PopupWindow(placeOrderView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        placeOrderPopup.setFocusable(true);
        // The 50% black background dims the screen behind the full-screen popup.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
        placeOrderPopup.setBackgroundDrawable(dw);

        //设置弹出窗体外部可点击
        placeOrderPopup.setOutsideTouchable(true);
        placeOrderView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        placeOrderPopup.dismiss();
                        return true;
                    default:
                        return false;
                }
            }
        });
        // NO_GRAVITY at 0,0 places the full-screen popup over the window of the given view.
        placeOrderPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        placeOrderPopup.update();
    }
    private void updatePlaceOrderPrice(String type){
        // "try" always shows 0.00 and is the only branch that sets placeOrderRequest.price.
        if( "try".equals(type) ) {
            ((TextView) placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
            ((TextView) placeOrderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            placeOrderRequest.price = "0";
        }else if("general".equals( type ) ){
            if( placeOrderData.itemInfo != null ){
                Log.i(NewCourseDetailActivity.class.getName() , "data.itemInfo.price = " + placeOrderData.itemInfo.price);
                Log.i(NewCourseDetailActivity.class.getName() , "data.itemInfo.price String = " + placeOrderData.itemInfo.price);
                Log.i(NewCourseDetailActivity.class.getName() , "String.valueOf(data.itemInfo.price).split('.').length = " + String.valueOf(placeOrderData.itemInfo.price).split("\\.").length);
                // split takes a regex, so the dot is escaped. "199.50" fills integer "199" and
                // fraction "50"; "199" fills only the integer view and leaves the fraction view
                // with its previous text.
                if( String.valueOf(placeOrderData.itemInfo.price).split("\\.").length > 1 ){
                    Log.i(NewCourseDetailActivity.class.getName() , "afsdgsabdfsgsasgasagasdfasfa = " + String.valueOf(placeOrderData.itemInfo.price).split("\\.")[0]);
                    ((TextView)placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(String.valueOf(placeOrderData.itemInfo.price).split("\\.")[0]);
                    ((TextView)placeOrderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText(String.valueOf(placeOrderData.itemInfo.price).split("\\.")[1]);
                }else{
                    ((TextView)placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(placeOrderData.itemInfo.price);
                }
            }else{
                ((TextView) placeOrderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
                ((TextView) placeOrderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            }
        }
    }
    /**
     * Same parameters as requestEventCourses; the result goes to EventRecordsCallback.
     */
    final void requestEventRecords(){
        RequestParams params = new RequestParams();
        params.put("event_id", courseId);
        params.put("type", "courses");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, EventActionApi.getRecordsUrl(), new EventRecordsCallback(this));
    }
    /**
     * Same parameters again; the result goes to EventSummaryCallback.
     */
    final void requestEventSummary(){
        RequestParams params = new RequestParams();
        params.put("event_id", courseId);
        params.put("type", "courses");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, EventActionApi.getSummaryUrl(), new EventSummaryCallback(this));
    }

    @Override
    public void onScrollChanged(int t) {
        // buyKnowHeight is remeasured on every scroll because the section's size can change after
        // data loads.
        measureBuyKnowHeight();
        if (t >= baseMessageOffset) {
            // The parent check avoids moving the view when it is already in place; addView throws
            // if the child still has a parent, so removeView must come first.
            if (tabLayout.getParent() != tabLayoutTop) {
                tabLayoutBottom.removeView(tabLayout);
                tabLayoutTop.addView(tabLayout);
            }
        } else {
            if (tabLayout.getParent() != tabLayoutBottom) {
                tabLayoutTop.removeView(tabLayout);
                tabLayoutBottom.addView(tabLayout);
            }
        }
        // With offset 767, base height 600 and buy-know height 300: t=1000 highlights base
        // message, t=1400 buy-know, t=1700 comment, and t=100 falls to the last branch, which also
        // highlights base message.
        if (t >= baseMessageOffset && t < (baseMessageOffset + baseMessageHeight)) {
            baseMessageTextView.setTextColor(getResources().getColor(R.color.base_green_color));
            buyKnowTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            commentTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            baseLineView1.setVisibility(View.VISIBLE);
            baseLineView2.setVisibility(View.INVISIBLE);
            baseLineView3.setVisibility(View.INVISIBLE);
        } else if (t >= (baseMessageOffset + baseMessageHeight) && t < (baseMessageOffset + baseMessageHeight + buyKnowHeight)) {
            baseMessageTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            buyKnowTextView.setTextColor(getResources().getColor(R.color.base_green_color));
            commentTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            baseLineView1.setVisibility(View.INVISIBLE);
            baseLineView2.setVisibility(View.VISIBLE);
            baseLineView3.setVisibility(View.INVISIBLE);
        } else if (t >= (baseMessageOffset + baseMessageHeight + buyKnowHeight)) {
            baseMessageTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            buyKnowTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            commentTextView.setTextColor(getResources().getColor(R.color.base_green_color));
            baseLineView1.setVisibility(View.INVISIBLE);
            baseLineView2.setVisibility(View.INVISIBLE);
            baseLineView3.setVisibility(View.VISIBLE);
        } else {
            baseMessageTextView.setTextColor(getResources().getColor(R.color.base_green_color));
            buyKnowTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            commentTextView.setTextColor(getResources().getColor(R.color.base_title_color));
            baseLineView1.setVisibility(View.VISIBLE);
            baseLineView2.setVisibility(View.INVISIBLE);
            baseLineView3.setVisibility(View.INVISIBLE);
        }


    }
    /**
     * Measures with no width or height limit, so buyKnowHeight is the layout's unconstrained
     * natural height rather than its laid-out height.
     */
    final void measureBuyKnowHeight() {
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        buyKnowLayout.measure(w, h);
        buyKnowHeight = buyKnowLayout.getMeasuredHeight();
    }
    /**
     * Wraps the description in a page with a device-width, non-zoomable viewport and images scaled
     * to fit the width; the body is inserted as-is.
     */
    private String wrapHtml(String body){
        final String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>" +
                "<body>";
        final String foot = "</body></html>";
        return head + body + foot;
    }
    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy so it is released along with
        // the activity.
        if(webView!=null){
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so the share SDK can complete flows started from the
        // share button.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
