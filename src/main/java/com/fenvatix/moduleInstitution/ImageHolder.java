/*
 * List holder that shows an honor image as a square image view, sized so four fit across the
 * activity's width. The size is computed once in the constructor. Each inflated cell's image view
 * is then forced to that square and handed to the base holder through setImageView.
 */
package com.fenvatix.moduleInstitution;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dradatro.BaseListHolder;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.institution.HonorImageData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.common.util.DensityUtil;

public class ImageHolder extends BaseListHolder<HonorImageData> {

    public final String className = "com.velbeVex.EditTeacherInfo.ImageHolder";
    private int imageSize;

    private MyImageView icon;

    /**
     * Example: a 1080px width with 10dp equal to 30px gives (1080 - 150) / 4 = 232px, because
     * integer division drops the half pixel.
     */
    public ImageHolder(MonitoredActivity activity){
        // Four square images per row with five 10dp gaps
        imageSize = (activity.getWidth() - DensityUtil.dipToPx(10.0F, activity) * 5) / 4;
    }

    @Override
    public void bindItem(HonorImageData item, int position, View holderView) {
    }

    @Override
    public View getHolderView(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fh30_quanzi_publish_images_item, parent, false);
        // icon is overwritten on each inflation, so it only refers to the most recently created
        // cell.
        icon = (MyImageView) view.findViewById(R.id.fh30_images_image_icon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageSize, imageSize);
        icon.setLayoutParams(params);
        setImageView(icon);
        return view;
    }
}
