/*
 * Binds one post row for PostListFragment and switches labels and values on the item type. Type 2
 * items show the activity date label, signup labels and the recruit format, and all other items
 * show reply and browse counts. getHolderView inflates the row and stores it in itemView, and
 * bindItem looks up every text view again inside that stored view. The delete button is shown and
 * wired only when the fragment created this holder with deletion enabled.
 */
package com.fenvatix.wode.posts;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.familyeducation.R;

/***
 * 我的帖子和我的回帖
 */
public class PostsHolder extends BaseListHolder<PostData> {
    public final String tag = "com.fenvatix.wode.posts.PostsHolder";
    PostListFragment owner;
    /**
     * showDelete is fixed when PostListFragment.createHolder builds the holder.
     */
    private boolean showDelete;
    private View itemView;

    public PostsHolder( PostListFragment fragment, boolean _delete ) {
        owner = fragment;
        showDelete = _delete;
    }

    @Override
    public int getImageResid( int _position ) {
        return R.drawable.fh20_persion_default_headimg;
    }

    @Override
    public void bindItem( PostData _item, int _position, View convertView ) {
        //普通帖子的绑定
        bindPost(_item);
    }

    //帖子和活动的绑定
    private void bindPost( PostData _item ) {
        // Views are looked up on each bind from itemView, the view kept by the latest
        // getHolderView call, so that call must come first.
        TextView titleText = (TextView) itemView
                .findViewById( R.id.fh20_wode_postreply_title );// 题目
        TextView activityDateLeftText = (TextView) itemView
                .findViewById( R.id.fh20_wode_post_reply_last_title );// 最后回复
        TextView replyNumText = (TextView) itemView
                .findViewById( R.id.fh20_wode_post_reply_num );// 回复数
        TextView activityNumLeftText = (TextView) itemView
                .findViewById( R.id.fh20_wode_post_browse_apply_num );// 报名数
        TextView browseNumText = (TextView) itemView
                .findViewById( R.id.fh20_wode_post_browse_num );// 浏览数
        TextView authorNameAnchorText = (TextView) itemView
                .findViewById( R.id.fh20_wode_post_author_name_anchor );
        TextView authorNameText = (TextView) itemView
                .findViewById( R.id.fh20_wode_post_author_name );

        titleText.setText( _item.title );
        //判断是否是活动(2:活动)
        if( TextUtils.equals( _item.type, "2" ) ) {
            //type为2的时候是活动
            activityDateLeftText
                    .setText( R.string.fh20_wode_post_last_date );// 改变为“活动日期”
            activityNumLeftText
                    .setText( R.string.fh20_wode_post_apply_activity_num );// 改变为“报名数”
            authorNameAnchorText
                    .setText( R.string.fh20_wode_post_author_name_activity );

            //招募格式化
            String recruitNumString = owner.getResources().getString(
                    R.string.fh20_wode_post_apply_recruit_num );
            String replyNum = "";
            String activityRecruit;
            // Without attach, the recruit text uses "0" for both counts and the reply field stays
            // empty.
            if( _item.attach != null ) {
                // applyNum and recruitNum fill the format's two placeholders in that order, and
                // validTime goes into the reply-count field in place of a count.
                activityRecruit = String.format( recruitNumString,
                        _item.attach.applyNum, _item.attach.recruitNum );
                replyNum = _item.attach.validTime;
            } else {
                activityRecruit = String.format( recruitNumString, "0", "0" );
            }
            // Activity rows colour this field with the resource colour. The else branch sets it
            // back to black, so a row that showed an activity earlier does not keep that colour.
            replyNumText
                    .setTextColor( owner.getResources().getColor(
                            R.color.fh20_E45A39_color ) );
            // A null validTime is shown as empty text.
            replyNumText.setText( replyNum == null ? "" : replyNum );
            browseNumText.setText( activityRecruit );
        } else {
            activityDateLeftText
                    .setText( R.string.fh20_wode_post_reply_num );// 改变为“回复数”
            activityNumLeftText
                    .setText( R.string.fh20_wode_post_browse_num );// 改变为“浏览数”
            authorNameAnchorText
                    .setText( R.string.fh20_wode_post_author_name );
            replyNumText.setTextColor( owner.getResources().getColor(
                    android.R.color.black ) );
            replyNumText.setText( _item.replyNum );
            browseNumText.setText( _item.browseNum );
        }
        // Both branches lead here and read _item.user.nick, so every item needs a user.
        authorNameText.setText( _item.user.nick );
        // The button is only ever made visible here and is never hidden, so its default visibility
        // comes from the layout.
        if( showDelete ) {
            View deleteButton = itemView
                    .findViewById( R.id.fh20_wode_delete_post_button );
            deleteButton.setVisibility( View.VISIBLE );
            deleteButton.setOnClickListener(
                    new PostDeleteClickListener( this, _item ) );
        }
    }

    @Override
    public View getHolderView( ViewGroup _parent, int _viewType ) {
        LayoutInflater factory = owner.getLayoutInflater();
        itemView = factory.inflate( R.layout.fh20_wode_myreply_item, _parent,
                false );
        // The avatar view is handed to the base class; this class only supplies the default image
        // through getImageResid.
        setImageView( (ImageView) itemView
                .findViewById( R.id.fh20_wode_follow_icon ) );
        return itemView;
    }
}
