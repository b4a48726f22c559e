/*
 * Institution search tab built on BaseFindFragment. onCreate sets the layout, names TAG after the
 * class, binds views and calls loadData. The fragment fills the two base hooks: loadList posts the
 * shared filter fields and page to the institution list endpoint, and loadCities posts city to the
 * city list endpoint. Each request uses a listener that receives this fragment.
 */
package com.fenvatix.newframe.find;

import android.os.Bundle;

import com.fenvatix.baseData.institution.Institution;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.InstitutionApi;
import com.fenvatix.newframe.adapter.InstitutionAdapter;
import com.fenvatix.newframe.http.RequestParams;

import java.util.ArrayList;

public class FindInstitionFragment extends BaseFindFragment {

	ArrayList<Institution> institutionList;
	InstitutionAdapter adapter;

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
		// The base list setup runs first. The item-click listener set here then replaces any the
		// base set, and load-more is turned on.
		super.initListView();
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(new InstitutionItemClickListener(this));
		listView.setXListViewListener(new InstitutionXListListener(this));
	}
	
	private void requestList(){
		RequestParams params=new RequestParams();
		params.put("firstDistance", firstDistance);
		params.put("searchKey", searchKey);
		// A subject ending in "0" is sent as firstSubject and any other as subject. For example,
		// "120" goes as firstSubject and "121" as subject; a null subject takes the else branch.
		if(subject!=null&&subject.endsWith("0")){
			params.put("firstSubject", subject);
		}else
		    params.put("subject", subject);
		params.put("secondDistance", secondDistance);
		params.put("city", city);
		params.put("sortMode", sortMode);
		params.put("verifyMode", verifyMode);
		params.put("pageNum", ""+pageNum);
		params.put("pageSize", ""+pageSize);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,InstitutionApi.institutionListUrl(), new InstitutionDataListener(this));
	}
	
	private void requestCities(){
		RequestParams params = new RequestParams();
		params.put("city", city);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,InstitutionApi.cityListUrl(),
				new InstitutionCityListener(this));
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
