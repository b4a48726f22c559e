/*
 * Binds rows of a news list. getHolderView inflates the row layout, keeps its root and content
 * group and passes the icon view to the base holder. bindItem then fills title, optional level
 * tag, summary, browse count, source and creation time. Because the view references come from the
 * latest getHolderView, that call must come before bindItem for the same row.
 */
package com.fenvatix.zixun.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.adObject.NewDataItem;
import com.dradatro.BaseListHolder;
import com.fenvatix.familyeducation.R;

public class NewListItemHolder extends BaseListHolder<NewDataItem> {
	public final String className = "com.fenvatix.zixun.homeFragment.NewListItemHolder";
	private MyFragmentActivity activity;

	public NewListItemHolder(MyFragmentActivity activity) {
		super();
		this.activity = activity;
	}

	private View groupView;
	private FrameLayout rootLayout;

	@Override
	public void bindItem(NewDataItem item, int position, View view) {
		fill(item);
	}

	private void fill(NewDataItem item) {
		// The selector foreground is set only when none is present, so binding a reused row again
		// does not replace it.
		if(rootLayout.getForeground()==null)
			rootLayout.setForeground(activity.getResources().getDrawable(R.drawable.fh20_list_item_selector));
		groupView.setVisibility(View.VISIBLE);
		TextView titleText = (TextView) groupView.findViewById(R.id.fh20_zixun_news_title);
		TextView levelText = (TextView) groupView.findViewById(R.id.fh20_zixun_news_level);
		TextView contentText = (TextView) groupView.findViewById(R.id.fh20_zixun_news_content);
		TextView browserNum = (TextView) groupView.findViewById(R.id.fh20_zixun_news_browsernums);
		TextView originText = (TextView) groupView.findViewById(R.id.fh20_zixun_news_origin);
		TextView createTime = (TextView) groupView.findViewById(R.id.fh20_zixun_news_create_time);
		titleText.setText(item.title);
		// An empty or null level hides the tag with GONE, taking no space; a non-empty one makes
		// it visible again, which matters when a reused row had it hidden.
		if(TextUtils.isEmpty(item.level)) {
			levelText.setVisibility(View.GONE);
		} else {
			levelText.setVisibility(View.VISIBLE);
			levelText.setText(item.level);
		}
		contentText.setText(item.content);
		// Browse count and source are filled into format patterns from string resources with
		// String.format.
		browserNum.setText(String.format(activity.getResources().getString(R.string.fh20_zixun_new_browsernum),item.browseNum));
		originText.setText(String.format(activity.getResources().getString(R.string.fh20_zixun_new_origin),item.origin));
		createTime.setText(item.createTime);
	}

	@Override
	public View getHolderView(ViewGroup parent, int position) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Inflated with attachToRoot false so the list adds the row itself; the root must be a
		// FrameLayout for this cast and for the foreground set in fill.
		rootLayout = (FrameLayout) inflater.inflate(R.layout.fh20_zixun_news_item, parent, false);
		initViews();
		return rootLayout;
	}

	/**
	 * Every position gets the same default icon resource.
	 */
	@Override
	public int getImageResid(int position) {
		// 默认填充
		return R.drawable.fh30_quanzi_info_default_icon;
	}

	private void initViews() {
		groupView = rootLayout.findViewById(R.id.fh20_zixun_news_group);
		// The icon view goes to the base holder through setImageView; this class does not set its
		// image.
		setImageView((ImageView) rootLayout.findViewById(R.id.fh20_zixun_icon));
	}

}
