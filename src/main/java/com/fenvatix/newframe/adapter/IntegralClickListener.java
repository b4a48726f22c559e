/*
 * Acts on a task row's button according to status: "2" claims the reward through receiveIntegral,
 * "3" or "5" does nothing, and any other status, including null, opens the item's action link
 * through LinkRouter.
 */
package com.fenvatix.newframe.adapter;

import android.view.View;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.newframe.bean.TaskInfo;

class IntegralClickListener implements View.OnClickListener {
	final IntegralAdapter adapter;
    final TaskInfo item;
	
	IntegralClickListener(IntegralAdapter adapter,TaskInfo item){
		this.adapter=adapter;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		if("2".equals(item.status)){
			adapter.receiveIntegral(item.taskId,item.taskType);
		}else if("3".equals(item.status)||"5".equals(item.status)){
			
		}else{
			LinkRouter.openHrefLink(adapter.context, item.action);
		}
	}

}
