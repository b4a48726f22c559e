/*
 * Parses city rows from a bundled text asset into CityBean objects and stores them through
 * CityProvider, but only while CityDatabase reports it is not yet loaded. loadCities reads the
 * whole asset, splits it into lines, and hands each line to parseCity, which fills the bean's
 * fields from comma-separated values. The list it returns holds only the beans parsed in this
 * call.
 */
package com.db.fenvatix;

import android.content.Context;

import com.db.city.contentprovider.CityDatabase;
import com.db.city.contentprovider.CityProvider;
import com.fenvatix.util.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AreaLoader {
	public static ArrayList<CityBean> loadCities(Context context) {

		ArrayList<CityBean> cities = new ArrayList<CityBean>();

		// When the database is already loaded, nothing is read and the returned list is empty.
		boolean loaded = CityDatabase.isLoaded();
		InputStream is;
		try {
			if (!loaded) {
				is = context.getAssets().open("fenvatix_area.txt");
				byte[] buffer = StreamUtils.readBytes(is);
				// The bytes are decoded with the platform default charset, and trim drops the
				// trailing newline so the split yields no empty last line.
				String area = new String(buffer).trim();
				String[] aes = area.split("\n");
				// Starts at 1, so the first line of the asset is never parsed.
				for (int i = 1; i < aes.length; i++) {
					try {
						CityBean c = parseCity(aes[i]);
						cities.add(c);
					} catch (Exception e) {
						// A line that throws while parsing is logged and skipped, so one bad row
						// does not stop the others.
						e.printStackTrace();
					}
				}

				// The provider is called only when at least one row parsed, so an empty or
				// unreadable file inserts nothing.
				if (cities.size() > 0)
					CityProvider.insertCities(context.getContentResolver(), cities);
			}
		} catch (IOException e) {		
		}

		return cities;
	}

	private static CityBean parseCity(String src) throws Exception {
		// Field 0 is ignored and fields 1 onward fill the bean in order. Fewer fields leave the
		// rest as empty strings: "x,12,A,B" gives code "12", type "A", name "B". Trailing empty
		// fields are dropped by split.
		String[] strs = src.split(",");
		int num = strs.length;
		String code = "", type = "", name = "", parentId = "", longitude = "", latitude = "", cityName = "", provinceName = "";
		// With exactly 8 fields (indices 0 to 7), provinceName stays empty; past 8 fields, fields
		// 1 to 8 are taken and any extras are ignored.
		if (num <= 8) {
			for (int i = 1; i < num; i++) {
				switch (i) {
				case 1:
					code = strs[1];
					break;
				case 2:
					type = strs[2];
					break;
				case 3:
					name = strs[3];
					break;
				case 4:
					parentId = strs[4];
					break;
				case 5:
					longitude = strs[5];
					break;
				case 6:
					latitude = strs[6];
					break;
				case 7:
					cityName = strs[7];
					break;
				case 8:
					provinceName = strs[8];
					break;
				}
			}
		} else {
			code = strs[1];
			type = strs[2];
			name = strs[3];
			parentId = strs[4];
			longitude = strs[5];
			latitude = strs[6];
			cityName = strs[7];
			provinceName = strs[8];
		}
		CityBean bean = new CityBean(code, type, name, parentId, longitude,
				latitude, cityName, provinceName);
		return bean;
	}
}
