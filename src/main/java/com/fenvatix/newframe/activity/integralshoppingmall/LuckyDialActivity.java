/*
 * Runs the points-mall lucky-dial screen: it posts for the dial data, pads the prize list, adds a
 * LuckDialView to the dial layout and starts it from a tap on the start image. A draw posts the
 * ids of the real prizes and shows a result dialog whose buttons, texts and back-key handling
 * depend on resultData. For a prize that needs delivery the dialog can confirm an address by
 * posting the address and exchange ids. The address-update receiver is registered in onCreate and
 * unregistered in onDestroy, and the dialog fields are shared between showResultDialog,
 * submitAddress and onDestroy.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.mall.LuckyDialData;
import com.fenvatix.newframe.bean.mall.LuckyDialResult;
import com.fenvatix.newframe.bean.mall.LuckyPrize;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.net.api.CommodityApiUrls;

/**
 * 积分商城 幸运转盘
 */
public class LuckyDialActivity extends MybaseActivity {

    /**
     * Holds this same instance, so anonymous listeners and toasts can use it as the Context.
     */
    LuckyDialActivity activity;

    private View contentView;
    private ImageView dialImageView;
    private RelativeLayout dialLayout;
    LuckDialView luckDialView;

    /**
     * Public so other classes can set it; logElapsed logs startTime minus the time it is given.
     */
    public long startTime;

    LuckyDialData luckyDialData;

    Handler handler = new Handler();

    /**
     * Draw result read by showResultDialog and submitAddress; a null value or a null prize selects
     * the failure dialog.
     */
    LuckyDialResult resultData;

    AlertDialog resultDialog;

    /**
     * Kept as fields, unlike the other dialog views, so they stay reachable after showResultDialog
     * returns; they are rebound each time a result dialog is built.
     */
    private TextView namePhoneTextView;
    private TextView addressTextView;
    private Button changeAddressButton;

    /**
     * Starts the screen with a plain Intent and no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LuckyDialActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = LuckyDialActivity.this;
        contentView = inflater.inflate(R.layout.luckly_dial_activity_layout, getContentContainer(), false);
        setMyContentView(contentView);

        // Listens for the "initorder.updateaddress" broadcast for as long as the activity lives;
        // onDestroy unregisters the same receiver instance.
        IntentFilter filter = new IntentFilter();
        filter.addAction("initorder.updateaddress");
        registerReceiver(addressReceiver, filter);

        // Views must be bound before initData, because the data request ends in showDialView,
        // which uses dialLayout and dialImageView.
        initViews();
        initData();
    }

    protected void initViews() {
        setCenterText("幸运转转转");
        setLeftButton(R.layout.fh41_backbutton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialImageView = (ImageView) contentView.findViewById(R.id.start_dial_imageview);
        dialLayout = (RelativeLayout) contentView.findViewById(R.id.dial_layout);
    }

    protected void initData() {
        requestLuckyDial();
    }

    /**
     * 请求获取摇奖数据
     */
    final void requestLuckyDial() {
        // Switches the base screen to its content state with a loading indicator before the
        // request goes out; the post carries no parameters and the callback gets this activity.
        showContent();
        showLoading();

        RequestParams params = new RequestParams();
        params.send(HttpRequest.HttpMethod.POST, CommodityApiUrls.luckyDialDataUrl(), new LuckyDialDataCallback(this));
    }

    /**
     * 显示摇奖数据，添加摇奖界面
     * 奖品个数为单数时补一个“再来一次”（id为-111），为双数时补两个
     */
    final void showDialView() {
        // An empty or missing list stops here with a toast, so no dial view and no start listener
        // are set up.
        if (luckyDialData.prizes == null || luckyDialData.prizes.size() == 0) {
            ToastUtil.show(activity, "暂无抽奖数据~");
            return;
        }

        // Padding keeps the slot count even: 3 prizes become 4, and 4 prizes become 6. Every
        // filler has productId "-111", which submitProductIds leaves out.
        if (luckyDialData.prizes.size() % 2 == 1) {//个数是单数,添加一个虚拟数据
            LuckyPrize luckyPrize = new LuckyPrize();
            luckyPrize.name = "再来一次";
            luckyPrize.productId = "-111";

            luckyDialData.prizes.add(luckyPrize);
        } else if (luckyDialData.prizes.size() % 2 == 0 && luckyDialData.prizes.size() > 0) {//个数是双数,添加两个虚拟数据
            // The size > 0 test always holds here, because an empty list has already returned
            // above.
            LuckyPrize luckyPrize = new LuckyPrize();
            luckyPrize.name = "再来一次";
            luckyPrize.productId = "-111";
            luckyDialData.prizes.add(luckyPrize);

            LuckyPrize luckyPrize1 = new LuckyPrize();
            luckyPrize1.name = "再来一次";
            luckyPrize1.productId = "-111";
            luckyDialData.prizes.add(luckyPrize1);
        }

        luckDialView = new LuckDialView(activity, luckyDialData.prizes);
        // 30 dp of padding on each side, turned into pixels for the screen density.
        luckDialView.setPadding(DensityUtil.dip2px(activity, 30), DensityUtil.dip2px(activity, 30), DensityUtil.dip2px(activity, 30), DensityUtil.dip2px(activity, 30));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialLayout.addView(luckDialView, params);

        // The start image gets its listener only after the dial view exists, so it cannot start a
        // spin before the data has loaded.
        dialImageView.setOnClickListener(new StartDialClickListener(this));//启动转盘
    }

