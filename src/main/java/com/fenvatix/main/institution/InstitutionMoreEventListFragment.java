/*
 * Shows a list of events, one page at a time, for an event id and type passed in through the
 * fragment arguments, inside a PageFrame with a title and a back button. reloadData resets the
 * shared requestParams to page 1 and clears eventPage, then requestData sends the request with the
 * handler as the callback. The handler passes a loaded page to showEvents, which keeps or appends
 * the items and hands the whole list to setData. hasNextPage compares the total in eventPage with
 * the page counter to decide whether to ask for another page, and tapping a row opens the event
 * detail screen for that event's id.
 */
package com.fenvatix.main.institution;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivityItemData;
import com.fenvatix.baseData.activity.ActivityListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp.PageParams;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.newframe.event.EventDetailActivity;
import com.fenvatix.ui.MyView.MyImageView;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

public class InstitutionMoreEventListFragment extends BaseListFragment2 implements MessageListener {


    /**
     * Holds the list built up across pages: the first reply after reloadData becomes this object,
     * later pages append their items to its items list, and its total drives hasNextPage.
     */
    private ActivityListData eventPage;

    public final String className = InstitutionMoreEventListFragment.class.getCanonicalName();
    private MyFragmentActivity hostActivity;
    public String eventId;
    public String eventType;
    private PageFrame layout;
    /**
     * Created on the first reloadData and then reused, so eventId and eventType are set on it only
     * at that point; later calls change only pageNumber.
     */
    private PageParams requestParams;
    private InstitutionResponseHelp request;

    /**
     * Stores both values under the argument keys that onCreate reads back.
     */
    public static InstitutionMoreEventListFragment newInstance(String eventId, String eventType) {
        Bundle args = new Bundle();

        args.putString("event_id", eventId);
        args.putString("event_type", eventType);

        InstitutionMoreEventListFragment fragment = new InstitutionMoreEventListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is a MyFragmentActivity; it is kept for toasts, the request
        // helper, the detail intent and the row inflater.
        hostActivity = (MyFragmentActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            eventId = bundle.getString("event_id");
            eventType = bundle.getString("event_type");
        }

    }

    public InstitutionMoreEventListFragment() {

    }

    /**
     * Built with the no-argument constructor, so replies are handled on the looper of the thread
     * that constructs the fragment; every message ends the refresh state, whatever its arg2.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            ResponseHolder response = (ResponseHolder) msg.obj;

            // 998 carries the loaded page, 997 and 999 an error message
            switch (msg.arg2) {
                case 998:
                    showEvents((ActivityListData) response.data);
                    break;
                case 997:
                case 999:
                    showError((String) response.data);
                    break;
                default:
                    break;
            }
            completeRefresh();
        }

        ;
    };

    private void showEvents(ActivityListData page) {
        // A null page or a null item list ends paging through onNoMoreData and leaves eventPage as
        // it was.
        clearContainer();
        if (page == null) {
            onNoMoreData();
            return;
        }

        if (page.items == null) {
            onNoMoreData();
            return;
        }
        // When eventPage is null (the first reply after reloadData) the reply becomes the list;
        // otherwise its items are appended, so two replies for the same page would add those items
        // twice.
        if (eventPage == null) {
            this.eventPage = null;
            eventPage = page;
        } else {
            this.eventPage.items.addAll(page.items);
        }
        // setData always gets the whole accumulated list, not just the new page.
        setData(eventPage.items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base list view is built inside the frame's content group and shown there; the
        // fragment returns the frame's root.
        layout = PageFrame.create(hostActivity, inflater, container);
        View eventTypeView = super.onCreateView(inflater, layout.getContentGroupView(), savedInstanceState);
        layout.showContent(eventTypeView);
        return layout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layout.setCenterTitleText("活动列表");
        layout.setLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reloadData();
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // Null items are ignored; otherwise the detail screen gets the event id under the extra
        // key id, with a fixed action string.
        ActivityItemData data = (ActivityItemData) getItemAt(position);
        if (data != null) {

            Intent i = new Intent(hostActivity, EventDetailActivity.class);
            i.setAction("com.fenvatix.eventdetail");
            i.putExtra("id", data.id);
            startActivity(i);
        }
    }

    @Override
    public void updataMessage(PadMessage message) {

    }

    @Override
    public void reloadData() {
        //重新加载时，需要加上requestParams.pageNumber,
        if (requestParams == null) {
            requestParams = new PageParams();
            requestParams.eventId = eventId;
            requestParams.eventType = eventType;
        }
        // Every reload starts again from page 1 and drops the accumulated list, so the next reply
        // replaces it instead of appending.
        requestParams.pageNumber = 1;
        eventPage = null;
        requestData();
    }

    private void requestData() {
        // The full loading view appears only while the list is empty; during paging or a refresh
        // the current rows stay visible.
        if (!hasData()) {
            showLoading();
        }
        // The helper is created lazily and reused for every later page.
        if (request == null)
            request = new InstitutionResponseHelp(hostActivity);
        request.getStatisticUserList(requestParams, handler, null);
    }

    @Override
    public boolean hasNextPage() {
        if (!hasData())
            return false;

        // Treats each page as 20 items, so another page exists only while total is at least
        // pageNumber*20+1. With a total of 45 on page 2 the bound is 41, so page 3 is requested;
        // on page 3 the bound is 61, so the last-page toast shows.
        int p = eventPage == null ? 0 : eventPage.total;
        if (p < requestParams.pageNumber * 20 + 1) {
            hostActivity.showToast(R.string.content_lastpage);
            showLastPage();
            return false;
        }
        // pageNumber is the page counter: reloadData sets it to 1 and each further page
        // adds one.
        requestParams.pageNumber++;
        requestData();
        return true;
    }


    @Override
    public BaseListHolder createHolder() {
        return new EventListAdapter();
    }

    /**
     * Holds the row's child views found in initViews so that bindItem can fill them; getHolderView
     * has to run on a holder before bindItem.
     */
    private class EventListAdapter extends BaseListHolder<ActivityItemData> {


