/*
 * Describes the background loading job to MyBaseUtils: no title and no cancel listener, a wait
 * message, and the runnable given by startLoading as the work to run.
 */
package com.fenvatix.wode.city;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class LoadingJob implements MyBaseUtils.backgroundJobInterface
{
	final ChooseCityFragment fragment;

	private final Runnable runnable;

	LoadingJob(ChooseCityFragment chooseCityFragment, Runnable runnable)
	{
		this.fragment = chooseCityFragment;
		this.runnable = runnable;
	}

	@Override
	public String getTitle()
	{
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener()
	{
		return null;
	}

	@Override
	public String getMessage()
	{
		return "正在获取数据，请稍候…";
	}

	@Override
	public Runnable getJob()
	{
		return runnable;
	}
}
