/*
 * Supplies carousel pages from views built once in the constructor. Each view shows the icon,
 * institution name, course name, formatted price and promotion marker of three consecutive
 * courses, and carries listeners that open course details. With two or more views the pager sees
 * an effectively endless count, and instantiateItem maps every position back to a prebuilt view by
 * modulo, moving it out of any previous parent. destroyItem does nothing, so views stay attached
 * until reused.
 */
package com.fenvatix.main.institution.ad;

import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.MyView.MyImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * Builds one view per group of three courses (two per group when there are exactly two groups)
 * up front and reuses those views. Scrolling never creates new pages.
 */
public class AdPagerAdapter extends PagerAdapter {

    /**
     * Read by the three course click listeners when a tile is tapped; the indices they store refer
     * to this list.
     */
    ArrayList<SearchInstitutionCoursesItemData> courses;

    private BitmapUtils imageLoader;
    /**
     * Prebuilt page views, looked up by position modulo pageCount.
     */
    private ArrayList<View> pageViews;
    /**
     * Number of prebuilt views, not of course pages: 2 pages give 4.
     */
    private int pageCount;

    public AdPagerAdapter(ArrayList<SearchInstitutionCoursesItemData> data, MonitoredActivity activity) {
        // The field is always null in a new instance, so each adapter creates its own BitmapUtils.
        if (imageLoader == null)
            imageLoader = new BitmapUtils(activity);
        this.courses = data;
        pageViews = new ArrayList<>();
        // Each page shows three courses
        int pages = this.courses.size()/3;
        // With exactly two pages each page gets two views, so both neighbours of a page are distinct views.
        for(int view=0; view<(pages==2?4:pages); view++) {
            // page cycles through 0 to pages-1, so for 2 pages views 0 to 3 map to pages 0, 1, 0,
            // 1. Courses past the last full group of three are never shown: 8 courses give 2 pages
            // covering indices 0 to 5.
            int page = view%pages;
            // List index of the page's first course; the three listeners add 0, 1 and 2 to it.
            final int firstIndex = page*3;
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            View relativeLayout = layoutInflater.inflate(R.layout.fh51_homepage_course_change_view, null);
            // Each course needs at least one icon entry, since icons.get(0) is read for all three
            // tiles.
            imageLoader.display((ImageView)relativeLayout.findViewById(R.id.iv_pay_course_item1_icon), courses.get(page*3).icons.get(0));
            imageLoader.display((ImageView)relativeLayout.findViewById(R.id.iv_pay_course_item2_icon), courses.get(page*3+1).icons.get(0));
            imageLoader.display((ImageView)relativeLayout.findViewById(R.id.iv_pay_course_item3_icon), courses.get(page*3+2).icons.get(0));
            // A marker is visible only when isPromotion is exactly "1"; null or any other value
            // hides it.
            if (TextUtils.equals("1", this.courses.get(page*3).isPromotion)) {
                ((MyImageView) relativeLayout.findViewById(R.id.fh51_institution_icon_bar_hongbao_1)).setVisibility(View.VISIBLE);
            } else {
                ((MyImageView) relativeLayout.findViewById(R.id.fh51_institution_icon_bar_hongbao_1)).setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", this.courses.get(page*3+1).isPromotion)) {
                ((MyImageView) relativeLayout.findViewById(R.id.fh51_institution_icon_bar_hongbao_2)).setVisibility(View.VISIBLE);
            } else {
                ((MyImageView) relativeLayout.findViewById(R.id.fh51_institution_icon_bar_hongbao_2)).setVisibility(View.GONE);
            }
            if (TextUtils.equals("1", this.courses.get(page*3+2).isPromotion)) {
                ((MyImageView) relativeLayout.findViewById(R.id.fh51_institution_icon_bar_hongbao_3)).setVisibility(View.VISIBLE);
            } else {
                ((MyImageView) relativeLayout.findViewById(R.id.fh51_institution_icon_bar_hongbao_3)).setVisibility(View.GONE);
            }
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item1_institution_name)).setText(courses.get(page*3).institutionName);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item2_institution_name)).setText(courses.get(page*3+1).institutionName);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item3_institution_name)).setText(courses.get(page*3+2).institutionName);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item1_course_name)).setText(courses.get(page*3).title);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item2_course_name)).setText(courses.get(page*3+1).title);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item3_course_name)).setText(courses.get(page*3+2).title);

            // The same format string is applied to each of the three prices.
            String pformat = activity.getString(R.string.fh50_pay_courses_format);

            String price = String.format(pformat, courses.get(page*3 ).price);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item1_price)).setText(price);

            price = String.format(pformat, courses.get(page*3+1 ).price);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item2_price)).setText(price);

            String price1 = String.format(pformat, courses.get(page*3+2 ).price);
            ((TextView)relativeLayout.findViewById(R.id.tv_pay_course_item3_price)).setText(price1);

            relativeLayout.findViewById(R.id.ll_pay_course_item1).setOnClickListener(new CourseItem1ClickListener(this,activity,firstIndex));
            relativeLayout.findViewById(R.id.ll_pay_course_item2).setOnClickListener(new CourseItem2ClickListener(this,activity,firstIndex));
            relativeLayout.findViewById(R.id.ll_pay_course_item3).setOnClickListener(new CourseItem3ClickListener(this,activity,firstIndex));

            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            pageViews.add(relativeLayout);
        }
        // Fixed for the adapter's life, since no views are added after construction.
        pageCount = pageViews.size();
    }

    // With two or more pages the pager pages endlessly
    @Override
    public int getCount() {
        // 0 or 1 views give a count of 0 or 1; 2 or more give Integer.MAX_VALUE so positions do
        // not run out in either direction from the starting item.
        return pageCount<2?pageCount:Integer.MAX_VALUE;
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Position modulo pageCount picks the view, for example position 2001 with 4 views gives
        // view 1.
        View page = pageViews.get(position%pageCount);
        try {
            // A view still attached elsewhere is detached first so it can be added to the
            // container; any exception during the move is ignored and the view is still returned.
            if (page.getParent() != null)
                ((ViewGroup)page.getParent()).removeView(page);
            ((ViewGroup) container).addView(page);
        } catch (Exception e) {
        }
        return page;
    }

    /**
     * Nothing is removed here; a view stays in the container until instantiateItem moves it for
     * another position.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        // The adapter keeps no state of its own to save.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

}
