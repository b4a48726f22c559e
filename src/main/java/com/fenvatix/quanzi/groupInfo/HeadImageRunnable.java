/*
 * Step run on the UI thread that puts a downloaded head image into the person page, recycling the
 * fragment's previous head bitmap first.
 */
package com.fenvatix.quanzi.groupInfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenvatix.util.image.ImageUtils;

class HeadImageRunnable implements Runnable
{
    final PersonHomeFragment fragment;
    final Bitmap image;
    final ImageView view;

    HeadImageRunnable(PersonHomeFragment fragment, Bitmap b, ImageView v)
    {
        this.fragment = fragment;
        image = b;
        view = v;
    }

    @Override
    public void run()
    {
        // The update is skipped if the bitmap is missing or already recycled, or if the activity
        // reports that it is destroyed.
        if (image != null && !image.isRecycled() && !fragment.activity.isDestroy())
        {
            // The bitmap shown until now, such as the default set in showPersonInfo, is recycled
            // before processBitmap produces its replacement.
            if (fragment.headBitmap != null && !fragment.headBitmap.isRecycled())
            {
                fragment.headBitmap.recycle();
                fragment.headBitmap = null;
            }
            fragment.headBitmap = ImageUtils.processBitmap(image);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageBitmap(fragment.headBitmap);
        }
    }
}
