/*
 * Hides the fragment's letter hint when the delayed message 100, queued by its letter listener,
 * arrives; other message codes are ignored.
 */
package com.fenvatix.module.city;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideHintHandler extends Handler
	{
		final CityListFragment fragment;

		HideHintHandler(CityListFragment cityListFragment){
			this.fragment = cityListFragment;
		}

		public void handleMessage(Message paramMessage){
			super.handleMessage(paramMessage);
			if (paramMessage.what == 100){
				fragment.centerHint.setVisibility(View.GONE);
			}
		}
	}
