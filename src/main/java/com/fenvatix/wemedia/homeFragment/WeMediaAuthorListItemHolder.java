/*
 * Inflates and fills one row of the we-media author list. The list framework calls getHolderView
 * first, which inflates the row layout, keeps it in rootView and passes the round avatar view to
 * the base holder through setImageView. bindItem later fills that same row with the author's nick,
 * counts, level, ranking badge, school and position. Binding reads rootView, so getHolderView must
 * run before bindItem on each holder. getImageResid gives the same default avatar drawable for
 * every position.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.familyeducation.R;
import com.dradatro.BaseListHolder;
import com.szjj.view.RoundImageView;

public class WeMediaAuthorListItemHolder extends BaseListHolder<MediaAuthorUserData> {
    public final String className;
    private MyFragmentActivity activity;
    /**
     * Row view inflated in getHolderView and filled on every bind; it is null until inflation.
     */
    private FrameLayout rootView;

    public WeMediaAuthorListItemHolder(MyFragmentActivity activity) {
        this.className = "com.fenvatix.wemedia.homeFragment.WeMediaAuthorListItemHolder";
        this.activity = activity;
    }

    @Override
    public void bindItem(MediaAuthorUserData item, int itemPosition, View convertView) {
        bindAuthor(item);
    }

    private void bindAuthor(MediaAuthorUserData author) {
        // The selector foreground is set only on the first bind of a row, because a reused row
        // already has it.
        if (this.rootView.getForeground() == null) {
            this.rootView.setForeground(this.activity.getResources().getDrawable(R.drawable.fh20_list_item_selector));
        }
        ((TextView) this.rootView.findViewById(R.id.fh50_wemedia_author_name)).setText(author.nick);
        ((TextView) this.rootView.findViewById(R.id.fh50_wemedia_number_textView)).setText(String.format(this.activity.getString(R.string.fh51_article_comment_num_format), new Object[]{author.article_num}));
        ((TextView) this.rootView.findViewById(R.id.fh50_wemedia_comment_textview)).setText(author.comment_num);
        ((TextView) this.rootView.findViewById(R.id.fh50_wemedia_level_textView)).setText(author.level);
        // Ranks "1" to "3" get their own badge drawable with cleared text, and any other value
        // gets the generic badge with the ranking printed, so "7" shows 7 on author_other.
        // Clearing the text matters because a reused row may still show an earlier number.
        TextView ranking_img = (TextView) this.rootView.findViewById(R.id.ranking_img);
        if ("1".equals(author.ranking)) {
            ranking_img.setBackgroundResource(R.drawable.author_1);
            ranking_img.setText("");
        } else if ("2".equals(author.ranking)) {
            ranking_img.setBackgroundResource(R.drawable.author_2);
            ranking_img.setText("");
        } else if ("3".equals(author.ranking)) {
            ranking_img.setBackgroundResource(R.drawable.author_3);
            ranking_img.setText("");
        } else {
            ranking_img.setBackgroundResource(R.drawable.author_other);
            ranking_img.setText(author.ranking);
        }
        TextView position = (TextView) this.rootView.findViewById(R.id.fh50_wemedia_author_position_textView);
        TextView school = (TextView) this.rootView.findViewById(R.id.fh50_wemedia_author_school_textView);
        // TextUtils.isEmpty treats null and "" alike. INVISIBLE rather than GONE keeps the field's
        // space, so the row layout stays the same whether or not the author has a school.
        if (TextUtils.isEmpty(author.school)) {
            school.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back explicitly because a reused row may have been hidden for an
            // earlier author.
            school.setVisibility(View.VISIBLE);
            school.setText(author.school);
        }
        if (TextUtils.isEmpty(author.position)) {
            position.setVisibility(View.INVISIBLE);
        } else {
            position.setVisibility(View.VISIBLE);
            position.setText(author.position);
        }
    }

    @Override
    public View getHolderView(ViewGroup parent, int position) {
        // Passing the parent gives correct layout params, and attachToRoot false returns the row
        // unattached for the list to add.
        this.rootView = (FrameLayout) LayoutInflater.from(this.activity).inflate(R.layout.fh51_wemedia_author_item, parent, false);
        initImageView();
        return this.rootView;
    }

    @Override
    public int getImageResid(int position) {
        return R.drawable.fh30_quanzi_info_default_icon;
    }

    private void initImageView() {
        setImageView((RoundImageView) this.rootView.findViewById(R.id.fh50_wemedia_author_icon));
    }
}
