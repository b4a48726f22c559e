package com.fenvatix.newframe.course;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.fenvatix.newframe.BaseFragmentActivity;

class CourseImageLoadListener extends com.d.a.a.a.a_2<View> {

    final CourseDetailActivity activity;

    CourseImageLoadListener(CourseDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(View view, String s, Bitmap bitmap, com.d.a.a.c_2 config, com.d.a.a.a.b_2 source) {
        activity.recommendImage.setImageBitmap(bitmap);
        activity.navLayout.listenTopViewLayout();
    }

    @Override
    public void a(View view, String s, Drawable drawable) {
        Log.e(BaseFragmentActivity.BASE_FRAGMENT_KEY,"load pic fail");
    }
}
