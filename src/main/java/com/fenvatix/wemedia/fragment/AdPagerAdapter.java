/*
 * Serves banner pages for an endless ViewPager from a fixed set of image views built in the
 * constructor. Each view starts an async load through the activity's image controller and shows a
 * placeholder meanwhile. When the load calls back, updataMessage hands the bitmap to
 * AdBitmapRunnable on the UI thread. Pages are never destroyed; instantiateItem re-parents the
 * view for position % count into the container.
 */
package com.fenvatix.wemedia.fragment;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.MyView.MyImageView;

import java.util.ArrayList;

/**
 * One image view per ad item (two per item when there are exactly two ads), reused for every
 * page that maps to it by position % count.
 */
public class AdPagerAdapter extends PagerAdapter implements MessageListener {

    public final String TAG = "com.fenvatix.zixun.advert" + ".AdvertPageAdapter";
    /**
     * Package-visible so AdBitmapRunnable can check whether the activity is destroyed.
     */
    MonitoredActivity activity;
    private ArrayList<MyImageView> imageViews;

    /**
     * Number of image views, not of ads: it is 4 when there are two ads.
     */
    private int count;

    private ArrayList<AdObject.ContentItem> adItems;

    public AdPagerAdapter(AdObject adverData, MonitoredActivity mActivity) {
        this.activity = mActivity;
        adItems = adverData.contentItems;

        imageViews = new ArrayList<MyImageView>();
        // With exactly two ads each ad gets two views, so both neighbours of a page are distinct views.
        int viewCount = adItems.size() == 2 ? 4 : adItems.size();
        for (int i = 0; i < viewCount; i++) {

            // Views wrap around the ads: with two ads, i = 0..3 picks items 0, 1, 0, 1.
            AdObject.ContentItem item = adItems.get(i % adItems.size());
            MyImageView imageView = new MyImageView(mActivity);
            imageViews.add(imageView);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadImage(item.content, imageView);
            // Placeholder shown until updataMessage delivers the bitmap for this view.
            imageView.setImageResource(R.drawable.fh50_activity_default_headimg);
            imageView.setOnClickListener(new AdClickListener(this, activity, item));
        }

        count = imageViews.size();


    }

    // with two or more ads the pager is made endless
    @Override
    public int getCount() {
        // Below two views the real count is returned, so a single ad is one page. Otherwise the
        // modulo in instantiateItem maps every position onto a view.
        return count < 2 ? count : Integer.MAX_VALUE;
    }

    @Override
    public void startUpdate(View container) {

    }


    @Override
    public Object instantiateItem(View container, int position) {

        // Position 5 with 3 views gives view 2. A view can have only one parent, so it is detached
        // from its current parent before being added.
        ImageView mImageView = imageViews.get(position % count);

        try {
            if (mImageView.getParent() != null) {
                ViewGroup parentView = (ViewGroup) mImageView.getParent();
                parentView.removeView(mImageView);

            }
            ((ViewGroup) container).addView(mImageView);

        } catch (Exception e) {

        }

        // The view itself is the page key, which isViewFromObject compares by identity.
        return mImageView;
    }

    /**
     * Left empty: views stay in imageViews and are re-attached by instantiateItem.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {

    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Parcelable saveState() {

        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }


    /**
     * A null or empty URL requests nothing and leaves the placeholder. The PadMessage carries the
     * target view so the callback knows where the bitmap goes.
     */
    private void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            PadMessage pm = new PadMessage();
            pm.target = imageView;
            activity.getImageController().submitLoad(this, pm, url);
        }
    }

    @Override
    public void updataMessage(PadMessage what) {
        PadMessage message = BitmapLoader.requestMessageOf(what);
        ResponseData data = BitmapLoader.extractResponse(what);

        // Only responses with code 3 are applied; the body is cast to Bitmap, and the view is
        // recovered from the request message.
        if (data.code == 3) {
            if (!activity.isDestroy()) {
                Bitmap bitmap = (Bitmap) data.body;
                ImageView imageView = (ImageView) message.target;
                activity.runOnUiThread(new AdBitmapRunnable(this, bitmap, imageView));
            }
        }
    }


}
