/*
 * Handles the version-check reply that requestUpgradeCheck asked for. A 998 with what 889 passes
 * the data to showUpdateDialog as an UpdateVersionResult, and any other 998 reads holder.tag as a
 * Boolean. A 999 shows a failure toast unless what is 407, and other arg2 values are ignored.
 */
package com.message.messageactivity;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.requstData.UpdateVersionResult;

class UpgradeHandler extends Handler{
	final MessageFragment fragment;
	UpgradeHandler( MessageFragment fragment ){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg){
		BaseNetResponseHelp.ResponseHolder	holder = (BaseNetResponseHelp.ResponseHolder)msg.obj;
		switch( msg.arg2 ){
			case 998:
				if( msg.what == 889 ){
					UpdateVersionResult result = (UpdateVersionResult)holder.data;
					fragment.showUpdateDialog(result);						
				}else{
					boolean isForceUpdate = (Boolean) holder.tag;
				}
				break;
			case 999:
				if( msg.what != 407 )
					fragment.activity.showToast(R.string.fh20_wode_save_fail);
				break;
		}
	}
	
}
