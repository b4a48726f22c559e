/*
 * Shows the detail page for one activity, fetched by the id passed in the launching intent, and
 * offers an order popup where the user picks options and a quantity. onCreate finds the views,
 * attaches the title-bar and promotion listeners, then initData reads the id, shows the promotion
 * strip and bottom bar only for logged-in roles other than "2" and "3", and calls onRetry to post
 * the detail request. bindActivityInfo and setupTabs read activityData without null checks, so it
 * must be set before either runs. showPlaceOrderPopup builds the popup from a PlaceOrderData and
 * lays option tags out in wrapped rows. refreshSkuState, isAllSkuSelected, findMatchingSku,
 * updateSkuDetails and updatePriceText keep the picked tags, the matched sku and the price fields
 * in step through shared fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.baseData.pay.ItemProp;
import com.fenvatix.baseData.pay.ItemPropValue;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.SkuData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.course2.ActivityCommentFragment;
import com.fenvatix.newframe.course2.ActivityProfileFragment;
import com.fenvatix.newframe.course2.ActivityScheduleFragment;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.view.StickyNavLayout;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.fenvatix.net.NetResponseHelp.PayNetResponse.PaymentRequest;
import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.net.response.CommonUrls;
import com.fenvatix.net.response.OrderUrls;
import com.fenvatix.ui.MyView.MyCheckBox;
import com.fenvatix.ui.MyView.MyImageView2;
import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Helper listener and callback classes receive this activity and reach the package-private fields
 * and final methods below.
 */
public class EventDetailActivity extends BaseFragmentActivity {

    ImageView favoriteButton;
    private TextView redPaperText;
    private LinearLayout bottomBar;
    private LinearLayout redPaperLayout;
    private ViewPager viewPager;
    TabPageIndicator tabIndicator;
    private FragmentPagerAdapter pagerAdapter;
    ActivityInfoData activityData;
    /**
     * stockCount is parsed from the matched sku's inventory in updateSkuDetails, and selectedCount
     * is reset to 0 each time the popup opens.
     */
    int stockCount, selectedCount;
    /**
     * Null while no complete sku is matched, and updatePriceText returns early in that case.
     */
    SkuData currentSku;//store current sku data
    PlaceOrderData placeOrderData;
    /**
     * Recreated by updateSkuDetails with the quantity held as strings, and updatePriceText
     * multiplies the price by its payChannel.
     */
    com.fenvatix.net.NetResponseHelp.PayNetResponse.PaymentRequest orderCount;
    /**
     * Replaced on every popup open, and refreshSkuState, updateSkuDetails and updatePriceText look
     * up their fields in the current one.
     */
    View popupView; //places order
    String activityId;
    private RelativeLayout institutionLayout;
    PopupWindow popupWindow;
    /**
     * Holds one inflated row per item property, and refreshSkuState walks the rows, tag rows and
     * tags beneath it.
     */
    public LinearLayout skuLayout;
    StickyNavLayout navLayout;
    private TextView nameText;
    private TextView priceText;
    private TextView browseNumText;
    private TextView dealNumText;
    private TextView stockText;
    private TextView locationText;
    private TextView sponsorText;
    ImageView headImage;
    private Button purchaseButton;
    private ImageView phoneButton;
    private ImageView messageButton;

    /**
     * Title order must match the fragment indexes filled in setupTabs: profile at 0, schedule at
     * 1, comment at 2.
     */
    String[] tabTitles = {"概要", "行程", "评价"};
    /**
     * Sized from tabTitles so that both arrays keep the same length.
     */
    LoadingBaseFragment[] tabFragments = new LoadingBaseFragment[tabTitles.length];

