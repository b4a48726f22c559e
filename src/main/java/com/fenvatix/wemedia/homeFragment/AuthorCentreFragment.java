/*
 * Shows an author's profile page with two tabs, articles (tabType 10) and personal-space feed
 * (tabType 20), and fills them page by page into one shared list view. reloadData or hasNextPage
 * sets the tab's page params and sends a request through that tab's helper. The response reaches
 * AuthorCentreHandler, which calls showWemediaList or showSpaceList. Those methods merge the page,
 * rebind the author header through bindAuthorInfo and pass the accumulated items to setData.
 * currentRequest tracks one network task at a time, and cancelRequests runs before each new one.
 * Head images load asynchronously and come back through updataMessage, which sets the bitmap on
 * the UI thread.
 */
package com.fenvatix.wemedia.homeFragment;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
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
import com.fenvatix.baseData.friends.PersonalSpaceFeedListData;
import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.baseData.wemedia.MyArticleData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.friends.FriendsActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.Listview.MyListView;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.obvivo.PageFrame;
import com.drasaVel.appinfo.SettingStore;
import com.szjj.view.RoundImageView;

import java.util.ArrayList;

/**
 * Acts as its own GridAdapter.ItemListener for row clicks and its own MessageListener for
 * head-image loads. The handler, tab listeners and runnables in this package read and write its
 * package-private fields directly.
 */
public class AuthorCentreFragment extends BaseListFragment2 implements GridAdapter.ItemListener, MessageListener {
    protected MyFragmentActivity activity;
    public final String fragmentName = "com.fenvatix.wemedia.homeFragment.WeMediaAuthorCentreFragment";
    protected PageFrame pageLayout;
    String authorUserId;
    View footerView;

    /**
     * Selects the active tab: 10 for the article list, 20 for the personal-space feed. onCreate
     * overwrites it from the "type" argument, and the tab listeners change it.
     */
    int tabType = 10;
    /**
     * bindAuthorInfo sets this, so it reflects the most recent bind. showSpaceList reads it to
     * pick the empty-feed text.
     */
    public boolean isSelf = false;

    /**
     * Page params for the article tab. reloadData creates them lazily, so they stay null until the
     * first reload, and hasNextPage returns false until then.
     */
    protected BaseNetResponseHelp.BaseParams wemediaPage;
    MyListView listView;
    protected View bodyView;
    /**
     * Each tab keeps its own adapter on the same list view. Switching tabs changes which adapter
     * is set.
     */
    GridAdapter wemediaAdapter;
    GridAdapter spaceAdapter;

    private WeMediaResponseHelp wemediaHelper;
    FriendsNetResponseHelp spaceHelper;
    /**
     * Accumulated article pages. They are kept across tab switches, so the tab can be shown again
     * without a request.
     */
    MyArticleData wemediaData;
    /**
     * Accumulated space-feed pages, kept across tab switches like wemediaData.
     */
    com.fenvatix.baseData.friends.PersonalSpaceData spaceData;

    protected BaseNetResponseHelp.BaseParams spacePage;

    TextView friendButtonText;
    ImageView friendIcon;
    LinearLayout addFriendLayout;

    /**
     * Every network request here passes this handler as its callback target, so all responses
     * arrive in AuthorCentreHandler.
     */
    Handler handler = new AuthorCentreHandler(this);

    /**
     * The single in-flight network task. Each request replaces it, and cancelRequests and
     * onReleaseSource cancel it.
     */
    com.fenvatix.net.http.NetTask currentRequest;

