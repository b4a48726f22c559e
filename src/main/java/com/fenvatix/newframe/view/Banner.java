/*
 * Shows a list of BannerInfo images as pages of a ViewPager inside an inflated wheel-scroller
 * layout. setDatas builds a BannerAdapter, which inflates one ImageView per item up front and asks
 * an ImageLoader to show each item's imageUrl in it. It then hands the adapter to the pager and
 * starts an AutoPlayThread for this banner. The SwitchHandler held in handler turns a message's
 * what value into a page index and moves the pager there, reaching the banner only through a weak
 * reference.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.common.image.ImageLoader;
import com.fenvatix.baseData.banner.data.BannerInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Specil.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Banner extends LinearLayout{
    private ViewPager pager;
    private CirclePageIndicator indicator;
    int currentIndex = 0;
    private LayoutInflater inflater;
    boolean isAutoPlaying = false;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the Banner; the messages it handles select pages.
     */
    Handler handler = new SwitchHandler(this);
    private View rootView;
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_wheelscroller,null);
        addView(rootView);
        initViews();
    }
    private void initViews(){
        pager = (ViewPager)rootView.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator)rootView.findViewById(R.id.circle_indicator);
    }
    /**
     * Each call replaces the pager's adapter with a new one built from datas and starts another
     * AutoPlayThread.
     */
    public void setDatas(List<BannerInfo> datas){

        BannerAdapter adapter = new BannerAdapter(datas);

        pager.setAdapter(adapter);
        startAutoPlay();



    }

    private void startAutoPlay(){
        new AutoPlayThread(this).start();
    }




    private static class SwitchHandler extends Handler{
        /**
         * Weak so that the handler and its pending messages do not by themselves keep the Banner
         * view reachable.
         */
        private WeakReference<Banner> bannerRef;
        public SwitchHandler(Banner banner){
            bannerRef = new WeakReference<>(banner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The page index is msg.what modulo the page count, so with six pages 7 selects page 1 and 6 selects page 0.
            PagerAdapter adapter = bannerRef.get().pager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                bannerRef.get().pager.setCurrentItem(msg.what % adapter.getCount());
            }
        }
    }

    private class BannerAdapter extends PagerAdapter {

        private List<BannerInfo> datas;
        private ImageLoader imageLoader;
        /**
         * Holds one view per data item, built once in the constructor and reused for its position
         * whenever the pager instantiates that page.
         */
        private List<ImageView> imageViews = new ArrayList<ImageView>();
        public BannerAdapter(List<BannerInfo> datas){
            this.datas = datas;
            imageLoader = new ImageLoader(getContext());
            imageLoader.setDefaultImage(R.drawable.fh50_institution_default_headimg);
            for(int i = 0;i < datas.size();i++){
                ImageView imgView = (ImageView)inflater.inflate(R.layout.item_banner,null);
                imageLoader.displayImage(imgView, datas.get(i).imageUrl);
                imageViews.add(imgView);
            }
        }



        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is the
            // whole test.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; it stays in imageViews, so the same view is
            // added again when that page comes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return addItemView(container, position);
        }

        public View addItemView(ViewGroup container,int position){
            ImageView  imgView = imageViews.get(position);
            container.addView(imgView);
            return imgView;
        }
    }

}
