/*
 * An apply screen with two buttons that both submit an apply request, one flagged as home page.
 * submit wraps an ApplyRunnable in an ApplyJob and starts it as a background job, first stopping
 * any earlier one. The reply comes back through TuiguangHandler. Both a reply and a cancel of the
 * waiting dialog end in cancelRequests. The layout is built in onCreateView, and the button
 * padding and listeners are set in onActivityCreated.
 */
package com.fenvatix.main.institution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.common.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

public class TuiguangFragment extends MyFragment 
{
	public final String tag ="com.fenvatix.main.institution.InstitutionTuiguangFragment";
	
	MyFragmentActivity activity;private com.obvivo.PageFrame pageHelper; private View rootView;
	/**
	 * Created with the fragment; it receives the apply reply and reaches back into this fragment.
	 */
	Handler handler =new TuiguangHandler(this);
	/**
	 * backgroundJob holds the running apply job, so that a new submit, a cancel or a reply can
	 * stop it.
	 */
	private MyBaseUtils.StopBackgroundJob backgroundJob;private com.fenvatix.net.http.NetTask requestTask;
	InstitutionResponseHelp netHelper;

   public static TuiguangFragment newInstance() 
   {
       TuiguangFragment f =new TuiguangFragment();
       return f;
   }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		activity =(MyFragmentActivity) this.getActivity();
		MobclickAgent.onEvent(activity, "Tuiguang_Page");
		// Built in onCreate so it exists before any submit; ApplyRunnable reads this field
		// directly.
		netHelper = new InstitutionResponseHelp(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		pageHelper =com.obvivo.PageFrame.create(activity, inflater, container);
	    rootView=inflater.inflate(R.layout.fh30_layout_tuiguang, pageHelper.getContentGroupView(),false);
	    pageHelper.showContent(rootView);
	    return pageHelper.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		this.initViews();
		pageHelper.setCenterTitleRes(R.string.fh30_apply_title);
		pageHelper.setLeftBackButton(new FinishClickListener(this));
	}
	
	private void initViews()
	{
		int width =activity.getWidth();
	
		// The label size scales with screen width against a 640 base: a width of 640 gives 400 and
		// a width of 1080 gives 675. The height equals the width.
		final int labelWidth =width*400/640,labelHeight=labelWidth;
		
	    View group =rootView.findViewById(R.id.fh30_institution_tuiguang_homepage_button_group);
		View homePage =rootView.findViewById(R.id.fh30_institution_tuiguang_homepage);
		int leftPadding =DensityUtil.dpToPx(36, activity);
		int bottomPadding =DensityUtil.dpToPx(18, activity);
		// Adds half of the label's excess over 200dp. At density 1 with a label of 400 this gives
		// 18 + (400-200)/2 = 118 pixels; a label under 200dp makes the term negative.
		bottomPadding += (labelHeight-DensityUtil.dpToPx(200, activity))/2;
		group.setPadding(leftPadding, 0, 0, bottomPadding);
		
		group =rootView.findViewById(R.id.fh30_institution_tuiguang_topline_button_group);
		int rightPadding = DensityUtil.dpToPx(23, activity);
		bottomPadding = DensityUtil.dpToPx(23, activity);
		bottomPadding += (labelHeight-DensityUtil.dpToPx(200, activity))/2;
		group.setPadding(0, 0, rightPadding, bottomPadding);
		
		View homePageButton =rootView.findViewById(R.id.fh30_institution_tuiguang_homepage_button);
		View toplineButton =rootView.findViewById(R.id.fh30_institution_tuiguang_topline_button);
		
		// One listener serves both buttons. Passing the home page button makes clicks on it submit
		// true and clicks on the other button submit false.
		ApplyClickListener applyListener =new ApplyClickListener(this, homePageButton);
		
		homePageButton.setOnClickListener(applyListener);
		toplineButton.setOnClickListener(applyListener);
	}
	
	
	void submit(boolean isHomePage)
	{
		ApplyRunnable job =new ApplyRunnable(this, isHomePage);
		this.startJob(job);
	}
	
	/**
	 * Each reference is stopped once and then nulled, so a second call in a row does nothing.
	 */
	final void cancelRequests()
	{
        if(this.backgroundJob!=null)
        {
       	 backgroundJob.stop();
       	    backgroundJob =null;
        }
        if(this.requestTask!=null)
        {
       	 requestTask.cancel();
       	    requestTask =null;
        }
	}
	
    private void startJob(Runnable job)
    {
   	 // Stops any earlier job first, so only the newest job is held in backgroundJob.
   	 this.cancelRequests();
   	 this.backgroundJob =MyBaseUtils.startBackgroundJob(activity, new ApplyJob(this, job));
    }

	@Override
	public void onReleaseSource() 
	{
	}
}