    /**
     * The author id and tab type are stored as arguments so onCreate can read them back, including
     * after the fragment is recreated.
     */
    public static AuthorCentreFragment newInstance(String user_id, int type) {
        AuthorCentreFragment f = new AuthorCentreFragment();
        Bundle args = new Bundle();
        args.putString("author_user_id", user_id);
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        Bundle args = getArguments();
        // The helpers are built only when arguments exist. newInstance always supplies them, and
        // addFriend and removeItem rebuild spaceHelper if it is null.
        if (args != null) {
            authorUserId = args.getString("author_user_id");
            tabType = args.getInt("type");
            wemediaHelper = new WeMediaResponseHelp(activity);
            spaceHelper = new FriendsNetResponseHelp(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PageFrame supplies the root and content group. The body layout holds the header bar, the
        // tab row and a container for the base class's list.
        pageLayout = PageFrame.create(activity, inflater, container);
        bodyView = inflater.inflate(R.layout.fh50_wemedia_author_info_body, pageLayout.getContentGroupView(), false);
        pageLayout.showContent(bodyView);

        ViewGroup listViewContainer = (ViewGroup) bodyView
                .findViewById(R.id.fh50_layout_group);
        // The base list fragment builds its list content, which is placed inside the body's
        // container instead of being returned directly.
        View listContent = super.onCreateView(inflater, listViewContainer, savedInstanceState);
        listViewContainer.addView(listContent);

        View headerView = activity.getLayoutInflater().inflate(R.layout.fh50_wemedia_author_info_head, null);
        footerView = inflater.inflate(R.layout.load_other_message_show_layout, null);

        listView = getListView();
        // The header view is added before setAdapter is called on the list view.
        listView.addHeaderView(headerView);
        spaceAdapter = new GridAdapter(listView, this);
        wemediaAdapter = new GridAdapter(listView, this);
        // Tab 20 shows no dividers, while tab 10 uses a coloured divider with the dimen height.
        // showWemediaList and the tab listeners reapply the same divider rules.
        if (tabType == 20) {
            removeDivider();
            adapter = spaceAdapter;
        } else if (tabType == 10) {
            listView.setDivider(new ColorDrawable(
                    getResources().getColor(R.color.fh30_e3dfdf_color)));
            listView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
            adapter = wemediaAdapter;
        }
        listView.setAdapter(adapter);

        return pageLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The frame's own header is hidden because the body layout provides its own back button
        // and friend icon.
        pageLayout.hideHeader();

        ((ImageView) bodyView.findViewById(R.id.back))
                .setOnClickListener(new BackClickListener(this));
        ((ImageView) bodyView.findViewById(R.id.friend_img)).setOnClickListener(new OpenFriendsClickListener(this));

    }

    /**
     * Rebinds the whole author header on every page response: self or other visibility, the visit
     * link, the friend button state, avatar, name, level, ranking and the tab underline. Null
     * input leaves the header as it is. Click listeners are replaced each time, so repeated binds
     * do not stack handlers.
     */
    private void bindAuthorInfo(MediaAuthorUserData authorInformation) {
        if (authorInformation != null) {
            LinearLayout sixinLayout = (LinearLayout) bodyView
                    .findViewById(R.id.author_sixin_layout);
            addFriendLayout = (LinearLayout) bodyView
                    .findViewById(R.id.author_add_friend_layout);
            friendIcon = (ImageView) bodyView.findViewById(R.id.author_add_friend_imageview);
            friendButtonText = (TextView) bodyView
                    .findViewById(R.id.friend_add_delete_textview);

            String myId = SettingStore.getInstance()
                    .getUserId();
            // The author counts as self only when its id is non-null and equals the stored user
            // id. For self, the chat and friend buttons are hidden and the title's right group is
            // shown.
            if (authorInformation.id != null && authorInformation.id.equals(myId)) {
                isSelf = true;
                sixinLayout.setVisibility(View.GONE);
                addFriendLayout.setVisibility(View.GONE);
                bodyView.findViewById(R.id.fh30_title_right_group).setVisibility(
                        View.VISIBLE);

            } else {
                isSelf = false;
                sixinLayout.setVisibility(View.VISIBLE);
                addFriendLayout.setVisibility(View.VISIBLE);
                bodyView.findViewById(R.id.fh30_title_right_group).setVisibility(
                        View.GONE);
            }


            // show_teacher takes precedence: when both flags are "1", only the teacher link is
            // offered.
            if ("1".equals(authorInformation.show_teacher)) {
                bodyView.findViewById(R.id.fh30_title_right_group).setVisibility(
                        View.VISIBLE);
                if (isSelf) {
                    bodyView.findViewById(R.id.friend_img).setVisibility(
                            View.VISIBLE);
                    bodyView.findViewById(R.id.visit_textview).setVisibility(
                            View.GONE);
                } else {
                    bodyView.findViewById(R.id.friend_img).setVisibility(
                            View.GONE);
                    bodyView.findViewById(R.id.visit_textview).setVisibility(
                            View.VISIBLE);

                    ((TextView) bodyView.findViewById(R.id.visit_textview))
                            .setText(R.string.fh50_visit_teacher_text);
                    bodyView.findViewById(R.id.visit_textview)
                            .setOnClickListener(
                                    new ViewVisitClickListener(this, authorInformation));
                }
            } else if ("1".equals(authorInformation.show_institution)) {

                bodyView.findViewById(R.id.fh30_title_right_group).setVisibility(
                        View.VISIBLE);
                if (isSelf) {
                    bodyView.findViewById(R.id.friend_img).setVisibility(
                            View.VISIBLE);
                    bodyView.findViewById(R.id.visit_textview).setVisibility(
                            View.GONE);
                } else {
                    bodyView.findViewById(R.id.friend_img).setVisibility(
                            View.GONE);
                    bodyView.findViewById(R.id.visit_textview).setVisibility(
                            View.VISIBLE);

                    ((TextView) bodyView.findViewById(R.id.visit_textview))
                            .setText(R.string.fh50_visit_institution_text);
                    bodyView.findViewById(R.id.visit_textview)
                            .setOnClickListener(
                                    new ViewVisitorClickListener(this, authorInformation));
                }

            } else {
                // With neither flag set, only the author sees the right group, and it holds the
                // friend icon.
                if (isSelf) {
                    bodyView.findViewById(R.id.fh30_title_right_group).setVisibility(
                            View.VISIBLE);
                    bodyView.findViewById(R.id.friend_img).setVisibility(
                            View.VISIBLE);
                    bodyView.findViewById(R.id.visit_textview).setVisibility(
                            View.GONE);
                } else {
                    bodyView.findViewById(R.id.fh30_title_right_group).setVisibility(
                            View.GONE);
                }
            }


            // is_friend "0" and unrecognised values both offer adding, through different listeners.
            // "1" offers removal only when is_cancel is "1". "2" shows the confirm label with the
            // layout non-clickable. In the last two branches the icon keeps whatever an earlier
            // bind set.
            if ("0".equals(authorInformation.is_friend)) {
                friendButtonText.setText(R.string.fh50_add_friend_text);
                friendIcon.setBackgroundResource(R.drawable.add_friend_img);
                addFriendLayout.setOnClickListener(new OpenFriendProfileClickListener(this, authorInformation));
            } else if ("1".equals(authorInformation.is_friend)) {
                friendButtonText.setText(R.string.fh50_delete_friend_text
                        );
                friendIcon.setBackgroundResource(R.drawable.cancel_friend_img);
                if ("1".equals(authorInformation.is_cancel)) {
                    addFriendLayout.setVisibility(View.VISIBLE);
                    addFriendLayout.setOnClickListener(new AuthorActionClickListener(this, authorInformation));
                } else if ("0".equals(authorInformation.is_cancel)) {
                    addFriendLayout.setVisibility(View.GONE);
                }
            } else if ("2".equals(authorInformation.is_friend)) {
                friendButtonText
                        .setText(R.string.fh50_confirm_friend_text);
                addFriendLayout.setClickable(false);
            } else {
                friendButtonText.setText(R.string.fh50_add_friend_text);
                addFriendLayout.setOnClickListener(new OpenFriendProfileAltClickListener(this, authorInformation));
            }

            RoundImageView headImage = (RoundImageView) bodyView
                    .findViewById(R.id.fh30_jiajiao_info_headimg);
            // The avatar loads asynchronously; loadHeadImage starts the load and updataMessage
            // applies the result.
            loadHeadImage(authorInformation.head_portrait, headImage);
            sixinLayout.setOnClickListener(new ChatClickListener(this, authorInformation));
            ((TextView) bodyView.findViewById(R.id.author_name_textview))
                    .setText(authorInformation.nick);
            bodyView.findViewById(R.id.fh54_angelababy).setVisibility(authorInformation.isLama ? View.VISIBLE : View.GONE);
            ((TextView) bodyView.findViewById(R.id.author_level_textview))
                    .setText(authorInformation.level);
            TextView rankingView = (TextView) bodyView.findViewById(R.id.author_ranking_textview);
            // A null or empty ranking hides the view; otherwise the ranking is formatted into the
            // rank string resource.
            if (TextUtils.isEmpty(authorInformation.ranking)) {
                rankingView.setVisibility(View.GONE);
            } else {
                rankingView.setVisibility(View.VISIBLE);
                rankingView.setText(String.format(getString(R.string.fh50_author_centre_rank), authorInformation.ranking));
            }
            TextView wemediaText = (TextView) bodyView
                    .findViewById(R.id.wemedia_textview);
            View wemediaLine = (View) bodyView
                    .findViewById(R.id.wemedia_bottom_line);
            TextView spaceText = (TextView) bodyView
                    .findViewById(R.id.personalspace_textview);
            View spaceLine = (View) bodyView
                    .findViewById(R.id.personalspace_bottom_line);

            // The underline marks the current tab. Any other tabType leaves both lines as they
            // were.
            if (tabType == 10) {
                wemediaLine.setVisibility(View.VISIBLE);
                spaceLine.setVisibility(View.GONE);
            } else if (tabType == 20) {
                wemediaLine.setVisibility(View.GONE);
                spaceLine.setVisibility(View.VISIBLE);
            }
            // The tab listeners receive both underline views so they can switch them without
            // another lookup.
            wemediaText.setOnClickListener(new MediaTabClickListener(this, wemediaLine, spaceLine));
            spaceText.setOnClickListener(new SpaceTabClickListener(this, wemediaLine, spaceLine));

        }
    }

    /**
     * Applies one page of article results. Null data goes to onNoMoreData. Data missing its author
     * or articles is ignored once the container is cleared. A null item list becomes an empty one,
     * the footer shows the no-content text and the divider is removed. Otherwise the divider is
     * restored and the footer is dropped.
     */
    void showWemediaList(MyArticleData wemediaData1) {
        clearContainer();
        if (wemediaData1 == null) {
            onNoMoreData();
        } else if (wemediaData1.author != null && wemediaData1.articles != null) {
            if (wemediaData1.articles.items == null) {
                wemediaData1.articles.items = new ArrayList<>();
                // The footer is removed before it is added, so repeated empty responses never
                // attach it twice.
                getListView().removeFooterView(footerView);
                TextView errorTextView = (TextView) footerView
                        .findViewById(R.id.error_loading_text);
                errorTextView.setText(activity.getString(R.string.content_no_content));
                getListView().addFooterView(footerView);
                removeDivider();
            } else {
                getListView().setDivider(new ColorDrawable(
                        getResources().getColor(R.color.fh30_e3dfdf_color)));
                getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
                getListView().removeFooterView(footerView);
            }

            if (wemediaData1.author != null) {
                bindAuthorInfo(wemediaData1.author);
            }

            // later pages are appended; the first page replaces the data
            if (wemediaData != null && wemediaPage.pageNumber != 1) {
                wemediaData.articles.items.addAll(wemediaData1.articles.items);
            } else {
                // When no data is held yet, even a page other than 1 replaces the data instead of
                // being appended.
                wemediaData = wemediaData1;
                removeFooters();
            }

            // setData always receives the accumulated list, not only the new page.
            setData(wemediaData.articles.items);

            clearContainer();
        }

    }

    /**
     * Space-tab counterpart of showWemediaList. It needs a non-null userInfo. When feedSpace is
     * null, only the author header is bound and the list is left unchanged.
     */
    void showSpaceList(com.fenvatix.baseData.friends.PersonalSpaceData spaceFeedListData) {
        clearContainer();
        if (spaceFeedListData == null) {
            onNoMoreData();
        } else if (spaceFeedListData.userInfo != null) {
            if (spaceFeedListData.userInfo != null) {
                bindAuthorInfo(spaceFeedListData.userInfo);
            }

            if (spaceFeedListData.feedSpace != null) {
                if (spaceFeedListData.feedSpace.items == null) {
                    spaceFeedListData.feedSpace.items = new ArrayList<>();
                    getListView().removeFooterView(footerView);
                    // For an empty feed, the footer text depends on the viewer. The author or a
                    // friend (is_friend "1") sees the generic no-content text; everyone else sees
                    // fh50_no_content_text.
                    if (isSelf) {
                        TextView errorTextView = (TextView) footerView
                                .findViewById(R.id.error_loading_text);
                        errorTextView.setText(activity.getString(R.string.content_no_content));
                    } else if ("1".equals(spaceFeedListData.userInfo.is_friend)) {
                        TextView errorTextView = (TextView) footerView
                                .findViewById(R.id.error_loading_text);
                        errorTextView.setText(activity.getString(R.string.content_no_content));
                    } else {
                        TextView errorTextView = (TextView) footerView
                                .findViewById(R.id.error_loading_text);
                        errorTextView.setText(activity.getString(R.string.fh50_no_content_text));
                    }
                    getListView().addFooterView(footerView);
                } else {
                    getListView().removeFooterView(footerView);
                }
                if (spaceFeedListData.userInfo != null) {
                    bindAuthorInfo(spaceFeedListData.userInfo);
                }
                // Same merge rule as the article tab: a page other than 1 is appended to existing
                // data; otherwise the data is replaced and the footers are cleared.
                if (spaceData != null && spacePage.pageNumber != 1) {
                    spaceData.feedSpace.items.addAll(spaceFeedListData.feedSpace.items);
                } else {
                    spaceData = spaceFeedListData;
                    removeFooters();
                }
                setData(spaceData.feedSpace.items);
            }
        }
    }

    /**
     * The clicked position indexes the current tab's accumulated items. Feeds open in the friends
     * detail screen and articles in the media detail screen.
     */
    @Override
    public void onItemClick(View view, View view2, int position, long id) {
        if (tabType == 20) {
            String feedId = spaceData.feedSpace.items.get(position).feedId;
            FriendsActivity.startFriendsDetail(activity, feedId);

        } else if (tabType == 10) {
            String feedId = wemediaData.articles.items.get(position).id;
            WeMediaActivity.showWemediaDetail(activity, feedId);

        }
    }

    /**
     * Restarts the current tab from page 1. Any other tabType does nothing.
     */
    @Override
    public void reloadData() {
        switch (tabType) {
            case 10:
                if (wemediaPage == null) {
                    wemediaPage = new BaseNetResponseHelp.BaseParams();
                }
                wemediaPage.pageNumber = 1;

                requestWemediaPage();
                break;
            case 20:
                if (spacePage == null) {
                    spacePage = new BaseNetResponseHelp.BaseParams();
                }
                spacePage.pageNumber = 1;
                // Clears the static latestCreateTime on PersonalSpaceFeedListData before the first
                // page is requested again.
                PersonalSpaceFeedListData.latestCreateTime = null;

                requestSpacePage();
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        // Because this runs on every resume, including the first display, the first page is
        // requested again whenever the fragment returns to the foreground. Its response replaces
        // the held data.
        reloadData();
        super.onResume();
    }

    /**
     * Called when more rows are wanted. With 20 items per page, another page exists only when
     * total reaches pageNumber*20+1. For example, total 45 at page 2 needs 41, so page 3 is
     * requested. Total 40 at page 2 shows the last-page toast and returns false. In both tabs,
     * true follows a started request.
     */
    @Override
    public boolean hasNextPage() {
        switch (tabType) {
            case 10:
                if (wemediaPage == null) {
                    return false;
                }
                // A total of zero while no data is held always ends paging.
                int mediaTotal = 0;
                if (wemediaData != null) {
                    mediaTotal = wemediaData.articles.total;
                }
                if (mediaTotal < (wemediaPage.pageNumber * 20 + 1)) {
                    activity.showToast(R.string.content_lastpage);
                    showLastPage();
                    return false;
                } else {
                    // The page number is advanced before the request; the handler steps it back by
                    // one if the request fails.
                    wemediaPage.pageNumber++;

                    requestWemediaPage();
                }
                break;
            case 20:
                if (spacePage == null) {
                    return false;
                }
                int spaceTotal = 0;
                if (spaceData != null) {
                    spaceTotal = spaceData.feedSpace.total;
                }
                if (spaceTotal < (spacePage.pageNumber * 20 + 1)) {
                    activity.showToast(R.string.content_lastpage);
                    showLastPage();
                    return false;
                } else {
                    spacePage.pageNumber++;
                    requestSpacePage();
                }
                break;
            default:
        }

        return true;
    }

    private void requestWemediaPage() {
        cancelRequests();
        // The loading view appears only while neither tab holds data, so tab switches and later
        // pages keep the current content visible.
        if (spaceData == null && wemediaData == null) {
            showLoading();
        }
        // Cancelling first keeps a single outstanding request. The response is delivered to the
        // handler.
        currentRequest = wemediaHelper.requestUserArticleList(authorUserId, wemediaPage, handler, null);
    }

    /**
     * Space-tab counterpart of requestWemediaPage: it requests spacePage through spaceHelper.
     */
    private void requestSpacePage() {
        cancelRequests();
        if (spaceData == null && wemediaData == null) {
            showLoading();
        }
        currentRequest = spaceHelper.getFeedListByUser(authorUserId, spacePage, handler, null);
    }

    @Override
    public BaseListHolder createHolder() {
        // The row holder type follows the active tab. Any other tabType yields null.
        if (tabType == 10) {
            return new WeMediaListItemHolder(activity);
        } else if (tabType == 20) {
            return new PersonalSpaceHolder(activity,this);
        }
        return null;
    }

    /**
     * Blank URLs are skipped and the old image stays. The target view travels in the PadMessage so
     * updataMessage can find it when the loader calls back.
     */
    private void loadHeadImage(String iamgeUrl, ImageView v) {
        if (!TextUtils.isEmpty(iamgeUrl)) {
            iamgeUrl = iamgeUrl.trim();
            PadMessage pe = new PadMessage();
            pe.target = v;
            activity.getImageController().loadImage(this, pe, iamgeUrl);
        }
    }

    /**
     * Loader callback. Only response code 3 is taken as a loaded bitmap: its body is cast to
     * Bitmap and set on the ImageView stored as the request's target. The update is posted with
     * runOnUiThread and skipped once the activity is destroyed.
     */
    @Override
    public void updataMessage(PadMessage pe) {
        PadMessage temp = com.fenvatix.net.cache.BitmapLoader.requestMessageOf(pe);
        ResponseData re = com.fenvatix.net.cache.BitmapLoader.extractResponse(pe);
        if (re.code == 3) {
            if (activity.isDestroy()) {
                return;
            }
            Bitmap bmp = (Bitmap) re.body;
            final ImageView v = (ImageView) temp.target;
            activity.runOnUiThread(new SetBitmapRunnable(this, bmp, v));
        }

    }

    @Override
    public void onReleaseSource() {
        // Cancels only the network task. A running background job is left for cancelRequests to
        // stop.
        super.onReleaseSource();
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
    }

    /**
     * Stops pending work and makes sure spaceHelper exists, then runs DeleteFriendJob in the
     * background. Its handle is kept so cancelRequests can stop it.
     */
    final void addFriend() {
        cancelRequests();
        if (spaceHelper == null) {
            spaceHelper = new FriendsNetResponseHelp(activity);
        }
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new DeleteFriendJob(this));
    }

    /**
     * Saves the feed in pendingItem so the handler can find it and remove it from the list when
     * the delete response arrives. DeleteFeedJob then runs in the background.
     */
    public void removeItem(com.fenvatix.baseData.friends.PersonalSpaceFeedData data) {
        cancelRequests();
        if (spaceHelper == null) {
            spaceHelper = new FriendsNetResponseHelp(activity);
        }
        pendingItem = data;
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new DeleteFeedJob(this, data));
    }

    /**
     * The author's name is formatted into the message. ConfirmClickListener and
     * CancelClickListener handle the two buttons.
     */
    void showDeleteFriendDialog(String name) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage(String.format(activity.getString(R.string.fh50_delete_friend_content), name));
        alertDialog.setTitle(R.string.fh50_delete_friend_title);
        alertDialog.setPositiveButton(R.string.fh50_confirm,
                new ConfirmClickListener(this));
        alertDialog.setNegativeButton(R.string.fh50_cancel,
                new CancelClickListener(this));
        alertDialog.create().show();
    }

    private MyBaseUtils.StopBackgroundJob backgroundJob;
    com.fenvatix.baseData.friends.PersonalSpaceFeedData pendingItem;

    /**
     * Called before every request and at the start of each handled message. It stops the
     * background job but keeps its handle, and clears currentRequest after cancelling it.
     */
    final void cancelRequests() {
        if (backgroundJob != null) {
            backgroundJob.stop();
        }
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
    }
}
