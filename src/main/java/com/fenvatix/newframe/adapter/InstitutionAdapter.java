/*
 * Binds institution course search rows: a rating, titles, a price block chosen from price and
 * discountPrice, a browse count, a distance, an optional broadcast line, an avatar and up to three
 * extra icons. getView first looks up views into instance fields through initViews, then bindData
 * writes to those fields, so the fields hold the current row only during one getView call. The
 * extra icon URLs come from getItems indexes 1 to 3. Each icon is hidden when its URL is missing
 * and shown again by its callback once the image loads.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;

import java.util.List;

public class InstitutionAdapter extends BaseListAdapter<SearchInstitutionCoursesItemData>{

	public InstitutionAdapter(Context context,
			List<SearchInstitutionCoursesItemData> list) {
		super(context, list);
	}

	private RatingBar ratingBar;
	private TextView courseTitle;
	private TextView coursePrice;
	private TextView originalPrice;
	private TextView institutionTitle;
	private TextView browseCount;
	private TextView distance;
	private TextView broadcast;
	private ImageView icon;
	private View originalPriceGroup;
	private View broadcastGroup;
	


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view  = inflater.inflate(R.layout.fh51_find_institution_list_item,	null);
		}
		// Must run before bindData, which writes to the fields this fills.
		initViews(view);
		bindData(items.get(position));
		
		//机构头像
		ImageView instutionIcon =   (ImageView) ViewHolderUtils.findView(view, R.id.fh40_institution_icon);
		// Index 0 of getItems is the institution avatar; with no list (no head portrait and no
		// icons) the avatar is shown with no address.
		imageLoader.display(instutionIcon, items.get(position).getItems() == null ? null : items.get(position).getItems().get(0));
		ImageView institutionImgIcon3 =   (ImageView) ViewHolderUtils.findView(view, R.id.fh51_institution_img_icon3);
		ImageView institutionImgIcon2 =   (ImageView) ViewHolderUtils.findView(view, R.id.fh51_institution_img_icon2);
		ImageView institutionImgIcon1 =   (ImageView) ViewHolderUtils.findView(view, R.id.fh51_institution_img_icon1);
		// When getItems is null, the three icon views keep whatever state the recycled row left
		// them in.
		if (items.get(position).getItems() != null) {
			// Index 1 feeds the view named icon3, index 2 icon2 and index 3 icon1; for example, a
			// list of size 3 loads icon3 and icon2 and hides icon1.
			if(items.get(position).getItems().size() > 1){
				BitmapLoadCallBack<View> cb = new InstitutionIcon1Callback(this, institutionImgIcon3);
				imageLoader.display(institutionImgIcon3, items.get(position).getItems().get(1), cb);
			}else{
				institutionImgIcon3.setVisibility(View.GONE);
			}
			if(items.get(position).getItems().size() > 2){
				BitmapLoadCallBack<View> cb = new InstitutionIcon2Callback(this, institutionImgIcon2);
				imageLoader.display(institutionImgIcon2, items.get(position).getItems().get(2), cb);
			}else{
				institutionImgIcon2.setVisibility(View.GONE);
			}
			if(items.get(position).getItems().size() > 3){
				BitmapLoadCallBack<View> cb = new InstitutionIcon3Callback(this, institutionImgIcon1);
				imageLoader.display(institutionImgIcon1, items.get(position).getItems().get(3), cb);
			}else{
				institutionImgIcon1.setVisibility(View.GONE);
			}
		}
		return view;
	}
	
	private void initViews(View view) {
		icon = (ImageView)view.findViewById(R.id.fh51_institution_icon_bar_hongbao);
		ratingBar = (RatingBar)view.findViewById(R.id.find_institution_rating_bar);
		courseTitle = (TextView)view.findViewById(R.id.fh40_institution_courser_title);
		institutionTitle = (TextView)view.findViewById(R.id.fh40_institution_title);
		coursePrice = (TextView)view.findViewById(R.id.fh40_courser_price);
		originalPrice = (TextView)view.findViewById(R.id.fh40_pristine_courser_price);
		originalPriceGroup = view.findViewById(R.id.fh40_pristine_courser_price_group);
		browseCount = (TextView)view.findViewById(R.id.fh40_institution_browsernum);
		distance = (TextView)view.findViewById(R.id.fh40_institution_distance);
		broadcast = (TextView)view.findViewById(R.id.fh50_find_institution_broadcast);
		broadcastGroup = view.findViewById(R.id.fh50_find_institution_item_broadcast);
	}
	
	private void bindData(SearchInstitutionCoursesItemData data){
		if(data != null){
			if (TextUtils.equals(data.isPromotion,"1")) {
				icon.setVisibility(View.VISIBLE);
			} else {
				icon.setVisibility(View.INVISIBLE);
			}
			// creditRate must parse as a float; null or non-numeric text throws here.
			ratingBar.setRating(Float.parseFloat(data.creditRate));
			courseTitle.setText(data.title);
			institutionTitle.setText(data.institutionName);
			
			
			// Reset first, because one branch below hides it and the row may be recycled.
			coursePrice.setVisibility(View.VISIBLE);
			// When both are "0.00", the call-for-price text is shown with no original price.
			if (TextUtils.equals(data.price,"0.00") && TextUtils.equals(data.discountPrice,"0.00")) {
				coursePrice.setText(R.string.fh43_comming_call_price);
				originalPriceGroup.setVisibility(View.GONE);
			}else if(!TextUtils.equals(data.price,"0.00") && TextUtils.equals(data.discountPrice,"0.00")){
				coursePrice.setText("￥"+data.discountPrice);
				originalPrice.setText("原价:"+data.price);
				originalPriceGroup.setVisibility(View.VISIBLE);
			}else if(!TextUtils.equals(data.price,"0.00") && data.discountPrice != null && !TextUtils.equals(data.discountPrice,"0.00")){
				coursePrice.setText("￥"+data.discountPrice);
				originalPrice.setText("￥"+data.price);
				if (TextUtils.equals(data.price, data.discountPrice) ) {
					originalPriceGroup.setVisibility(View.GONE);
				}else{
					originalPriceGroup.setVisibility(View.VISIBLE);
				}
			}else if(!TextUtils.equals(data.price,"0.00") && data.discountPrice==null){
				originalPrice.setText("原价:"+data.price);
				originalPriceGroup.setVisibility(View.VISIBLE);
				coursePrice.setVisibility(View.GONE);
			}else{
				coursePrice.setText("￥"+data.discountPrice);
				originalPriceGroup.setVisibility(View.GONE);
			}
			browseCount.setText(data.browseNum+"人浏览");
			distance.setText(data.distance);
			
			// INVISIBLE rather than GONE keeps the broadcast line's space in the layout.
			if(TextUtils.isEmpty(data.broadcast)){
				broadcastGroup.setVisibility(View.INVISIBLE);
			}else{
				broadcastGroup.setVisibility(View.VISIBLE);
				broadcast.setText(data.broadcast);
			}
		}
	}
	
}
