/*
 * Fills a list row for a contributing author from a MediaAuthorUserData. getHolderView inflates
 * the row layout, keeps it in contentView and registers the row's round icon with the base holder
 * through setImageView. bindItem then writes the nick, grade, score, level, ranking badge,
 * position and school into that stored row. Both methods share contentView, so each bind lands in
 * the row inflated last.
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

/**
 * Binds one author row. bindItem ignores its view argument and writes into contentView, the view
 * from the latest getHolderView call, so getHolderView must run first.
 */
public class ContributeAuthorHolder extends BaseListHolder<MediaAuthorUserData> {
    public final String holderClassName = "com.fenvatix.wemedia.homeFragment.ContributeAuthorListItemHolder";

    /**
     * Supplies the inflater, resources and strings used for every row.
     */
    private MyFragmentActivity activity;
    private FrameLayout contentView;

    public ContributeAuthorHolder(MyFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void bindItem(MediaAuthorUserData object, int pos, View view) {

        bindAuthor(object);
    }

    private void bindAuthor(final MediaAuthorUserData user) {
        // The selector foreground is set only while the row has none, so a row that already has a
        // foreground keeps it.
        if(this.contentView.getForeground() == null)
            this.contentView.setForeground(this.activity.getResources().getDrawable(R.drawable.fh20_list_item_selector));

        ((TextView)contentView.findViewById(R.id.fh50_wemedia_author_name)).setText(user.nick);
        // TextUtils.isEmpty treats null as empty, so a null or empty grade is shown as an empty
        // string.
        String label = TextUtils.isEmpty(user.grade) ? "" : user.grade;
        ((TextView)contentView.findViewById(R.id.fh50_wemedia_classes_textView)).setText(label);
        // The unit string is appended only when a score is present. A score of "12" shows as "12"
        // followed by the unit, and an empty score shows nothing rather than the unit alone.
        label = TextUtils.isEmpty(user.tougao_score) ? "" : user.tougao_score + activity.getString(R.string.fh51_tougao_score_unit);

        ((TextView)contentView.findViewById(R.id.fh50_wemedia_score_textview)).setText(label);

        ((TextView)contentView.findViewById(R.id.fh50_wemedia_level_textView)).setText(user.level);

        TextView rankingImg = (TextView) contentView.findViewById(R.id.ranking_img);
        // Ranks "1", "2" and "3" get their own badge drawable with the text cleared. Any other
        // value, including null, gets the generic badge and shows the ranking itself as text.
        if("1".equals(user.ranking)){
            rankingImg.setBackgroundResource(R.drawable.author_1);
            rankingImg.setText("");
        }else if("2".equals(user.ranking)){
            rankingImg.setBackgroundResource(R.drawable.author_2);
            rankingImg.setText("");
        }else if("3".equals(user.ranking)){
            rankingImg.setBackgroundResource(R.drawable.author_3);
            rankingImg.setText("");
        }else{
            rankingImg.setBackgroundResource(R.drawable.author_other);
            rankingImg.setText(user.ranking);
        }
        label = TextUtils.isEmpty(user.position) ? "" : user.position;
        ((TextView)contentView.findViewById(R.id.fh50_wemedia_author_position_textView)).setText(label);

        label = TextUtils.isEmpty(user.school) ? "" : user.school;
        ((TextView)contentView.findViewById(R.id.fh50_wemedia_author_school_textView)).setText(label);


    }

    @Override
    public View getHolderView(ViewGroup parent, int pos) {
        // With attachToRoot false, parent only supplies layout params and the caller adds the row
        // itself; the cast needs the layout's root to be a FrameLayout.
        contentView = (FrameLayout)LayoutInflater.from(this.activity).inflate(R.layout.fh51_wemedia_contribute_author_item, parent, false);
        this.initImageView();
        return contentView;
    }

    @Override
    public int getImageResid(int imageIndex) {
        // Gives the same drawable for every imageIndex.
        return R.drawable.fh30_quanzi_info_default_icon;
    }

    private void initImageView() {
        // Must follow inflation, because it looks the icon up in the new contentView.
        setImageView((RoundImageView)contentView.findViewById(R.id.fh50_wemedia_author_icon));
    }
}
