/*
 * Builds the grid cells for PublishDraft items. Each image is sized square so that five fit in one
 * row.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradatro.BaseListHolder;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.MyView.MyImageView;

public class PublishImageHolder extends BaseListHolder<PublishDraft> {
	public final String className = "com.fenvatix.quanzi.Pubish.PublisheImageHolder";
	private int imageSize;
	private MyImageView imageView;

	public PublishImageHolder(MonitoredActivity activity) {

		// 一行五张图，减去两侧边距和图片间距
		imageSize = (activity.getWidth() - DensityUtil.dpToPx(10.0F, activity) * 2 - DensityUtil
				.dpToPx(3.0F, activity) * 6) / 5;
	}

	@Override
	public void bindItem(PublishDraft item, final int position, final View convertView) {
		// Only selected drafts get the add-images drawable; unselected drafts set no image here.
		if(item.selected)
		{
			imageView.setImageResource(R.drawable.fh30_publish_addimgs);
		}
	}

	@Override
	public View getHolderView(ViewGroup parent, int itemType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.fh30_quanzi_publish_images_item, parent, false);
		imageView = (MyImageView) rootView.findViewById(R.id.fh30_images_image_icon);
		// Forces each cell to the square size computed in the constructor before it is handed to
		// the base holder.
		imageView.setLayoutParams(new FrameLayout.LayoutParams(imageSize, imageSize));
		setImageView(imageView);
		return rootView;
	}

}
