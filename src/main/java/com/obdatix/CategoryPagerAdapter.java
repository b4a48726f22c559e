/*
 * Backs a ViewPager with one page per category, up to 40 pages. Each page is an empty
 * RelativeLayout created on first use and cached by position. When a page is instantiated, it is
 * attached to the pager. A list fragment, chosen by pageType, is created once, cached, and added
 * into that layout through the activity's fragment manager; if it was already added, it is only
 * shown again. The city id is kept so that fragments created later and existing group-list
 * fragments follow city changes.
 */
package com.obdatix;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.quanziNetHelp.GroupCategoryHelper.GroupCategory;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.nearby.NearbyFragment;
import com.fenvatix.wode.posts.PostListFragment;
import com.lorlarel.grouplist.QuanziListFragment;

import java.util.ArrayList;

public class CategoryPagerAdapter extends PagerAdapter {

    public final String adapterTag = "com.fasthandquanzi.groupCategory.CategryAdapter";

    private ArrayList<GroupCategory> items;

    private String cityId;

    private MyFragmentActivity activity;

    /**
     * Page containers are cached by position. The array is sized to the 40-page cap so that
     * getCount and the arrays agree.
     */
    private View[] pageViews;

    private Fragment[] pageFragments;

    private int pageType;

    public CategoryPagerAdapter(ArrayList<GroupCategory> items, MyFragmentActivity activity,
            String cityId, int pageType) {
        this.items = items;
        this.cityId = cityId;
        int size = items.size();
        // For example, 55 categories give 40 slots, while 12 categories give 12.
        pageViews = new View[size > 40 ? 40 : size];
        pageFragments = new Fragment[pageViews.length];
        this.activity = activity;
        this.pageType = pageType;
    }

    /**
     * Stores the new id for fragments not yet created and pushes it into group-list pages that
     * already exist. Post and nearby pages keep their id.
     */
    public void updateCityId(String cityId) {
        this.cityId = cityId;
        if (pageFragments != null) {
            for (int i = 0; i < pageFragments.length; i++) {
                Fragment item = pageFragments[i];
                if (item != null && item instanceof QuanziListFragment) {
                    ((QuanziListFragment) item).setCityId(cityId);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size() > 40 ? 40 : items.size();
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ViewGroup vp = (ViewGroup) view;
        // Views are created once and reused, so a page scrolled away and back keeps its fragment
        // container.
        if (pageViews[position] == null) {
            pageViews[position] = createPageView(position);
        }
        vp.addView(pageViews[position]);
        // The view is attached before the transaction is built, so its id can be found when the
        // fragment is placed into it.
        showFragment(pageViews[position], position);
        return pageViews[position];
    }

    private void showFragment(View pageView, int position) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag joins pageType and position as text; for example, pageType 10 at position 3
        // gives "index=103".
        String fragTag = "index=" + pageType + position;
        Fragment fragment = pageFragments[position];

        if (fragment == null) {
            GroupCategory cate = items.get(position);
            switch (pageType) {
                case 10:
                    fragment = QuanziListFragment.newInstance(20,
                            "", cate.code, cate.id, cityId);
                    break;
                case 20:
                    fragment = PostListFragment.newInstance(30, cate.id);
                    break;
                case 30:
                    fragment = NearbyFragment.newInstance(cate.id);
                    break;

                default:
                    break;
            }

            pageFragments[position] = fragment;
        }

        // The first time the tag is unknown to the manager, the fragment is added into the page
        // container. After that it is only shown, which keeps its state.
        if (fm.findFragmentByTag(fragTag) == null) {
            ft.add(pageView.getId(), fragment, fragTag);
        } else {
            ft.show(fragment);
        }
        ft.commit();
    }

    private View createPageView(int position) {
        RelativeLayout pageView = new RelativeLayout(activity);
        pageView.setTag("index=" + position);
        // Each page gets a distinct id, offset from a base resource id by its position, so
        // fragment transactions can target it.
        pageView.setId(R.id.fh20_posts_view_page_first + position);
        pageView.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return pageView;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ViewGroup vp = (ViewGroup) view;
        // Only the view leaves the pager. The cached view and fragment stay for reuse.
        vp.removeView(pageViews[position]);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, so restoreState has nothing to apply.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
