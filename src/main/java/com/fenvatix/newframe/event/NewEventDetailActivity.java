/*
 * Shows one event's details, fetched by the id given to launch, and runs a pre-order popup for
 * choosing a purchasable variant. onCreate inflates the layout and wires the views only when an id
 * is present, and onResume calls initData so the id is posted to the detail endpoint each time the
 * screen comes back. bindActivityData fills the views from activityData and adds pixel heights
 * into sectionTop, introHeight and textBlockHeight; onScrollChanged uses these to move the tab bar
 * into a pinned container and to highlight the tab for the section at the top edge. In the popup,
 * refreshSkuTags checks the tags held in selectedTagBoxes against each SKU key, enables only tags
 * that can still lead to a sellable SKU, and once one tag per required property is chosen,
 * showSkuDetails finds the SKU and updatePrices shows its unit and total prices.
 */
package com.fenvatix.newframe.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivityDetailData;
import com.fenvatix.baseData.activity.ScheduleItem;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.SkuGroup;
import com.fenvatix.baseData.pay.SkuItem;
import com.fenvatix.baseData.pay.SkuTag;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.order.OrderQuantity;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.net.api.ApiUrls2;
import com.fenvatix.net.api.EventActionApi;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.adapter.TradeListAdapter;
import com.fenvatix.newframe.bean.ServiceItem;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.ui.custom.HoverScrollView;
import com.fenvatix.newframe.ui.custom.MultiImageViews;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.fenvatix.ui.MyView.MyCheckBox;
import com.fenvatix.ui.MyView.MyImageView2;
import com.drasaVel.account.LoginManager;
import com.drasaVel.account.LoginUser;
import com.netlib.core.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The NewApi lint check is suppressed for the whole class; removeLayoutListener does its own
 * SDK_INT check instead. The class registers itself as the HoverScrollView listener so it receives
 * scroll offsets for the pinned tab bar.
 */
