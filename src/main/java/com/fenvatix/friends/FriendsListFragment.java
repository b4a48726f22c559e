/*
 * Shows the user's friends as a list whose header has two more sections: pending requests with
 * agree and refuse buttons, and recommended friends with an add button. reloadData runs on every
 * resume and asks netHelper for the list. FriendsListHandler receives the reply and calls
 * deliverFriendsData, which fills the header and hands friendList to the base list. Reload, agree
 * and refuse store their request in netTask after stopRequests cancels the previous one. Head
 * images load through the activity's image controller and come back in updataMessage. A side
 * letter bar jumps to the matching letter row and briefly shows the touched letter.
 */
package com.fenvatix.friends;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.friends.FriendData;
import com.fenvatix.baseData.friends.FriendUserShowData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.ui.MyView.LetterListExtendView;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

import java.util.ArrayList;

/**
 * 好友列表
 */
public class FriendsListFragment extends BaseListFragment2 implements MessageListener {

    /**
     * Created in onCreate; the click listeners and FriendsListHandler also call it, so it must
     * exist before any of them fire.
     */
    com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp netHelper;

    private View headView;

    /**
     * Last non-empty result shown; only showFriendsData assigns it, and the letter bar and item
     * clicks read its friendList.
     */
    private com.fenvatix.baseData.friends.MyFriendsData friendsData;
    private PageFrame titleBarLayout;

    private View contentView;

    private LetterListExtendView letterList;//字符列表

    /**
     * Package-private so CenterHideHandler can hide it; found in setupLetterList.
     */
    TextView centerTextView;

    private Handler hideCenterHandler;

    /**
     * Current request; AgreeClickListener and RefuseClickListener store theirs here too, so
     * stopRequests can cancel it.
     */
    com.fenvatix.net.http.NetTask netTask;

    private MyBaseUtils.StopBackgroundJob backgroundJob;

    private final String fragmentName2 = "com.fenvatix.friends.MyFriendsListFragment";

    /**
     * Must equal the what value CenterHideHandler tests (100), or the touched letter would stay on
     * screen.
     */
    private final int HIDE_CENTER_MESSAGE = 100;

    /**
     * 创建实例
     */
    public static FriendsListFragment newInstance() {
        // The bundle is empty; nothing reads arguments from it.
        FriendsListFragment fragment = new FriendsListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 供响应Handler调用，显示好友列表
     */
    static void deliverFriendsData(FriendsListFragment fragment, com.fenvatix.baseData.friends.MyFriendsData data) {
        // Package-level bridge so FriendsListHandler can reach the private showFriendsData.
        fragment.showFriendsData(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because reloadData, which runs from onResume after onCreate, needs it.
        netHelper = new FriendsNetResponseHelp(activity);
        createHideHandler();
    }

    /**
     * 创建隐藏字母提示的Handler
     */
    private void createHideHandler() {
        // The no-argument Handler constructor binds to the Looper of the thread running onCreate.
        hideCenterHandler = new CenterHideHandler(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBarLayout = PageFrame.create(activity, inflater, container);
        titleBarLayout.showContentById(R.layout.fh50_myfriends_layout);
        contentView = titleBarLayout.getContentView();

        // The base list view is inflated into the fh50_friends_list container and added there, so
        // the list sits inside the page frame's content.
        ViewGroup listContainer = (ViewGroup) contentView.findViewById(R.id.fh50_friends_list);
        View v = super.onCreateView(inflater, listContainer, savedInstanceState);
        listContainer.addView(v);
        // The header is inflated without a parent and added to the list; setupHeadView then hides
        // its three section titles until data arrives.
        headView = activity.getLayoutInflater().inflate(R.layout.fh50_myfriends_head_layout, null);
        this.getListView().addHeaderView(headView);
        setupHeadView();
        // Returns the frame's root rather than the list, so the title bar wraps everything.
        return titleBarLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBarLayout.setCenterTitleRes(R.string.fh50_myfriend_title);
        initTitleBarButton();
        titleBarLayout.setLeftButton(R.layout.fh41_backbutton, new BackClickListener2(this));
        // Needs contentView, which onCreateView set before this callback.
        setupLetterList();
        this.getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.fh30_e3dfdf_color)));
        getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
    }


    /**
     * The header's three sections stay hidden until showFriendsData has their lists.
     */
    private void setupHeadView() {
        headView.findViewById(R.id.my_friends_title_textview_layout).setVisibility(View.GONE);
        headView.findViewById(R.id.confirm_title_textview_layout).setVisibility(View.GONE);
        headView.findViewById(R.id.recommend_friends_title_textview_layout).setVisibility(View.GONE);
    }

