/*
 * Loader callback for the recommend image. On success it puts the bitmap into
 * activity.recommendImage, not into the view the loader passes in. It then asks navLayout to
 * listen to the top view's layout again, since the image can change that layout. On failure it
 * only logs with the base fragment tag.
 */
package com.fenvatix.newframe.course;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.fenvatix.newframe.BaseFragmentActivity;

class CourseImageLoadListener extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {

    final CourseDetailActivity activity;

    CourseImageLoadListener(CourseDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadCompleted(View view, String s, Bitmap bitmap, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom source) {
        activity.recommendImage.setImageBitmap(bitmap);
        activity.navLayout.listenTopViewLayout();
    }

    @Override
    public void onLoadFailed(View view, String s, Drawable drawable) {
        Log.e(BaseFragmentActivity.BASE_FRAGMENT_KEY,"load pic fail");
    }
}
