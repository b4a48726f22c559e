/*
 * Describes the subscription-save job for MyBaseUtils.startBackgroundJob: no title, a fixed
 * progress message, a cancel listener that cancels the save request, and a SelectedItemsRunnable
 * as the work.
 */
package com.fenvatix.wemedia.fragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class SaveJobProvider implements MyBaseUtils.backgroundJobInterface {
	final CategoryManagerFragment owner;
	
	SaveJobProvider(CategoryManagerFragment owner) {
		this.owner = owner;
	}
	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new SaveCancelListener(this);
	}

	@Override
	public String getMessage() {
		return "正在保存订阅...";
	}

	@Override
	public Runnable getJob() {
		return new SelectedItemsRunnable(this);
	}
}
