/*
 * Drives three linked region pickers, each a clickable view with a label, backed by one shared
 * wheel popup. init loads the first-level list from CityProvider and picks the entry matching the
 * given id. bindCity and bindDistrict then load each lower level in turn, set labels and
 * listeners, and report the selection to a RegionCallback. index1, index2 and index3 are shared
 * with the click and select listeners, so a reopened popup starts at the current choice. init must
 * run first, because the views and labels are looked up there.
 */
package com.obvivo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

import java.util.ArrayList;

public class RegionSpinnerManager{
	
	public final String name = "com.module.rootViewManager.RegionSpainnerManager";
	private View region1View,region2View,region3View;
	 TextView region1Text,region2Text,region3Text;
	private WheelPopwindow<CityBean> popup ;
	/**
	 * Positions chosen in the current first-, second- and third-level lists; the bind methods and
	 * the select listeners overwrite them.
	 */
	int index1,index2,index3;
	private MonitoredActivity activity;
	
	public RegionSpinnerManager(MonitoredActivity activity){
		this.activity = activity;
		popup = new WheelPopwindow<CityBean>(activity);
	}
	
	/**
	 * Returns the position whose id equals id, or 0 when id is null or empty, the list is null, or
	 * nothing matches. For example, "b" in [a, b, c] gives 1 and "x" gives 0. Callers index the
	 * result directly, so the list must be non-empty.
	 */
	private int findIndex(	ArrayList<CityBean> list,String id ){
		 if(TextUtils.isEmpty(id)||list==null)
			 return 0;
		 for(int i=0;i<list.size();i++){
			 if(id.equals(list.get(i).id))
				 return i;
		 }
		 return 0;
	}
	
	public void init(View v , RegionCallback callback,String p,String c,String d){
		this.region1View = v.findViewById(R.id.shaixuan_region1);
		

		this.region2View = v.findViewById(R.id.shaixuan_region2);
		this.region3View = v.findViewById(R.id.shaixuan_region3);
		
		this.region1Text = (TextView) region1View.findViewById(R.id.shaixuan_region1_textview);
		this.region2Text = (TextView) region2View.findViewById(R.id.shaixuan_region2_textview);
		this.region3Text = (TextView) region3View.findViewById(R.id.shaixuan_region3_textview);
		
		// When this is null, the pickers get no listeners and the callback is never called.
		ArrayList<CityBean> provinceList = CityProvider.getProvinceList(activity.getContentResolver());
		if(provinceList!=null){// 一级菜单
			index1 = findIndex(provinceList, p) ;
			region1Text.setText(provinceList.get(index1).toString());
		    RegionOneClickListener clickListener = 	new RegionOneClickListener(this, provinceList, callback);
			region1View.setOnClickListener(clickListener );
			// 默认将会初始化二级菜单
			bindCity(provinceList.get(index1),callback,c,d);
		}
	}
	
	/**
	 * 定位【二级】--【三级】并设置监听器
	 * */
	final void bindCity(CityBean cityBean,RegionCallback callback,String c,String d){
		ArrayList<CityBean> districtList = null;
     	districtList=CityProvider.getDistrictList(activity.getContentResolver(),cityBean.id,true);
		if (districtList == null)
		{	
			districtList = new ArrayList<CityBean>();
			// 无下级数据时生成一个占位项
			String streetId = ""+(Integer.parseInt(cityBean.id) + 100);
			districtList.add(new CityBean(""+streetId, "3", cityBean.name,
					cityBean.id, cityBean.longitude, cityBean.latitude, cityBean.cityName,
					cityBean.provinceName));
		}
		// The third level is built from the district matched by c, or the first when none matches.
		// index2 is computed first and also used for the label.
		callback.setDistrict(cityBean.id, cityBean.name);
		// 默认初始化【三级】菜单
		bindDistrict(districtList.get(index2=findIndex(districtList, c)),callback,d);

		region2Text.setText(districtList.get(index2).toString());
		// Each bind creates a new listener holding this districtList, so the second-level popup
		// shows the list from the latest bind.
		region2View.setOnClickListener(new RegionTwoClickListener(this, districtList, callback));
		
	}
	
	/**
	 * Loads the third-level list under districtBean, picks the entry matching d, and reports it;
	 * called from bindCity and from RegionTwoSelectListener.
	 */
	void bindDistrict(CityBean districtBean,RegionCallback callback,String d){
		ArrayList<CityBean> streetList = null;
		streetList = CityProvider.getStreetList(activity.getContentResolver(),
				districtBean.id, true);
		if (streetList == null)
		{
			streetList = new ArrayList<CityBean>();
			// 无下级数据时生成一个占位项
			String streetId = ""+(Integer.parseInt(districtBean.id) + 1);
			streetList.add(new CityBean(""+streetId, "4", districtBean.name,
					districtBean.id, districtBean.longitude, districtBean.latitude,
					districtBean.cityName, districtBean.provinceName));
		}
 
		// These calls use the street matched by d, or the first when none matches. The label below
		// shows the same street.
		callback.setStreet(districtBean.id, districtBean.name);
		// index3 is assigned inside the first argument, so the reads of index3 that follow see the
		// new value.
		callback.setCity(streetList.get(index3 = findIndex(streetList, d)).id, streetList.get(index3).name);
		callback.setProvince(streetList.get(index3).id, streetList.get(index3).name);
		callback.setCityName(streetList.get(index3).cityName);
		callback.setProvinceName(streetList.get(index3).provinceName);
		// 默认设置街道为第一个
		region3Text.setText(streetList.get(index3).toString());
		region3View.setOnClickListener(new RegionThreeClickListener(this, streetList, callback));
	}
	 
	  /**
	   * One popup serves all three levels; changeData swaps in the list, the starting position and
	   * the listener before each show.
	   */
	  void showPopup(ArrayList<CityBean> list,int index ,WheelPopwindow.selectDataListener<CityBean> listener){
			popup.changeData(list, index, listener);
	      	popup.show();  
	   }
	 
	 /**
	  * In the shown code, setDistrict receives the first-level entry and setStreet the
	  * second-level entry. setProvince and setCity both receive the third-level entry's id and
	  * name, alongside its city and province names.
	  */
	 public static interface RegionCallback  {
         public void setProvince(String val,String text);
         public void setCity(String val,String text);
         public void setDistrict(String val,String text);
         public void setStreet(String val,String text);
         public void setCityName(String val);
         public void setProvinceName(String val);
	 } 
	 
}
