/*
 * Binds course search results to list rows. getView reuses or inflates a row, looks up its child
 * views, and fills them from the item at that position. For price it picks one of three layouts:
 * an installment price, a single price, or a discount price shown beside the original price with
 * hengxianView visible. Rows are recycled, so each branch sets the visibility of every view it
 * touches and nothing from an earlier item survives. Tapping a row hands the item to
 * CourseDetailClickListener, which opens the course detail screen.
 */
package com.fenvatix.newframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListAdapter extends BaseListAdapter<SearchInstitutionCoursesItemData> {

    public CourseListAdapter(Context context, List<SearchInstitutionCoursesItemData> dataList) {
        super(context, dataList);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; a recycled row is reused as it is, so every view
        // below must be reset for the new item.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fh51_homepage_courser_list_item, null);
        }
        TextView mTitleTextView = (TextView) ViewHolderUtils.findView(convertView, R.id.fh40_institution_courser_title);
        TextView mInstitutionTitle = (TextView) ViewHolderUtils.findView(convertView, R.id.fh40_institution_title);
        TextView mPrincialText = (TextView) ViewHolderUtils.findView(convertView, R.id.fh40_courser_price);
        View mPristinePriceGroupView = ViewHolderUtils.findView(convertView, R.id.fh40_pristine_courser_price_group);
        TextView mPristinePriceText = (TextView) ViewHolderUtils.findView(convertView, R.id.fh40_pristine_courser_price);
        RatingBar ratingBar = (RatingBar) ViewHolderUtils.findView(convertView, R.id.my_rating_bar);
        ImageView installmentIcon = (ImageView) ViewHolderUtils.findView(convertView, R.id.fh40_institution_icon_bar_fenqi);
        View hengxianView = ViewHolderUtils.findView(convertView, R.id.hengxian_view);
        ImageView redpaper = (ImageView) ViewHolderUtils.findView(convertView, R.id.fh51_institution_icon_bar_hongbao);
        TextView district_textview = (TextView) ViewHolderUtils.findView(convertView, R.id.district_textview);
        LinearLayout district_layout = (LinearLayout) ViewHolderUtils.findView(convertView, R.id.district_layout);
        ImageView imageView = (ImageView) ViewHolderUtils.findView(convertView, R.id.fh40_institution_icon);
        LinearLayout course_icon_layout = (LinearLayout) ViewHolderUtils.findView(convertView, R.id.course_icon_layout);

        SearchInstitutionCoursesItemData institutionCoursesItemData = items.get(position);
        imageLoader.display(imageView, institutionCoursesItemData.headPortrait);
        mTitleTextView.setText(institutionCoursesItemData.title);
        // A non-empty creditRate is shown as stars, so "4.5" gives 4.5. A null or empty value sets
        // the bar to 0, so a recycled row does not keep the last rating. Text that is not a number
        // makes Float.parseFloat throw.
        if (!TextUtils.isEmpty(institutionCoursesItemData.creditRate)) {
            ratingBar.setRating(Float.parseFloat(institutionCoursesItemData.creditRate));
        } else {
            ratingBar.setRating(0);
        }
        mInstitutionTitle.setText(institutionCoursesItemData.institutionName);
        // Both price views start visible; the branches below hide the ones a given case does not
        // use.
        mPrincialText.setVisibility(View.VISIBLE);
        mPristinePriceGroupView.setVisibility(View.VISIBLE);
        //分期
        if (TextUtils.equals("1", institutionCoursesItemData.isInstallment)) {
        	// Installment case: the main line is formatted from installmentNum and
        	// installmentPrice, the secondary line shows the total price, and hengxianView is
        	// hidden.
        	installmentIcon.setVisibility(View.VISIBLE);
        	mPristinePriceGroupView.setVisibility(View.VISIBLE);
            mPrincialText.setText(String.format(context.getString(R.string.fh40_installment_price_des), institutionCoursesItemData.installmentNum,institutionCoursesItemData.installmentPrice));
            mPristinePriceText.setText(String.format(context.getString(R.string.fh40_installment_total_price_des),institutionCoursesItemData.price));
            hengxianView.setVisibility(View.GONE);
		}else {
			// Non-installment case: the layout depends on whether the two price strings match.
			installmentIcon.setVisibility(View.GONE);
			// When discountPrice and price are the same string, only one price line shows. In that
			// case a non-empty price must parse as a float, and a null or empty price or a value of 0
			// (e.g. "0" or "0.00") shows the fh43_comming_call_price text instead of a number.
			if(TextUtils.equals(institutionCoursesItemData.discountPrice,institutionCoursesItemData.price)){
	        	String formatDiscountPrice = context.getResources().getString(R.string.fh40_discount_price_des);
	        	// For example, a price of "120" shows the formatted discount price with priceUnit,
	        	// and the secondary price group is then hidden.
	        	if(TextUtils.isEmpty(institutionCoursesItemData.price)||Float.parseFloat(institutionCoursesItemData.price)==0){
	        		mPrincialText.setText(context.getString(R.string.fh43_comming_call_price));
	        	}else{
	        		mPrincialText.setText(String.format(formatDiscountPrice, institutionCoursesItemData.discountPrice,institutionCoursesItemData.priceUnit));
	        	}
	            mPristinePriceGroupView.setVisibility(View.GONE);
	        }else{
	        	// Differing prices: the main line shows discountPrice with priceUnit through
	        	// fh40_discount_price_des. The secondary line shows price through fh40_price_des2,
	        	// and hengxianView is made visible.
	        	String formatOriginalPrice = context.getResources().getString(R.string.fh40_discount_price_des);
	            mPrincialText.setText(String.format(formatOriginalPrice, institutionCoursesItemData.discountPrice, institutionCoursesItemData.priceUnit));
	            String formatDiscountPrice = context.getResources().getString(R.string.fh40_price_des2);
	            mPristinePriceText.setText(String.format(formatDiscountPrice,institutionCoursesItemData.price, institutionCoursesItemData.priceUnit));
	            hengxianView.setVisibility(View.VISIBLE);
	        }
		}
        
        //判断是否包含红包
        if (TextUtils.equals("1", institutionCoursesItemData.isPromotion)) {
        	// Only an isPromotion of exactly "1" shows the redpaper icon; any other value,
        	// including null, hides it.
        	redpaper.setVisibility(View.VISIBLE);
		}else{
			redpaper.setVisibility(View.GONE);
		}
        
        //判断是否包含学区
        if (TextUtils.isEmpty(institutionCoursesItemData.showRegion)) {
        	// A null or empty showRegion hides the whole district layout; otherwise the layout is
        	// shown with that text.
        	district_layout.setVisibility(View.GONE);
		}else{  
			district_layout.setVisibility(View.VISIBLE); 
			district_textview.setText(institutionCoursesItemData.showRegion);
		}
        
        // The icon strip is rebuilt on each bind. removeAllViews drops the views a recycled row
        // added for an earlier item, and then one inflated icon view is appended per URL, in list
        // order.
        if (institutionCoursesItemData.icons!=null&&institutionCoursesItemData.icons.size()>0) {
        	course_icon_layout.setVisibility(View.VISIBLE);
        	course_icon_layout.removeAllViews();
        	for (int i = 0; i < institutionCoursesItemData.icons.size(); i++) {
        		LinearLayout icon_layout = (LinearLayout) inflater.inflate(R.layout.fh54_homepage_course_list_icon_item, null);
        		ImageView icon_imageview = (ImageView) icon_layout.findViewById(R.id.fh30_institution_img_icon);
        		// A new BitmapUtils is created for each icon to load its URL into the inflated
        		// image view.
        		com.lidroid.xutils.BitmapUtils aq = new com.lidroid.xutils.BitmapUtils(context);
				aq.display(icon_imageview, institutionCoursesItemData.icons.get(i));
        		course_icon_layout.addView(icon_layout, i);
			}
        }else {
        	// With no icons the layout is INVISIBLE rather than GONE, so it still takes up its
        	// space in the row.
        	course_icon_layout.setVisibility(View.INVISIBLE);
		}
		//点击事件
        convertView.setOnClickListener(new CourseDetailClickListener(this, institutionCoursesItemData));
        // A new listener is set on every bind, so a recycled row opens the item it now shows and
        // not the one it was first built for.
        return convertView;
    }

}
