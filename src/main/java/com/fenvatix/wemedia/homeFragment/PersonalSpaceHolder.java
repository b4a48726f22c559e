/*
 * Fills a personal space feed row from a PersonalSpaceFeedData. getHolderView inflates the row
 * into contentView and registers its icon with the base holder, and bindItem sets the title, day
 * and month and toggles the delete view and time strip. The fragment's isSelf flag decides whether
 * a DeleteSpaceClickListener is attached. That listener reads the fragment and activity fields
 * back from this holder to log the event and remove the item.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.friends.PersonalSpaceFeedData;
import com.fenvatix.familyeducation.R;
import com.dradatro.BaseListHolder;

/**
 * Binds one personal space feed row. Like ContributeAuthorHolder, it writes into the contentView
 * from the latest getHolderView call rather than the view passed to bindItem.
 */
public class PersonalSpaceHolder extends BaseListHolder<PersonalSpaceFeedData> {
    public final String holderClassName = "com.fenvatix.wemedia.homeFragment.PersonalSpaceListItemHolder";

    /**
     * Package-private so DeleteSpaceClickListener can reach the fragment and activity.
     */
    AuthorCentreFragment fragment;
    MyFragmentActivity activity;
    private FrameLayout contentView;

    public PersonalSpaceHolder(MyFragmentActivity activity, AuthorCentreFragment fragment) {
        super();
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void bindItem(PersonalSpaceFeedData object, int pos, View view) {

        bindItem(object);
    }

    private void bindItem(PersonalSpaceFeedData item) {
        if(this.contentView.getForeground() == null)
            this.contentView.setForeground(this.activity.getResources().getDrawable(R.drawable.fh20_list_item_selector));

        final TextView deleteTextview = (TextView) contentView.findViewById(R.id.delete_textview);
        final LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
        final LinearLayout timeLayout = (LinearLayout) contentView.findViewById(R.id.fh50_time_layout);

        TextView Title = ((TextView)contentView.findViewById(R.id.fh50_feed_title));
        TextView day = ((TextView)contentView.findViewById(R.id.fh50_day_textView));
        TextView month = ((TextView)contentView.findViewById(R.id.fh50_month_textView));

        //判断是否要加删除按钮
        if(fragment.isSelf){
            // The delete view is shown and wired only when isSelf is true; otherwise GONE hides it
            // and frees its space.
            deleteTextview.setVisibility(View.VISIBLE);
            // A new listener is built on each bind, so a click removes the item bound here.
            deleteTextview.setOnClickListener(new DeleteSpaceClickListener(PersonalSpaceHolder.this, item));
        }else{
            deleteTextview.setVisibility(View.GONE);
        }

        //判断时间条是否显示
        if(item.isLatest){
            // Both branches set visibility, so the strip follows isLatest on each bind.
            timeLayout.setVisibility(View.VISIBLE);
        }else {
            timeLayout.setVisibility(View.GONE);
        }

        Title.setText(item.text);
        day.setText(item.day);
        month.setText(item.month);
    }

    @Override
    public View getHolderView(ViewGroup parent, int pos) {
        // The cast needs the layout's root to be a FrameLayout; parent only supplies layout
        // params.
        contentView = (FrameLayout)LayoutInflater.from(this.activity).inflate(R.layout.fh50_personalspace_item, parent, false);
        this.initImageView();
        return contentView;
    }

    @Override
    public int getImageResid(int imageIndex) {
        // Gives -1 for every imageIndex.
        return -1;
    }

    private void initImageView() {
        // Must follow inflation, because it searches the new contentView.
        setImageView((ImageView)contentView.findViewById(R.id.fh50_personalspace_icon));
    }


}
