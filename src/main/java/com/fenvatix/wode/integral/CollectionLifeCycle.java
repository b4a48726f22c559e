/*
 * Adds an item to or removes it from the user's favourites when its view is clicked.
 * onActivityCreated attaches the click listener. startCollection logs an analytics event, cancels
 * any earlier request, and starts a background job whose runnable sends the add or remove request.
 * CollectionHandler receives the reply and flips selected along with the view state.
 */
package com.fenvatix.wode.integral;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.umeng.analytics.MobclickAgent;

public class CollectionLifeCycle extends MonitoredManagerInterface.LifeCycleAdapter {
	public final String tag = "com.fenvatix.wode.jifen.CollectionLifeCycle";
	NetTask request;
	PersonCenterNetResponseHelp netHelper;
	/**
	 * Bound to the main looper, so replies touch the view on the UI thread whichever thread sends
	 * them.
	 */
	Handler handler = new CollectionHandler(this,Looper.getMainLooper());
	View view;
	String userId;
	String collectionId;
	/**
	 * Read by the runnable to choose add or remove; only an arg2 998 reply flips it.
	 */
	Boolean selected = false;
	private MyBaseUtils.StopBackgroundJob backgroundJob;
	public CollectionLifeCycle(MonitoredManagerInterface actionManager, View view, String userId, String collectionId,
			Boolean selected) {
		super(actionManager);
		netHelper = new PersonCenterNetResponseHelp(mActivity);
		this.view = view;
		this.userId = userId;
		this.collectionId = collectionId;
		this.selected = selected;
		
	}

	@Override
	public void onActivityCreated(MonitoredManagerInterface actionManager) {
		if (view != null)
			view.setOnClickListener(new CollectionClickListener(this));
	}

	/**
	 * Called before each new toggle, by every reply and by dialog cancel, so an old request and
	 * job never overlap a new one.
	 */
	final void cancelRequests() {
		if (request != null) {
			request.cancel();
		}
		if (backgroundJob != null)
			backgroundJob.stop();
	}

	final void startCollection() {
		if (TextUtils.isEmpty(collectionId))
			return;

		MobclickAgent.onEvent(mActivity, "CollectionAll");
		cancelRequests();

		backgroundJob = MyBaseUtils.startBackgroundJob(mActivity, new CollectionJobProvider(this));
	}

	@Override
	public void onReleaseSource() {
	}
}
