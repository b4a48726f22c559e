package com.fenvatix.newframe.activity.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

/**
 * Picks a province, then one of its cities, then one of its districts, from the app's area list
 * (CityProvider): each of the three texts opens a list of the areas under the level above.
 */
class RegionPicker {

	interface OnRegionSelectedListener {
		/** level 1 province, 2 city, 3 district. */
		void onRegionSelected(int level, CityBean area);
	}

	final Activity activity;
	private TextView[] texts;
	private final String[] codes = new String[3];
	private OnRegionSelectedListener listener;

	RegionPicker(Activity activity) {
		this.activity = activity;
	}

	/** Shows the areas of the given codes (none shows the level's name) and listens to taps. */
	void bind(View group, OnRegionSelectedListener listener, String province, String city, String region) {
		this.listener = listener;
		texts = new TextView[] {(TextView) group.findViewById(R.id.shaixuan_region1_textview),
				(TextView) group.findViewById(R.id.shaixuan_region2_textview),
				(TextView) group.findViewById(R.id.shaixuan_region3_textview)};
		String[] given = {province, city, region};
		for (int i = 0; i < 3; i++) {
			CityBean area = given[i] == null ? null : CityProvider.queryCity(activity.getContentResolver(), given[i]);
			codes[i] = area == null ? null : area.code;
			texts[i].setText(area == null ? "" : area.name);
			texts[i].setHint(i == 0 ? "省份" : i == 1 ? "城市" : "区县");
			final int level = i;
			texts[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(level);
				}
			});
		}
	}

	void choose(final int level) {
		if (level > 0 && codes[level - 1] == null) {
			return;
		}
		final ArrayList<CityBean> areas = level == 0 ? CityProvider.getProvinceList(activity.getContentResolver())
				: CityProvider.queryChildCities(activity.getContentResolver(), codes[level - 1], true);
		if (areas == null || areas.isEmpty()) {
			return;
		}
		String[] names = new String[areas.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = areas.get(i).name;
		}
		new AlertDialog.Builder(activity).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				CityBean area = areas.get(which);
				codes[level] = area.code;
				texts[level].setText(area.name);
				for (int below = level + 1; below < 3; below++) {
					codes[below] = null;
					texts[below].setText("");
				}
				listener.onRegionSelected(level + 1, area);
			}
		}).show();
	}
}
