/*
 * Groups cities into sections by the first letter of their pinyin and flattens them into one list
 * of label and city rows. getInstance empties the shared index, addCity files cities one at a
 * time, and collectCities emits sections a to z, then '#', and empties the index again. Inside a
 * section, each city is placed by a binary search on its section text and later syllables.
 */
package com.fenvatix.wode.city;

import android.content.Context;

import com.db.fenvatix.CityBean;
import com.meltavex.pinyin.PinyinConverter;

import java.util.ArrayList;
import java.util.Hashtable;

public class CityIndex {
	private PinyinConverter cityStore;
	private Hashtable<Character, ArrayList<CityShowData>> sectionMap;

	private static CityIndex instance;
	private static Context appContext;

	public static CityIndex getInstance(Context app) {
		if (instance == null) {
			appContext = app.getApplicationContext();
			instance = new CityIndex(appContext);
		}
		instance.clearIndex();
		return instance;
	}

	private CityIndex(Context context) {
		cityStore = PinyinConverter.getInstance(context);
	}

	public void addCity(CityBean city) {
		if (!(city != null && city.name != null)) {
			return;
		}
		CityData cd = new CityData(city);
		ArrayList<PinyinConverter.Token> tokenList = cityStore.tokenize(cd.name);
		cd.pinyinParts = new String[tokenList.size()];
		int i = 0;
		for (PinyinConverter.Token t : tokenList) {
			cd.pinyinParts[i] = t.pinyin.toLowerCase();
			++i;
		}
		// A name with no tokens, or whose first syllable does not start with a to z, lands in
		// section '#'.
		char searchLetter = cd.pinyinParts.length > 0 ?
				cd.pinyinParts[0].charAt(0) : '#';

		if (sectionMap == null) {
			sectionMap = new Hashtable<Character, ArrayList<CityShowData>>();
		}

		char upperLetter;
		if (searchLetter >= 'a' && searchLetter <= 'z') {
			upperLetter = (char)(searchLetter - ('a' - 'A'));
		}
		else {
			upperLetter = '#';
			searchLetter = '#';
		}

		if (tokenList.size() > 0) {
			PinyinConverter.Token t = tokenList.get(0);
			// A token whose text equals its pinyin was not converted, so the section text is the
			// uppercase letter; otherwise it is that token's own text.
			cd.sectionLetter = t.text.equals(t.pinyin) ? upperLetter + "" : t.text;
		}
		else {
			cd.sectionLetter = upperLetter + "";
		}

		// A new section begins with a type 20 label row at index 0 holding the uppercase letter.
		ArrayList<CityShowData> list = sectionMap.get(searchLetter);
		if (list == null) {
			list = new ArrayList<CityShowData>();
			CityShowData lableData = new CityShowData();
			lableData.itemType = 20;
			lableData.data = upperLetter + "";
			list.add(lableData);
			sectionMap.put(searchLetter, list);
		}

		//create city show data
		CityShowData csd = new CityShowData();
		csd.itemType = 10;
		csd.data = cd;

		// With only the label present the city is appended; otherwise the search starts at index 1
		// so the label stays first.
		if (list.size() < 2) {
			list.add(csd);
		}
		else {
			insertSorted(list, csd, 1);
		}
	}

	private <T extends CityItem> void insertSorted(ArrayList<T> list, T city, int lowBound) {
		if (!(list != null && city != null && city.isItem())) {
			return;
		}
		// A smaller item moves high down, a larger one moves low up, an equal one is inserted at
		// mid, and an emptied range inserts at low.
		int low = lowBound, high = list.size() - 1, mid;
		loop:
		while (low <= high) {
			mid = (low + high) / 2;
			T t = list.get(mid);
			if (compareItems(city, t) < 0) {
				high = mid - 1;
				continue;
			}
			switch (Integer.signum(compareItems(city, t))) {
			case 1:
				low = mid + 1;
				continue;
			case 0:
				list.add(mid, city);
				return;
			}
			break loop;
		}
		list.add(low, city);
	}

	/**
	 * Orders by section text, then by syllables from index 1; an item with syllables left when the
	 * other runs out sorts first, so [bei, jing, shi] against [bei, jing] gives -1, while the
	 * reverse pair gives 0.
	 */
	private <T extends CityItem> int compareItems(T a, T b) {
		int sign = a.getSectionLetter().compareTo(b.getSectionLetter());
		if (sign != 0) {
			return sign;
		}
		sign = 0;
		int aLen = a.getPinyinParts().length;
		int bLen = b.getPinyinParts().length;
		int i = 1;
		loop:
		while (i < aLen) {
			if (i > bLen - 1) {
				sign = -1;
				break loop;
			}
			sign = a.getPinyinParts()[i].compareTo(b.getPinyinParts()[i]);
			if (sign != 0) {
				break;
			}
			++i;
		}
		return sign;
	}

	/**
	 * Returns null only if no city was ever added; passing false drops each section's label row.
	 */
	public ArrayList<CityShowData> collectCities(boolean incHeader) {
		if (sectionMap == null) {
			return null;
		}
		ArrayList<CityShowData> returnList = new ArrayList<CityShowData>();
		char letter;
		ArrayList<CityShowData> tempList;
		for (letter='a'; letter<='z'; ++letter) {
			tempList = sectionMap.get(letter);
			if (tempList == null) {
				continue;
			}
			if (!incHeader) {
				tempList.remove(0);
			}
			returnList.addAll(tempList);
		}
		tempList = sectionMap.get('#');
		if (tempList == null) {
			clearIndex();
			return returnList;
		}
		if (!incHeader) {
			tempList.remove(0);
		}
		returnList.addAll(tempList);
		clearIndex();
		return returnList;
	}

	public void clearIndex() {
		if (sectionMap != null) {
			sectionMap.clear();
		}
	}

	public interface CityItem {
		public String getSectionLetter();
		public String[] getPinyinParts();
		public boolean isItem();
	}
}
