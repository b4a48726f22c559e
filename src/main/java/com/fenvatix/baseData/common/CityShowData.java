/*
 * Turns a JSON city list into one flat list of display rows: header rows (viewType 20) and city
 * rows (viewType 10). Hot cities come first, under a "热门城市" header. The other cities follow,
 * grouped under their first letter in A to Z order. Each row is also a CitySearchFilter search
 * item: isValid is true only for city rows, and getName gives their city name.
 */
package com.fenvatix.baseData.common;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.wode.city.CitySearchFilter;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 该对象用于展示列表所用
 */
public class CityShowData extends BaseListItemData implements CitySearchFilter.SearchItem {
    public final String dataTypeName = "com.fenvatix.baseData.common.CommonCommonCityShowDatas";
    /**
     * 10 marks a city row whose content is a CommonCityBean; 20 marks a header row whose content
     * is the header string.
     */
    public int viewType;

    public Object content;


    public static ArrayList<CityShowData> parseGrouped(JsonParser jp) {
        JsonArray ja;
        ArrayList<CityShowData> citylShowDatas = null;
        Hashtable<String, ArrayList<CityShowData>> hot = null;
        ArrayList<CityShowData> hotlist = null;
        // A missing or empty cityList gives null, not an empty list.
        if ((ja = jp.getArray("cityList")) == null || ja.size() < 1) {
            return citylShowDatas;
        }

        for (int i = 0; i < ja.size(); i++) {
            JsonParser jsonParser = (JsonParser) ja.get(i);
            CommonCityBean cityBean = new CommonCityBean();
            cityBean.load(jsonParser);

            // 城市条目
            CityShowData showData = new CityShowData();
            showData.viewType = 10;
            showData.content = cityBean;

            //热门城市列表
            if (cityBean.hot) {
                if (hotlist == null) {
                    hotlist = new ArrayList<CityShowData>();
                    // 分组标题
                    CityShowData shoewindow = new CityShowData();
                    shoewindow.viewType = 20;
                    shoewindow.content = "热门城市";

                    hotlist.add(shoewindow);
                }
                hotlist.add(showData);
                // A hot city is placed only in the hot group, never under its letter as well.
                continue;
            }

            if (hot == null) {
                hot = new Hashtable<String, ArrayList<CityShowData>>();
            }

            // Groups are keyed by firstLetter, which load sets to "" when it is missing, so the
            // key is never null for the Hashtable.
            ArrayList<CityShowData> list = hot.get(cityBean.firstLetter);

            if (list == null) {
                list = new ArrayList<CityShowData>();

                // 分组标题
                CityShowData shoewindow = new CityShowData();
                shoewindow.viewType = 20;
                shoewindow.content = cityBean.firstLetter;

                list.add(shoewindow);
                hot.put(cityBean.firstLetter, list);
            }

            list.add(showData);
        }

        // If every city is hot, only the hot group is returned.
        if (hot == null && hotlist != null) {
            // An empty map lets the assembly below run, so that a list holding only the hot group
            // is still built.
            hot = new Hashtable<String, ArrayList<CityShowData>>();
        }
        if (hot != null) {
            citylShowDatas = new ArrayList<CityShowData>();
            if (hotlist != null) {
                citylShowDatas.addAll(hotlist);
            }
            char c;
            // Only the keys "A" to "Z" are collected, so groups under any other key, such as "b"
            // or "", are built but not placed in the result.
            for (c = 'A'; c <= 'Z'; c++) {
                ArrayList<CityShowData> part = hot.get("" + c);
                if (part != null) {
                    citylShowDatas.addAll(part);
                }

            }

        }

        return citylShowDatas;
    }

    /** City rows (viewType 10) are searched; header rows are not. */
    @Override
    public boolean isValid() {
        return viewType == 10;
    }

    /** These city beans carry no pinyin, so only the name is matched. */
    @Override
    public String[] getSearchParts() {
        return null;
    }

    @Override
    public String getName() {
        // Header rows return null; city rows cast content to CommonCityBean.
        return !isValid() ? null : ((CommonCityBean) content).name;
    }

    /** The rows of this list show the plain name, so nothing is highlighted. */
    @Override
    public void highlight(int start, int end) {
    }
}
