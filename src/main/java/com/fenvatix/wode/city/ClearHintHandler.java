/*
 * Hides the fragment's letter hint when the delayed message with what 100, posted by
 * LetterTouchListener, arrives.
 */
package com.fenvatix.wode.city;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ClearHintHandler extends Handler
{
	final ChooseCityFragment fragment;

	ClearHintHandler(ChooseCityFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == 100)
			fragment.hintView.setVisibility(View.GONE);
	}
}
