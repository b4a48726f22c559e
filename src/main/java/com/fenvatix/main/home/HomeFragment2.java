/*
 * Home list screen that loads a teacher home page from the network and shows its items as one
 * non-paged list, with an optional ad banner; tapping an item opens its deep link. Each resume
 * calls reloadData, and the reply comes back on HomeHandler2. HomeHandler2 calls renderHomeData or
 * showError, then ends the pull-down refresh. Image results arrive in updataMessage. Type 1
 * results are posted to the UI thread through HomeImageTask. Type 2 results go to the save
 * controller, whose callbacks reach HomeMessageListener, which updates the two readiness flags
 * shared with this class.
 */
package com.fenvatix.main.home;

import android.mysupport.v4.app.MyFragmentActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.common.CommonCityBean;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.channel.ChannelHomeData;
import com.fenvatix.baseData.channel.ChannelHomeItem;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.net.NetResponseHelp.UserNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.zixun.advert.AdVertViewManager;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class HomeFragment2 extends BaseListFragment2 implements MessageListener {
    /**
     * Last response rendered. It is null until the first load, which is why reloadData shows the
     * loading view only then. HomeMessageListener reads its startScreenInfo.
     */
    ChannelHomeData homeData;
    MainTabelActivity hostActivity;
    private AdVertViewManager advertControler;
    private PageFrame layout;
    TextView cityText;
    /**
     * Login type recorded earlier. renderHomeData compares it with the current type to notice a
     * login change.
     */
    private int loginType;
    private Handler handler = new HomeHandler2(this);

    /**
     * These flags are set by HomeMessageListener when the saves tagged index 2 and index 1 finish.
     * Both are cleared together once both are true.
     */
    boolean secondDataReady = false;
    boolean firstDataReady = false;
    /**
     * Callback passed to the bitmap save controller in saveImage.
     */
    MessageListener messageListener = new HomeMessageListener(this);

    public static HomeFragment2 newInstance() {
        return new HomeFragment2();
    }


    /**
     * Created on the first reloadData and reused on every later reload.
     */
    private UserNetResponseHelp dataRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainTabelActivity, or this cast throws ClassCastException. Later code
        // relies on its isDestroy check and its save controller.
        hostActivity = (MainTabelActivity) getActivity();
        MobclickAgent.onEvent(hostActivity, "ChannelHome");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame inflates the page layout, and the base list view is added inside its
        // fh30_homepage_content group.
        layout = PageFrame.create(hostActivity, inflater, container);
        layout.showContentById(R.layout.fh43_institution_homepage_layout);
        ViewGroup contentContainer = (ViewGroup) layout.getContentView();
        ViewGroup fragmentGroup = (ViewGroup) contentContainer.findViewById(R.id.fh30_homepage_content);
        fragmentGroup.addView(super.onCreateView(inflater, fragmentGroup, savedInstanceState));
        enablePullDownRefresh();
        // Records the login type before any data arrives, so the first render has a value to
        // compare against.
        refreshLoginState(contentContainer);
        return layout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header is hidden here, after onCreateView has built the frame.
        layout.getHeaderView().setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a detail or city screen refreshes the list.
        reloadData();
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        BaseListItemData item = adapter.getItem(position);
        // The analytics tag is chosen from substrings of the action, and only the first matching
        // branch logs. For example, an action containing both "myPageShow" and "teacher" logs
        // MypageShowTeacher. An action that matches none of the branches logs nothing.
        if ((((ChannelHomeItem) item).action.contains("myPageShow")) && (((ChannelHomeItem) item).action.contains("teacher"))) {
            MobclickAgent.onEvent(hostActivity, "MypageShowTeacher");
        } else if ((((ChannelHomeItem) item).action.contains("coursesStat")) && (((ChannelHomeItem) item).action.contains("teacher"))) {
            MobclickAgent.onEvent(hostActivity, "MyDataTeacher");
        } else if ((((ChannelHomeItem) item).action.contains("promotionList")) && (((ChannelHomeItem) item).action.contains("teacher"))) {
            MobclickAgent.onEvent(hostActivity, "TeacherPromotionManager");
        }

        if (item instanceof ChannelHomeItem) {
            ChannelHomeItem homeItem = (ChannelHomeItem) item;
            // An isAllowRequest value of 0 blocks navigation and shows a long toast. Any other
            // value opens the item's link.
            if (homeItem.isAllowRequest == 0) {
                ((MyFragmentActivity) getActivity()).showToast("需完善“基础信息”后才能进入维护 ", Toast.LENGTH_LONG);
            } else {
                LinkRouter.openHrefLink(hostActivity, homeItem.action);
                // Clears the new-message flag and redraws only this row, so the badge goes away
                // without reloading the list.
                homeItem.isNewMessage = false;
                refreshItem(position);
            }

        }
    }

    private void refreshLoginState(View container) {
        // Re-reads the current login type from RequestSigner into loginType.
        loginType = RequestSigner.getLoginInfo().getLoginType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other code is ignored. The chosen city is saved as
        // the common city and its name is shown in cityText.
        if (resultCode == 200) {
            CommonCityBean cityBean = data.getParcelableExtra("citydata");
            SettingStore.getInstance().setCommonCity(cityBean.id, cityBean.name);
            cityText.setText(cityBean.name);
        }
    }

    @Override
    public void reloadData() {
        if (dataRequest == null) {
            dataRequest = new UserNetResponseHelp(hostActivity);
        }

        // The loading view is shown only before the first data arrives. Later reloads keep the old
        // content visible while the request runs.
        if (homeData == null) {
            showLoading();
        }
        // The reply arrives later on the handler; this method does not wait for it.
        dataRequest.requestTeacherHomePage(handler, null);
    }

    void renderHomeData(ChannelHomeData homeData) {
        int currentLoginType = RequestSigner.getLoginInfo().getLoginType();
        // If the login type changed since it was last read, the stored type is refreshed before
        // rendering.
        if (loginType != currentLoginType) {
            refreshLoginState(layout.getContentView());
        }

        // Returns early once the host is destroyed, so no views are touched after teardown.
        if (hostActivity.isDestroy())
            return;
        this.homeData = homeData;
        // The ad container is shown only when the response has an ad object. The manager is
        // created once and then given new data on each later load.
        if (homeData != null && homeData.adObject != null) {
            ViewGroup adContainer = (ViewGroup) layout.getContentView().findViewById(R.id.fh40_homepage_student_ad_group);
            adContainer.setVisibility(View.VISIBLE);
            if (advertControler == null) {
                advertControler = new AdVertViewManager(adContainer, hostActivity);
            }
            advertControler.setData(this.homeData.adObject);
        }

        // A null response ends the list. A response without items shows noResultsDesc as an error
        // when it is set, and otherwise ends the list. A response with items clears the old rows
        // and sets the new ones.
        if (this.homeData == null) {
            onNoMoreData();
        } else {
            if (this.homeData.items == null) {
                String errorText = this.homeData.noResultsDesc;
                if (TextUtils.isEmpty(errorText)) {
                    onNoMoreData();
                } else {
                    showError(errorText);
                }
            } else {
                clearContainer();
                setData(this.homeData.items);
            }
        }

    }

    @Override
    public boolean hasNextPage() {
        // All items come in one response, so the list never asks for a next page.
        return false;
    }

    @Override
    public BaseListHolder createHolder() {
        return new HomeItemHolder();
    }

    @Override
    public void updataMessage(PadMessage message) {
        // Unwraps the original request and the loader's response. Only code 3 with a live host is
        // handled, and in that case the body is treated as a Bitmap.
        PadMessage msg = BitmapLoader.requestMessageOf(message);
        ResponseData response = BitmapLoader.extractResponse(message);
        if (response.code == 3 && !hostActivity.isDestroy()) {
            Bitmap bitmap = (Bitmap) response.body;
            // Type 1 carries the target ImageView, and the bitmap is set on the UI thread. Type 2
            // carries a URL, and the bitmap is saved with the request's index. Other types are
            // ignored.
            switch (msg.type) {
                case 1:
                    ImageView cacheView = (ImageView) msg.data;
                    hostActivity.runOnUiThread(new HomeImageTask(this, bitmap, cacheView));
                    break;
                case 2:
                    saveImage((String) msg.data, bitmap, msg.index);
                    break;
            }
        }
    }

    private void saveImage(String url, Bitmap bitmap, int index) {
        // A null or empty URL skips the save. The trimmed URL is both the message data and the
        // save key. The index travels in the message so HomeMessageListener can tell which save
        // finished.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            PadMessage message = new PadMessage();
            message.data = url;
            message.index = index;
            hostActivity.getSave_Read_Controller().saveBitmapAs(messageListener, message, bitmap, false, url);

        }
    }

    private class HomeItemHolder extends BaseListHolder<ChannelHomeItem> {
        private View itemGroup;
        private View newMessageIcon;
        private TextView nameText;
        private TextView desText;
        private TextView statusText;

        @Override
        public void bindItem(ChannelHomeItem item, int position, View convertView) {
            // Visibility is set in both branches, so the badge always matches the current item's
            // flag.
            if (item.isNewMessage) {
                newMessageIcon.setVisibility(View.VISIBLE);
            } else {
                newMessageIcon.setVisibility(View.GONE);
            }
            nameText.setText(item.name);
            desText.setText(item.content);

            // Items of type "login" get the tinted colour set; all other items get a white
            // background with black and gray text.
            if (TextUtils.equals("login", item.type)) {
                itemGroup.setBackgroundColor(getResources().getColor(R.color.fh20_fff1ea_color));
                nameText.setTextColor(getResources().getColor(R.color.fh20_fd5800_color));
                desText.setTextColor(getResources().getColor(R.color.fh20_fea373_color));
            } else {
                itemGroup.setBackgroundColor(Color.WHITE);
                nameText.setTextColor(Color.BLACK);
                desText.setTextColor(getResources().getColor(R.color.fh20_gray_8c_color));
            }

            // Made visible first, then hidden by the default case for any status other than 1 or
            // 2.
            statusText.setVisibility(View.VISIBLE);

            // 1: 已完善, 2: 未完善
            switch (item.completionStatus) {
                case 1:
                    statusText.setBackgroundResource(R.drawable.fh20_angle4_96d44b_rect_default);
                    statusText.setText(R.string.fh40_completion_status_complete);
                    break;
                case 2:
                    statusText.setBackgroundResource(R.drawable.fh20_angle4_999999_rect_default);
                    statusText.setText(R.string.fh40_completion_status_nocomplete);
                    break;
                default:
                    statusText.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            // Each call inflates a new row and stores its child views in this holder's fields,
            // which bindItem then fills.
            View convertView = getLayoutInflater().inflate(R.layout.fh30_homepage_item, parent, false);
            bindViews(convertView);
            return convertView;
        }

        private void bindViews(View convertView) {
            itemGroup = convertView.findViewById(R.id.fh30_homeitem_group);
            // The icon view is handed to the base holder through setImageView instead of being
            // kept in a field here.
            setImageView((ImageView) convertView.findViewById(R.id.fh30_homeitem_icon));
            newMessageIcon = convertView.findViewById(R.id.fh30_new_message_icon);
            nameText = (TextView) convertView.findViewById(R.id.fh30_homeitem_name);
            desText = (TextView) convertView.findViewById(R.id.fh30_homeitem_des);
            statusText = (TextView) convertView.findViewById(R.id.fh40_completion_status);
        }
    }

}
