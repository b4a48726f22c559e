/*
 * Loader callback that shrinks a loaded image to a fixed thumbnail size and shows it in the image
 * view given at construction. It then asks navLayout to listen to the top view's layout again.
 * Failures are ignored.
 */
package com.fenvatix.newframe.course;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.newframe.common.BitmapUtils;
import com.fenvatix.ui.MyView.MyImageView2;

class ResizedImageLoadListener extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {

    final CourseDetailActivity activity;
    final MyImageView2 imageView;

    ResizedImageLoadListener(CourseDetailActivity activity, MyImageView2 imageView) {
        super();
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadCompleted(View view, String s, Bitmap bitmap, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom source) {
        // The target is 120 by 90 dip, converted to pixels for the current screen, so the
        // thumbnail keeps the same physical size across densities.
        Bitmap b = BitmapUtils.resize(bitmap,
                KeyboardUtils.dipToPx(activity, 120.0F),
                KeyboardUtils.dipToPx(activity, 90.0F)
        );
        // The bitmap goes into the stored imageView, not into the view argument the loader
        // supplies.
        imageView.setImageBitmap(b);
        activity.navLayout.listenTopViewLayout();
    }

    @Override
    public void onLoadFailed(View view, String s, Drawable drawable) {

    }
}
