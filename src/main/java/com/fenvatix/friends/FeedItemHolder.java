/*
 * Binds one FeedData entry into a feed list row. getHolderView inflates the row and initViews
 * caches its child views in fields; bindItem then fills those fields for each item and attaches
 * click listeners, so getHolderView must run before any bindItem. Each bind builds a fresh nested
 * CommentAdapter that shows the feed's comments in an inner list, where CommentViewHolder renders
 * each comment as colored HTML text. imageCount is written by bindItem and read by getImageResid.
 */
package com.fenvatix.friends;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.fenvatix.baseData.friends.FeedComment;
import com.fenvatix.baseData.friends.FeedData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.quanziImageViews.QuanziImageViews;

import java.util.ArrayList;

public  class FeedItemHolder extends BaseListHolder<FeedData> {
    public FeedItemHolder(FriendsFragment paramFriendsFragment) {
        this.fragment = paramFriendsFragment;
        this.activity = (MyFragmentActivity) paramFriendsFragment.getActivity();
    }
    MyFragmentActivity activity;
    View praiseLayout;
    public String className = "com.fenvatix.friends.FriendsHomepageCircleListItemHolder";
    MyListView commentList;
    FriendsFragment fragment;
    /**
     * Set only when the bound feed has images, so a row bound to a feed with no images keeps the
     * count from its previous item.
     */
    private int imageCount;
    private TextView contentText;
    private ImageView likeIcon;

    private MyImageView headImage;
    private TextView praiseText;
    private ImageView tradeIcon;
    private ImageView replyButton;
    private QuanziImageViews imagesView;
    private View imagesGroup;
    private TextView timeText;
    private TextView nameText;
    private View lineView;
    private View praiseAndCommentView;
    private ImageView verifiedIcon;
    private View commentLayout;
    private View praiseCommentLayout;

    @Override
    public void bindItem(FeedData paramFeedData, int position, View paramView) {
        // A new listener on each bind captures the current item, so a reused row never points at
        // an earlier feed.
        headImage.setOnClickListener(new EnterSpaceClickListener(this, paramFeedData));
        if ((paramFeedData.userInfo != null) && (paramFeedData.userInfo.nickname != null)) {
            this.nameText.setVisibility(View.VISIBLE);
            this.nameText.setText(paramFeedData.userInfo.nickname);
        } else {
            this.nameText.setVisibility(View.GONE);
        }
        // Shown only when userInfo exists and its isLama flag is true.
        this.verifiedIcon.setVisibility((paramFeedData.userInfo != null && paramFeedData.userInfo.isLama)?View.VISIBLE:View.GONE);
        if ((paramFeedData.imageList != null) && (paramFeedData.imageList.size() > 0)) {
            this.imagesGroup.setVisibility(View.VISIBLE);
            this.imageCount = paramFeedData.imageList.size();
            this.imagesView.setImages(paramFeedData.imageList, true);
        } else {
            this.imagesGroup.setVisibility(View.GONE);
        }
        if ((paramFeedData.content != null) && (!"".equals(paramFeedData.content))) {
            this.contentText.setVisibility(View.VISIBLE);
            this.contentText.setText(paramFeedData.content);
        } else {
            this.contentText.setVisibility(View.GONE);
            // The text is still assigned while hidden so a reused row drops the previous feed's
            // text.
            this.contentText.setText(paramFeedData.content);
        }
        this.timeText.setText(paramFeedData.createTime);

        // Example: 2 praises with comments null hides the line; 2 praises with an empty comment
        // list shows it; 0 praises with 1 comment shows it.
        if (((paramFeedData.praises != null) && (paramFeedData.praises.size() > 0) && (paramFeedData.comments != null)) || ((paramFeedData.comments != null) && (paramFeedData.comments.size() > 0))) {
            this.lineView.setVisibility(View.VISIBLE);
        } else {
            this.lineView.setVisibility(View.GONE);
        }

        if ((paramFeedData.praises != null) && (paramFeedData.praises.size() >= 1)) {
            this.praiseLayout.setVisibility(View.VISIBLE);
            this.praiseText.setText(paramFeedData.buildPraiseText(this.activity));
            this.praiseText.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            this.praiseLayout.setVisibility(View.GONE);
        }
        if ((paramFeedData.comments != null) && (paramFeedData.comments.size() >= 1))
            this.commentList.setVisibility(View.VISIBLE);
        else
            this.commentList.setVisibility(View.GONE);
        // Built on every bind, even when the comment list is hidden; the feed id and row position
        // travel with it to the reply listener.
        FeedItemHolder.CommentAdapter localCommentHolderAdapter = new CommentAdapter(this.commentList, this.activity, paramFeedData.id, position);
        this.commentList.setAdapter(localCommentHolderAdapter);
        this.commentList.setDivider(null);
        // The comment list may be null here; the adapter receives it as is.
        localCommentHolderAdapter.setItems(paramFeedData.comments);
        // Receives the adapter so actions started from this button can update this row's comment
        // list.
        this.replyButton.setOnClickListener(new FeedMenuClickListener(this, paramFeedData, position, localCommentHolderAdapter));
    }

    /**
     * Adapter for one feed's comments, tied to that feed's id and its row position in the outer
     * list.
     */
    class CommentAdapter extends GridAdapter {
        public final String className = "com.fenvatix.friends.CommentAdapter";
        final FeedItemHolder owner = FeedItemHolder.this;

        MyFragmentActivity activity;