    /**
     * Logs startTime minus endTime, so an endTime later than startTime gives a negative value.
     */
    public void logElapsed(long endTime) {
        Log.i("zhl", "startTimes - endTimes = " + (startTime - endTime));
    }

    /**
     * 将转盘中所有真实奖品的productIds提交到服务器
     */
    final void submitProductIds() {
        // Needs the padded prize list that showDialView built; without it the user is asked to
        // reopen the page.
        if (luckyDialData == null || luckyDialData.prizes == null || luckyDialData.prizes.size() == 0) {
            ToastUtil.show(activity, "出问题啦~请重新进入页面再试~");
            return;
        }
        RequestParams params = new RequestParams();

        StringBuffer idsBuffer = new StringBuffer();
        // Every prize but the last is followed by "_". Because padding always ends the list with a
        // "-111" filler, the last step cuts the trailing "_". Example: A, B, C, filler gives "A_",
        // "A_B_", "A_B_C_" and then "A_B_C".
        for (int i = 0; i < luckyDialData.prizes.size(); i++) {//只拼接真实数据中的id
            if (i < luckyDialData.prizes.size() - 1) {
                if (TextUtils.equals(luckyDialData.prizes.get(i).productId, "-111")) {

                } else {
                    idsBuffer.append(luckyDialData.prizes.get(i).productId).append("_");
                }
            } else {
                if (TextUtils.equals(luckyDialData.prizes.get(i).productId, "-111")) {
                    idsBuffer = new StringBuffer(idsBuffer.substring(0, idsBuffer.length() - 1));
                } else {
                    idsBuffer.append(luckyDialData.prizes.get(i).productId);
                }
            }
        }
        // The joined real ids go out as a single "productIds" value, and the draw callback gets
        // this activity.
        params.put("productIds", idsBuffer.toString());
        params.send(HttpRequest.HttpMethod.POST, CommodityApiUrls.luckyDrawUrl(), new DrawResultCallback(this));
    }

