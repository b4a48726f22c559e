/*
 * Shows the wallet balance and a paged list of wallet records loaded from the network. reloadData
 * and hasNextPage set the page number in one shared request object and then call initListView,
 * which asks the net helper for the balance. MyWalletHandler receives the reply and calls
 * showWallet, which either replaces or extends walletData and passes its item list to the base
 * list. The page number has to be set before the request, because showWallet reads it when the
 * reply arrives to choose between replacing and appending. Image replies arrive through
 * updataMessage and are applied on the UI thread.
 */
package com.fenvatix.wode.wallet;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.wallet.IncomeSummary;
import com.fenvatix.baseData.wallet.WalletRecord;
import com.fenvatix.baseData.wallet.WalletRecordList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class MyWalletFragment extends BaseListFragment2 implements MessageListener {
    private final String className = getClass().getSimpleName();
    /**
     * Static, so it outlives the fragment; onPause copies the current balance text here.
     */
    public static String lastBalance;//上个页面的余额
    private PersonCenterNetResponseHelp netHelper;
    MyFragmentActivity hostActivity;

    private Handler handler = new MyWalletHandler(this);
    /**
     * Handle of the request in flight, kept so onReleaseSource can cancel it.
     */
    private NetTask requestHandle;
    /**
     * Shared paging state. It is created on the first reload and reused afterwards, and its
     * pageNumber is the value showWallet compares against 1.
     */
    private BaseNetResponseHelp.BaseParams pageRequest;
    public static MyWalletFragment newInstance() {
        MyWalletFragment fragment = new MyWalletFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MyFragmentActivity) getActivity();
        netHelper = new PersonCenterNetResponseHelp(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The page frame wraps the header layout, and the base list is then built inside the
        // header's list container, so the list sits below the balance.
        titleLayout = PageFrame.create(hostActivity, inflater, container);
        this.headerView = inflater.inflate(R.layout.fh53_wode_wallet, titleLayout.getContentGroupView(), false);
        titleLayout.showContent(headerView);
        titleLayout.setCenterTitleText("我的钱包");
        titleLayout.clearLeftButton();
        titleLayout.setLeftBackButton(new MyWalletBackClickListener(this));

        ViewGroup listviewContainer = (ViewGroup) headerView.findViewById(R.id.fh53_wode_yue_list);
        View v = super.onCreateView(inflater, listviewContainer, savedInstanceState);
        listviewContainer.addView(v);

        return titleLayout.getRootView();
    }

    PageFrame titleLayout;
    IncomeSummary walletData;
    View headerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Renders one wallet reply. A null reply ends paging through onNoMoreData and leaves
     * walletData unchanged. A missing income list or item list is replaced with an empty one, and
     * in that case the divider is removed.
     */
    void showWallet(IncomeSummary data) {
        clearContainer();
        titleLayout.setRightButton(R.layout.fh53_tixianbutton, new WithdrawClickListener2(this));
        titleLayout.showContentOnly();

        if (data == null) {
            onNoMoreData();
            return;
        }
        ((TextView)headerView.findViewById(R.id.fh53_wode_mywallet_total)).setText(data.incomeNum);

        if(data.incomeList==null) {
            data.incomeList = new WalletRecordList();
        }
        if (data.incomeList.items == null) {
            data.incomeList.items = new ArrayList<WalletRecord>();
            removeDivider();
        }else{
            getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.fh30_e3dfdf_color)));
            getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
        }
        // pageNumber is the page number. Page 1 replaces the data; later pages append to the list
        // kept from page 1.
        if (walletData != null && pageRequest.pageNumber != 1) {
            walletData.incomeList.items.addAll(data.incomeList.items);
        } else {
            this.walletData = data;
        }
        // The base list always receives the accumulated list, so after page 2 it shows the items
        // of pages 1 and 2 together.
        setData(walletData.incomeList.items);
        clearContainer();
    }


    @Override
    public void onResume() {
        // Each resume resets paging to page 1 and reloads, so the balance is fetched again every
        // time the screen comes back.
        reloadData();
        super.onResume();
    }

    @Override
    public void updataMessage(PadMessage msg) {
        // An image reply carries its original request, and that request's target is taken as the
        // ImageView to fill.
        PadMessage originMsg = BitmapLoader.requestMessageOf(msg);
        ResponseData rspData = BitmapLoader.extractResponse(msg);
        // bitmap
        if (rspData.code == 3
                && !hostActivity.isDestroy()) {
            Bitmap bmp = (Bitmap) rspData.body;
            ImageView image = (ImageView) originMsg.target;
            // Views may only be changed on the UI thread, so the bitmap is posted there;
            // WalletImageUpdater checks again whether the activity is still alive.
            hostActivity.runOnUiThread(new WalletImageUpdater(this, bmp, image));
        }
    }

    @Override
    public BaseListHolder<WalletRecord> createHolder() {
        return new WalletListAdapter();
    }

    /**
     * Decides whether another page exists from the server total, at 20 items per page. With a
     * total of 45 and page 2 loaded, 45 < 41 is false, so pageNumber becomes 3 and page 3 is
     * requested. On the next call 45 < 61 is true, so paging ends with a toast. With no walletData
     * the count is 0, and paging ends at once.
     */
    @Override
    public boolean hasNextPage() {
        if (pageRequest != null) {
            int count = walletData != null ? Integer.parseInt(walletData.total) : 0;
            // 每页20条
            if (count < pageRequest.pageNumber * 20 + 1) {
                hostActivity.showToast(R.string.content_lastpage);
                showLastPage();
                return false;
            }
            // Incremented before the request, so showWallet sees a page number other than 1 and
            // appends.
            pageRequest.pageNumber++;
            initListView();
            return true;
        }
        return false;
    }

    @Override
    public void reloadData() {
        if (pageRequest == null) {
            pageRequest = new BaseNetResponseHelp.BaseParams();
        }
        pageRequest.pageNumber = 1;
        initListView();
    }

    /**
     * The loading view appears only while nothing has been loaded, so later pages and reloads keep
     * the list on screen.
     */
    private void initListView() {
        if (!hasData()) {
            showLoading();
        }
        requestHandle = netHelper.getWalletBalance(pageRequest, handler, null);
    }

    @Override
    protected boolean hasData() {
        return walletData != null ? true : super.hasData();
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (walletData != null) {
            // Only a loaded balance is stored; if no reply has arrived, the previous value stays.
            lastBalance = walletData.incomeNum;
        }
    }

    /**
     * Row holder: getHolderView inflates a row and keeps its four text views in fields, and
     * bindItem fills them.
     */
    private class WalletListAdapter extends BaseListHolder<WalletRecord> {

        private TextView titleText;
        private TextView amountText;
        private TextView timeText;
        private TextView statusText;

        @Override
        public void bindItem(WalletRecord e, int pos, View v) {
            titleText.setText(e.title);
            timeText.setText(e.createTime);
            // Positive amounts get a plus sign and one color; zero and negative amounts are shown
            // as received in the other color. For example, "12.5" becomes "+12.5元" and "-3" stays
            // "-3元".
            if (Double.parseDouble(e.amount) > 0) {
                amountText.setText("+" + e.amount + "元");
                amountText.setTextColor(Color.parseColor("#FF6347"));
            } else {
                amountText.setText(e.amount + "元");
                amountText.setTextColor(Color.parseColor("#5FBE00"));
            }

            if (TextUtils.isEmpty(e.showStatus)) {
                // INVISIBLE rather than GONE, so the row keeps the space of the status slot.
                statusText.setVisibility(View.INVISIBLE);
            } else {
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(e.showStatus);
            }
        }

        @Override
        public View getHolderView(ViewGroup parent, int pos) {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View convertView = inflater.inflate(R.layout.fh53_wode_my_wallet_list_item, parent, false);
            titleText = (TextView) convertView.findViewById(R.id.fh53_my_wallet_title);
            amountText = (TextView) convertView.findViewById(R.id.fh53_my_wallet_amount);
            timeText = (TextView) convertView.findViewById(R.id.fh53_my_wallet_create_time);
            statusText = (TextView) convertView.findViewById(R.id.fh53_my_wallet_show_status);
            return convertView;
        }
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        // Cancels any request still in flight and drops the handle.
        if (requestHandle != null) {
            requestHandle.cancel();
            requestHandle = null;
        }
    }
}