    /**
     * Used as each tag's right margin, and addTagRows also takes it off the remaining row width
     * after every tag.
     */
    final int tagSpacing = 50;
    final int rowSpacing = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventinfo);
        MobclickAgent.onEvent(EventDetailActivity.this, "ActivityDetails");
        BASE_FRAGMENT_KEY = this.getClass().getName();

        // initViews must run first because initListeners and initData use the views it finds, and
        // initData runs last because it toggles visibility and starts the load.
        initViews();
        initListeners();
        initData();
    }

    /**
     * Needs tabIndicator from initViews.
     */
    final void setPageChangeListener() {
        tabIndicator.setOnPageChangeListener(new DetailPageChangeListener(this));
    }

    /**
     * Builds all three fragments from activityData, so it belongs after the detail has loaded.
     * setAdapter comes before setViewPager so the indicator can read the adapter's pages and
     * titles.
     */
    final void setupTabs() {
        tabFragments[0] = new ActivityProfileFragment(activityData);
        tabFragments[1] = new ActivityScheduleFragment(activityData);
        tabFragments[2] = new ActivityCommentFragment(activityData);

        pagerAdapter = new EventDetailPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        tabIndicator.setViewPager(viewPager);
    }

    protected void initViews() {
        middleButton.setText("活动详情");
        middleButton.setVisibility(View.VISIBLE);

        navLayout = (StickyNavLayout) findViewById(R.id.navlayout);
        redPaperLayout = (LinearLayout) findViewById(R.id.ll_redpaper);
        institutionLayout = (RelativeLayout) findViewById(R.id.rl_instition);
        redPaperText = (TextView) findViewById(R.id.tv_redpaper);

        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // With three tabs, a limit of 2 keeps every fragment alive whichever tab is shown, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);

        nameText = (TextView) findViewById(R.id.tv_activity_name);
        priceText = (TextView) findViewById(R.id.tv_activity_price);
        stockText = (TextView) findViewById(R.id.tv_stock);
        locationText = (TextView) findViewById(R.id.tv_location);
        sponsorText = (TextView) findViewById(R.id.tv_sponsor);
        browseNumText = (TextView) findViewById(R.id.tv_activity_browse_num);
        dealNumText = (TextView) findViewById(R.id.tv_activity_deal_num);
        headImage = (ImageView) findViewById(R.id.tv_activity_headimg);

        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        purchaseButton = (Button) findViewById(R.id.btn_course_purchase);
        phoneButton = (ImageView) findViewById(R.id.szjj_xizun_tel);
        messageButton = (ImageView) findViewById(R.id.szjj_sixin);
        favoriteButton = (ImageView) findViewById(R.id.szjj_shoucang);
    }

    protected void initListeners() {
        setLeftView(R.layout.fh41_backbutton, new EventDetailBackClickListener(this));
        setRightView(R.layout.fh41_sharebutton, new EventDetailShareClickListener(this));
        redPaperText.setOnClickListener(new EventDetailCouponClickListener(this));
        institutionLayout.setOnClickListener(new EventDetailInstitutionClickListener(this));
    }

    protected void initData() {
        // May be null if the intent has no "id" extra, and it is sent as is in every request
        // below.
        activityId = getIntent().getStringExtra("id");
        // Both start hidden, and they are shown only when a login exists and its role is neither
        // "2" nor "3". For example, role "1" shows them, while role "2" or no login keeps them
        // hidden.
        redPaperLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        LoginInfo loginInfo = RequestSigner.getLoginInfo();
        if (loginInfo != null) {
            if (!"2".equals(loginInfo.getUserRole()) && !"3".equals(loginInfo.getUserRole())) {
                redPaperLayout.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
        // Posts the detail request through the same path a retry uses.
        onRetry();
    }

    final void bindActivityInfo() {
        // Type "2" shows a ratio from getAmountDecimal and any other type shows the plain amount.
        // promotionType must be non-null whenever promotionInfo is set, because equals is called
        // on it.
        if (activityData.promotionInfo != null) {
            if (activityData.promotionInfo.promotionType.equals("2")) {
                redPaperText.setText(Html.fromHtml("<i>领红包，下单立享<font color=\"#fedf33\">" + activityData.promotionInfo.getAmountDecimal() + "</font>折</i>"));
            } else {
                redPaperText.setText(Html.fromHtml("<i>领红包，下单立减<font color=\"#fedf33\">" + activityData.promotionInfo.amount + "</font>元</i>"));
            }
        }
        nameText.setText(activityData.activityItem.name);
        browseNumText.setText("浏览数：" + activityData.activityItem.browseNum);
        dealNumText.setText("成交量：" + activityData.activityItem.payNumber);
        // The multiPrice check below sets the final text of priceText.
        priceText.setText("￥" + activityData.activityItem.minPrice + "起");
        locationText.setText(activityData.activityItem.address);
        if (activityData.activityItem.institutionInfo != null) {
            sponsorText.setText(activityData.activityItem.institutionInfo.name);
        }
        // "1" keeps the "起" suffix after the minimum price, and any other value shows the bare
        // price.
        if ("1".equals(activityData.activityItem.multiPrice)) {
            priceText.setText("￥" + activityData.activityItem.minPrice + "起");
        } else {
            priceText.setText("￥" + activityData.activityItem.minPrice);
        }

        // The view's current text is used as the format pattern, so it holds a pattern only the
        // first time this runs.
        stockText.setText(String.format(stockText.getText().toString(), activityData.activityItem.inventoryNum));
        imageLoader.display(headImage, activityData.activityItem.imageUrl, new EventDetailImageLoadListener(this));

        // validStatus "2" greys out the button. "1" checks stock. Any other value leaves the
        // button as laid out, with no order listener attached.
        if (TextUtils.equals("2", activityData.activityItem.validStatus)) {
            purchaseButton.setBackgroundColor(Color.GRAY);
            purchaseButton.setClickable(false);
        } else if (TextUtils.equals("1", activityData.activityItem.validStatus)) {
            // Sold out when inventoryNum is null, empty or "0". Any other string, such as "5",
            // enables ordering.
            if (activityData.activityItem.inventoryNum == null || "".equals(activityData.activityItem.inventoryNum) || "0".equals(activityData.activityItem.inventoryNum)) {//售罄
                purchaseButton.setText("售罄");
                purchaseButton.setClickable(false);
                purchaseButton.setBackgroundColor(Color.GRAY);
            } else {
                purchaseButton.setClickable(true);
                purchaseButton.setOnClickListener(new EventDetailOrderListener(this));
            }
        }

        // These listeners are attached only after the data is bound, so they fire only once
        // activityData is set.
        phoneButton.setOnClickListener(new EventDetailJoinListener(this));
        messageButton.setOnClickListener(new MessageClickListener(this));
        if (activityData.activityItem.isCollection) {
            favoriteButton.setImageResource(R.drawable.iv_shoucanged);
        } else {
            favoriteButton.setImageResource(R.drawable.iv_shoucang);
        }
        favoriteButton.setOnClickListener(new CollectClickListener(this));

        // "0" hides the strip even if initData showed it for the user's role.
        if ("0".equals(activityData.activityItem.isPromotion)) {
            redPaperLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the same event_id and type parameters as recordShare. Only the URL and the callback
     * differ.
     */
    final void recordCallPhone() {
        ApiRequest request = new ApiRequest();
        request.addParam("event_id", activityId);
        request.addParam("type", "activity");
        request.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CommonUrls.setCallPhoneEvent(), new QuietDetailCallback(this));
    }

    final void recordShare() {
        ApiRequest request = new ApiRequest();
        request.addParam("event_id", activityId);
        request.addParam("type", "activity");
        request.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CommonUrls.setShareEvent(), new QuietDetailCallbackB(this));
    }

    @Override
    protected void onRetry() {
        // showLoading runs first so that a retry shows the loading state again, and
        // DetailLoadCallback handles the reply.
        showLoading();
        ApiRequest request = new ApiRequest();
        request.addParam("id", activityId);
        request.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.getActivityInfo(), new DetailLoadCallback(this));
    }

    final void requestRedPaper() {
        // After this method returns, PayOrderCallback is the only holder of the dialog.
        final LoadingDialog probar = new LoadingDialog(this, R.style.MyDialogStyle);
        probar.show();

        ApiRequest request = new ApiRequest();
        request.addParam("event_id", activityId);
        request.addParam("type", "activity");
        // Sends the same event_id and type pair as the record calls, but to the order-init
        // address.
        request.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, OrderUrls.getInitOrderInfo(), new PayOrderCallback(this, probar));
    }

    private LinearLayout pendingLayout = null;
    /**
     * Tags the user has picked. refreshSkuState highlights each of them, and isAllSkuSelected and
     * findMatchingSku read them.
     */
    ArrayList<MyCheckBox> selectedCheckBoxes = new ArrayList<>();
    /**
     * Scratch list that refreshSkuState rebuilds for every tag it tests.
     */
    private ArrayList<MyCheckBox> candidateCheckBoxes = new ArrayList<>();

    /**
     * One listener instance is shared by the minus and add buttons of every popup.
     */
    private View.OnClickListener quantityClickListener = new EventDetailOrderClickListener(this);

    /**
     * Opens the order popup. It returns without showing anything if the data or itemInfo is null.
     * It shows a toast instead when maxBuyNum is empty or parses to 0. A non-numeric maxBuyNum makes
     * parseInt throw.
     */
    public void showPlaceOrderPopup(View view, Context context, PlaceOrderData placeOrderData) {
        if (placeOrderData == null || placeOrderData.itemInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(placeOrderData.itemInfo.maxBuyNum) || Integer.parseInt(placeOrderData.itemInfo.maxBuyNum) == 0) {
            showMessage(R.string.fh53_reach_activity_max_buy_number_toast1);
            return;
        }
        // Reset on each open so a new popup starts with no selection and no sku, and checkboxes
        // from an earlier popup are dropped.
        selectedCount = 0;
        selectedCheckBoxes.clear();
        candidateCheckBoxes.clear();
        this.placeOrderData = placeOrderData;
        currentSku = null;
        popupView = getLayoutInflater().inflate(
                R.layout.fh52_activity_place_order_pre_layout, null);
        popupView.findViewById(R.id.up_layout).setOnClickListener(new PopupDismissClickListener(this));
        MyImageView2 popupHeadImage = (MyImageView2) popupView.findViewById(R.id.head_image);
        imageLoader.display(popupHeadImage, activityData.activityItem.imageUrl, new ImageLoadListener(this, popupHeadImage));
        ((TextView) popupView.findViewById(R.id.placeorder_teacher_name_textview))
                .setText(this.placeOrderData.itemInfo.name);
        skuLayout = (LinearLayout) popupView.findViewById(R.id.sku_layout);
        // Without properties there is nothing to pick, so prices are shown at once.
        // findMatchingSku then returns the first sku, because an empty selection matches any sku,
        // so skuList must not be empty.
        if (this.placeOrderData.itemInfo.propList == null || this.placeOrderData.itemInfo.propList.size() == 0){
            skuLayout.setVisibility(View.GONE);
            popupView.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.total_price_layout).setVisibility(View.VISIBLE);
            updateSkuDetails();
        }else{
            // With properties, the price fields stay hidden until refreshSkuState finds every
            // property picked.
            skuLayout.setVisibility(View.VISIBLE);
            popupView.findViewById(R.id.price_layout).setVisibility(View.GONE);
            popupView.findViewById(R.id.total_price_layout).setVisibility(View.GONE);
            addSkuRows(this.placeOrderData.itemInfo.propList);
        }
        ((TextView) popupView.findViewById(R.id.close_textview))
                .setOnClickListener(new PopupDismissClickListenerB(this));

        // init procedure buy button and its clickListener
        Button button = (Button) popupView.findViewById(R.id.btn_course_purchase);
        // Placing the order reads the popup's current sku and quantity.
        button.setOnClickListener(new PlaceOrderClickListener(this));
        //initialize price textview
        updatePriceText("general");
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // Full-screen popup with a half-transparent backdrop. It is focusable so that the key
        // listener set on popupView receives the back key.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));// 半透明背景；
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupView.setOnKeyListener(new PopupBackKeyListener(this));
        // view supplies the window token for showing the popup, and the offsets apply with
        // NO_GRAVITY.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, -view.getHeight());
        popupWindow.update();
    }

    /**
     * Adds one inflated row per property with its name and tags. A null property still adds an
     * empty row, which keeps each row's index equal to its propList index.
     */
    private void addSkuRows(ArrayList<ItemProp> propList) {
        if (skuLayout == null || propList == null || propList.size() < 1)
            return;
        LayoutInflater inflater = getLayoutInflater();
        for(int i = 0; i < propList.size(); i++) {
            LinearLayout newSkuLayout = (LinearLayout)inflater.inflate(R.layout.fh52_activity_sku_item_layout, null);
            ItemProp prop = propList.get(i);
            if (prop != null){
                ((TextView)newSkuLayout.findViewById(R.id.sku_item_name_textview)).setText(prop.name);
                addTagRows(prop.values, (LinearLayout)newSkuLayout.findViewById(R.id.sku_item_tags_layout));
            }
            skuLayout.addView(newSkuLayout);
        }
    }

    /**
     * Wraps tags greedily: each cost is the measured text width plus the compound padding. Example
     * with maxWidth 1000, padding 40 and three texts 300 wide: each tag costs 340. The first
     * leaves 1000-340-50=610 and the second leaves 610-340-50=220. The third does not fit in 220,
     * so it opens a new row that leaves 610.
     */
    public void addTagRows(ArrayList<ItemPropValue> tagInfoList, LinearLayout linearLayout) {
        if (linearLayout == null || tagInfoList == null || tagInfoList.size() == 0)
            return;
        // Row capacity is the display width minus this container's own padding. Margins and
        // padding of its ancestors are not taken off.
        int maxWidth = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()
                - linearLayout.getPaddingRight() - linearLayout.getPaddingLeft();
        LayoutInflater inflater = getLayoutInflater();
        Paint mPaint = new Paint();
        // A sample tag view is inflated only to read its padding and text size for measuring, and
        // it is never added.
        TextView myTextView = (TextView)inflater.inflate(R.layout.fh50_tags_textview, null);
        int paddingWidth = myTextView.getCompoundPaddingLeft() + myTextView.getCompoundPaddingRight();
        LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins(0, 0, tagSpacing, 0);
        mPaint.setTextSize(myTextView.getTextSize());
        // The first row gets no top margin, while later rows use rowParams with rowSpacing on top.
        LinearLayout newLayout = new LinearLayout(EventDetailActivity.this);
        newLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        newLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(newLayout);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, rowSpacing, 0, 0); //row spacing
        int widthLeft = maxWidth;
        for (int j = 0; j < tagInfoList.size(); j++) {
            float cost = paddingWidth  + mPaint.measureText(tagInfoList.get(j).name);
            // The test is strict, so a tag exactly as wide as the space left wraps. A tag wider
            // than maxWidth still sits alone on a new row.
            if (widthLeft > cost) {
                addTagCheckBox(inflater, newLayout, tagLayoutParams, tagInfoList.get(j));
                widthLeft = (int) (widthLeft - cost + 0.5F);
                widthLeft -= tagSpacing;
            } else {
                //set last tag's params and add newLayout to linearLayout
                if (newLayout.getChildCount() > 0) markLastTagRow(newLayout);
                //add a new row to the sku tag container
                newLayout = new LinearLayout(EventDetailActivity.this);
                newLayout.setLayoutParams(rowParams);
                newLayout.setOrientation(LinearLayout.HORIZONTAL);
                addTagCheckBox(inflater, newLayout, tagLayoutParams, tagInfoList.get(j));
                linearLayout.addView(newLayout);
                // A new row starts at full width before this tag's cost and spacing are taken off.
                widthLeft = maxWidth;
                widthLeft = (int) (widthLeft - cost + 0.5F);
                widthLeft -= tagSpacing;
            }
        }
        //set last tag's params
        markLastTagRow(newLayout);
    }

    /**
     * Gives the row's last tag plain wrap-content params without the right margin that tagSpacing
     * adds to the others.
     */
    private void markLastTagRow(ViewGroup group){
        MyCheckBox tagView = (MyCheckBox) group.getChildAt(group.getChildCount() - 1);
        LinearLayout.LayoutParams lastTagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tagView.setLayoutParams(lastTagLayoutParams);
    }

    /**
     * Each checkbox carries its value's pid, id, name and prop name, starts unchecked with the
     * default background, and gets its own click listener.
     */
    private void addTagCheckBox(LayoutInflater inflater, ViewGroup newLayout, ViewGroup.LayoutParams params, ItemPropValue itemPropValue) {
        MyCheckBox checkBox = (MyCheckBox) inflater.inflate(R.layout.fh52_tags_checkbox, null);
        checkBox.pid = itemPropValue.pid;
        checkBox.vid = itemPropValue.id;
        checkBox.name = itemPropValue.name;
        checkBox.prop_name = itemPropValue.propName;
        checkBox.isChecked = false;
        checkBox.setBackgroundResource(R.drawable.fh52_sku_tags_select_default);
        checkBox.setText(itemPropValue.name);
        checkBox.setOnClickListener(new SkuTagClickListener(this, checkBox));
        newLayout.addView(checkBox, params);
    }

    /**
     * For each tag, it builds a trial selection: the current picks with this tag swapped in for
     * any pick of the same pid. The tag is enabled only if some sku's properties contains every
     * trial pid-vid. Example: with red picked, size L is tested as {red, L}, and blue is tested as
     * {blue}.
     */
    final void refreshSkuState() {
        if (skuLayout != null) {
            //disable invalid tags
            if (skuLayout.getChildCount() > 0) {
                //loop all available sku rows
                for (int i = 0; i < skuLayout.getChildCount(); i++) {
                    // Follows the nesting built by addSkuRows and addTagRows: property row, then
                    // its tags container, then tag rows, then tags.
                    LinearLayout skuRowLayout = (LinearLayout) ((LinearLayout) skuLayout.getChildAt(i)).findViewById(R.id.sku_item_tags_layout);
                    //loop all available tag rows
                    if (skuRowLayout.getChildCount() > 0) {
                        for (int j = 0; j < skuRowLayout.getChildCount(); j++) {
                            LinearLayout tagRowLayout = (LinearLayout) skuRowLayout.getChildAt(j);
                            //loop all available tags
                            if (tagRowLayout.getChildCount() > 0) {
                                for (int k = 0; k < tagRowLayout.getChildCount(); k++) {
                                    MyCheckBox tag = (MyCheckBox) tagRowLayout.getChildAt(k);
                                    Log.i("zhl", "tag.pidAndVid = " + tag.getPidAndVid());
                                    //init candidate check box list
                                    candidateCheckBoxes.clear();
                                    // Rebuilt for each tag so that the previous tag's trial does
                                    // not carry over.
                                    candidateCheckBoxes.addAll(selectedCheckBoxes);
                                    //if this tag is not selected
                                    if (!candidateCheckBoxes.contains(tag)) {
                                        //replace the same pid item with this one
                                        for (int index = 0; index < candidateCheckBoxes.size(); index++) {
                                            if (candidateCheckBoxes.get(index).pid.equals(tag.pid)) {
                                                candidateCheckBoxes.remove(index);
                                            }
                                        }
                                        candidateCheckBoxes.add(tag);
                                    }
                                    //compare valid sku items
                                    boolean found = false;
                                    // found starts false, so an empty skuList disables every tag.
                                    // The loop stops at the first sku that matches.
                                    for (int index = 0; index < placeOrderData.itemInfo.skuList.size(); index++) {
                                        //just checking and go checking next one if not found
                                        String skuString = placeOrderData.itemInfo.skuList.get(index).properties;
                                        Log.i("zhl", index + " sku = " + skuString);
                                        found = true;
                                        for (int tagIndex = 0; tagIndex < candidateCheckBoxes.size(); tagIndex++) {
                                            // A plain substring test on the properties text, so
                                            // matching depends on the formats of getPidAndVid and
                                            // properties agreeing.
                                            if (skuString.contains(candidateCheckBoxes.get(tagIndex).getPidAndVid())) {
                                                found = true;
                                            }else{
                                                found = false;
                                                break;
                                            }
                                        }
                                        if (found == true){
                                            break;
                                        }
                                    }
                                    //got valid match
                                    if (found) {
                                        tag.setEnabled(true);
                                        tag.setBackgroundResource(R.drawable.fh52_sku_tags_select_default);
                                        tag.setTextColor(Color.parseColor("#303030"));
                                    }else{
                                        tag.setEnabled(false);
                                        tag.setBackgroundResource(R.drawable.fh52_sku_tags_disabled);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            //make selected tags valid
            for (int i = 0; i < selectedCheckBoxes.size(); i++) {
                Log.i("zhl", "selectCheckBoxList.get(" + i +") = " + selectedCheckBoxes.get(i).getPidAndVid());
                MyCheckBox tag = selectedCheckBoxes.get(i);
                tag.setEnabled(true);
                tag.setFocusable(true);
                tag.setBackgroundResource(R.drawable.fh52_sku_tags_select);
                tag.setTextColor(Color.parseColor("#ffffff"));
            }

            //update sku info
            if (isAllSkuSelected()){
                popupView.findViewById(R.id.price_layout).setVisibility(View.VISIBLE);
                popupView.findViewById(R.id.total_price_layout).setVisibility(View.VISIBLE);
                updateSkuDetails();
            }else{
                currentSku = null;
                popupView.findViewById(R.id.price_layout).setVisibility(View.GONE);
                popupView.findViewById(R.id.total_price_layout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when the number of picks equals propIds' size and each pick's pid is in propIds.
     * For example, propIds [p1, p2] with a single pick gives false.
     */
    private boolean isAllSkuSelected(){
        if (selectedCheckBoxes == null || selectedCheckBoxes.size() == 0 ||
                selectedCheckBoxes.size() != placeOrderData.itemInfo.propIds.size())
            return false;
        for (int index = 0; index < selectedCheckBoxes.size(); index++){
            if (!placeOrderData.itemInfo.propIds.contains(selectedCheckBoxes.get(index).pid))
                return false;
        }
        return true;
    }

    /**
     * A single sku is returned without looking at the tags. Otherwise it returns the first sku
     * whose properties contains every picked pid-vid, or null if none does.
     */
    private SkuData findMatchingSku() {
        Log.i("zhl", "placeOrderData.itemInfo.skuList.size() = " + placeOrderData.itemInfo.skuList.size());
        if (placeOrderData.itemInfo.skuList.size() == 1) {
            return placeOrderData.itemInfo.skuList.get(0);
        }else{
            for (int index = 0; index < placeOrderData.itemInfo.skuList.size(); index++) {
                SkuData item = placeOrderData.itemInfo.skuList.get(index);
                String skuString = item.properties;
                boolean found = true;
                for (int tagIndex = 0; tagIndex < selectedCheckBoxes.size(); tagIndex++) {
                    if (skuString.contains(selectedCheckBoxes.get(tagIndex).getPidAndVid())) {
                        found = true;
                    }else{
                        found = false;
                        break;
                    }
                }
                if (found == true){
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * orderCount is recreated here, so the quantity restarts at "0" each time a full sku is
     * chosen. num holds that quantity, and payChannel a copy for the price; it is shown in the number field.
     */
    private void updateSkuDetails(){
        // currentSku is dereferenced on the next line, so a match has to exist whenever this runs.
        currentSku = findMatchingSku();
        Log.i("zhl", "------currentSkuItem = " + currentSku.skuId);
        orderCount = new PaymentRequest();
        orderCount.payChannel = "0";
        orderCount.num = orderCount.payChannel;
        orderCount.productName = "0";
        // stockCount is parsed from inventoryNum, so inventoryNum must be empty or a plain integer
        // string at this point.
        stockCount = TextUtils.isEmpty(currentSku.inventoryNum) ? 0 : Integer.parseInt(currentSku.inventoryNum);
        ((TextView) popupView.findViewById(R.id.small_show_textview)).setText(currentSku.showType);
        // Falls back to "0" for the displayed remaining count when the sku has no inventory value.
        String num = TextUtils.isEmpty(currentSku.inventoryNum) ? "0" : currentSku.inventoryNum;
        String remainText = String.format(getString(R.string.fh52_teacher_remain_text), num);
        ((TextView) popupView.findViewById(R.id.placeorder_course_remain_textview)).setText(remainText);
        ((TextView) popupView.findViewById(R.id.fh43_activity_order_small_minus)).setOnClickListener(quantityClickListener);
        ((TextView) popupView.findViewById(R.id.fh43_activity_order_small_add)).setOnClickListener(quantityClickListener);
        ((TextView) popupView.findViewById(R.id.fh43_activity_order_small_num)).setText(orderCount.payChannel);
        // Refreshes the unit and total price fields for the newly matched sku.
        updatePriceText("general");
    }

    /**
     * Only "general" changes anything, and any other orderType leaves the fields untouched.
     */
    final void updatePriceText(String orderType) {

        if (placeOrderData == null || placeOrderData.itemInfo == null || currentSku == null) {
            return;
        }
        if ("general".equals(orderType)) {
            DecimalFormat orderFormat = new DecimalFormat("0.00");
            if (currentSku.price != null) {
                // Worked example: price "12.5" is formatted as "12.50", which splits into "12" and
                // "50". The unit field shows the single-item price and the total field the price
                // times the quantity.
                String eachPrice = orderFormat.format(Float.parseFloat(currentSku.price));
                // DecimalFormat here follows the default locale. If that locale uses a comma,
                // there is no "." to split on, and the whole string goes to the integer field.
                if (eachPrice.split("\\.").length > 1) {
                    ((TextView) popupView.findViewById(R.id.placeorder_child_price_integer_textview))
                            .setText(eachPrice.split("\\.")[0]);
                    ((TextView) popupView.findViewById(R.id.placeorder_child_price_float_textview))
                            .setText(eachPrice.split("\\.")[1]);
                } else {
                    ((TextView) popupView.findViewById(R.id.placeorder_child_price_integer_textview))
                            .setText(eachPrice);
                }
            } else {
                ((TextView) popupView.findViewById(R.id.placeorder_child_price_integer_textview))
                        .setText("0");
                ((TextView) popupView.findViewById(R.id.placeorder_child_price_float_textview))
                        .setText("00");
            }
            // Total is the price times the payChannel quantity. For example, price "12.5" with
            // quantity "2" gives 25.0, formatted "25.00", shown as "25" and "00". payChannel must
            // parse as a float.
            if (currentSku.price != null) {
                String totalPrice = String.valueOf(orderFormat.format(Float.parseFloat(currentSku.price) * Float.parseFloat(orderCount.payChannel)));
                if (totalPrice.split("\\.").length > 1) {
                    ((TextView) popupView.findViewById(R.id.placeorder_total_price_integer_textview))
                            .setText(totalPrice.split("\\.")[0]);
                    ((TextView) popupView.findViewById(R.id.placeorder_total_price_float_textview))
                            .setText(totalPrice.split("\\.")[1]);
                } else {
                    ((TextView) popupView.findViewById(R.id.placeorder_total_price_integer_textview))
                            .setText(totalPrice);
                }
            } else {
                ((TextView) popupView.findViewById(R.id.placeorder_total_price_integer_textview))
                        .setText("0");
                ((TextView) popupView.findViewById(R.id.placeorder_total_price_float_textview))
                        .setText("00");
            }
        }
    }
}
