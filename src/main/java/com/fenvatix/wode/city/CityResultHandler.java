package com.fenvatix.wode.city;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

import java.util.ArrayList;

/**
 * Network reply handler. It stops the loading job first, in case the network answers before the
 * database read.
 */
class CityResultHandler extends Handler
{
	final ChooseCityFragment f;

	CityResultHandler(ChooseCityFragment f)
	{
		this.f = f;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (f.loadingJob != null)
			f.loadingJob.stop();
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		// Only arg2 998 is handled; other codes are ignored.
		switch (msg.arg2)
		{
		// city list response
		case 998:
			f.addCities((ArrayList<CityShowData>) holder.data);
			break;
		default:

			break;
		}
	}
}
