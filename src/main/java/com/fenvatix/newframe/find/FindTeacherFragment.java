/*
 * Teacher search tab with the same shape as the institution tab, reusing its layout. onCreate sets
 * the layout, names TAG, binds views and calls loadData. loadList posts the shared filter fields
 * and page to the teacher list endpoint, and loadCities posts city to the teacher city endpoint.
 * Both use listeners that receive this fragment.
 */
package com.fenvatix.newframe.find;

import android.os.Bundle;

import com.fenvatix.baseData.NewTeacher.Teacher;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.TeacherApi;
import com.fenvatix.newframe.adapter.TeacherAdapter;
import com.fenvatix.newframe.http.RequestParams;

import java.util.ArrayList;

public class FindTeacherFragment extends BaseFindFragment {
	
	ArrayList <Teacher> teacherList;
	TeacherAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findinstition);
		TAG = getClass().getName();
		initViews();
		loadData();
	}
	
	@Override
	protected void initListView() {
		// The base list setup runs first, then the item-click listener set here replaces any the
		// base set, and load-more is turned on.
		super.initListView();
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(new TeacherItemClickListener(this));
		listView.setXListViewListener(new TeacherXListListener(this));
	}
	
	private void requestList(){
		RequestParams params=new RequestParams();
		params.put("firstDistance", firstDistance);
		params.put("searchKey", searchKey);
		// Unlike the institution tab, subject is always sent under "subject" and is never split on
		// a trailing "0".
		params.put("subject", subject);
		params.put("secondDistance", secondDistance);
		params.put("city", city);
		params.put("sortMode", sortMode);
		params.put("verifyMode", verifyMode);
		params.put("pageNum", ""+pageNum);
		params.put("pageSize", ""+pageSize);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,TeacherApi.teacherListUrl(), new TeacherDataListener(this));
	}
	
	private void requestCities(){
		RequestParams params = new RequestParams();
		params.put("city", city);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, TeacherApi.cityListUrl(),
				new TeacherCityListener(this));
	}


	@Override
	protected void loadList() {
		requestList();
	}

	@Override
	protected void loadCities() {
		requestCities();
	}
}