        private TextView nameView;
        private TextView browseNumView;
        private TextView locationView;
        private MyImageView redPacketView;
        private MyImageView validView;
        private TextView priceView;
        private TextView statusView;

        @Override
        public void bindItem(ActivityItemData data, int position, View convertView) {

            nameView.setText(data.name);

            // The flags are strings: only "1" shows the red-packet icon, and any other value, null
            // included, hides it but keeps its space.
            if (TextUtils.equals("1", data.isPromotion)) {
                redPacketView.setVisibility(View.VISIBLE);
            } else {
                redPacketView.setVisibility(View.INVISIBLE);
            }

            // A validStatus of "1" hides the icon and "2" shows it; any other value leaves the
            // view's visibility as it was.
            if (TextUtils.equals("1", data.validStatus)) {
                validView.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals("2", data.validStatus)) {
                validView.setVisibility(View.VISIBLE);
            }
            locationView.setText(data.cityName);
            browseNumView.setText(data.browseNum);
            // String concatenation turns a null minPrice into the text null after the currency
            // sign.
            priceView.setText("￥" + data.minPrice);
            // statusView is taken out of the layout (GONE) unless isQi is "1".
            if (TextUtils.equals(data.isQi, "1")) {
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            View convertView = hostActivity.getLayoutInflater().inflate(R.layout.fh40_activity_item, parent, false);
            initViews(convertView);
            return convertView;
        }

        private void initViews(View convertView) {

            ImageView desImageView = (ImageView) convertView.findViewById(R.id.fh40_activity_des_img);
            // The banner is sized for a 640x213 source image stretched to the screen width.
            scaleImage(desImageView, 640, 213);
            setImageView(desImageView);

            redPacketView = (MyImageView) convertView.findViewById(R.id.fh40_activity_hongbao);
            validView = (MyImageView) convertView.findViewById(R.id.fh40_activity_vaild);
            browseNumView = (TextView) convertView.findViewById(R.id.tv_activity_list_browse_num);
            nameView = (TextView) convertView.findViewById(R.id.fh40_activity_name);
            priceView = (TextView) convertView.findViewById(R.id.fh40_activity_price);
            statusView = (TextView) convertView.findViewById(R.id.fh40_activity_isqi);
            locationView = (TextView) convertView.findViewById(R.id.tv_loc);
        }

        /**
         * The height is dh*w/dw in integer math; on a screen 1080 pixels wide that is 213*1080/640
         * = 359. A source wider than the screen is center-cropped and a narrower one is stretched
         * with FIT_XY. When dw equals the screen width neither branch runs and the view keeps its
         * layout params. The screen height is only logged.
         */
        public void scaleImage(ImageView imageView, int dw, int dh) {
            WindowManager template = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
            int w = template.getDefaultDisplay().getWidth();
            int h = template.getDefaultDisplay().getHeight();
            int heigth = dh * w / dw;
            Log.i("xyz", " 2屏幕宽度 = " + w + "\n" +
                    " 2屏幕高度 = " + h + "\n" +
                    " 2图片原始宽度 = " + dw + "\n" +
                    " 2图片原始高度 = " + dh + "\n" +
                    " 2计算后图片高度 = " + heigth);
            if (dw > w) {
                Log.i("xyz", "2图片宽度比屏幕宽度大");
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heigth);
                imageView.setLayoutParams(layoutParams);
            } else if (dw < w) {
                Log.i("xyz", "2图片宽度比屏幕宽度小");
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heigth);
                imageView.setLayoutParams(layoutParams);
            }
        }


        @Override
        public int getImageResid(int position) {
            return R.drawable.fh50_activity_default_headimg;
        }
    }

}
