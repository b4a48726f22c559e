/*
 * Shows the paged comment list of one article, with a bottom bar for posting comments or replies.
 * onCreate reads the article id and author from the arguments that newInstance builds, and
 * onActivityCreated sets up the title bar and the hidden bottom bar and calls reloadData. Comment
 * pages, sent comments and friend requests all reply to the one CommentListHandler, which calls
 * back into showCommentData, reloadData, showAddFriendDialog and cancelRequests. requestTask,
 * commentEdit, replyPrefix and replyTargetId are state shared with the listener classes: tapping a
 * row fills in a reply prefix, and SubmitCommentListener strips it off before sending.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.wemedia.CommentData;
import com.fenvatix.baseData.wemedia.CommentListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class CommentListFragment extends BaseListFragment2 implements MessageListener {

    private View contentView;
    public final String tag = "com.fenvatix.wemedia.homeFragment.CommentListFragment";
    /**
     * One handler serves every request this fragment starts; CommentListHandler tells replies
     * apart by msg.what.
     */
    Handler responseHandler = new CommentListHandler(this);
    private PageFrame pageFrame;

    /**
     * pageNumber holds the page number, starting at 1; the paging arithmetic assumes 20 comments
     * per page.
     */
    private BaseNetResponseHelp.BaseParams params;

    /**
     * Holds the latest request started by this fragment or its listeners. Each new request
     * overwrites it, so cancelRequests and the job's cancel listener reach only the most recent
     * task.
     */
    NetTask requestTask;
    WeMediaResponseHelp weMediaHelper;
    private CommentListData commentList;
    private Button submitButton;
    /**
     * Set by setupCommentBar; onItemClick and SubmitCommentListener read it only after a page has
     * loaded.
     */
    EditText commentEdit;
    /**
     * Text that onItemClick writes at the front of the edit box, for example "回复 " + nick + "：";
     * SubmitCommentListener cuts it off before sending.
     */
    String replyPrefix;
    /**
     * Author id of the tapped comment. SubmitCommentListener sends it as the reply target, and
     * clears it to "" when the text no longer starts with replyPrefix.
     */
    String replyTargetId;

    /**
     * Created lazily by startAddFriend, before the job that uses it runs.
     */
    FriendsNetResponseHelp friendRequestHelper;
    /**
     * Handle returned by startBackgroundJob; cancelRequests stops it.
     */
    private MyBaseUtils.StopBackgroundJob backgroundJob;
    String authorName;
    String authorId;
    String articleId;
    private View bottomBar;

    /**
     * The keys written here must match the ones that onCreate reads back.
     */
    public static CommentListFragment newInstance(String articleId, String authorName, String authorId) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString("id", articleId);
        args.putString("articleAuthorName", authorName);
        args.putString("articleAuthorId", authorId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is inherited from the base fragment; every listener in this package reaches the
        // host through it, so it is set before any view or request work.
        activity = (MyFragmentActivity) this.getActivity();
        // requestData also creates the helper if it is missing, so page requests don't depend on
        // this step.
        if (weMediaHelper == null) {
            weMediaHelper = new WeMediaResponseHelp(activity);
        }

        // Read without a null check, so the fragment must be built by newInstance, which always
        // sets arguments.
        Bundle arguments = getArguments();
        articleId = arguments.getString("id");
        authorName = arguments.getString("articleAuthorName");
        authorId = arguments.getString("articleAuthorId");
        MobclickAgent.onEvent(activity, "CommentListFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageFrame = PageFrame.create(activity, inflater, container);
        pageFrame.showContentById(R.layout.fh50_article_comment_list_layout);
        contentView = pageFrame.getContentView();
        // The base list view is created inside the layout's fh50_list container and added to it
        // here, so the list sits within the page frame's content, and the frame's root is what is
        // returned.
        ViewGroup listContainer = (ViewGroup) contentView.findViewById(R.id.fh50_list);
        View listView = super.onCreateView(inflater, listContainer, savedInstanceState);
        listContainer.addView(listView);

        return pageFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageFrame.setCenterTitleRes(R.string.fh50_article_comment_list_title);
        pageFrame.setLeftButton(R.layout.fh41_backbutton, new BackClickListener5(this));

        // The comment bar stays GONE until showCommentData gets a non-null response, so nothing
        // can be posted before the first reply arrives.
        pageFrame.showSlideView(10, R.layout.fh50_article_detail_bottem_view);
        bottomBar = pageFrame.getSlideViewContent();
        bottomBar.setVisibility(View.GONE);

        reloadData();
    }

    /**
     * Handles a comment-page reply. A null reply, or a null items list with no message, ends
     * paging through onNoMoreData. A null items list with a message shows that message as an
     * error. Otherwise the page is appended to commentList or replaces it, the adapter is fed, and
     * the comment bar is reset.
     */
    protected void showCommentData(CommentListData commentData) {
        clearContainer();
        if (commentData == null) {
            onNoMoreData();
        } else {
            // Shown for any non-null reply, including the empty and error cases below.
            bottomBar.setVisibility(View.VISIBLE);
            if (commentData.items == null) {
                String errorMessage = commentData.noResultsDesc;
                if (TextUtils.isEmpty(errorMessage)) {
                    onNoMoreData();
                } else {
                    showError(errorMessage);
                }
            } else {
                // pageNumber 1 means a fresh load, so the old list is dropped rather than extended.
                if (commentList != null && params.pageNumber != 1) {
                    // Appended pages keep the first response's total, which hasNextPage compares
                    // against.
                    commentList.items.addAll(commentData.items);
                } else {
                    commentList = null;
                    // Replacing the whole object also brings in the fresh total from this reply.
                    commentList = commentData;
                }
                // The adapter always gets commentList.items, the one list that grows as pages are
                // appended.
                setData(commentList.items);
                // Runs after every successful page, so the edit box is emptied and the keyboard
                // hidden each time, including after a sent comment triggers reloadData.
                setupCommentBar();
            }
        }
    }

    private void setupCommentBar() {
        submitButton = (Button) bottomBar.findViewById(R.id.submit_comment_button);
        commentEdit = (EditText) bottomBar.findViewById(R.id.comment_edittext);
        commentEdit.setText("");
        KeyboardUtils.hideKeyboard(activity);
        // A new listener is attached on each call; setOnClickListener replaces the previous one.
        submitButton.setOnClickListener(new SubmitCommentListener(this));
    }

    /**
     * Row holder: getHolderView inflates the row and binds its views once, and bindItem fills them
     * for each comment.
     */
    class CommentHolder extends BaseListHolder<CommentData> {
        // outer fragment, reached by the listeners this holder creates
        final CommentListFragment fragment = CommentListFragment.this;
        private TextView commentContent, userName,createTime;
        private ImageView headImage;

        @Override
        public void bindItem(final CommentData arg0, int position, View convertView) {
            if (arg0.author != null) {
                // is_reply "1" marks a reply; any other value shows the author alone.
                if ("1".equals(arg0.is_reply)) {
                    // Html.fromHtml turns the font tags into colour spans; for example, A replying
                    // to B shows as "A 回复 B" with both names coloured.
                    Spanned span = Html.fromHtml("<font color='#3b9cfc'>" + arg0.author.nick + "</font> 回复 <font color='#3b9cfc'>" + arg0.reply_nick+"</font>");
                    userName.setText(span);
                } else {
                    Spanned span = Html.fromHtml("<font color='#3b9cfc'>" + arg0.author.nick + "</font>");
                    userName.setText(span);
                }
                // A fresh listener is made on each bind, so a reused row opens the author of the
                // comment it now shows.
                headImage.setOnClickListener(new CommentAuthorClickListener(this, arg0));
            }

            commentContent.setText(arg0.content);
            createTime.setText(arg0.create_time);
        }

        @Override
        public View getHolderView(final ViewGroup arg1, int arg2) {
            // Inflated with attachToRoot false; the list adds the view itself.
            View view = LayoutInflater.from(activity).inflate(R.layout.fh50_article_comm_item, arg1, false);
            bindViews(view);
            return view;
        }

        private void bindViews(View view) {
            headImage = (ImageView) view.findViewById(R.id.fh40_user_headimg);
            setImageView(headImage);
            userName = (TextView) view.findViewById(R.id.fh40_user_name);
            commentContent = (TextView) view.findViewById(R.id.fh40_comm_content);
            createTime = (TextView) view.findViewById(R.id.fh50_comment_creat_time_textview);
        }

        @Override
        public int getImageResid(int arg0) {
            return R.drawable.fh20_persion_default_headimg;
        }

    }

    @Override
    public void onItemClick(View arg0, View arg1, int arg2, long arg3) {
        // Prepares a reply to the tapped comment's author. arg2 indexes commentList.items
        // directly. For example, nick "Li" gives the prefix "回复 Li：", six characters, and the
        // cursor is placed at 6, after the prefix. Rows exist only after setupCommentBar has run,
        // so commentEdit is set by then.
        if (commentList.items.get(arg2) != null && commentList.items.get(arg2).author != null) {
            replyTargetId = commentList.items.get(arg2).author.id;
            replyPrefix = "回复 " + commentList.items.get(arg2).author.nick + "：";
            commentEdit.setText(replyPrefix);
            commentEdit.setFocusable(true);
            commentEdit.setSelection(replyPrefix.length());
            KeyboardUtils.showKeyboard(activity, commentEdit);
        }
    }


    @Override
    public void reloadData() {
        // Page 1 tells showCommentData to replace the list rather than append to it.
        if (params == null) {
            params = new BaseNetResponseHelp.BaseParams();
        }
        params.pageNumber = 1;
        requestData();
    }

    /**
     * Asks for the next page only if the list already has rows. pageNumber is the last loaded page,
     * so the next page starts at item pageNumber*20+1. For example, page 2 with total 40 gives 41 >
     * 40, which makes it the last page.
     */
    @Override
    public boolean hasNextPage() {
        if (this.hasData()) {
            int totalNum = commentList != null ? commentList.total : 0;
            int loadPosition = params.pageNumber * 20 + 1;
            if (totalNum < loadPosition) {
                activity.showToast(R.string.content_lastpage);
                this.showLastPage();
                return false;
            }
            // The page is raised before the request, so the reply is seen as page 2 or later and
            // is appended.
            params.pageNumber++;
            requestData();
            return true;
        }
        return false;
    }

    /**
     * The loading view appears only when the list is empty, so reloads and paging over existing
     * rows keep those rows on screen.
     */
    private void requestData() {
        if (!hasData()) {
            showLoading();
        }
        if (weMediaHelper == null) {
            weMediaHelper = new WeMediaResponseHelp(activity);
        }
        // Covers a call made before reloadData has created params.
        if (params == null) {
            params = new BaseNetResponseHelp.BaseParams();
            params.pageNumber = 1;
        }

        // Overwrites requestTask; the reply goes to responseHandler.
        requestTask = weMediaHelper.requestWeMediaComments(articleId, params, responseHandler, null);
    }

    @Override
    public BaseListHolder<CommentData> createHolder() {
        return new CommentHolder();
    }

    @Override
    public void updataMessage(PadMessage msg) {

    }

    /**
     * Builds a confirm dialog whose message has name formatted into a string resource. Confirming
     * calls startAddFriend with userId, and cancelling only dismisses the dialog.
     */
    final void showAddFriendDialog(String name, final String userId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(String.format(activity.getString(R.string.fh51_article_comment_addfriend_text), name));
        builder.setTitle(R.string.fh50_add_friend_title);
        builder.setPositiveButton(R.string.fh50_confirm, new AddFriendConfirmListener(this, userId));
        builder.setNegativeButton(R.string.fh50_cancel, new AddFriendCancelListener(this));
        builder.create().show();
    }

    /**
     * Makes sure the friend helper exists before the job starts, since AddFriendRunnable uses it
     * without a check.
     */
    void startAddFriend(final String userId) {
        if (friendRequestHelper == null) {
            friendRequestHelper = new FriendsNetResponseHelp(activity);
        }

        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new AddFriendJob(this, userId));
    }

    /**
     * Stops the background job, then cancels requestTask and sets it to null. CommentListHandler
     * calls this at the start of every reply, so the finished task is dropped before the reply is
     * acted on.
     */
    final void cancelRequests() {
        if (backgroundJob != null) {
            backgroundJob.stop();
        }
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }

}
