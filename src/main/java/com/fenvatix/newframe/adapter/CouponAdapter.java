/*
 * Array adapter that shows each KeyValue's value text, using one item layout for both the closed
 * view and the dropdown rows. The textViewResourceId passed to super goes unused, because both
 * overrides inflate their own layout.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;
import com.fenvatix.newframe.bean.KeyValue;

import java.util.List;

public class CouponAdapter extends ArrayAdapter<KeyValue> {

	/**
	 * Holds the same list passed to super, so positions here match the ArrayAdapter's count.
	 */
	private List<KeyValue> coupons;
    private LayoutInflater inflater;
	

	public CouponAdapter(Context context, int textViewResourceId,
			List<KeyValue> objects) {
		super(context, textViewResourceId, objects);
		coupons = objects;
		inflater = LayoutInflater.from(context);
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_checkcoupon, null);
		}
		TextView text = ViewHolderUtils.findView(convertView, R.id.tv_text);
		// Limits the closed view's text to 10 ems; getDropDownView sets no such limit, so dropdown
		// rows can show longer values.
		text.setMaxEms(10);
		text.setText(coupons.get(position).value);
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_checkcoupon, null);
		}
		TextView text = ViewHolderUtils.findView(convertView, R.id.tv_text);
		text.setText(coupons.get(position).value);
		return convertView;
	}
	

}
