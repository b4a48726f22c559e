/*
 * Dispatches network replies for TeacherInfoFragment on the handler's thread. Each message first
 * cancels the fragment's jobs and ends the refresh. msg.arg2 then chooses success or failure, and
 * msg.what chooses which fragment method receives the ResponseHolder data.
 */
package com.velbeVex.EditTeacherInfo;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.NewTeacher.ShowTeacherInfoData;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class TeacherInfoHandler extends Handler {
	final TeacherInfoFragment owner;
	
	TeacherInfoHandler(TeacherInfoFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		owner.cancelJobs();
		owner.completeRefresh();
		ResponseHolder holder = (ResponseHolder) msg.obj;
		// 998 replies carry a data object that is cast to the type its what code expects; any
		// other arg2 value does nothing beyond the first two steps.
		switch (msg.arg2) {
		// 返回数据
		case 998:
			switch (msg.what) {
			case 212:
				TeacherDetailInfo info = (TeacherDetailInfo) holder.data;
				owner.bindTeacherInfo(info);
				break;
			case 214:
				ShowTeacherInfoData d = (ShowTeacherInfoData) holder.data;
				owner.bindTeacherDetail(d);
				break;
			case 1001:
				owner.showPlaceOrderDialog(owner.activity.get_ContentView(), owner.activity, (PlaceOrderData) holder.data);
				break;
			}
			break;
		// 请求未成功
		case 997:
		// 997 and 999 carry a String message; only what 1001 shows it as a toast, and every other
		// code passes it to showError.
		case 999:
			switch (msg.what) {
			case 214:
			case 513:
				owner.showError((String) holder.data);
				break;
			case 1001:
				owner.activity.showToast((String) holder.data);
				break;
			default:
				owner.showError((String) holder.data);
				break;
			}
			break;
		}
	}
}
