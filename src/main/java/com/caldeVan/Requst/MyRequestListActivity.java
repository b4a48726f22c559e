/*
 * Hosts the student's request list. onCreate builds a TitleBar page frame and a StudentRequestNet
 * client, then puts a MyRequestListFragment into the frame's content container. List rows get
 * click and long-click listeners from the factory methods here, which pass this activity and the
 * row's StudentOrderItemData to separate listener classes. A row action shows the title bar's
 * loading state and starts a RequestActionJob, and the job's stop handle is kept in backgroundJob.
 * handleBack closes a visible filter panel before it lets the back action go ahead.
 */
package com.caldeVan.Requst;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.addTraderate.StudentOrderItemData;
import com.fenvatix.net.request.StudentRequestNet;
import com.fenvatix.util.input.KeyboardUtils;
import com.module.widget.PageHost;
import com.module.widget.TitleBar;

public class MyRequestListActivity extends FragmentActivity implements PageHost
{
  public final String activityClassName = "com.caldeVan.Requst.MyRequestActivity";
  TitleBar pageManager;
  com.fenvatix.net.data.NetHelper dataLoader;
  StudentRequestNet netClient;
  Handler handler = new MyRequestListHandler(this);
  public static void start(Context context)
  {
    android.content.Intent intent = new Intent(context, MyRequestListActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      pageManager = TitleBar.create(this);
      netClient = new StudentRequestNet(getNetControl() ,this);
    // On recreation the fragment manager restores the fragment it already holds, so adding it
    // again would stack a second copy in the container.
    if (savedInstanceState == null) {
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
      MyRequestListFragment fragment = new MyRequestListFragment();
      transaction.add(pageManager.getContainerId(), fragment);
    transaction.commit();
    }
  }
	@Override
	public TitleBar getPageManager() {
		return this.pageManager;
	}
	MyBaseUtils.StopBackgroundJob backgroundJob;
	@Override
	public void onReleaseSource() {
	}
	View filterView;
	View contentView;
	/**
	 * Does nothing when the filter panel is already in the requested state. Otherwise it flips the
	 * panel's visibility and slides contentView back into place.
	 */
	private void toggleFilterView(boolean visible) {
		
		final boolean visiblitity = this.filterView.isShown();
		if(visible == visiblitity){
			return ;
		}
		if(visiblitity){
			this.filterView.setOnClickListener(null);
		}
		final int width = KeyboardUtils.dipToPx( 68, this);
		this.filterView.setVisibility(visiblitity ? View.GONE : View.VISIBLE);
		int sourceX = visiblitity ? 0 : -width;
		int targerX =  visiblitity ? -width : 0;
        // With width w in pixels, showing gives source -w and target 0, so the content slides from
        // -w to 0. Hiding gives source 0 and target -w, so it slides from +w back to 0.
        TranslateAnimation animation = new TranslateAnimation(sourceX - targerX, 0, 0, 0);
        animation.setDuration(200);//设置动画持续时间
        // Without fill-after, the content view stays at its laid-out position once the slide ends.
        animation.setFillAfter(false);
        animation.setInterpolator(new DecelerateInterpolator());
        contentView.startAnimation(animation);
	}
	/**
	 * Returns true when the caller should go ahead with the normal back action. Returns false when
	 * the press was used up closing the filter panel.
	 */
	public boolean handleBack() {
		 boolean onBackPressed = false;
		 if(this.filterView != null && this.filterView.isShown()){
			toggleFilterView(false);
		 }else{
			 onBackPressed = true;
		 }
		return onBackPressed;
	}
	public View.OnClickListener createClickListener(final int position,final StudentOrderItemData itemData) {
		return new RequestItemClickListener(this, position, itemData);
	}
	public View.OnLongClickListener createLongClickListener(View itemView,final StudentOrderItemData itemData) {
		return new RequestItemLongClickListener(this, itemView, itemData);
	}
	private void openSpecificTeacher(StudentOrderItemData itemData){
		SpecificTeacherActivity.startCopyRequest(this, itemData);
	}
	private void submitRequest(String id,StudentOrderItemData itemData){
		// The loading indicator stays up until something hides it once RequestActionJob finishes.
		this.pageManager.showLoading( true,null);
			this.backgroundJob =MyBaseUtils.startBackgroundJob(this, new RequestActionJob(this, itemData, id));
	}
}
