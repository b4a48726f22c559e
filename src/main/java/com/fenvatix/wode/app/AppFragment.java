/*
 * Shows a paged list of applications inside a PageFrame that has a back button and a title.
 * reloadData and hasNextPage set the page in pageParam and call requestData. requestData asks
 * PersonCenterNetResponseHelp for the list and names AppHandler as the reply target. AppHandler
 * reads pageParam, calls showData or showError, and then calls completeRefresh. Tapping a row
 * either launches the app's component or opens its link.
 */
package com.fenvatix.wode.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.application.ApplicationData;
import com.fenvatix.baseData.application.ApplicationListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.deeplink.LinkRouter;

public class AppFragment extends BaseListFragment2{
    
	public final String className="com.fenvatix.wode.app.AppFragment";
	
	AppActivity hostActivity;
	
    private PageFrame viewHelper;
	private Handler handler=new AppHandler(this);
	PersonCenterNetResponseHelp.PageRequest pageParam;
	private PersonCenterNetResponseHelp netHelper;
	private NetTask request;
	
	private ApplicationListData data;
	
	@Override
	public BaseListHolder createHolder(){
		
		return createAdapter();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The host must be an AppActivity, or the cast fails; the network helper is built once
		// here and reused for every page.
		hostActivity=(AppActivity) getActivity();
		netHelper=new PersonCenterNetResponseHelp(hostActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The base list view is inflated into the frame's content group and the frame's main view
		// is returned, so the back button and title frame the list.
		viewHelper=PageFrame.create(hostActivity, inflater, container);	
		View listView=super.onCreateView(inflater,viewHelper.getContentGroupView(), savedInstanceState);
		viewHelper.showContent(listView);
		return viewHelper.getMainView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		reloadData();
		viewHelper.setLeftBackButton(new BackClickListener(this));
		viewHelper.setCenterTitleRes(R.string.fh20_wode_app_title);
	}
	
	void showData(ApplicationListData data){
    	clearContainer();
    	if(data==null){
    		onNoMoreData();
    	}else if(data.applicationList==null){
    		onNoMoreData();
    	}else{
    		// the first page replaces the list, later pages are appended
    		if(this.data==null||pageParam.page==1){
    			this.data=null;
    			// Later pages only append to this list, so the total that hasNextPage reads keeps
    			// the first page's value.
    			this.data=data;
    			super.resetAdapter(); 
    		}else{
    			this.data.applicationList.addAll(data.applicationList);
    		}
    		setData(this.data.applicationList);
    	}
    }
	
	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		
		// position indexes the accumulated list. An item with a component gets an explicit intent
		// for that component; any other item is handed to LinkRouter with its action.
		ApplicationData dataItem=this.data.applicationList.get(position);
		if(dataItem!=null){
			if(dataItem.componentName!=null){
				Intent intent= new Intent();
			    intent.setComponent(dataItem.componentName);
				hostActivity.startActivity(intent);
			}else{
				LinkRouter.openHrefLink(hostActivity, dataItem.action);
			}
		}
	}
	
	@Override
	public void reloadData() {
		if(pageParam==null){
        	pageParam=new PersonCenterNetResponseHelp.PageRequest();
        }
        pageParam.page=1;
        requestData();
	}
	
	@Override
	public boolean hasNextPage() {
		boolean result=false;
		if(pageParam!=null){
			// pages hold 20 items; fewer items than the loaded pages means the last page was reached
			int totle=this.data==null?0:this.data.total;
			// Example: a total of 35 at page 1 gives a bound of 21, so page 2 is requested. At
			// page 2 the bound is 41, so the last page is reported instead.
			int currenttotle=pageParam.page*20+1;
			if(totle<currenttotle){
				hostActivity.showToast(R.string.content_lastpage);
				showLastPage();
			}else{
				pageParam.page++;
				requestData();
				result=true;
			}
		}
		return result;
	}

	private void requestData(){
		// The loading view is shown only before any list is held, so later pages load without
		// hiding the rows already shown.
		if (this.data==null) {
    		showLoading();
		}
		request=netHelper.getApplicationList(pageParam, handler, null);
	}
	
	public AppListHolder createAdapter() {
		
		return new AppListHolder(hostActivity);
	}
}
