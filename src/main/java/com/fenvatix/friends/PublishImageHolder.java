/*
 * Builds the square image cells of the publish image grid. The constructor works out one cell size
 * from the screen width. getHolderView inflates a cell and gives its image view that size, and
 * bindItem sets the add icon on the add slot.
 */
package com.fenvatix.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.common.util.DensityUtil;
import com.dradatro.BaseListHolder;

public class PublishImageHolder extends BaseListHolder<PublishImageItem> {

	public final String holderClassName = "com.fenvatix.quanzi.Pubish.PublisheImageHolder";
	private MyImageView imageView;
	private int imageSize;

	public PublishImageHolder(MonitoredActivity activity) {
		// Screen width less 10dp padding on each side and six 3dp gaps, split over five cells. On
		// a 1080-pixel screen where the conversions give 30 and 9 pixels, this is (1080 - 60 - 54)
		// / 5 = 193 pixels, with integer division dropping the remainder.
		imageSize = (activity.getWidth()-DensityUtil.dip2px(10.0F,activity)*2-DensityUtil.dip2px(3.0F,activity)*6)/5;
	}

	@Override
	public void bindItem(PublishImageItem item, int position, View convertView) {
		// Only the add slot gets an image here; for other items this method sets nothing.
		if (item.addItem) {
			imageView.setImageResource(R.drawable.fh30_publish_addimgs);
		}
	}

	@Override
	public View getHolderView(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View inflate = inflater.inflate(R.layout.fh30_quanzi_publish_images_item, parent, false);
		imageView = (MyImageView) inflate.findViewById(R.id.fh30_images_image_icon);
		// Square cell: width and height both take imageSize.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageSize,imageSize);
		imageView.setLayoutParams(layoutParams);
		setImageView(imageView);
		return inflate;
	}
}
