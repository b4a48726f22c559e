/*
 * Builds and fills one row of the city picker list. getHolderView inflates the row layout and
 * keeps its two text views in fields, and bindItem then writes into those fields for each item. A
 * row is either a city or a letter label, chosen by the item's viewType, and only the matching
 * text view is made visible.
 */
package com.fenvatix.module.city;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.common.CityShowData;
import com.fenvatix.baseData.common.CommonCityBean;
import com.fenvatix.c.ResourceIds;

public class CityHolder extends BaseListHolder<CityShowData>{
	private TextView cityNameView,labelView;
	public final String className = "com.fenvatix.wode.city.CityHolder";
	private Activity activity;
    public CityHolder(Activity activity){
    	this.activity = activity;
    }
	@Override
	public void bindItem(CityShowData data, int position, View convertView) {
		// viewType 10 carries a CommonCityBean; every other type is read as a String label, so any
		// new type must carry a String or the cast fails.
		if(data.viewType == 10){
			CommonCityBean cityBean = (CommonCityBean) data.content;
			cityNameView.setText(cityBean.name);
			labelView.setVisibility(View.INVISIBLE);
			cityNameView.setVisibility(View.VISIBLE);
		}else{
			String label = (String) data.content;
			labelView.setText(label);
			cityNameView.setVisibility(View.INVISIBLE);
			labelView.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public View getHolderView(ViewGroup parent, int position) {
		View localView = LayoutInflater.from(activity).inflate(ResourceIds.layout.fh20_wode_city_item, parent, false);
		initViews(localView);
		return localView;
	}
	
	/**
	 * bindItem writes to these fields, so getHolderView must run on a holder before bindItem does.
	 */
	private void initViews(View localView){
		cityNameView = (TextView) localView.findViewById(ResourceIds.id.fh20_wode_listitem_city);
		labelView = (TextView) localView.findViewById(ResourceIds.id.fh20_wode_listitem_lable);
	}
}