    /***
     * 显示好友列表
     *
     * @param data
     */
    private void showFriendsData(com.fenvatix.baseData.friends.MyFriendsData data) {
        clearContainer();
        // A null reply, or one whose three lists are all null or empty, goes to onNoMoreData and
        // leaves friendsData unchanged.
        if (data == null) {
            onNoMoreData();
        } else {
            if ((data.friendList == null || data.friendList.size() < 1) && (data.confirms == null || data.confirms.size() < 1) && (data.recommends == null || data.recommends.size() < 1)) {
                onNoMoreData();
            } else {
                // An empty friends list is replaced by a new empty ArrayList so setData and later
                // lookups get a non-null list; its title stays hidden.
                if (data.friendList == null || data.friendList.size() < 1) {
                    headView.findViewById(R.id.my_friends_title_textview_layout).setVisibility(View.GONE);
                    data.friendList = new ArrayList<FriendUserShowData>();
                } else {
                    headView.findViewById(R.id.my_friends_title_textview_layout).setVisibility(View.VISIBLE);
                }
                // Each header section is cleared and hidden when empty, otherwise shown and
                // rebuilt; e.g. two confirms and no recommends show two request rows and hide the
                // recommend block.
                if (data.confirms == null || data.confirms.size() <= 0) {
                    LinearLayout tobeConfirmedLayout = (LinearLayout) headView.findViewById(R.id.tobe_confirmed_layout);
                    tobeConfirmedLayout.removeAllViews();
                    headView.findViewById(R.id.confirm_title_textview_layout).setVisibility(View.GONE);
                } else {
                    headView.findViewById(R.id.confirm_title_textview_layout).setVisibility(View.VISIBLE);
                    showToBeConfirmed(data.confirms);
                }
                if (data.recommends == null || data.recommends.size() <= 0) {
                    LinearLayout recommendLayout = (LinearLayout) headView.findViewById(R.id.recommend_friends_layout);
                    recommendLayout.removeAllViews();
                    headView.findViewById(R.id.recommend_friends_title_textview_layout).setVisibility(View.GONE);
                } else {
                    headView.findViewById(R.id.recommend_friends_title_textview_layout)
                            .setVisibility(View.VISIBLE);
                    showRecommendFriends(data.recommends);
                }
                friendsData = data;
                // Only the friends list feeds the adapter; confirms and recommends live in the
                // header.
                setData(friendsData.friendList);
            }
        }
    }


    /**
     * 显示推荐好友列表
     *
     * @param data
     */
    private void showRecommendFriends(ArrayList<FriendData> data) {
        LinearLayout recommendLayout = (LinearLayout) headView.findViewById(R.id.recommend_friends_layout);

        // Old rows are removed first, so repeated replies do not stack duplicate rows.
        recommendLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < data.size(); i++) {
            FriendData friendData = data.get(i);
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fh52_myfriends_recommend_item, null);
            ImageView photo = (ImageView) view.findViewById(R.id.fh50_friend_head_icon);
            loadHeadImage(friendData.headPortrait, photo);
            ImageView isFamous = (ImageView) view.findViewById(R.id.fh54_angelababy);
            // The badge shows only when lama is true.
            isFamous.setVisibility(friendData.lama ? View.VISIBLE : View.GONE);

            TextView nameTextView = (TextView) view.findViewById(R.id.name_textview);
            nameTextView.setText(friendData.nick);
            TextView discriptionTextView = (TextView) view.findViewById(R.id.discription_textview);
            discriptionTextView.setText(friendData.remark);

            // Add opens the apply screen for this friend through OpenFriendClickListener.
            view.findViewById(R.id.add_button).setOnClickListener(new OpenFriendClickListener(this, friendData));

