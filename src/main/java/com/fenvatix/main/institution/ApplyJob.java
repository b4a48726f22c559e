/*
 * Describes the background job for an apply request: it has no title and a fixed waiting message,
 * runs the given runnable, and supplies a cancel listener that stops the fragment's requests when
 * the wait is cancelled.
 */
package com.fenvatix.main.institution;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class ApplyJob implements MyBaseUtils.backgroundJobInterface 
{
	final TuiguangFragment fragment;final Runnable job;
	
	ApplyJob(TuiguangFragment fragment,Runnable job)
	{
		this.fragment =fragment;
		this.job =job;
	}

	@Override
	public String getTitle() 
	{
		return null;
	}

	@Override
	public String getMessage()
	{
		return "正在申请，请稍候…";
	}

	@Override
	public Runnable getJob()
	{
		return this.job;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() 
	{
		return new CancelJobListener(this);
	}
}
