/*
 * Grid adapter that shows trade-rate entries, with each cell built by a CourseTraderHolder.
 * setTraderList feeds the items to the base GridAdapter. For each cell the holder first inflates
 * its layout and caches view references in getHolderView, then bindItem copies one entry's fields
 * into those views.
 */
package com.fenvatix.moduleInstitution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.baseData.traderateList.TraderateListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;

import java.util.ArrayList;

public class CourseTraderAdapter extends GridAdapter
{
    public final String className="com.fenvatix.moduleInstitution.CourserTraderAdapter";
	private MyFragmentActivity activity;
	public CourseTraderAdapter(SuiteHelper.SuiteImp suite, MyFragmentActivity activity)
	{
		super(suite, null);
		this.activity = activity;
	}

	public void setTraderList(ArrayList<TraderateListItemData> list)
	{
        // A null list is ignored, so the items already shown stay in place.
        if(list !=null)
        {
            setItems(list);
        }
	}
	 
	@Override
	public BaseListHolder<TraderateListItemData> createHolder()
	{
		return new CourseTraderHolder();
	}
  @Override
  public SuiteHelper.Holder createNewHolder() {
    return createHolder();
  }
	private class CourseTraderHolder extends
			BaseListHolder<TraderateListItemData>
	{
		private ImageView userIcon;
		private TextView contentText;
		private TextView timeText;
		private TextView courseNameText;
		private RatingBar rateBar;

		@Override
		public void bindItem(TraderateListItemData item, int position, View contentView)
		{
			// The name view receives the reviewer's nick from userInfo, which must be non-null.
			courseNameText.setText(item.userInfo.nick);
			contentText.setText(item.content);
			timeText.setText(item.createTime);
			rateBar.setRating(item.creditRate);
		}

		@Override
		public View getHolderView(ViewGroup parent, int position){
			View itemView = activity.getLayoutInflater().inflate(R.layout.fh30_traderate_view_item, parent, false);
			bindViews(itemView);
			return itemView;
		}

		private void bindViews(View parent)
		{
			userIcon = (ImageView)parent.findViewById(R.id.iv_szjj_trade_user_icon);
			contentText = (TextView)parent.findViewById(R.id.tv_szjj_trade_content);
			timeText = (TextView)parent.findViewById(R.id.tv_szjj_trade_time);
			courseNameText = (TextView)parent.findViewById(R.id.tv_szjj_course_trade_name);
			rateBar = (RatingBar)parent.findViewById(R.id.rtb_szjj_trade_rate);
			
			// Hands the user icon view to the base holder; bindItem sets no image itself.
			setImageView(userIcon);
		}
	}
}
