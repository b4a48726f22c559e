/*
 * Passes the city list request's reply to CityListFragment, and does nothing once the activity
 * reports itself destroyed.
 */
package com.fenvatix.module.city;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.common.CityShowData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

import java.util.ArrayList;

class CityMessageHandler extends Handler
	{
		final CityListFragment fragment;

		CityMessageHandler(CityListFragment cityListFragment)
		{
			this.fragment = cityListFragment;
		}

		public void handleMessage(Message paramMessage)
		{
			if (!fragment.activity.isDestroy())
			{
				BaseNetResponseHelp.ResponseHolder responseHolder = (BaseNetResponseHelp.ResponseHolder)paramMessage.obj;
				// arg2 picks the outcome: 999 carries an error string for showError, 998 carries
				// the city list for showCities, and any other value is ignored.
				switch (paramMessage.arg2)
				{
				default:
					return;
				case 999:
					String errorStr = (String) responseHolder.data;
					fragment.showError(errorStr);
					return;
				case 998:
					ArrayList<CityShowData> citiesArrayList = (ArrayList<CityShowData>)responseHolder.data;
					fragment.showCities(citiesArrayList);
				}
			}
		}
}
