/*
 * Shows one event's detail page and lets the user pick a bookable variant and ticket quantities
 * before ordering. onCreate wires the views and tabs, then loadIntentData reads the event id and
 * requestData fetches the detail, which bindEventData writes into the header, bottom bar and first
 * tab. The purchase path calls placeOrder, and showPlaceOrderView builds a full-screen popup from
 * the returned PlaceOrderData, with one row of tag checkboxes per SKU group. Each tag change runs
 * refreshSkuStates, which enables or disables tags by substring matching against each SKU's
 * propPath. Once every property has a tag, bindPlaceOrderView and updateTotalPrice show the
 * matched SKU's tickets and prices. These steps share placeOrderData, placeOrderView,
 * selectedCheckBoxes, currentSkuItem and orderCounts as fields, so they expect the popup to be
 * built first.
 */
package com.fenvatix.newframe.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.baseData.event.EventData;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.SkuGroup;
import com.fenvatix.baseData.pay.SkuItem;
import com.fenvatix.baseData.pay.SkuTag;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.order.OrderCounts;
import com.fenvatix.net.url.CollectUrls;
import com.fenvatix.net.url.EventDetailUrls;
import com.fenvatix.net.url.PlaceOrderUrls;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.fragment.EventCommentFragment;
import com.fenvatix.newframe.fragment.EventScheduleFragment;
import com.fenvatix.newframe.fragment.EventSummaryFragment;
import com.fenvatix.newframe.fragment.base.EventTabFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.RedPaperLayout;
import com.fenvatix.newframe.view.StickyNavLayout;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.fenvatix.ui.MyView.MyCheckBox;
import com.drasaVel.account.LoginManager;
import com.drasaVel.account.LoginUser;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 类的描述：活动详情界面
 */
public class EventInfoActivity extends BaseFragmentActivity {

    /**
     * Holds the three tab fragments through EventPagerAdapter; initViewPager binds tabIndicator to
     * it, so both lookups in initViews must happen first.
     */
    private ViewPager viewPager;
    TabPageIndicator tabIndicator;
    private FragmentPagerAdapter pagerAdapter;

    /**
     * Visible only when the detail's startPriceFlag is "1"; bindEventData hides it for any other
     * value.
     */
    private TextView priceStartTextView;  //起价

    /**
     * activity data
     */
    EventData eventData;
    /**
     * current place order data
     */
    PlaceOrderData placeOrderData;
    /**
     * Ticket quantities kept as strings. bindPlaceOrderView resets every field to "0", and
     * updateTotalPrice parses them with Float.parseFloat, so they must stay numeric text.
     */
    OrderCounts orderCounts;
    /**
     * Parsed from the matched SKU's stock in bindPlaceOrderView, where an empty stock counts as 0.
     */
    int stockCount;
    /**
     * Stays null until a selection is matched to a SKU. refreshSkuStates sets it back to null
     * whenever the selection is incomplete, and updateTotalPrice does nothing while it is null.
     */
    SkuItem currentSkuItem;
    /**
     * the user selected sku item index
     */
    int selectedSkuIndex;
    /**
     * event id
     */
    String eventId;
    /**
     * place order popup
     */
    PopupWindow placeOrderPopup;
    /**
     * place order layout
     */
    View placeOrderView;
    /**
     * in the place order view
     */
    public LinearLayout skuLayout;//规格容器
    /**
     * Found in initViews; nothing else in this class reads it.
     */
    StickyNavLayout stickyNavLayout;

    /**
     * activity view 1
     */
    private TextView activityNameText;// 名称
    private TextView priceText;// 价格
    /**
     * Receives the detail's browse count as its text in bindEventData.
     */
    private TextView browseNumText;
    /**
     * Its layout text is used as a format template by bindEventData, so the layout must hold a
     * placeholder for the stock value.
     */
    private TextView stockText;//余量，剩余多少
    /**
     * Filled from detail.location.
     */
    private TextView locationText;// 地点
    /**
     * Clickable through SponsorClickListener, set up in initListeners before any data arrives.
     */
    private TextView sponsorText;// 主办方
    /**
     * Loaded from detail.headImageUrl by imageLoader with a TeacherAvatarListener.
     */
    ImageView headImage;

    /**
     * bottom bar
     */
    private LinearLayout bottomBar;
    /**
     * bindEventData grays this out for status "2" and for status "1" with no stock. Only status
     * "1" with stock gets a PurchaseClickListener.
     */
    private Button purchaseButton;//课程购买按钮
    /**
     * Gets its TelClickListener only in bindEventData, so it has no listener until the detail has
     * been bound.
     */
    private ImageView xizunTelImage;//拨打电话
    /**
     * Like the phone icon, it gets its listener only in bindEventData.
     */
    private ImageView sixinImage;//发私信
    /**
     * Its icon reflects detail.isCollected. The listener attached in bindEventData is the only
     * entry into collectEvent and cancelCollectEvent shown here.
     */
    ImageView collectImage;//收藏按钮
    /**
     * red paper
     */
    private RedPaperLayout redPaperLayout;