        int position;
        String postId;

        public CommentAdapter(SuiteHelper.SuiteImp paramSuiteImp, MyFragmentActivity paramMyFragmentActivity,
                              String postId, int position){
            super(paramSuiteImp, null);
            this.activity = paramMyFragmentActivity;
            this.postId = postId;
            this.position = position;
        }
        /**
         * A null list leaves the current items untouched; any other list goes through setItems.
         */
        public void addComments(ArrayList<FeedComment> comments) {
            if (comments == null)
                return;
            setItems(comments);
        }


        @Override
        public SuiteHelper.Holder createNewHolder() {
            // Both holder factories return a new CommentViewHolder.
            return createHolder();
        }



        @Override
        public BaseListHolder<FeedComment> createHolder() {
            return new CommentViewHolder();
        }

        public class CommentViewHolder extends BaseListHolder<FeedComment> {
            private TextView commentText;
            final CommentAdapter commentAdapter = CommentAdapter.this;

            public CommentViewHolder() {
            }

            @Override
            public void bindItem(FeedComment comment2, int position, View paramView) {
                // isReply is compared as text; any value other than "1", including null, takes the
                // plain layout below.
                if ("1".equals(comment2.isReply)) {
                    // Reply layout: nickname, the reply word, then replyNick with fh50_maohao,
                    // both names in #505a74, then uncolored content. userInfo must be non-null
                    // here.
                    Spanned localSpanned = Html
                            .fromHtml("<font color='#505a74'>" + comment2.userInfo.nickname + "</font>" + " " + "回复" + " "
                                    + "<font color='#505a74'>" + comment2.replyNick + CommentAdapter.this.activity.getString(R.string.fh50_maohao) + "</font>" + comment2.content);
                    this.commentText.setText(localSpanned);
                } else {
                    // Plain layout: colored nickname plus the fh50_maohao string, then uncolored
                    // content; userInfo must be non-null here too.
                    Spanned localSpanned = Html.fromHtml("<font color='#505a74'>" + comment2.userInfo.nickname
                            + CommentAdapter.this.activity.getString(R.string.fh50_maohao) + "</font>" + comment2.content);
                    this.commentText.setText(localSpanned);
                }
                // The listener captures this comment and its position within the comment list.
                paramView.setOnClickListener(new ReplyClickListener(this, comment2, position));
            }

            @Override
            public View getHolderView(ViewGroup paramViewGroup, int paramInt) {
                // attachToRoot is false because the list attaches the returned view itself.
                View localView = LayoutInflater.from(CommentAdapter.this.activity).inflate(R.layout.fh50_string_feed_comment_item, paramViewGroup, false);
                // Cached for bindItem, which writes the formatted comment into it.
                this.commentText = ((TextView) localView.findViewById(R.id.comment_textview));
                return localView;
            }
        }
    }

    @Override
    public View getHolderView(ViewGroup paramViewGroup, int paramInt) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.fh50_friends_homepage_feed_list_item, paramViewGroup, false);
        initViews(view);
        return view;
    }
    private void initViews(View convertView) {
        this.headImage = (MyImageView)convertView.findViewById(R.id.fh50_friends_feed_head);
        setImageView(this.headImage);
        this.nameText = ((TextView)convertView.findViewById(R.id.fh50_friends_feed_name));
        // fh54_angelababy is the view used for verifiedIcon, toggled by userInfo.isLama.
        this.verifiedIcon = ((ImageView)convertView.findViewById(R.id.fh54_angelababy));
        this.contentText = ((TextView)convertView.findViewById(R.id.fh50_friends_feed_content));
        this.timeText = ((TextView)convertView.findViewById(R.id.fh50_friends_feed_time));
        this.replyButton = ((ImageView)convertView.findViewById(R.id.fh50_friends_feed_btn_icon));
        this.praiseAndCommentView = convertView.findViewById(R.id.praise_and_comment_show_view);
        this.likeIcon = ((ImageView)convertView.findViewById(R.id.fh50_friends_main_feed_icon_zan));
        this.tradeIcon = ((ImageView)convertView.findViewById(R.id.fh50_friends_main_feed_icon_trade));
        this.praiseCommentLayout = convertView.findViewById(R.id.praise_and_comment_layout);
        this.praiseLayout = convertView.findViewById(R.id.praise_layout);
        this.praiseText = ((TextView)convertView.findViewById(R.id.praise_textview));
        this.commentLayout = convertView.findViewById(R.id.comment_layout);
        this.commentList = ((MyListView)convertView.findViewById(R.id.comment_listview));
        this.lineView = convertView.findViewById(R.id.line_view);
        this.imagesGroup = convertView.findViewById(R.id.fh50_friends_feed_imgs_group);
        // Looked up inside imagesGroup so hiding the group also hides the image grid.
        this.imagesView = ((QuanziImageViews)this.imagesGroup.findViewById(R.id.fh50_friends_feed_imgs));
        // The grid's image views are handed to the base holder after the head image set on the
        // line above.
        setImageViewList(this.imagesView.getImages());
    }

    @Override
	public int getImageResid(int paramInt) {
        // Example with imageCount 3: index 0 gives the default head drawable, 1 to 3 give 0, and 4
        // gives -1; with imageCount 0, every index above 0 gives 0.
        if (this.imageCount > 0 && paramInt > this.imageCount)
            return -1;
        if (paramInt > 0)
            return 0;
        return R.drawable.fh50_persion_default_headimg;
    }
}
