/*
 * Flips the isSignup flag of the ActivityRequest it was built with, after logging the old value.
 * It then calls notifyDataSetChanged so the adapter's rows rebind with the new state.
 */
package com.fenvatix.newframe.adapter;

import android.view.View;

import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.bean.ActivityRequest;
import com.umeng.socialize.utils.Log;

class SignupClickListener implements View.OnClickListener{
	final EventSquareDetailAdapter adapter;
	final ActivityRequest bean;
	
	SignupClickListener(EventSquareDetailAdapter adapter,ActivityRequest bean){
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Log.i(BaseListAdapter.className, "signup click "+bean.isSignup);
		this.bean.isSignup = !this.bean.isSignup;
		adapter.notifyDataSetChanged();
	}

}
