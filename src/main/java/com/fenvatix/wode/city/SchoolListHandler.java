/*
 * Routes network results to CitySchoolListFragment by outcome code and request kind: list results
 * go to handleData or showError, and follow results go to a toast and a row update.
 */
package com.fenvatix.wode.city;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.baseData.quanziNetHelp.GroupListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.c.ResourceIds;

class SchoolListHandler extends Handler {
	  final CitySchoolListFragment fragment;

	  SchoolListHandler(CitySchoolListFragment fragment2) {
	  	this.fragment = fragment2;
	  }

	  //arg2: 997/999 失败, 998 成功; what: 409 学校列表, 411 关注, 其余为取消关注
	  @Override
	  public void handleMessage(Message msg) {
		  // Results arriving after the fragment is destroyed are dropped, and completeRefresh is
		  // skipped for them.
		  if(fragment.isDestroy()){
			  return;
		  }
		  BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;

		  switch (msg.arg2) {
	      case 997:
	      case 999:
	    	 if(msg.what==409){
		        	String message=(String) holder.data;
		          	// A failed page request undoes hasNextPage's increment so that page is asked
		          	// for again next time; page 1 is never lowered.
		          	if(fragment.searchRequest.pageNumber>1){
		          		fragment.searchRequest.pageNumber--;
		          	}
		          	fragment.showError(message);
		           }else if(msg.what==411){
		        	   fragment.activity.showToast(ResourceIds.string.fh20_wode_guanzhu_fail);
		           }else {
		        	   fragment.activity.showToast(ResourceIds.string.fh20_wode_quxiaoguanzhu_fail);
		           }
	       
	        break;
	      case 998:
		        if(msg.what==409){
		        	GroupListData data = (GroupListData) holder.data;
		        	fragment.handleData(data);
		        }else {
		        	// The GroupData in the holder's tag gets isAdded "1" or "0", and its row is
		        	// then found and redrawn.
		        	GroupData data=(GroupData)holder.tag;
		        	if(msg.what==411){
		        		fragment.activity.showToast(ResourceIds.string.fh20_wode_guanzhu_sucess);
		        		data.isAdded="1";
		        	}else {
		        		fragment.activity.showToast(ResourceIds.string.fh20_wode_quxiaoguanzhu_sucess);
		        		data.isAdded="0";
		        	}
		        
		        	int position=fragment.indexOfItem(data);
		        	fragment.refreshItem(position);
		        }
		       
		        break;
		  default:
	       break;
	  }
	  // Runs after every message that passes the destroy check, whatever arg2 holds.
	  fragment.completeRefresh();
	}
}