@SuppressLint("NewApi")
public class NewEventDetailActivity extends MyBaseFragmentActivity
        implements HoverScrollView.HoverScrollListener {

    /**
     * The extra key "id" must match the key onCreate reads; an empty id leaves the screen without
     * its content layout.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, NewEventDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Holds this activity and is used as the Context for resources, dp conversion, toasts and
     * adapters.
     */
    NewEventDetailActivity activityContext;
    /**
     * Stays null until the detail response arrives; requestActivityDetail uses that null to show
     * the loading view only on the first fetch.
     */
    ActivityDetailData activityData;

    View placeholderView;

    /**
     * Replaced by a new PopupWindow on every showOrderPopup call.
     */
    PopupWindow orderPopup;

    /**
     * Sent as "id" to the detail endpoint and as "event_id" to the favorite, action and status
     * endpoints.
     */
    String eventId;

    /**
     * Root of the inflated layout; most lookups below search from it rather than from the window.
     */
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else because the analytics call and all later helpers use
        // activityContext.
        activityContext = this;
        MobclickAgent.onEvent(activityContext, "ActivityDetails");
        Intent intent = getIntent();
        // With a null intent or an empty id nothing is inflated and initViews never runs, so every
        // view field stays null.
        if (intent != null) {
            eventId = intent.getStringExtra("id");
            if (!TextUtils.isEmpty(eventId)) {
                // Inflated with attachToRoot false so that setMyContentView is the one that places
                // it in the container.
                contentView = inflater.inflate(
                        R.layout.new_event_detail_layout, getContentContainer(),
                        false);
                setMyContentView(contentView);

                // Must follow setMyContentView, because the activity-level findViewById calls in
                // initViews only find views that are already installed.
                initViews();
            }
        }
    }

    TextView nameText;
    private TextView priceText;
    private TextView browseNumText;
    private TextView dealNumText;
    private TextView stockText;
    private LinearLayout institutionLayout;
    private ImageView telImageView;
    private ImageView messageImageView;
    ImageView favoriteImageView;
    ImageView headImageView;
    Button purchaseButton;
    private TextView locationText;
    private TextView sponsorText;
    private TextView redPaperText;
    private LinearLayout spareLayout = null;
    private LinearLayout bottomBar;

    TextView destinationText;
    TextView outDateText;
    TextView childPriceText;
    TextView agreementText;
    TextView insuranceText;
    TextView noticeText;
    TextView refundNoticeText;

    /**
     * Looks up views and attaches click, scroll and pre-draw listeners; it binds no data, which
     * bindActivityData does later.
     */
    protected void initViews() {
        setCenterText(R.string.fh30_activity_posttitle);
        setLeftButton(R.layout.fh41_backbutton,
                new BackButtonListener(this));
        setRightButton(R.layout.fh41_sharebutton,
                new ShareButtonListener(this));
        // Views looked up through the activity and through contentView come from the same
        // installed tree, so both lookup styles return the same views.
        institutionLayout = (LinearLayout) findViewById(R.id.rl_instition);
        institutionLayout.setOnClickListener(new InstitutionClickListener(this));
        redPaperText = (TextView) findViewById(R.id.tv_redpaper);

        nameText = (TextView) findViewById(R.id.tv_activity_name);
        priceText = (TextView) findViewById(R.id.tv_activity_price);
        stockText = (TextView) findViewById(R.id.tv_stock);
        locationText = (TextView) findViewById(R.id.tv_location);
        sponsorText = (TextView) findViewById(R.id.tv_sponsor);
        browseNumText = (TextView) findViewById(R.id.tv_activity_browse_num);
        dealNumText = (TextView) findViewById(R.id.tv_activity_deal_num);
        headImageView = (ImageView) findViewById(R.id.tv_activity_headimg);
        bottomBar = (LinearLayout)findViewById(R.id.bottom_bar);
        purchaseButton = (Button) findViewById(R.id.btn_course_purchase);
        telImageView = (ImageView) findViewById(R.id.szjj_xizun_tel);
        messageImageView = (ImageView) findViewById(R.id.szjj_sixin);
        favoriteImageView = (ImageView) findViewById(R.id.szjj_shoucang);

        destinationText = (TextView) contentView
                .findViewById(R.id.tv_fh50_activity_destination);
        outDateText = (TextView) contentView
                .findViewById(R.id.tv_fh50_activity_out_date);
        fitAgeText_placeholder = (TextView) contentView
                .findViewById(R.id.tv_activity_fit_age);
        featureText = (TextView) contentView
                .findViewById(R.id.tv_activity_feature);
        childPriceText = (TextView) contentView
                .findViewById(R.id.fh50_activity_child_price);
        agreementText = (TextView) contentView
                .findViewById(R.id.tv_activity_agreement);
        insuranceText = (TextView) contentView
                .findViewById(R.id.insurance_textview);
        noticeText = (TextView) contentView
                .findViewById(R.id.tv_activity_notice);
        refundNoticeText = (TextView) contentView
                .findViewById(R.id.tv_refund_notice);

        // The review widgets: rating, review count, review list, and the add and more buttons
        // whose listeners are set just below.
        ratingBar = (RatingBar) contentView
                .findViewById(R.id.rtb_szjj_activity_trade_rate);
        tradeNumText = (TextView) contentView
                .findViewById(R.id.tv_activity_trade_num);
        tradeListView = (ListViewForScrollView) contentView
                .findViewById(R.id.lv_activity50_trade_listview);
        tradeAddButton = (Button) contentView
                .findViewById(R.id.btn_activity_trade_add);
        tradeMoreButton = (Button) contentView
                .findViewById(R.id.btn_activity_trade_more);
        tradeAddLayout = (LinearLayout) contentView
                .findViewById(R.id.ll_trade_add);

        tradeAddButton.setOnClickListener(new TradeAddClickListener(this));
        tradeMoreButton.setOnClickListener(new TradeMoreClickListener(this));

        // for hover
        scrollView = (HoverScrollView) contentView
                .findViewById(R.id.myscrollview);
        // Lets onScrollChanged receive every vertical offset so the tab bar can be pinned and the
        // active tab switched.
        scrollView.setOnScrollListener(this);
        headLayout = (LinearLayout) contentView.findViewById(R.id.head_layout);
        imageTextLayout = (LinearLayout) contentView
                .findViewById(R.id.image_text_layout);
        imageTextContentLayout = (LinearLayout) contentView
                .findViewById(R.id.image_text_content_layout);
        imageTextWebviewLayout = (LinearLayout) contentView
                .findViewById(R.id.image_text_webview_layout);
        webView = (WebView) contentView.findViewById(R.id.webview);
        buyKnowLayout = (LinearLayout) contentView
                .findViewById(R.id.buy_know_layout);
        commentLayout = (LinearLayout) contentView
                .findViewById(R.id.comment_layout);
        // Pre-draw listeners run before each frame is drawn and so see the laid-out sizes of the
        // comment and tab layouts.
        commentLayout.getViewTreeObserver().addOnPreDrawListener(
                new CommentPreDrawListener(this));
        tabLayout = (LinearLayout) contentView.findViewById(R.id.tab_layout);
        tabLayout.getViewTreeObserver().addOnPreDrawListener(
                new TabPreDrawListener(this));
        // tabLayout is moved between these two containers: tabLayout1 holds it while pinned,
        // tabLayout2 holds it in its normal place in the scroll content.
        tabLayout1 = (LinearLayout) contentView.findViewById(R.id.tab_layout1);
        tabLayout2 = (LinearLayout) contentView.findViewById(R.id.tab_layout2);
        imageTextTab = (TextView) contentView
                .findViewById(R.id.image_text_textview);
        buyKnowTab = (TextView) contentView.findViewById(R.id.buy_know_textview);
        commentTab = (TextView) contentView.findViewById(R.id.comment_textview);

        // One underline per tab; onScrollChanged shows exactly one of them and makes the other two
        // INVISIBLE so the row keeps its height.
        tabLine1 = contentView.findViewById(R.id.base_line_view1);
        tabLine2 = contentView.findViewById(R.id.base_line_view2);
        tabLine3 = contentView.findViewById(R.id.base_line_view3);

        // Each tab gets its own listener object holding this activity.
        imageTextTab.setOnClickListener(new ImageTextTabListener(this));
        buyKnowTab.setOnClickListener(new BuyKnowTabListener(this));
        commentTab.setOnClickListener(new CommentTabListener(this));
    }

    /**
     * Called from onResume, so the detail is fetched again every time the screen returns to the
     * foreground.
     */
    protected void initData() {
        requestActivityDetail();
    }

    private void requestActivityDetail() {
        // On later refreshes the previous content stays on screen instead of a loading view.
        if (activityData == null) {
            showLoading();
        }
        RequestParams params = new RequestParams();
        params.put("id", eventId);
        // The response is handled by DetailResponseCallback, which receives this activity.
        params.send(HttpMethod.POST, ApiUrls.activityDetailUrl(),
                new DetailResponseCallback(this));
    }

    /**
     * Fills every section from activityData and rebuilds the scroll thresholds. It runs again
     * after each refetch, so each part either resets or fully overwrites what an earlier call set.
     */
    final void bindActivityData() {
        // Without these resets each refetch on resume would add the same heights on top of the
        // previous totals.
        sectionTop = 0;
        introHeight = 0;
        textBlockHeight = 0;
        extraHeight = 0;

        // Users whose role is the string "3" get neither the bottom purchase bar nor the
        // add-review area. sectionTop then starts at 1dp and gains the measured heights of the
        // price block and the institution row before the tab bar.
        LoginUser user = LoginManager.getLoginUser();
        if (user != null && "3".equals(user.getRole())) {
            bottomBar.setVisibility(View.GONE);
            tradeAddLayout.setVisibility(View.GONE);
        }
        // head view
        sectionTop += DensityUtil.dipToPx(activityContext, 1);
        // The header image goes through ImageLoader with a callback that holds this activity.
        ImageLoader.display(headImageView, activityData.activityInfo.imageUrl,
                new HeadImageLoadCallback(this));

        // activity name
        nameText.setText(activityData.activityInfo.name);
        // The name's height is only known after layout, so a global layout listener is attached
        // instead of measuring here.
        nameText.getViewTreeObserver().addOnGlobalLayoutListener(
                new NameLayoutListener(this));

        // 详情页面中显示的价格
        priceText.setText(activityData.activityInfo.price);

        // The price_is_qi marker is shown only when priceIsQi equals "1"; null or any other value
        // hides it.
        if(TextUtils.equals(activityData.activityInfo.priceIsQi,"1"))
        {
            contentView.findViewById(R.id.price_is_qi).setVisibility(View.VISIBLE);
        }
        else
        {
            contentView.findViewById(R.id.price_is_qi).setVisibility(View.GONE);
        }

        // The buy-card view is shown only when the event has VIP pricing and hideBuyCard is not
        // "1".
        TextView buyCard = (TextView)contentView.findViewById(R.id.buy_card_layout);

        // hasVip equal to "1" shows the VIP price row; in every other case the row and the buy
        // card are hidden.
        if(TextUtils.equals(activityData.activityInfo.hasVip,"1"))
        {
            contentView.findViewById(
                    R.id.vip_price_layout).setVisibility(View.VISIBLE);
            if(TextUtils.equals(activityData.hideBuyCard,"1"))
            {
               buyCard.setVisibility(View.GONE);
            }
            else
            {
                buyCard.setVisibility(View.VISIBLE);
                buyCard.setOnClickListener(new BuyCardClickListener(this));
            }

            TextView vipPrice = (TextView)contentView.findViewById(R.id.vip_price_textview);
            vipPrice.setText(activityData.activityInfo.vipPrice);
            // Same "1" rule as priceIsQi, applied to the VIP price marker.
            if(TextUtils.equals(activityData.activityInfo.vipIsQi, "1"))
            {
                contentView.findViewById(R.id.is_vip_qi).setVisibility(View.VISIBLE);
            }
            else
            {
                contentView.findViewById(R.id.is_vip_qi).setVisibility(View.GONE);
            }
        }
        else
        {
            contentView.findViewById(
                    R.id.vip_price_layout).setVisibility(View.GONE);
            buyCard.setVisibility(View.GONE);
        }

        // 库存，成交，浏览
        stockText.setText("库存数量：" + activityData.activityInfo.stock);
        // Labels are joined by plain concatenation, so a null count shows as the text "null".
        browseNumText.setText("浏览数：" + activityData.activityInfo.browseCount);
        dealNumText.setText("成交：" + activityData.activityInfo.dealCount);

        // This block sits above the tab bar, so its height is part of sectionTop.
        LinearLayout price_vip_browse = (LinearLayout) contentView.findViewById(R.id.price_vip_browse_layout);
        // An UNSPECIFIED spec with size 0 lets the view report its natural height before any
        // layout pass, for example 120 px for this block, which sectionTop then gains.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        price_vip_browse.measure(w, h);
        sectionTop += price_vip_browse.getMeasuredHeight();

        // 目的地，出发日期，适合年龄
        if (!TextUtils.isEmpty(activityData.activityInfo.destination))
            destinationText.setText(activityData.activityInfo.destination);
        // The listener is attached even when the destination is empty, in which case the TextView
        // keeps its layout text.
        destinationText.getViewTreeObserver().addOnGlobalLayoutListener(
                new DestinationLayoutListener(this));
        if (!TextUtils.isEmpty(activityData.activityInfo.outDate))
            outDateText.setText(activityData.activityInfo.outDate);
        outDateText.getViewTreeObserver().addOnGlobalLayoutListener(
                new OutDateLayoutListener(this));
        if (!TextUtils.isEmpty(activityData.activityInfo.fitAge))
            fitAgeText_placeholder.setText(activityData.activityInfo.fitAge);
        fitAgeText_placeholder.getViewTreeObserver().addOnGlobalLayoutListener(
                new FitAgeLayoutListener(this));

        // The sponsor object may be absent; the sponsor name is set only when it exists.
        if (activityData.activityInfo.sponsor != null) {
            sponsorText.setText(activityData.activityInfo.sponsor.name);
        }
        locationText.setText(activityData.activityInfo.location);

        // Reuses the unconstrained specs so the institution row's natural height is added to
        // sectionTop the same way.
        institutionLayout.measure(w, h);
        sectionTop += institutionLayout.getMeasuredHeight();

        LinearLayout redPaperLayout = (LinearLayout) contentView
                .findViewById(R.id.ll_redpaper);
        // The coupon row appears only when redPaper and its type are both non-null; otherwise it
        // is hidden.
        if (activityData.redPaper != null && activityData.redPaper.type != null) {
            redPaperLayout.setVisibility(View.VISIBLE);
            // Type "2" shows discountRate() inside a colored font span; every other type shows
            // reduceAmount. Html.fromHtml turns the i and font tags into italic and colored spans.
            if(activityData.redPaper.type.equals("2"))
            {
                TextView tv_redpaper = (TextView) contentView
                        .findViewById(R.id.tv_redpaper);
                tv_redpaper.setText(Html.fromHtml("<i>领红包，下单立享" + "<font color=\"#fedf33\">" + activityData.redPaper.discountRate() + "</font>" + "折" + "</i>"));
            }
            else
            {
                TextView tv_redpaper = (TextView) contentView
                        .findViewById(R.id.tv_redpaper);
                tv_redpaper.setText(Html.fromHtml("<i>领红包，下单立减"+"<font color=\"#fedf33\">"+activityData.redPaper.reduceAmount+"</font>"+"元" + "</i>"));
            }

           // The row is clickable only in this branch, so a hidden row has no click handler from
           // this bind.
           redPaperLayout.setOnClickListener(new RedPaperClickListener(this));

            redPaperLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new RedPaperLayoutListener(this,redPaperLayout));
        } else {
            redPaperLayout.setVisibility(View.GONE);
        }

        // The intro section depends on type: "introduce" shows HTML in the WebView, "tripSchedule"
        // builds one view per schedule item, and any other type leaves both layouts as the layout
        // file sets them.
        if (TextUtils.equals(activityData.activityInfo.type,
                "introduce")) {
            imageTextContentLayout.setVisibility(View.GONE);
            imageTextWebviewLayout.setVisibility(View.VISIBLE);
            // SINGLE_COLUMN fits text to the screen width, and the WebView's own scrollbars are
            // turned off since the outer HoverScrollView does the scrolling.
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.setVerticalScrollBarEnabled(false);
            webView.setVerticalScrollbarOverlay(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setHorizontalScrollbarOverlay(false);
            // A null base URL means the HTML is loaded as plain data with no page origin.
            webView.loadDataWithBaseURL(null,
                    wrapHtml(activityData.activityInfo.html), "text/html",
                    "UTF-8", null);
        } else if (TextUtils.equals(activityData.activityInfo.type,
                "tripSchedule")) {
            // The schedule is built only when there is at least one item; an empty list leaves the
            // intro layouts unchanged.
            if (activityData != null && activityData.activityInfo != null
                    && activityData.activityInfo.scheduleItems != null
                    && activityData.activityInfo.scheduleItems.size() > 0) {
                imageTextContentLayout.findViewById(
                        R.id.image_text_content_layout)
                        .setVisibility(View.VISIBLE);
                imageTextWebviewLayout.findViewById(
                        R.id.image_text_webview_layout)
                        .setVisibility(View.GONE);
                // Clears views from an earlier bind so refetching on resume does not add the
                // schedule twice.
                imageTextContentLayout.removeAllViews();
                for (int i = 0; i < activityData.activityInfo.scheduleItems
                        .size(); i++) {
                    // Inflated without a parent; addView below gives it the container's default
                    // layout params.
                    LinearLayout scheduleItemLayout = (LinearLayout) inflater
                            .inflate(R.layout.item_schedule, null);
                    ScheduleItem scheduleItem = activityData.activityInfo.scheduleItems
                            .get(i);
                    TextView scheduleDayNumberText = (TextView) scheduleItemLayout
                            .findViewById(R.id.activity_schedule_day_number);
                    TextView scheduleKeywordText = (TextView) scheduleItemLayout
                            .findViewById(R.id.activity_schedule_keyword);
                    TextView scheduleIntroText = (TextView) scheduleItemLayout
                            .findViewById(R.id.activity_schedule_introduction);
                    MultiImageViews scheduleImages = (MultiImageViews) scheduleItemLayout
                            .findViewById(R.id.imagevolume);

                    // Keyword, intro and images are each hidden on their own when empty, so an
                    // item can show just its day number.
                    scheduleDayNumberText.setText(scheduleItem.dayNumber);
                    if (!TextUtils.isEmpty(scheduleItem.keyword)) {
                        scheduleKeywordText.setText(scheduleItem.keyword);
                        scheduleKeywordText.getViewTreeObserver()
                                .addOnGlobalLayoutListener(
                                        new ScheduleKeywordLayoutListener(
                                                this, scheduleKeywordText));
                    } else
                        scheduleKeywordText.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(scheduleItem.intro)) {
                        // Trailing newlines are stripped so the text leaves no blank space at the
                        // end, for example "Day one\n\n" becomes "Day one". The trimmed value is
                        // written back into the ScheduleItem.
                        while (scheduleItem.intro.endsWith("\n"))
                            scheduleItem.intro = scheduleItem.intro.substring(0,
                                    scheduleItem.intro.length() - 1);
                        scheduleIntroText.setText(scheduleItem.intro);
                        scheduleIntroText.getViewTreeObserver()
                                .addOnGlobalLayoutListener(
                                        new ScheduleIntroLayoutListener(this,
                                                scheduleIntroText));
                    } else
                        scheduleIntroText.setVisibility(View.GONE);
                    if (scheduleItem.images != null
                            && scheduleItem.images.size() > 0) {
                        scheduleImages.setImages(scheduleItem.images, true);
                        scheduleImages.getViewTreeObserver()
                                .addOnGlobalLayoutListener(
                                        new ScheduleImagesLayoutListener(this,
                                                scheduleImages));
                    } else
                        scheduleImages.setVisibility(View.GONE);
                    // Each item adds 10dp of spacing to introHeight, and 41dp is added once after
                    // the loop; at density 2, three items give 3 × 20 + 82 = 142 px for this fixed
                    // part.
                    introHeight += DensityUtil.dipToPx(activityContext, 10);
                    imageTextContentLayout.addView(scheduleItemLayout);
                }
                introHeight += DensityUtil.dipToPx(activityContext, 41);
            }
        }

        // 购买须知，数量需动态累加
        int textTitleNum = 5;
        // textTitleNum counts the purchase-note titles that stay visible, one title per 30dp. It
        // starts at 5, gains one for a feature text and loses one for each missing section: child
        // prices, agreement, service items, notice and refund notice.
        if (!TextUtils.isEmpty(activityData.activityInfo.feature)) {
            textTitleNum++;
            featureText.setText(activityData.activityInfo.feature);
            featureText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new FeatureLayoutListener(this));
        } else {
            View feature_layout = contentView
                    .findViewById(R.id.feature_layout);
            feature_layout.setVisibility(View.GONE);
        }

        // 价格列表
        Log.i("zhl","infodata.activityInfo.itemSkuList.size = "+activityData.activityInfo.skuItems
                .size());
        // Builds one line per SKU as name, three spaces, the yuan sign and price, with a blank
        // line after each.
        String childPriceStr = "";
        for (int i = 0; i < activityData.activityInfo.skuItems.size(); i++) {
            SkuItem item = activityData.activityInfo.skuItems.get(i);
            childPriceStr += item.name + "   ￥" + item.price + "\n\n";
        }
        // Removes two characters at a time while the string ends in a newline, so two SKUs "A
        // ￥10\n\nB   ￥20\n\n" end up as "A   ￥10\n\nB   ￥20". An empty SKU list leaves "" and
        // hides the price text.
        while (childPriceStr.length() > 0
                && childPriceStr.charAt(childPriceStr.length() - 1) == '\n'
                && !childPriceStr.equals("\n")) {
            childPriceStr = childPriceStr.substring(0,
                    childPriceStr.length() - 2);
        }
        Log.d("com.fenvatix.newframe.event.NewEventDetailActivity",
                childPriceStr);
        // Whether the text is shown or hidden decides whether this section counts toward
        // textTitleNum.
        if (!TextUtils.isEmpty(childPriceStr)) {
            childPriceText.setText(childPriceStr);
            childPriceText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ChildPriceLayoutListener(this));
        } else {
            textTitleNum--;
            childPriceText.setVisibility(View.GONE);
        }

        // 预约协议
        if (!TextUtils.isEmpty(activityData.activityInfo.agreement)) {
            agreementText.setText(activityData.activityInfo.agreement);
            agreementText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new AgreementLayoutListener(this));
        } else {
            textTitleNum--;
            View agreement_layout = contentView
                    .findViewById(R.id.agreement_layout);
            agreement_layout.setVisibility(View.GONE);
        }

        // 私享安心，数量需动态累加
        String safeStr = "";
        // Service items are joined as "title : content" with a blank line between entries and none
        // after the last, for example "T1 : C1\n\nT2 : C2".
        if (activityData.activityInfo.serviceItems != null
                && activityData.activityInfo.serviceItems.size() > 0) {
            for (int i = 0; i < activityData.activityInfo.serviceItems.size(); i++) {
                ServiceItem item = activityData.activityInfo.serviceItems
                        .get(i);
                if (i != activityData.activityInfo.serviceItems.size() - 1)
                    safeStr += item.title + " : " + item.content + "\n\n";
                else
                    safeStr += item.title + " : " + item.content;
            }
        }
        // An empty join, from a null or empty list, hides the whole ll_safe block and drops one
        // title from the count.
        if (!TextUtils.isEmpty(safeStr)) {
            insuranceText.setText(safeStr);
            insuranceText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new InsuranceLayoutListener(this));
        } else {
            textTitleNum--;
            View safe_layout = contentView
                    .findViewById(R.id.ll_safe);
            safe_layout.setVisibility(View.GONE);
        }

        // 预约须知
        if(!TextUtils.isEmpty(activityData.activityInfo.notice))
        {
            noticeText.setText(activityData.activityInfo.notice);
            noticeText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new NoticeLayoutListener(this));
        }
        else
        {
            textTitleNum--;
            View notice_layout = contentView
                    .findViewById(R.id.notice_layout);
            notice_layout.setVisibility(View.GONE);
        }

        // 退款说明
        if(!TextUtils.isEmpty(activityData.activityInfo.refundNotice))
        {
            refundNoticeText.setText(activityData.activityInfo.refundNotice);
            refundNoticeText.getViewTreeObserver().addOnGlobalLayoutListener(
                    new RefundLayoutListener(this));
        }
        else
        {
            textTitleNum--;
            View refund_layout = contentView
                    .findViewById(R.id.ll_refund);
            refund_layout.setVisibility(View.GONE);
        }

        Log.i("zhl","textTitleNum = " + textTitleNum);
        // The purchase-notes band is titles × 30dp plus 41dp; with a feature text present and the
        // agreement missing, the count is 5 + 1 − 1 = 5, giving 150dp + 41dp.
        textBlockHeight += textTitleNum
                * DensityUtil.dipToPx(activityContext, 30);
        textBlockHeight += DensityUtil.dipToPx(activityContext, 41);

        // 評價和前往點評
        ratingBar.setRating(Float.parseFloat(activityData.activityInfo.rating));
        // The rating string is parsed to a float for the bar and the review count is formatted
        // into a string resource. The count is parsed as an int and picks one of three cases:
        // below 1 the list has no adapter and More is disabled; 1 to 4 the list is filled but More
        // is disabled; 5 or more the list is filled and More gets the active background.
        tradeNumText.setText(String.format(activityContext.getResources()
                .getString(R.string.szjj_trader_count), activityData.tradeCount));
        if (Integer.parseInt(activityData.tradeCount) < 1)
            disableMoreButton();
        else {
            TradeListAdapter tradeListAdapter = new TradeListAdapter(
                    activityContext, activityData.tradeList);
            tradeListView.setAdapter(tradeListAdapter);
            if (1 <= Integer.parseInt(activityData.tradeCount)
                    && Integer.parseInt(activityData.tradeCount) < 5)
                disableMoreButton();
            else if (5 <= Integer.parseInt(activityData.tradeCount)) {
                tradeMoreButton
                        .setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
            }
        }

        // Scrolls to the top only on the first bind; later refetches from onResume keep the
        // reader's position.
        if(!scrolledToTop)
        {
            scrolledToTop = true;
            scrollView.smoothScrollTo(0, 0);
        }


    }

    /**
     * Removes a global layout listener with the call that exists on the running SDK:
     * removeGlobalOnLayoutListener below API 16, removeOnGlobalLayoutListener from 16 on.
     */
    private void removeLayoutListener(ViewTreeObserver observer,
                                      ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT < 16)
            observer.removeGlobalOnLayoutListener(listener);
        else
            observer.removeOnGlobalLayoutListener(listener);
    }

    /**
     * Gray background, gray text and setEnabled(false) together make the More button look and act
     * disabled.
     */
    private void disableMoreButton() {
        tradeMoreButton
                .setBackgroundResource(R.drawable.selector_gray);
        tradeMoreButton.setTextColor(Color.GRAY);
        tradeMoreButton.setEnabled(false);
    }

    /**
     * Sets the purchase button from status and stock and wires the contact and favorite icons.
     */
    final void bindActionButtons() {
        // Status "2" grays the button and makes it non-clickable. Status "1" enables buying only
        // when stock is non-empty and not "0". Any other status leaves the button as the layout
        // defines it.
        if (TextUtils.equals("2", activityData.activityInfo.status)) {
            purchaseButton.setBackgroundColor(Color.GRAY);
            purchaseButton.setClickable(false);
        } else if (TextUtils.equals("1", activityData.activityInfo.status)) {
            // 判断 库存数是否为0
            if ((activityData.activityInfo.stock != null && !"".equals(activityData.activityInfo.stock))
                    && !"0".equals(activityData.activityInfo.stock)) {
                // Purchases go through PurchaseClickListener only on this path; sold-out and
                // status "2" buttons get no purchase listener here.
                purchaseButton.setClickable(true);
                // 预订
                purchaseButton.setOnClickListener(new PurchaseClickListener(
                        this));
            } else {
                purchaseButton.setText("售罄");
                purchaseButton.setClickable(false);
                purchaseButton.setBackgroundColor(Color.GRAY);
            }
        }

        // The phone, message and favorite icons are wired for every status.
        telImageView.setOnClickListener(new TelClickListener(this));

        messageImageView.setOnClickListener(new MessageClickListener(this));

        // The favorite icon reflects the favorited flag from the last detail response.
        if (activityData.activityInfo.favorited) {
            favoriteImageView
                    .setImageResource(R.drawable.iv_shoucanged);
        } else {
            favoriteImageView
                    .setImageResource(R.drawable.iv_shoucang);
        }
        favoriteImageView.setOnClickListener(new FavoriteClickListener(this));
    }

    /**
     * Shows the progress dialog, then posts the event id with type "activity" to the add-favorite
     * endpoint; AddFavoriteCallback receives the result.
     */
    final void addFavorite() {
        dialog.show();
        RequestParams params = new RequestParams();
        params.put("event_id", eventId);
        params.put("type", "activity");
        params.send(HttpMethod.POST, ApiUrls2.addFavoriteUrl(),
                new AddFavoriteCallback(this));
    }

    /**
     * All values are pixels. sectionTop is the scroll offset where the tab bar reaches the top;
     * introHeight and textBlockHeight are the heights of the intro and purchase-notes sections
     * that follow. bindActivityData resets extraHeight along with the others.
     */
    int sectionTop, reservedHeight, introHeight, textBlockHeight, extraHeight;
    private LinearLayout headLayout, imageTextLayout, imageTextContentLayout,
            imageTextWebviewLayout, buyKnowLayout;
    LinearLayout commentLayout, tabLayout, tabLayout1, tabLayout2;
    HoverScrollView scrollView;
    TextView imageTextTab, buyKnowTab, commentTab;
    View tabLine1, tabLine2, tabLine3;
    private WebView webView;

    /**
     * t is the vertical scroll offset. introHeight is measured again first because WebView content
     * can change its height after binding.
     */
    @Override
    public void onScrollChanged(int t) {
        measureIntroSection();

        // 滚过头部后把标签栏移到悬停容器中
        if (t >= sectionTop) {
            // A view can have only one parent, so tabLayout is removed from its current container
            // before being added to the other; the parent check avoids moving it on every scroll
            // event.
            if (tabLayout.getParent() != tabLayout1) {
                tabLayout2.removeView(tabLayout);
                tabLayout1.addView(tabLayout);
            }
        } else {
            if (tabLayout.getParent() != tabLayout2) {
                tabLayout1.removeView(tabLayout);
                tabLayout2.addView(tabLayout);
            }
        }

        // Picks the highlighted tab by band. With sectionTop 300, introHeight 500 and
        // textBlockHeight 400: t = 350 highlights the first tab, t = 850 the second, t = 1200 or
        // more the third.
        if (t >= sectionTop && t < sectionTop + introHeight) {
            imageTextTab.setTextColor(getResources().getColor(
                    R.color.base_green_color));
            buyKnowTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            commentTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            tabLine1.setVisibility(View.VISIBLE);
            tabLine2.setVisibility(View.INVISIBLE);
            tabLine3.setVisibility(View.INVISIBLE);
        } else if (t >= sectionTop + introHeight
                && t < sectionTop + introHeight + textBlockHeight) {
            imageTextTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            buyKnowTab.setTextColor(getResources().getColor(
                    R.color.base_green_color));
            commentTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            tabLine1.setVisibility(View.INVISIBLE);
            tabLine2.setVisibility(View.VISIBLE);
            tabLine3.setVisibility(View.INVISIBLE);
        } else if (t >= sectionTop + introHeight + textBlockHeight) {
            imageTextTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            buyKnowTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            commentTab.setTextColor(getResources().getColor(
                    R.color.base_green_color));
            tabLine1.setVisibility(View.INVISIBLE);
            tabLine2.setVisibility(View.INVISIBLE);
            tabLine3.setVisibility(View.VISIBLE);
        } else {
            imageTextTab.setTextColor(getResources().getColor(
                    R.color.base_green_color));
            buyKnowTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            commentTab.setTextColor(getResources().getColor(
                    R.color.base_title_color));
            tabLine1.setVisibility(View.VISIBLE);
            tabLine2.setVisibility(View.INVISIBLE);
            tabLine3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the "introduce" type is measured here; for tripSchedule, introHeight keeps the value
     * bindActivityData built.
     */
    final void measureIntroSection() {
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // activityData is null before the first response, and scroll events can arrive before
        // then.
        if (activityData != null
                && TextUtils.equals(activityData.activityInfo.type,
                "introduce")) {
            // Measures with no size limit and adds 1dp to get the intro band height.
            imageTextLayout.measure(w, h);
            introHeight = imageTextLayout.getMeasuredHeight()
                    + DensityUtil.dipToPx(activityContext, 1);
        }
    }

    /**
     * Wraps the body HTML in a page whose viewport fits the device width and blocks zooming, and
     * whose CSS keeps images no wider than the screen. The body is inserted as is, with no
     * escaping.
     */
    private String wrapHtml(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + html + "</body></html>";
    }

    /**
     * Posts event_id with type "activity" to the event-action endpoint; EventActionCallback
     * handles the reply.
     */
    final void requestEventAction() {
        RequestParams params = new RequestParams();
        params.put("event_id", eventId);
        params.put("type", "activity");
        params.send(HttpMethod.POST, EventActionApi.eventActionUrl(),
                new EventActionCallback(this));
    }

    /**
     * Same parameters as requestEventAction, sent to the status endpoint and handled by
     * EventStatusCallback.
     */
    final void requestEventStatus() {
        RequestParams params = new RequestParams();
        params.put("event_id", eventId);
        params.put("type", "activity");
        params.send(HttpMethod.POST, EventActionApi.eventStatusUrl(),
                new EventStatusCallback(this));
    }

    private ListViewForScrollView tradeListView;
    private Button tradeAddButton;
    private LinearLayout tradeAddLayout;
    private Button tradeMoreButton;
    private RatingBar ratingBar;
    private TextView tradeNumText;
    private TextView fitAgeText_placeholder;
    private TextView featureText;

    /**
     * initData runs before super.onResume, so the detail request starts every time the screen
     * resumes, including right after onCreate.
     */
    @Override
    protected void onResume() {
        initData();
        super.onResume();
    }

    /**
     * Holds one row per SKU group in the popup; refreshSkuTags walks its children.
     */
    public LinearLayout skuLayout;
    PlaceOrderData placeOrderData;
    private int pendingScrollY = 0;
    /**
     * Set the first time bindActivityData runs and never cleared, so the scroll-to-top happens
     * once per activity.
     */
    private boolean scrolledToTop = false;

    /**
     * Raw pixel values, not dp: the horizontal value is the right margin after each tag and is
     * also subtracted in the row-width count, the vertical value is the top margin of each wrapped
     * row.
     */
    final int horizontalTagSpacing = 50;
    final int verticalTagSpacing = 50;

    /**
     * Builds a new popup view each time it is called, resets the selection state and shows the
     * popup over the whole screen. Null data or a null detail returns without showing anything.
     */
    public void showOrderPopup(final View parent,
                               final Context context, final PlaceOrderData data) {

        if (data == null || data.detail == null)
            return;

        // Continues only when maxBuyNumber is non-empty and not 0; an empty value or "0" shows a
        // toast and returns.
        if (!TextUtils.isEmpty(data.detail.maxBuyNumber)
                && Integer.parseInt(data.detail.maxBuyNumber) != 0) {

        } else {
            ToastUtil.show(
                    activityContext,
                    R.string.fh53_reach_activity_max_buy_number_toast1);
            return;
        }

        // Clears the selection left from an earlier popup so stale tags do not count toward
        // isSkuSelectionComplete.
        selectedCount = 0;
        selectedTagBoxes.clear();
        candidateTagBoxes.clear();
        placeOrderData = data;
        currentSku = null;
        // Inflated without a parent; the PopupWindow below becomes its container.
        orderView = getLayoutInflater().inflate(
                R.layout.fh52_activity_place_order_pre_layout, null);
        // up_layout gets its own click listener.
        orderView.findViewById(R.id.up_layout).setOnClickListener(
                new PopupUpLayoutClickListener(this));

        MyImageView2 headView = (MyImageView2) orderView.findViewById(R.id.head_image);
        ImageLoader.display(headView, activityData.activityInfo.imageUrl,
                new PopupHeadImageLoadCallback(this, headView));
        TextView name = (TextView) orderView
                .findViewById(R.id.placeorder_teacher_name_textview);
        name.setText(placeOrderData.detail.teacherName);

        skuLayout = (LinearLayout) orderView.findViewById(R.id.sku_layout);
        // Without SKU groups there is nothing to choose, so the price rows are shown at once and
        // showSkuDetails takes the single SKU. With groups the price rows stay hidden until
        // refreshSkuTags finds a complete selection.
        if (placeOrderData.detail.skuGroups == null
                || placeOrderData.detail.skuGroups.size() == 0) {
            skuLayout.setVisibility(View.GONE);
            orderView.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
            orderView.findViewById(R.id.total_price_layout).setVisibility(View.VISIBLE);
            showSkuDetails();
        } else {
            skuLayout.setVisibility(View.VISIBLE);
            orderView.findViewById(R.id.price_layout).setVisibility(View.GONE);
            orderView.findViewById(R.id.total_price_layout).setVisibility(View.GONE);
            addSkuGroups(placeOrderData.detail.skuGroups);
        }
        TextView popupCloseListener = (TextView) orderView
                .findViewById(R.id.close_textview);
        popupCloseListener.setOnClickListener(new PopupCloseListener(this));

        Button purchaseButton = (Button) orderView
                .findViewById(R.id.btn_course_purchase);
        purchaseButton.setOnClickListener(new PopupPurchaseListener(this));

        // currentSku is still null when groups exist, so this call returns without changing
        // anything until a full selection is made.
        updatePrices("general");

        orderView.setFocusable(true);
        orderView.setFocusableInTouchMode(true);

        // The popup fills the screen and is focusable, so the key listener on orderView can
        // receive key events such as Back.
        orderPopup = new PopupWindow(orderView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        orderPopup.setFocusable(true);
        // A half-transparent black background dims the screen behind the popup.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
        orderPopup.setBackgroundDrawable(dw);
        orderPopup.setOutsideTouchable(true);

        orderView.setOnKeyListener(new PopupKeyListener(this));
        // Gravity 0 with offset (0, 0) places the full-screen popup at the window origin.
        orderPopup.showAtLocation(parent, 0, 0, 0);

        orderPopup.update();

    }

    /**
     * Adds one inflated row per group with the group name and its tag rows. A null group still
     * adds an empty row, which keeps skuLayout's child order the same as the group list.
     */
    private void addSkuGroups(ArrayList<SkuGroup> groups) {
        if (skuLayout == null || groups == null || groups.size() < 1)
            return;
        LayoutInflater inflater = getLayoutInflater();

        for (int i = 0; i < groups.size(); i++) {
            LinearLayout layout = (LinearLayout) inflater.inflate(
                    R.layout.fh52_activity_sku_item_layout, null);
            SkuGroup group = groups.get(i);
            if (group != null) {
                TextView groupNameText = (TextView) layout
                        .findViewById(R.id.sku_item_name_textview);
                groupNameText.setText(group.name);
                LinearLayout groupTagsLayout = (LinearLayout) layout
                        .findViewById(R.id.sku_item_tags_layout);
                addSkuTags(group.tags, groupTagsLayout);
            }
            skuLayout.addView(layout);
        }

    }

    /**
     * Puts tags into horizontal rows with greedy wrapping. The usable width is the screen width
     * minus the parent's side padding; each tag's width is its text width, measured with a Paint
     * set to the template TextView's text size, plus that TextView's left and right compound
     * padding.
     */
    public void addSkuTags(ArrayList<SkuTag> tags, LinearLayout parentLayout) {
        if (parentLayout == null || tags == null || tags.size() == 0)
            return;
        int parentLayoutWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - parentLayout.getPaddingRight() - parentLayout.getPaddingLeft();

        LayoutInflater inflater = getLayoutInflater();
        Paint mPaint = new Paint();
        // This template TextView is never added to the screen; it only supplies the text size and
        // padding for the width estimate.
        TextView tv_example = (TextView) inflater.inflate(
                R.layout.fh50_tags_textview, null);
        int tv_example_padding_leftAndRight = tv_example
                .getCompoundPaddingLeft() + tv_example
                .getCompoundPaddingRight();

        // Shared by every tag: wrap_content with a right margin of horizontalTagSpacing.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, 0, horizontalTagSpacing, 0);

        mPaint.setTextSize(tv_example.getTextSize());

        // The first row takes the full width and has no top margin; rows after it use tagsParams02
        // with the vertical spacing.
        LinearLayout currentLayout = new LinearLayout(this);
        currentLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        currentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.addView(currentLayout);

        LinearLayout.LayoutParams tagsParams02 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tagsParams02.setMargins(0, verticalTagSpacing, 0, 0);

        // occupyLayoutWidth is the space left in the current row.
        int occupyLayoutWidth = parentLayoutWidth;

        for (int i = 0; i < tags.size(); i++) {
            float textLayoutWidth = (tv_example_padding_leftAndRight + mPaint.measureText(tags.get(i).name));

            // A tag goes on the current row only if the space left is strictly greater than its
            // width. Example with a 1000 px row, 300 px tags and spacing 50: after the first tag
            // 650 px remain, after the second 300; the third does not fit (300 is not > 300), so
            // it starts a new row and the count restarts at 1000 − 300 − 50 = 650.
            if (occupyLayoutWidth > textLayoutWidth) {
                addTagCheckBox(inflater, currentLayout, buttonParams, tags.get(i));
            } else {
                // 当前行放不下时换到新的一行
                if (currentLayout.getChildCount() > 0)
                    fixLastTagLayout(currentLayout);
                // Before a new row starts, the previous row's last tag loses its right margin.
                currentLayout = new LinearLayout(this);
                currentLayout.setLayoutParams(tagsParams02);
                currentLayout.setOrientation(LinearLayout.HORIZONTAL);

                addTagCheckBox(inflater, currentLayout, buttonParams, tags.get(i));
                parentLayout.addView(currentLayout);
                // The count resets to the full width here, and the subtraction below then counts
                // the tag just placed.
                occupyLayoutWidth = parentLayoutWidth;
            }
            // Rounds the remaining width to the nearest pixel and subtracts the spacing that
            // follows the tag.
            occupyLayoutWidth = (int) (occupyLayoutWidth - textLayoutWidth + 0.5f)
                    - horizontalTagSpacing;
        }
        // The last row is trimmed the same way; it always holds a tag because tags is non-empty.
        fixLastTagLayout(currentLayout);
    }

    /**
     * Gives the row's last tag plain wrap_content params with no margin, so no spacing is left
     * after it at the row end.
     */
    private void fixLastTagLayout(ViewGroup parentLayout) {
        MyCheckBox tag1 =(MyCheckBox)parentLayout.getChildAt(parentLayout.getChildCount() - 1);
        tag1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Creates one checkbox per tag, copying pid, vid, name and propName onto it. It starts
     * unchecked with the default background, and its click listener holds both this activity and
     * the checkbox.
     */
    private void addTagCheckBox(LayoutInflater inflater,
                                ViewGroup currentLayout,
                                ViewGroup.LayoutParams buttonParams, SkuTag tags) {
        MyCheckBox tag = (MyCheckBox) inflater.inflate(R.layout.fh52_tags_checkbox, null);
        tag.pid = tags.pid;
        tag.vid = tags.vid;
        tag.name = tags.name;
        tag.prop_name = tags.propName;
        tag.isChecked = false;
        tag.setBackgroundResource(R.drawable.fh52_sku_tags_select_default);
        tag.setText(tags.name);
        tag.setOnClickListener(new TagClickListener(this, tag));
        currentLayout.addView(tag, buttonParams);
    }

    // 选中的CheckBox列表
    ArrayList<MyCheckBox> selectedTagBoxes = new ArrayList<MyCheckBox>();
    /**
     * Scratch list: for each tag, the selection as it would be if that tag were chosen.
     */
    private ArrayList<MyCheckBox> candidateTagBoxes = new ArrayList<MyCheckBox>();

    /**
     * Restyles every tag in the popup. For each tag it builds a candidate selection, the current
     * selection with this tag replacing any selected tag of the same pid, and enables the tag only
     * if at least one SKU key contains the getPidAndVid text of every candidate. It then applies
     * the selected style, and either shows the SKU details or hides the prices.
     */
    final void refreshSkuTags() {
        if (skuLayout == null)
            return;
        if (skuLayout.getChildCount() > 0) {
            for (int i = 0; i < skuLayout.getChildCount(); i++) {
                LinearLayout groupLayout = (LinearLayout) skuLayout
                        .getChildAt(i);
                LinearLayout groupTagsLayout = (LinearLayout) groupLayout
                        .findViewById(R.id.sku_item_tags_layout);
                if (groupTagsLayout.getChildCount() > 0) {
                    for (int j = 0; j < groupTagsLayout.getChildCount(); j++) {
                        LinearLayout tagLayout = (LinearLayout) groupTagsLayout
                                .getChildAt(j);
                        if (tagLayout.getChildCount() > 0) {
                            for (int k = 0; k < tagLayout.getChildCount(); k++) {
                                MyCheckBox tag = (MyCheckBox) tagLayout
                                        .getChildAt(k);
                                Log.i("zhl", "tag.pidAndVid = " + tag.getPidAndVid());
                                // Rebuilt from the real selection for each tag, so one tag's
                                // candidate set never carries over to the next.
                                candidateTagBoxes.clear();
                                candidateTagBoxes.addAll(selectedTagBoxes);
                                // If this tag is already selected, the candidate set is just the
                                // current selection.
                                if (!candidateTagBoxes.contains(tag)) {
                                    // A property can have only one value chosen, so a selected tag
                                    // with the same pid is dropped before this tag is added.
                                    for (int m = 0; m < candidateTagBoxes.size(); m++) {
                                        if (candidateTagBoxes.get(m).pid
                                                .equals(tag.pid)) {
                                            candidateTagBoxes.remove(m);
                                        }
                                    }
                                    candidateTagBoxes.add(tag);
                                }
                                // A SKU matches when its key contains every candidate fragment as
                                // a substring; the search stops at the first match. With nothing
                                // selected the candidate is just the tag, so a tag is enabled if
                                // any SKU key contains its fragment.
                                boolean canSale = false;
                                for (int m = 0; m < placeOrderData.detail.skuItems
                                        .size(); m++) {
                                    String sku = placeOrderData.detail.skuItems
                                            .get(m).skuKey;
                                    Log.i("zhl", m + " sku = " + sku);
                                    canSale = true;
                                    for (int n = 0; n < candidateTagBoxes.size(); n++) {
                                        if (!sku.contains(candidateTagBoxes
                                                .get(n).getPidAndVid())) {
                                            canSale = false;
                                            break;
                                        }
                                    }
                                    if (canSale == true) {
                                        break;
                                    }
                                }

                                // Enabled tags get the default background and dark text; disabled
                                // tags get the disabled background and keep their text color.
                                if (canSale) {
                                    tag.setEnabled(true);
                                    tag.setBackgroundResource(R.drawable.fh52_sku_tags_select_default);
                                    tag.setTextColor(Color.parseColor("#303030"));
                                } else {
                                    tag.setEnabled(false);
                                    tag.setBackgroundResource(R.drawable.fh52_sku_tags_disabled);
                                }
                            }
                        }
                    }

                }
            }
        }
        // Runs after the loop so the selected style overrides the default or disabled style the
        // loop just set.
        for (int i = 0; i < selectedTagBoxes.size(); i++) {
            Log.i("zhl", "selectCheckBoxList.get(" + i + ") = " + selectedTagBoxes.get(i).getPidAndVid());
            selectedTagBoxes.get(i).setEnabled(true);
            selectedTagBoxes.get(i).setFocusable(true);
            selectedTagBoxes.get(i).setBackgroundResource(
                    R.drawable.fh52_sku_tags_select);
            selectedTagBoxes.get(i).setTextColor(Color.parseColor("#ffffff"));
        }
        // A complete selection shows the price rows and loads the SKU; any other selection clears
        // currentSku so updatePrices does nothing.
        if (isSkuSelectionComplete()) {
            orderView.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
            orderView.findViewById(R.id.total_price_layout).setVisibility(View.VISIBLE);
            showSkuDetails();
        } else {
            // Clearing currentSku here keeps a stale SKU from being priced or ordered after a tag
            // is deselected.
            currentSku = null;
            orderView.findViewById(R.id.price_layout).setVisibility(View.GONE);
            orderView.findViewById(R.id.total_price_layout).setVisibility(View.GONE);
        }

    }

    /**
     * True only when the selection has exactly as many tags as selectedPids has entries and every
     * selected tag's pid is in that list. With selectedPids [p1, p2], tags for p1 and p2 give true
     * and a single tag for p1 gives false.
     */
    private boolean isSkuSelectionComplete() {

        if (selectedTagBoxes == null || selectedTagBoxes.size() == 0)
            return false;

        if (selectedTagBoxes.size() != placeOrderData.detail.selectedPids.size()) {
            return false;
        }

        for (int i = 0; i < selectedTagBoxes.size(); i++) {
            if (!placeOrderData.detail.selectedPids.contains(selectedTagBoxes.get(i).pid)) {
                return false;
            }
        }
        return true;
    }

    /**
     * With exactly one SKU it is returned whatever the selection, which is how the popup without
     * groups gets its SKU. Otherwise it returns the first SKU whose key contains every selected
     * fragment, or null if none does.
     */
    private SkuItem findSelectedSku() {

        Log.i("zhl", "placeOrderData.itemInfo.skuList.size() = " + placeOrderData.detail.skuItems
                .size());
        if (placeOrderData.detail.skuItems.size() == 1)
            return placeOrderData.detail.skuItems.get(0);

        for (int i = 0; i < placeOrderData.detail.skuItems.size(); i++) {
            SkuItem sku = placeOrderData.detail.skuItems.get(i);
            String skuStr = sku.skuKey;
            boolean canSale = true;
            for (int j = 0; j < selectedTagBoxes.size(); j++) {
                if (!skuStr.contains(selectedTagBoxes.get(j).getPidAndVid())) {
                    canSale = false;
                    break;
                }
            }
            if (canSale == true) {
                return sku;
            }
        }
        return null;
    }

    /**
     * currentSku is the SKU being priced; remainStock is its parsed remaining stock; orderQuantity
     * keeps count and limit as strings. The one countClickListener instance serves both the minus
     * and the plus controls.
     */
    SkuItem currentSku;
    int remainStock;
    int selectedCount;
    View orderView;
    OrderQuantity orderQuantity;
    private View.OnClickListener countClickListener = new CountClickListener(this);

    /**
     * Loads the chosen SKU into the popup: it resets the quantity, parses the stock, fills the
     * short text, price label and remaining-stock text, wires the quantity controls, then
     * refreshes prices.
     */
    private void showSkuDetails() {

        // currentSku must be non-null, and its remainStock must be empty or an integer string,
        // because both are used below without further checks.
        currentSku = findSelectedSku();

        Log.i("zhl", "------currentSkuItem = " + currentSku.skuId);
        // 已购份数 = 0
        orderQuantity = new OrderQuantity();
        orderQuantity.count = "0";
        orderQuantity.limit = "0";
        // 限制 = 0
        remainStock = TextUtils.isEmpty(currentSku.remainStock) ? 0
                : Integer.parseInt(currentSku.remainStock);
        TextView course_name = (TextView) orderView
                .findViewById(R.id.small_show_textview);
        course_name.setText(currentSku.shortText);

        TextView preTextView = (TextView) orderView
                .findViewById(R.id.pre_price_textview);
        // vipFlag "1" picks the member-price label; any other value picks the unit-price label.
        if (TextUtils.equals(placeOrderData.detail.vipFlag, "1")) {
            preTextView.setText("会员价：￥ ");
        } else {
            preTextView.setText("单价：￥ ");
        }

        // An empty stock value is shown as "0", the same value remainStock gets above.
        String textStr = TextUtils.isEmpty(currentSku.remainStock) ? "0"
                : currentSku.remainStock;
        TextView text = (TextView) orderView
                .findViewById(R.id.placeorder_course_remain_textview);
        text.setText(String.format(getString(R.string.fh52_teacher_remain_text),
                textStr));

        ((TextView) orderView.findViewById(R.id.fh43_activity_order_small_minus))
                .setOnClickListener(countClickListener);

        ((TextView) orderView.findViewById(R.id.fh43_activity_order_small_add))
                .setOnClickListener(countClickListener);
        ((TextView) orderView.findViewById(R.id.fh43_activity_order_small_num))
                .setText(orderQuantity.count);
        // Runs after orderQuantity is reset, so the total it shows is for a count of 0.
        updatePrices("general");
    }

    /**
     * Only the "general" type updates anything; any other type, or missing data or SKU, returns
     * without changes.
     */
    private void updatePrices(String type) {
        if (placeOrderData == null || placeOrderData.detail == null || currentSku == null)
            return;
        if ("general".equals(type)) {
            // "0.00" always gives two decimals: a price of "12.5" becomes "12.50", split into "12"
            // and "50" for the two text views.
            DecimalFormat df = new DecimalFormat("0.00");
            if (currentSku.price != null) {
                String price = df.format((Float.parseFloat(currentSku.price)));
                // DecimalFormat uses the default locale's decimal separator; when it is not '.',
                // the split gives one part and the whole string goes into the integer view.
                if (price.split("\\.").length > 1) {
                    TextView priceIntegerText = (TextView) orderView
                            .findViewById(R.id.placeorder_child_price_integer_textview);
                    priceIntegerText.setText(price.split("\\.")[0]);
                    TextView priceFloatText = (TextView) orderView
                            .findViewById(R.id.placeorder_child_price_float_textview);
                    priceFloatText.setText(price.split("\\.")[1]);
                } else {
                    TextView priceIntegerText = (TextView) orderView
                            .findViewById(R.id.placeorder_child_price_integer_textview);
                    priceIntegerText.setText(price);
                }
            } else {
                // A null price shows as "0" and "00".
                TextView priceIntegerText = (TextView) orderView
                        .findViewById(R.id.placeorder_child_price_integer_textview);
                priceIntegerText.setText("0");
                TextView priceFloatText = (TextView) orderView
                        .findViewById(R.id.placeorder_child_price_float_textview);
                priceFloatText.setText("00");
            }

            // Total is price × count as floats with the same format, for example "12.5" × "3" =
            // 37.5, shown as "37" and "50". A null price counts as 0.
            String price = String.valueOf(df.format((Float
                    .parseFloat(currentSku.price == null ? "0" : currentSku.price) * Float
                    .parseFloat(orderQuantity.count))));
            if (price.split("\\.").length > 1) {
                TextView priceIntegerText = (TextView) orderView
                        .findViewById(R.id.placeorder_total_price_integer_textview);
                priceIntegerText.setText(price.split("\\.")[0]);
                TextView priceFloatText = (TextView) orderView
                        .findViewById(R.id.placeorder_total_price_float_textview);
                priceFloatText.setText(price.split("\\.")[1]);
            } else {
                TextView priceIntegerText = (TextView) orderView
                        .findViewById(R.id.placeorder_total_price_integer_textview);
                priceIntegerText.setText(price);
            }
        }
    }

    /**
     * The WebView is hidden and destroyed before super.onDestroy so it does not keep loading or
     * hold resources after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the share library so a share flow started from
        // this screen can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
