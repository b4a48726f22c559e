/*
 * Inflates one city list row and fills it: getHolderView inflates the layout and caches its two
 * text views, then bindItem writes either a city name or a section letter into them, showing one
 * view and hiding the other. bindItem uses the cached views, so getHolderView must have run first
 * on the same holder.
 */
package com.fenvatix.wode.city;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.familyeducation.R;

public class CityHolder extends BaseListHolder<CityShowData> {
	final public String viewType = "com.fenvatix.wode.city.CityHolder" ;
	private Activity activity;
	private ChooseCityFragment.CityListAdapter listener;
	public CityHolder(Activity activity, ChooseCityFragment.CityListAdapter listener) {
		this.activity = activity;
		this.listener = listener;
	}

	private TextView cityView;
	private TextView labelView;
	@Override
	public void bindItem(CityShowData data, int position, View view) {
		// Type 10 is a city row holding a CityData; any other type is a label row holding its
		// letter as a String.
		if (data.itemType == 10) {
			CityData cityData = (CityData) data.data;
			cityView.setText(listener.searching ? cityData.displayName : cityData.name);
			labelView.setVisibility(View.INVISIBLE);
			cityView.setVisibility(View.VISIBLE);

		}
		else {
			String letter = (String)data.data;
			labelView.setText(letter);
			cityView.setVisibility(View.INVISIBLE);
			labelView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View getHolderView(ViewGroup arg0, int arg1) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.fh20_wode_city_item, arg0, false);
		bindViews(view);
		return view;
	}

	private void bindViews(View view) {
		cityView = (TextView)view.findViewById(R.id.fh20_wode_listitem_city);
		labelView = (TextView)view.findViewById(R.id.fh20_wode_listitem_lable);
	}
}
