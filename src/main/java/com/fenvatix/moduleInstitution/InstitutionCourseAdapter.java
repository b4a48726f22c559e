/*
 * Grid adapter that lists an institution's courses, one row per CoursesData, each showing the
 * title, a price line and up to five tag icons. Rows come from the inner CourseViewHolder. Its
 * getHolderView inflates a row and caches the child views, and bindItem fills them from an item.
 * bindItem also attaches the shared CourseItemClickListener, which reads hostActivity and
 * getItemAt back from this adapter to open the chosen course.
 */
package com.fenvatix.moduleInstitution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.SuiteHelper;

import java.util.ArrayList;

public class InstitutionCourseAdapter extends GridAdapter {

    /**
     * This field initializer runs before the constructor sets hostActivity. The listener reads
     * hostActivity only when clicked, and by then it is set.
     */
    private View.OnClickListener itemClickListener = new CourseItemClickListener(this);

    MyFragmentActivity hostActivity;
    public final String className = "com.fenvatix.moduleInstitution.InstitutionCourserAdapter";

    public InstitutionCourseAdapter(SuiteHelper.SuiteImp imp, MyFragmentActivity hostActivity) {
        // The second argument is null; row clicks are handled by itemClickListener, attached in
        // bindItem.
        super(imp, null);
        this.hostActivity = hostActivity;
    }

    public void setCourses(ArrayList<CoursesData> courses){
        // A null list is ignored, so the items already shown stay rather than the grid being
        // cleared.
        if (courses != null) {
            setItems(courses);
        }
    }

    @Override
    public SuiteHelper.Holder createNewHolder() {
        // Both factory methods return a fresh CourseViewHolder.
        return createHolder();
    }

    @Override
    public BaseListHolder createHolder() {
        return new CourseViewHolder();
    }

    private class CourseViewHolder extends BaseListHolder<CoursesData>{

        private TextView nameView;
        private TextView priceView;
        private ImageView tagIcon1;
        private ImageView tagIcon2;
        private ImageView tagIcon3;
        private ImageView tagIcon4;
        private ImageView tagIcon5;

        @Override
        public void bindItem(CoursesData item, int position, View holderView) {

            nameView.setText(item.title);
            // Null or empty price strings count as 0; a non-numeric string makes parseFloat throw
            // NumberFormatException.
            float discount = 0;
            if (!TextUtils.isEmpty(item.discountPrice)) {
                discount = Float.parseFloat(item.discountPrice);
            }
            float price = 0;
            if (!TextUtils.isEmpty(item.price)) {
                price = Float.parseFloat(item.price);
            }
            String format = hostActivity.getString(R.string.fh40_institution_price_des);
            String priceString;
            // Equal values with one of them zero means both are 0, and only then is the
            // price-on-call text shown. Example: price "0" with discount "" shows it, while price
            // "200" with discount "150" formats "150".
            if (price == discount && (price == 0 || discount == 0)) {
                priceString = hostActivity.getString(R.string.fh43_comming_call_price);
            } else {
                // The discount string is inserted as given, not the parsed float, and the second
                // format argument is always empty.
                priceString = String.format(format, item.discountPrice, "");
            }
            priceView.setText(priceString);
            // isPromotion and isJiDiscount are string flags matched against "1", while isPay,
            // isListen and isInstallment are booleans. Each hidden tag is GONE rather than
            // INVISIBLE, so it takes no space in the row.
            if ("1".equals(item.isPromotion)) {
                tagIcon1.setVisibility(View.VISIBLE);
            } else {
                tagIcon1.setVisibility(View.GONE);
            }
            if (item.isPay) {
                tagIcon2.setVisibility(View.VISIBLE);
            } else {
                tagIcon2.setVisibility(View.GONE);
            }
            if (item.isListen) {
                tagIcon3.setVisibility(View.VISIBLE);
            } else {
                tagIcon3.setVisibility(View.GONE);
            }
            if (item.isInstallment) {
                tagIcon4.setVisibility(View.VISIBLE);
            } else {
                tagIcon4.setVisibility(View.GONE);
            }
            if ("1".equals(item.isJiDiscount)) {
                tagIcon5.setVisibility(View.VISIBLE);
            } else {
                tagIcon5.setVisibility(View.GONE);
            }
            // Every bound row gets the same listener instance; a recycled view just has it set
            // again.
            holderView.setOnClickListener(itemClickListener);
        }

        @Override
        public View getHolderView(ViewGroup parentView, int position) {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View holderView = inflater.inflate(R.layout.fh40_institution_courser_item, parentView, false);
            // Child views are looked up once per inflated row and kept in the holder's fields, so
            // bindItem relies on getHolderView having run for this holder first.
            bindViews(holderView);
            return holderView;
        }

        private void bindViews(View holderView) {
            nameView = (TextView) holderView.findViewById(R.id.fh40_courser_name);
            priceView = (TextView) holderView.findViewById(R.id.fh40_courser_price);
            tagIcon1 = (ImageView) holderView.findViewById(R.id.fh30_institution_img_icon1);
            tagIcon2 = (ImageView) holderView.findViewById(R.id.fh30_institution_img_icon2);
            tagIcon3 = (ImageView) holderView.findViewById(R.id.fh30_institution_img_icon3);
            tagIcon4 = (ImageView) holderView.findViewById(R.id.fh30_institution_img_icon4);
            tagIcon5 = (ImageView) holderView.findViewById(R.id.fh30_institution_img_icon5);
        }
    }
}