    private void showResultDialog(String msg) {
        // Only one result dialog exists at a time; any dialog still showing is dismissed before
        // the field is replaced.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;

        resultDialog = new AlertDialog.Builder(activity).create();
        // show() comes before setContentView on the window because an AlertDialog sets up its own
        // content when it is first shown, which would replace a custom layout set earlier.
        resultDialog.show();
        resultDialog.setCancelable(false);
        // The dialog cannot be cancelled, so each branch below installs a key listener that turns
        // the back key into dismiss plus finish.
        resultDialog.getWindow().setContentView(R.layout.lucky_dial_result_dialog_layout);

        TextView titleTextView = (TextView) resultDialog.getWindow().findViewById(R.id.title_textview);
        TextView descriptionTextView = (TextView) resultDialog.getWindow().findViewById(R.id.prize_desciption_textview);
        TextView textView1 = (TextView) resultDialog.getWindow().findViewById(R.id.textview1);
        TextView textView2 = (TextView) resultDialog.getWindow().findViewById(R.id.textview2);
        namePhoneTextView = (TextView) resultDialog.getWindow().findViewById(R.id.name_phone_textview);
        addressTextView = (TextView) resultDialog.getWindow().findViewById(R.id.address_textview);
        changeAddressButton = (Button) resultDialog.getWindow().findViewById(R.id.change_address_button);
        Button okButton = (Button) resultDialog.getWindow().findViewById(R.id.ok_button);

        // Failure case: the server message is shown, or a default text when it is empty, and every
        // address view is hidden.
        if (resultData == null || resultData.prize == null) {
            titleTextView.setText("很遗憾");
            descriptionTextView.setText(TextUtils.isEmpty(msg) ? "抽奖失败，本次不扣积分~" : msg);
            namePhoneTextView.setVisibility(View.GONE);
            addressTextView.setVisibility(View.GONE);
            textView1.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            changeAddressButton.setVisibility(View.GONE);
            okButton.setText("好    的");
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resultDialog != null && resultDialog.isShowing()) {
                        resultDialog.dismiss();
                    }
                    finish();
                }
            });
            // Returning true consumes the back key after closing the dialog and the activity; any
            // other key is left to the default handling.
            resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (resultDialog != null && resultDialog.isShowing()) {
                            resultDialog.dismiss();
                        }
                        finish();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Status "0": a prize with no delivery step. The secondary button becomes a link to
            // the prize history, and OK closes the screen.
            if (TextUtils.equals(resultData.status, "0")) {
                titleTextView.setText("恭喜您");
                descriptionTextView.setText("获得" + resultData.prize.name);
                namePhoneTextView.setVisibility(View.GONE);
                addressTextView.setVisibility(View.GONE);
                textView1.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                changeAddressButton.setText("我的中奖历史 >>");
                changeAddressButton.setVisibility(View.VISIBLE);
                changeAddressButton.setOnClickListener(new PrizeHistoryClickListener(this));
                okButton.setText("确    定");
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resultDialog != null && resultDialog.isShowing()) {
                            resultDialog.dismiss();
                        }
                        finish();
                    }
                });
                resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (resultDialog != null && resultDialog.isShowing()) {
                                resultDialog.dismiss();
                            }
                            finish();
                            return true;
                        }
                        return false;
                    }
                });
            } else if (TextUtils.equals(resultData.status, "1")) {
                // Status "1": a prize that needs a delivery address, so the secondary button is
                // always shown. A status other than "0" or "1" with a non-null prize reaches no
                // branch, and the dialog keeps its layout defaults and has no button handlers.
                titleTextView.setText("好手气");
                descriptionTextView.setText(resultData.prize.name + "归您啦！");
                changeAddressButton.setVisibility(View.VISIBLE);
                // With an address on file the name, phone and a region-plus-detail line are shown,
                // and the button lets the user change it.
                if (resultData.address != null) {
                    namePhoneTextView.setVisibility(View.VISIBLE);
                    addressTextView.setVisibility(View.VISIBLE);
                    textView1.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);

                    namePhoneTextView.setText(resultData.address.name + "    " + resultData.address.phone);
                    addressTextView.setText(resultData.address.province + "  " + resultData.address.city + "  " + resultData.address.district + "  " + resultData.address.detail);
                    changeAddressButton.setText("修改收货地址 >>");
                    changeAddressButton.setOnClickListener(new ChangeAddressClickListener(this));
                } else {
                    // With no address on file the two hint text views replace the address lines,
                    // and the button leads to adding one.
                    namePhoneTextView.setVisibility(View.GONE);
                    addressTextView.setVisibility(View.GONE);
                    textView1.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);

                    changeAddressButton.setText("添加收货地址 >>");
                    changeAddressButton.setOnClickListener(new AddAddressClickListener(this));//添加收货地址操作
                }

                // OK here does not close the dialog itself; it sends the address confirmation
                // through submitAddress.
                okButton.setText("确认地址");
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitAddress();
                    }
                });
                resultDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (resultDialog != null && resultDialog.isShowing()) {
                                resultDialog.dismiss();
                            }
                            finish();
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * 广播接收者
     */
    BroadcastReceiver addressReceiver = new AddressUpdateReceiver(this);

    /**
     * 确认地址
     * params : exchange_id 兑换id
     * address_id 收货地址id
     */
    final void submitAddress() {
        // Both the address and its id are needed; a missing address, such as after the add-address
        // path, stops here with a toast asking the user to fill it in again.
        if (resultData == null || resultData.address == null || TextUtils.isEmpty(resultData.address.id)) {
            ToastUtil.show(activity, "获取地址信息失败，请重新填写地址~");
            return;
        }
        // The base progress dialog is shown only when it exists and is not already showing, so
        // repeated taps do not show it twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        // Pairs the chosen address id with the exchange id from the draw result.
        RequestParams params = new RequestParams();
        params.put("address_id", resultData.address.id);
        params.put("exchange_id", resultData.exchangeId);
        params.send(HttpRequest.HttpMethod.POST, CommodityApiUrls.confirmAddressUrl(), new ConfirmAddressCallback(this));
    }

    /**
     * 显示内容区并给出可重试的提示
     */
    final void showLoadError(final String msg) {
        // Leaves the loading state and shows the base refresh view with the message; its retry
        // listener gets this activity.
        showContent();
        showRefreshView(new RetryRefreshListener(this), msg);
    }

    /**
     * Dismisses a showing result dialog before the window goes away, and unregisters the receiver
     * that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = null;
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
        super.onDestroy();
    }
}