    /**
     * viewpage title，and event tab
     */
    String[] tabTitles = new String[]{"概要", "行程", "评价"};
    /**
     * Sized from tabTitles, so any added title needs a matching fragment in initViewPager or its
     * slot stays null.
     */
    EventTabFragment[] tabFragments = new EventTabFragment[tabTitles.length];

    /**
     * place order sku tags margin size，tags 之间的水平间距
     */
    final int tagMargin = 50;
    /**
     * place order sku tag rows margin size，行之间的间距
     */
    final int tagSpacing = 50;
    private LinearLayout tagsContainer = null;
    /**
     * The tags the user currently has selected. showPlaceOrderView clears it, refreshSkuStates
     * styles from it, and isAllSkuSelected compares its size with pidList.
     */
    ArrayList<MyCheckBox> selectedCheckBoxes = new ArrayList<MyCheckBox>();//已选中的tag
    /**
     * Scratch list that refreshSkuStates rebuilds for each tag to test a hypothetical selection;
     * its contents mean nothing between calls.
     */
    private ArrayList<MyCheckBox> tempCheckBoxes = new ArrayList<MyCheckBox>();//临时变量，用来存储

    /**
     * One shared listener instance, attached to all six plus and minus views each time
     * bindPlaceOrderView runs.
     */
    private View.OnClickListener countClickListener = new CountClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventinfo);
        // Sets the base class's tag field to this class's name.
        tag = this.getClass().getName();

        // The order matters: views are looked up before the pager and listeners use them, and
        // loadIntentData runs last because it toggles views and starts the network request.
        initViews();
        initViewPager();
        initPageListener();
        initListeners();
        loadIntentData();
    }

    /**
     * 初始化ViewPage监听
     */
    private void initPageListener() {
        // Page changes are reported through the indicator, which setViewPager links to the pager
        // in initViewPager.
        tabIndicator.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * 初始化tab控件
     */
    private void initViewPager() {
        // Indices 0 to 2 follow the order of tabTitles. bindEventData passes event data only to
        // index 0.
        tabFragments[0] = new EventSummaryFragment();
        tabFragments[1] = new EventScheduleFragment();
        tabFragments[2] = new EventCommentFragment();

        // The adapter is built with this activity and the support fragment manager. The adapter
        // must be set before the indicator is bound to the pager.
        pagerAdapter = new EventPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabIndicator.setViewPager(viewPager);
    }

    protected void initViews() {
        // Header title and the left and right buttons come from the BaseFragmentActivity helpers.
        titleText.setText("活动详情");
        titleText.setVisibility(View.VISIBLE);
        setLeftButton(R.layout.fh41_backbutton, new BackClickListener(this));
        setRightButton(R.layout.fh41_sharebutton, new ShareClickListener(this));
        stickyNavLayout = (StickyNavLayout) findViewById(R.id.navlayout);

        // Its visibility is decided twice: first by user type in loadIntentData, then possibly
        // hidden again by redPaperFlag in bindEventData.
        redPaperLayout = (RedPaperLayout) findViewById(R.id.layout_redpaper);
        redPaperLayout.setOnClickListener(new RedPaperClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        viewPager.setOffscreenPageLimit(0);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);

        activityNameText = (TextView) findViewById(R.id.tv_activity_name);
        priceText = (TextView) findViewById(R.id.tv_activity_price);
        stockText = (TextView) findViewById(R.id.tv_stock);
        locationText = (TextView) findViewById(R.id.tv_location);
        sponsorText = (TextView) findViewById(R.id.tv_sponsor);
        browseNumText = (TextView) findViewById(R.id.tv_activity_browse_num);
        headImage = (ImageView) findViewById(R.id.tv_activity_headimg);//头像
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);

        purchaseButton = (Button) findViewById(R.id.btn_course_purchase);
        xizunTelImage = (ImageView) findViewById(R.id.szjj_xizun_tel);
        sixinImage = (ImageView) findViewById(R.id.szjj_sixin);
        collectImage = (ImageView) findViewById(R.id.szjj_shoucang);

        // Looked up here but shown or hidden only once the detail is bound.
        priceStartTextView = (TextView) findViewById(R.id.price_start_textview);

    }

    protected void initListeners() {
        sponsorText.setOnClickListener(new SponsorClickListener(this));//主办方点击监听
    }

    /**
     * 读取intent中的活动id，并请求活动详情
     */
    protected void loadIntentData() {
        // A missing "id" extra leaves eventId null, and the request is still sent with it.
        eventId = getIntent().getStringExtra("id");

        // Hidden by default, so guests and users of type "2" or "3" never see the red paper or the
        // bottom bar. For example, with no logged-in user both stay GONE.
        redPaperLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        LoginUser user = LoginManager.getCurrentUser();
        if (user != null && !"2".equals(user.getUserType()) && !"3".equals(user.getUserType())) {
            redPaperLayout.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }

        // Defined below; sends the detail request with the eventId read above.
        requestData();
    }

    /**
     * bind eventData with view
     */
    final void bindEventData() {
        // Expects eventData and its detail to be set before it is called; every line below
        // dereferences them.
        activityNameText.setText(eventData.detail.name);
        browseNumText.setText(eventData.detail.browseNum);
        priceText.setText("￥ " + eventData.detail.price);
        locationText.setText(eventData.detail.location);
        if (eventData.detail.sponsor != null) {
            // Shows the sponsor name underlined in green markup. When sponsor is null, the layout
            // text is left as it was.
            sponsorText.setText(Html.fromHtml("主办方：<u><font color=\"#6aba19\">" + eventData.detail.sponsor.name + "</font></u>"));//主办方名字
        }
        if ("1".equals(eventData.detail.startPriceFlag)) {
            priceStartTextView.setVisibility(View.VISIBLE);
        } else {
            priceStartTextView.setVisibility(View.GONE);
        }

        // Formats the view's current text, which the first call replaces, so a later call no
        // longer finds the original template.
        stockText.setText(String.format(stockText.getText().toString(), eventData.detail.stock));
        imageLoader.display(headImage, eventData.detail.headImageUrl, new TeacherAvatarListener(this));
        tabFragments[0].setEventData(eventData);//填充数据
        // Status "2" disables purchase outright. Any status other than "1" or "2" leaves the
        // button as laid out, with no purchase listener.
        if (TextUtils.equals("2", eventData.detail.status)) {
            purchaseButton.setBackgroundColor(Color.GRAY);
            purchaseButton.setClickable(false);
        } else if (TextUtils.equals("1", eventData.detail.status)) {
            // A stock that is null, empty or "0" marks the event sold out. Any other string, even
            // a non-numeric one, counts as in stock.
            if (eventData.detail.stock == null || "".equals(eventData.detail.stock) | "0".equals(eventData.detail.stock)) {
                purchaseButton.setText("售罄");
                purchaseButton.setClickable(false);
                purchaseButton.setBackgroundColor(Color.GRAY);
            } else {//有库存
                purchaseButton.setClickable(true);
                purchaseButton.setOnClickListener(new PurchaseClickListener(this));
            }
        }
        xizunTelImage.setOnClickListener(new TelClickListener(this));//打电话监听
        sixinImage.setOnClickListener(new SixinClickListener(this));//发私信
        // Picks the filled or empty collect icon from detail.isCollected.
        if (eventData.detail.isCollected) {
            collectImage.setImageResource(R.drawable.iv_shoucanged);
        } else {
            collectImage.setImageResource(R.drawable.iv_shoucang);
        }
        collectImage.setOnClickListener(new CollectClickListener(this));
        // This check can only hide the red paper. Showing it depends on the user check in
        // loadIntentData.
        if (eventData.detail.redPaperFlag.equals("0")) {
            redPaperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 执行收藏
     */
    final void collectEvent() {
        // Posts event_id and type "activity" to the collect URL. cancelCollectEvent sends the same
        // fields to the cancel URL, and each result goes to its own callback.
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("event_id", eventId);
        requestParams.addParam("type", "activity");
        requestParams.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CollectUrls.getCollectUrl(), new CollectRequestCallback(this));
    }

    /**
     * 取消收藏
     */
    final void cancelCollectEvent() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("event_id", eventId);
        requestParams.addParam("type", "activity");
        requestParams.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CollectUrls.getCancelCollectUrl(), new CancelCollectRequestCallback(this));
    }

    /**
     * request event detail data from server
     */
    @Override
    protected void requestData() {
        // The dialog is shown before sending and handed to EventDetailCallback together with this
        // activity.
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.MyDialogStyle);
        loadingDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("id", eventId);
        requestParams.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, EventDetailUrls.getEventDetailUrl(), new EventDetailCallback(this, loadingDialog));
    }

    /**
     * 开始下单
     */
    final void placeOrder() {
        // Same pattern as requestData. The order-prep request carries event_id and type
        // "activity", and PlaceOrderCallback receives the loading dialog.
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.MyDialogStyle);
        loadingDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("event_id", eventId);
        requestParams.addParam("type", "activity");
        requestParams.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, PlaceOrderUrls.getPlaceOrderUrl(), new PlaceOrderCallback(this, loadingDialog));
    }

    /**
     * create place order_pre view after success get place order_pre data
     */
    public void showPlaceOrderView(View anchorView, Context context, PlaceOrderData placeOrderData) {
        // Nothing is shown if the data or its itemInfo is null.
        if (placeOrderData != null && placeOrderData.itemInfo != null) {

            // An empty or zero remainBuyCount shows the max-purchase toast and stops. A
            // non-numeric value makes Integer.parseInt throw.
            if (TextUtils.isEmpty(placeOrderData.itemInfo.remainBuyCount) || Integer.parseInt(placeOrderData.itemInfo.remainBuyCount) == 0) {
                showToast(R.string.fh53_reach_activity_max_buy_number_toast1);
                return;
            }

            // Resets the selection state because a fresh popup view is inflated on every call, and
            // old tag views must not stay in the selection lists.
            selectedSkuIndex = 0;
            selectedCheckBoxes.clear();
            tempCheckBoxes.clear();
            this.placeOrderData = placeOrderData;
            currentSkuItem = null;
            // Inflated with a null parent, so the popup below supplies the layout size.
            placeOrderView = getLayoutInflater().inflate(R.layout.fh52_activity_place_order_pre_layout, null);
            placeOrderView.findViewById(R.id.up_layout).setOnClickListener(new PlaceOrderCloseListener(this));//选定规格页，关闭点击监听
            ImageView headImageView = (ImageView) (placeOrderView.findViewById(R.id.head_image));
            imageLoader.display(headImageView, eventData.detail.headImageUrl,
                    new PlaceOrderAvatarCallback(this, headImageView));
            ((TextView) placeOrderView.findViewById(R.id.placeorder_teacher_name_textview)).setText(this.placeOrderData.itemInfo.name);
            skuLayout = (LinearLayout) placeOrderView.findViewById(R.id.sku_layout);

            // One SKU skips tag selection and binds prices at once. Several SKUs build tag rows if
            // any groups exist. Zero SKUs build neither, leaving currentSkuItem null so no prices
            // are filled.
            if (this.placeOrderData.itemInfo.skuList.size() > 0) {
                if (this.placeOrderData.itemInfo.skuList.size() == 1) {
                    skuLayout.setVisibility(View.GONE);
                    placeOrderView.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                    placeOrderView.findViewById(R.id.total_price_layout).setVisibility(View.VISIBLE);
                    bindPlaceOrderView();
                } else {
                    if (this.placeOrderData.itemInfo.skuGroupList != null && this.placeOrderData.itemInfo.skuGroupList.size() != 0) {
                        skuLayout.setVisibility(View.VISIBLE);
                        addSkuItems(this.placeOrderData.itemInfo.skuGroupList);//添加规格数据
                    } else {
                        skuLayout.setVisibility(View.GONE);
                    }
                }
            }

            ((TextView) placeOrderView.findViewById(R.id.close_textview)).setOnClickListener(new PlaceOrderCancelListener(this));
            ((Button) placeOrderView.findViewById(R.id.btn_course_purchase)).setOnClickListener(new PlaceOrderSubmitListener(this));
            // In the multi-SKU case currentSkuItem is still null here, so this call does nothing
            // until a full selection is made.
            updateTotalPrice("general");

            placeOrderView.setFocusable(true);
            placeOrderView.setFocusableInTouchMode(true);
            // The popup fills the screen over a translucent dark background. Being focusable lets
            // PlaceOrderKeyListener on the root view receive key events.
            placeOrderPopup = new PopupWindow(placeOrderView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            placeOrderPopup.setFocusable(true);
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#80000000"));
            placeOrderPopup.setBackgroundDrawable(colorDrawable);
            placeOrderPopup.setOutsideTouchable(true);
            placeOrderView.setOnKeyListener(new PlaceOrderKeyListener(this));
            // Placed with no gravity at y equal to minus the anchor's height.
            placeOrderPopup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, -anchorView.getHeight());
            placeOrderPopup.update();
        }
    }

    /**
     * 添加规格项
     */
    private void addSkuItems(ArrayList<SkuGroup> dataList) {
        // Adds one inflated row per group. A null group still adds an empty row, which
        // refreshSkuStates then walks with no tags.
        LinearLayout itemLayout = null;
        if (skuLayout != null && dataList != null && dataList.size() >= 1) {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < dataList.size(); i++) {// 按照商品属性,多层循环动态创建选项TagoverlayView
                itemLayout = (LinearLayout) inflater.inflate(R.layout.fh52_activity_sku_item_layout, null);
                SkuGroup itemData = dataList.get(i);
                if (itemData != null) {
                    ((TextView) itemLayout.findViewById(R.id.sku_item_name_textview)).setText(itemData.name);
                    // Tags are added into the row's inner tags layout. refreshSkuStates later
                    // finds them through the same id.
                    addSkuTagViews(itemData.tagList, (LinearLayout) itemLayout.findViewById(R.id.sku_item_tags_layout));
                }
                // Rows are appended to skuLayout in list order, so group i becomes child i.
                skuLayout.addView(itemLayout);
            }
        }
    }

    /**
     * 给每一个SkuItemLayout动态添加SkuTagoverlayView
     *
     * @param tagsLayout    存放tag的父容器
     * @param SkuTagsData   tag的数据
     */
    public void addSkuTagViews(ArrayList<SkuTag> SkuTagsData, LinearLayout tagsLayout) {
        // Wraps tags into horizontal rows. For example, with a 1000 px row and 240 px tags, space
        // goes 1000, 710, 420, 130, and the fourth tag starts a new row, leaving 710.
        if (tagsLayout == null || SkuTagsData == null || SkuTagsData.size() == 0)
            return;
        // Uses the full display width minus the container's own left and right padding; margins of
        // enclosing views are not subtracted.
        int maxRowWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - tagsLayout.getPaddingRight() - tagsLayout.getPaddingLeft();//计算tags标签容器的宽度,要去掉左右的padding值
        LayoutInflater inflater = getLayoutInflater();
        Paint paint = new Paint();
        // This TextView is inflated only to read padding and text size for measuring and is never
        // added to the screen.
        TextView textViewTemp = (TextView) inflater.inflate(R.layout.fh50_tags_textview, null);

        // Each tag's measured width is its text width plus this padding, so it must match the
        // checkbox layout the tags really use.
        int textViewpaddingLength = textViewTemp.getCompoundPaddingLeft() + textViewTemp.getCompoundPaddingRight();//规格标签文字内容的padding值

        // 每个标签的布局参数
        LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A single LayoutParams object, with a right margin of tagMargin, is shared by every tag
        // in this call.
        tagParams.setMargins(0, 0, tagMargin, 0);//tags 之间的间距

        float widthWantValue = 0;//标签宽度
        paint.setTextSize(textViewTemp.getTextSize());//设置画笔大小
        String tagName = null;
        LinearLayout rowLayout = null;
        // The first row has no top margin; later rows use rowParams, which adds tagSpacing above
        // them.
        rowLayout = new LinearLayout(this);//创建一个LinearLayout用来存放一行的tags
        LinearLayout.LayoutParams rowlayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayout.setLayoutParams(rowlayoutParam);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        tagsLayout.addView(rowLayout);
        // 新起一行的布局参数，行之间留出间距
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, tagSpacing, 0, 0);
        int layoutWidth = maxRowWidth;//当前行剩余宽度
        for (int i = 0; i < SkuTagsData.size(); i++) {
            tagName = SkuTagsData.get(i).name;
            widthWantValue = textViewpaddingLength + paint.measureText(tagName);
            // An empty row always takes the tag, so a tag wider than the whole row still gets
            // placed instead of forcing endless new rows.
            if (layoutWidth > widthWantValue || rowLayout.getChildCount() == 0) {
                addSkuTagView(inflater, rowLayout, tagParams, SkuTagsData.get(i));
            } else {
                //行宽不够了，就单独创建一个linearlayout
                fixLastTagLayout(rowLayout);//重新设置一下布局参数
                rowLayout = new LinearLayout(this);//创建一个LinearLayout用来存放一行的tags
                rowLayout.setLayoutParams(rowParams);
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                addSkuTagView(inflater, rowLayout, tagParams, SkuTagsData.get(i));
                tagsLayout.addView(rowLayout);
                layoutWidth = maxRowWidth;
            }
            // The 0.5 rounds the remaining width to the nearest pixel for non-negative values. The
            // margin is then taken off for the gap after this tag.
            layoutWidth = (int) ((layoutWidth - widthWantValue) + 0.5F);
            layoutWidth = layoutWidth - tagMargin;
        }
        // The last row always holds at least one tag, because the list was checked as non-empty
        // above.
        fixLastTagLayout(rowLayout);//重新设置一下布局参数
    }

    /**
     * 更新每一行的最后一个MycheckBox的布局参数
     */
    private void fixLastTagLayout(ViewGroup rowLinearLayout) {
        // Expects the row to hold at least one child and every child to be a MyCheckBox.
        MyCheckBox tempTextView = (MyCheckBox) rowLinearLayout.getChildAt(rowLinearLayout.getChildCount() - 1);
        tempTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * create one tag view ,and add into parentLayout
     */
    private void addSkuTagView(LayoutInflater inflater, ViewGroup parentLayout, ViewGroup.LayoutParams layoutParams, SkuTag tagData) {
        // Copies pid, vid, name and propName onto the checkbox so later matching can read them.
        // Each tag starts unchecked with the default background.
        MyCheckBox checkBox = (MyCheckBox) inflater.inflate(R.layout.fh52_tags_checkbox, null);
        checkBox.pid = tagData.pid;
        checkBox.vid = tagData.vid;
        checkBox.name = tagData.name;
        checkBox.prop_name = tagData.propName;
        checkBox.isChecked = false;
        checkBox.setBackgroundResource(R.drawable.fh52_sku_tags_select_default);
        checkBox.setText(tagData.name);
        // Each tag gets its own listener that knows its checkbox; refreshSkuStates is the state
        // recompute that follows.
        checkBox.setOnClickListener(new SkuTagClickListener(this, checkBox));
        parentLayout.addView(checkBox, layoutParams);
    }

    /**
     * 更新Tag的状态和选择的sku项：
     * 将每个tag与其他已选项组合，判断是否存在对应的sku组合，若不存在,则禁用该tag,反之激活
     */
    final void refreshSkuStates() {
        // Walks skuLayout, then each group row, its tags layout, each tag row, and each checkbox,
        // matching the structure built by addSkuItems and addSkuTagViews. The casts rely on that
        // nesting.
        LinearLayout tagsLayout = null;
        if (skuLayout != null) {
            if (skuLayout.getChildCount() > 0) {
                for (int i = 0; i < skuLayout.getChildCount(); i++) {//遍历每个规格项
                    tagsLayout = (LinearLayout) ((LinearLayout) skuLayout.getChildAt(i)).findViewById(R.id.sku_item_tags_layout);
                    if (tagsLayout.getChildCount() > 0) {
                        for (int j = 0; j < tagsLayout.getChildCount(); j++) {//遍历一个规格项里的一行容器层
                            LinearLayout rowLayout = (LinearLayout) tagsLayout.getChildAt(j);
                            if (rowLayout.getChildCount() > 0) {
                                for (int k = 0; k < rowLayout.getChildCount(); k++) {
                                    MyCheckBox tag = (MyCheckBox) rowLayout.getChildAt(k);//找到每个一个规格属性
                                    Log.i("sku_debug", "tag.pidAndVid = " + tag.getPidAndVid());
                                    // The candidate selection is the current one with this tag
                                    // added, replacing any selected tag that has the same pid.
                                    tempCheckBoxes.clear();
                                    tempCheckBoxes.addAll(selectedCheckBoxes);
                                    // 临时集合中添加自身
                                    if (!tempCheckBoxes.contains(tag)) {
                                        for (int t = 0; t < tempCheckBoxes.size(); t++) {
                                            if (tempCheckBoxes.get(t).pid.equals(tag.pid)) {// 如果存在同属性值Tag,清除
                                                tempCheckBoxes.remove(t);
                                            }
                                        }
                                        tempCheckBoxes.add(tag);
                                    }
                                    boolean matchSkuFlag = false;// 匹配结果
                                    // A SKU matches if its propPath contains every candidate's
                                    // getPidAndVid string. For example, with tags A and B selected
                                    // and C tested, C stays enabled only if some propPath contains
                                    // all three.
                                    for (int m = 0; m < placeOrderData.itemInfo.skuList.size(); m++) {// 遍历规格组合
                                        String skuStr = placeOrderData.itemInfo.skuList.get(m).propPath;
                                        Log.i("sku_debug", m + " sku = " + skuStr);
                                        boolean skuflag = true;// sku组合类型是否匹配于集合的类型
                                        for (int n = 0; n < tempCheckBoxes.size(); n++) {//判断该组合是否在这个组合里面
                                            if (skuStr.contains(tempCheckBoxes.get(n).getPidAndVid())) {
                                            } else {
                                                skuflag = false;// 类型组不匹配
                                                break;
                                            }
                                        }
                                        if (skuflag) {
                                            matchSkuFlag = true;
                                            break;
                                        }
                                    }
                                    // Only the enabled state and look are changed here; a disabled
                                    // tag is not removed from the selection by this method.
                                    if (matchSkuFlag) {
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

            // Runs after the scan so selected tags always end with the selected look and white
            // text, even if the scan above disabled them.
            for (int i = 0; i < selectedCheckBoxes.size(); i++) {
                Log.i("sku_debug", "selectCheckBoxList.get(" + i + ") = " + selectedCheckBoxes.get(i).getPidAndVid());
                MyCheckBox tag = selectedCheckBoxes.get(i);
                tag.setEnabled(true);
                tag.setFocusable(true);
                tag.setBackgroundResource(R.drawable.fh52_sku_tags_select);
                tag.setTextColor(Color.parseColor("#ffffff"));
            }
            // A complete selection shows the price sections and binds the matched SKU. Otherwise
            // the match is cleared and prices are hidden.
            if (isAllSkuSelected()) {
                placeOrderView.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                placeOrderView.findViewById(R.id.total_price_layout).setVisibility(View.VISIBLE);
                bindPlaceOrderView();
            } else {
                currentSkuItem = null;
                placeOrderView.findViewById(R.id.price_layout).setVisibility(View.GONE);
                placeOrderView.findViewById(R.id.total_price_layout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断用户选择的是否完整的sku
     *
     * @return true为完整，反之
     */
    private boolean isAllSkuSelected() {
        // sku中选中的项数目等于该商品属性数,并且每个选中项pid 均对应该SKU键
        if (selectedCheckBoxes != null && selectedCheckBoxes.size() != 0 && selectedCheckBoxes.size() == placeOrderData.itemInfo.pidList.size()) {
            for (int i = 0; i < selectedCheckBoxes.size(); i++) {// 遍历选中项,判断pid是否于属性键一致
                String pidStr = selectedCheckBoxes.get(i).pid;
                if (placeOrderData.itemInfo.pidList.contains(pidStr)) {
                } else {// 如果有不符合项,则返回false
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;// 运行至此,说明合法
    }

    /**
     * 根据当前选择的SKU组合匹配到实际SKU项
     *
     * @return SKUItem
     */
    private SkuItem findCurrentSku() {
        // A single SKU is returned whatever is selected. Otherwise the first SKU whose propPath
        // contains every selected pid and vid pair is returned. An empty selection matches the
        // first SKU, and no match returns null.
        Log.i("sku_debug", "placeOrderData.itemInfo.skuList.size() = " + placeOrderData.itemInfo.skuList.size());
        if (placeOrderData.itemInfo.skuList.size() != 1) {
            for (int i = 0; i < placeOrderData.itemInfo.skuList.size(); i++) {
                SkuItem skuItem = placeOrderData.itemInfo.skuList.get(i);
                String skuStr = skuItem.propPath;
                boolean skuflag = true;// sku组合类型是否匹配于集合的类型
                for (int t = 0; t < selectedCheckBoxes.size(); t++) {//判断该组合是否在这个组合里面
                    if (skuStr.contains(selectedCheckBoxes.get(t).getPidAndVid())) {
                    } else {
                        skuflag = false;// 类型组不匹配
                        break;
                    }
                }
                if (skuflag) {//如果找到了
                    return skuItem;
                }
            }
        } else {
            return placeOrderData.itemInfo.skuList.get(0);
        }

        return null;
    }

    private void bindPlaceOrderView() {
        // Expects findCurrentSku to find a SKU, since the next line reads its skuId.
        currentSkuItem = findCurrentSku();//获取跟预期的sku匹配的规格属性
        Log.i("sku_debug", "------currentSkuItem = " + currentSkuItem.skuId);
        // Quantities restart at zero on every bind, so changing the variant clears earlier counts.
        orderCounts = new OrderCounts();
        orderCounts.bigCount = "0";
        orderCounts.smallCount = "0";
        orderCounts.homeCount = "0";
        orderCounts.totalCount = "0";
        // An empty stock becomes 0; a non-numeric stock makes Integer.parseInt throw.
        stockCount = Integer.parseInt(TextUtils.isEmpty(currentSkuItem.stock) ? "0" : currentSkuItem.stock);//库存
        // Uses the same empty-to-"0" rule for the remaining text. The home ticket label below
        // keeps the part after the first full-width colon and appends one, so "X：Y" shows "Y：",
        // while a name with no such colon is shown whole.
        String common_stock = TextUtils.isEmpty(currentSkuItem.stock) ? "0" : currentSkuItem.stock;
        ((TextView) (placeOrderView.findViewById(R.id.placeorder_course_remain_textview)))
                .setText(String.format(getString(R.string.fh52_teacher_remain_text), common_stock));
        ((TextView) (placeOrderView.findViewById(R.id.home_show_textview))).setText(
                currentSkuItem.homeTicket == null ? "" : currentSkuItem.homeTicket.name.split("：").length > 1 ?
                        currentSkuItem.homeTicket.name.split("：")[1] + "：" :
                        currentSkuItem.homeTicket.name);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_home_minus))).setOnClickListener(countClickListener);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_home_add))).setOnClickListener(countClickListener);
        ((TextView) (placeOrderView.findViewById(R.id.big_show_textview))).setText(currentSkuItem.bigTicket == null ? "" : currentSkuItem.bigTicket.name);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_big_minus))).setOnClickListener(countClickListener);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_big_add))).setOnClickListener(countClickListener);
        ((TextView) (placeOrderView.findViewById(R.id.small_show_textview))).setText(currentSkuItem.smallTicket == null ? "" : currentSkuItem.smallTicket.name);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_small_minus))).setOnClickListener(countClickListener);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_small_add))).setOnClickListener(countClickListener);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_home_num))).setText(orderCounts.homeCount);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_big_num))).setText(orderCounts.bigCount);
        ((TextView) (placeOrderView.findViewById(R.id.fh43_activity_order_small_num))).setText(orderCounts.smallCount);
        // Each ticket row is shown only when the SKU has that ticket type, and updateTotalPrice
        // writes "0.00" for each missing type.
        if (currentSkuItem.bigTicket != null) {
            placeOrderView.findViewById(R.id.fh43_activity_order_big_layout).setVisibility(View.VISIBLE);
        } else {
            placeOrderView.findViewById(R.id.fh43_activity_order_big_layout).setVisibility(View.GONE);
        }
        if (currentSkuItem.smallTicket != null) {
            placeOrderView.findViewById(R.id.fh43_activity_order_small_layout).setVisibility(View.VISIBLE);
        } else {
            placeOrderView.findViewById(R.id.fh43_activity_order_small_layout).setVisibility(View.GONE);
        }
        if (currentSkuItem.homeTicket != null) {
            placeOrderView.findViewById(R.id.fh43_activity_order_home_layout).setVisibility(View.VISIBLE);
        } else {
            placeOrderView.findViewById(R.id.fh43_activity_order_home_layout).setVisibility(View.GONE);
        }
        // Refreshes the price views with the counts just reset, so each line and the total show
        // zero.
        updateTotalPrice("general");
    }

    /**
     * 计算并显示各类票的价格和总价
     */
    final void updateTotalPrice(String dataType) {
        // Only the "general" data type computes anything, and it needs a matched SKU. Any other
        // argument, or no match, leaves the views as they are.
        if (placeOrderData != null && placeOrderData.itemInfo != null && currentSkuItem != null && "general".equals(dataType)) {
            float commonPricePlus = 0;
            float bigPricePlus = 0;
            float childPricePlus = 0;
            // Prices are formatted to two decimals, then split on the dot. The else branches put
            // the whole string in the integer view when it holds no dot.
            DecimalFormat df = new DecimalFormat("0.00");
            if (currentSkuItem.homeTicket != null) {
                // For example, a price of "35.5" with count "2" gives 71.0, formatted "71.00",
                // shown as "71" and "00".
                commonPricePlus = Float.parseFloat(currentSkuItem.homeTicket.price) * Float.parseFloat(orderCounts.homeCount);
                String homeTotalPrice = df.format(commonPricePlus);
                if (homeTotalPrice.split("\\.").length > 1) {
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_home_price_integer_textview)).setText(homeTotalPrice.split("\\.")[0]);
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_home_price_float_textview)).setText(homeTotalPrice.split("\\.")[1]);
                } else {
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_home_price_integer_textview)).setText(homeTotalPrice);
                }
            } else {
                ((TextView) placeOrderView.findViewById(R.id.placeorder_home_price_integer_textview)).setText("0");
                ((TextView) placeOrderView.findViewById(R.id.placeorder_home_price_float_textview)).setText("00");
            }

            // Same calculation for the big ticket: unit price times count, shown as whole and
            // fraction parts, or "0" and "00" when absent.
            if (currentSkuItem.bigTicket != null) {
                bigPricePlus = Float.parseFloat(currentSkuItem.bigTicket.price) * Float.parseFloat(orderCounts.bigCount);
                String bigTotalPrice = df.format(bigPricePlus);
                if (bigTotalPrice.split("\\.").length > 1) {
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_big_price_integer_textview)).setText(bigTotalPrice.split("\\.")[0]);
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_big_price_float_textview)).setText(bigTotalPrice.split("\\.")[1]);
                } else
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_big_price_integer_textview)).setText(bigTotalPrice);
            } else {
                ((TextView) placeOrderView.findViewById(R.id.placeorder_big_price_integer_textview)).setText("0");
                ((TextView) placeOrderView.findViewById(R.id.placeorder_big_price_float_textview)).setText("00");
            }

            // Same calculation for the small ticket, shown in the child price views.
            if (currentSkuItem.smallTicket != null) {
                childPricePlus = Float.parseFloat(currentSkuItem.smallTicket.price) * Float.parseFloat(orderCounts.smallCount);
                String childTotalPrice = df.format(childPricePlus);
                if (childTotalPrice.split("\\.").length > 1) {
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_child_price_integer_textview)).setText(childTotalPrice.split("\\.")[0]);
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_child_price_float_textview)).setText(childTotalPrice.split("\\.")[1]);
                } else {
                    ((TextView) placeOrderView.findViewById(R.id.placeorder_child_price_integer_textview)).setText(childTotalPrice);
                }
            } else {
                ((TextView) placeOrderView.findViewById(R.id.placeorder_child_price_integer_textview)).setText("0");
                ((TextView) placeOrderView.findViewById(R.id.placeorder_child_price_float_textview)).setText("00");
            }
            // The total is the sum of the three float line totals, for example 71 + 120 + 0 shown
            // as "191" and "00".
            String totalPrice = String.valueOf(df.format(commonPricePlus + bigPricePlus + childPricePlus));
            if (totalPrice.split("\\.").length > 1) {
                ((TextView) placeOrderView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(totalPrice.split("\\.")[0]);
                ((TextView) placeOrderView.findViewById(R.id.placeorder_total_price_float_textview)).setText(totalPrice.split("\\.")[1]);
            } else {
                ((TextView) placeOrderView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(totalPrice);
            }

        }
    }
}
