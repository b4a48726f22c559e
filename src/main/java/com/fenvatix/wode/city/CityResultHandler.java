/*
 * Receives the network city list reply, stops the fragment's loading job and, when arg2 is 998,
 * merges the reply data into the fragment through addCities.
 */
package com.fenvatix.wode.city;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

import java.util.ArrayList;

class CityResultHandler extends Handler
{
	final ChooseCityFragment fragment;

	CityResultHandler(ChooseCityFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Stopped for every message, whatever its code.
		if (fragment.loadingJob != null)
			fragment.loadingJob.stop();
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2)
		{
		// city list response
		case 998:
			fragment.addCities((ArrayList<CityShowData>) holder.data);
			break;
		default:

			break;
		}
	}
}
