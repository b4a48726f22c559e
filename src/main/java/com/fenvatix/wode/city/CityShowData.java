/*
 * Row model for the city list: itemType 10 means data is a CityData, and any other type means data
 * is a label String. It supplies the city's sort and search fields to CityIndex and
 * CitySearchFilter, returning null for label rows, and highlight recolors part of the shown name.
 */
package com.fenvatix.wode.city;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.fenvatix.baseData.data.BaseListItemData;

public class CityShowData  extends BaseListItemData implements CityIndex.CityItem, CitySearchFilter.SearchItem {
	public int itemType;
	public Object data;

	public final String tag = "com.fenvatix.wode.city.CityShowData";

	@Override
	public String getSectionLetter() {
		return !isValid() ? null : ((CityData) data).sectionLetter;
	}

	@Override
	public String[] getPinyinParts() {
		return !isValid() ? null : ((CityData) data).pinyinParts;
	}

	@Override
	public boolean isItem() {
		return itemType == 10;
	}

	@Override
	public boolean isValid() {
		return itemType == 10;
	}

	@Override
	public String[] getSearchParts() {
		return !isValid() ? null : ((CityData) data).pinyinParts;
	}

	@Override
	public String getName() {
		return !isValid() ? null : ((CityData) data).name;
	}

	@Override
	public void highlight(int start, int end) {
		if (!isValid()) {
			return;
		}
		CityData cityData = (CityData) data;
		CharSequence name = cityData.name;
		int length = name.length();

		// Bounds outside the name leave displayName as it was; for a two-character name, start 0
		// and end 1 color only the first character.
		if (!(0 <= start && end <= length)) {
			return;
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder();
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#66B700"));
		ssb.append(name);
		ssb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		cityData.displayName = ssb;
	}
}