            recommendLayout.addView(view, i);

        }

    }


    /***
     * 显示好友验证
     *
     * @param data
     */
    private void showToBeConfirmed(ArrayList<FriendData> data) {
        // Same rebuild pattern as showRecommendFriends, but each row gets agree and refuse
        // buttons.
        LinearLayout tobeConfirmedLayout = (LinearLayout) headView.findViewById(R.id.tobe_confirmed_layout);

        tobeConfirmedLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);

        for (int i = 0; i < data.size(); i++) {
            FriendData friendData = data.get(i);
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fh50_myfriends_head_item, null);
            ImageView photo = (ImageView) view.findViewById(R.id.fh50_friend_head_icon);
            loadHeadImage(friendData.headPortrait, photo);

            TextView nameTextView = (TextView) view.findViewById(R.id.name_textview);
            nameTextView.setText(friendData.nick);
            TextView discriptionTextView = (TextView) view.findViewById(R.id.discription_textview);
            discriptionTextView.setText(friendData.remark);

            // Agree and refuse each send confirmFriend and replace netTask; the reply goes to
            // responseHandler.
            view.findViewById(R.id.add_button).setOnClickListener(new AgreeClickListener(this, friendData));
            view.findViewById(R.id.delete_button).setOnClickListener(new RefuseClickListener(this, friendData));

            tobeConfirmedLayout.addView(view, i);

        }

    }


    //字母位置定位
    private class LetterChangedListener implements LetterListExtendView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // With no friends there is no jump and no letter popup.
            if (friendsData == null || friendsData.friendList == null || friendsData.friendList.size() < 1) {
                return;
            }
            centerTextView.setText(s);
            centerTextView.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the one-second timer, so the letter stays
            // up until a second after the last touch.
            hideCenterHandler.removeMessages(HIDE_CENTER_MESSAGE);
            hideCenterHandler.sendEmptyMessageDelayed(HIDE_CENTER_MESSAGE, 1000);
            // Only viewType 20 rows are compared, as Strings, case-insensitively; the loop does
            // not stop at a match, so the last matching row wins.
            for (int i = 0; i < friendsData.friendList.size(); i++) {
                FriendUserShowData userData = friendsData.friendList.get(i);
                if (userData.viewType != 20) {
                    continue;
                } else {
                    String str = (String) userData.value;
                    if (str.equalsIgnoreCase(s)) {
                        // Header rows shift list positions: with one header, a match at index 3
                        // selects list position 4.
                        getListView().setSelection(i + getListView().getHeaderViewsCount());
                    }
                }
            }
        }
    }

    private void setupLetterList() {
        letterList = (LetterListExtendView) contentView.findViewById(R.id.fh50_myfriends_letter);
        letterList.setOnTouchingLetterChangedListener(new LetterChangedListener());
        centerTextView = (TextView) contentView.findViewById(R.id.fh50_myfriends_center_tv);
        // Stays hidden until a letter is touched.
        centerTextView.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // position indexes friendList directly; viewType 10 rows hold a FriendData whose id opens
        // the author centre, and viewType 20 rows do nothing.
        FriendUserShowData data = friendsData.friendList.get(position);
        if (10 == data.viewType) {
            FriendData friend = (FriendData) data.value;
            WeMediaActivity.showAuthorCentre(activity, friend.id, 20);
        } else if (20 == data.viewType) {

        }
    }

    @Override
    public void reloadData() {
        // Cancels the previous request so replies do not overlap.
        stopRequests();
        // The loading view appears only when there is no data yet; a refresh keeps the current
        // list on screen.
        if (!hasData()) {
            showLoading();
        }
        netTask = netHelper.getFriendList(responseHandler, null);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so the list is fetched again on every resume.
        reloadData();
        super.onResume();
    }


    /**
     * 好友列表处理
     */
    Handler responseHandler = new FriendsListHandler(this);


    @Override
    public boolean hasNextPage() {
        // The whole list arrives in one reply, so no next page is requested.
        return false;
    }

    @Override
    public BaseListHolder createHolder() {
        return new MyFriendListItemHolder(activity);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadHeadImage(String headImageUrl, ImageView headImageView) {
        // Null or empty URLs are skipped, leaving the view's current image.
        if (!TextUtils.isEmpty(headImageUrl)) {
            String cacheUrl = headImageUrl.trim();
            PadMessage mesage = new PadMessage();
            // The target ImageView travels as the message tag so updataMessage can recover it; the
            // URL is trimmed first.
            mesage.tag = headImageView;
            activity.getImageController().requestImage(this, mesage, cacheUrl);
        }
    }

    @Override
    public void updataMessage(PadMessage message) {
        // The ImageView is read from the request message's tag, not from the response.
        PadMessage sendMessage = BitmapLoader.requestMessageOf(message);
        ResponseData data = BitmapLoader.extractResponse(message);
        // An image is set only for code 3 while the activity lives; it is posted with
        // runOnUiThread, and SetBitmapRunnable2 checks the activity again there.
        if (data.code == 3 && !activity.isDestroy()) {
            ImageView icon = (ImageView) sendMessage.tag;
            Bitmap finalBitmap = (Bitmap) data.body;
            activity.runOnUiThread(new SetBitmapRunnable2(this, finalBitmap, icon));
        }
    }

    /***
     * 显示新增好友按钮
     */
    private void initTitleBarButton() {
        if (titleBarLayout != null) {
            titleBarLayout.setRightButton(R.layout.fh50_myfriend_title_right_button, new OpenAddFriendClickListener(this));
        }
    }


    /***
     * 停止所有请求
     */
    final void stopRequests() {
        // backgroundJob is stopped but kept; netTask is cancelled and cleared, so a second call
        // leaves it alone.
        if (backgroundJob != null) {
            backgroundJob.stop();
        }
        if (netTask != null) {
            netTask.cancel();
            netTask = null;
        }
    }
}
