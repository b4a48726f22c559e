/*
 * Gives fragment-based screens a shared frame. onCreate inflates a root layout with a title bar
 * and a slide container, then adds hidden loading and error views to that container. A subclass
 * passes its own view to setMyContentView, which adds it and only then installs the root layout as
 * the window content. showLoading, showError and showContent switch which of the three is visible.
 * Title-bar helpers fill the left, right and center slots, and onResume and onPause report to the
 * Umeng analytics agent.
 */
package com.fenvatix.newframe.activity.base;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.image.ImageLoader;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.share.ShareHelper;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.ui.slideview.SlideViewGroup;
import com.umeng.analytics.MobclickAgent;

public abstract class MyBaseFragmentActivity extends FragmentActivity
{
	
	protected ImageLoader helper;
	protected BaseImageLoader imageLoader;
	protected LayoutInflater inflater;
	public int screenWidth;
	protected int screenHeight;
	protected ViewGroup rootView;
	protected View loadingView;
	protected View errorView;
	protected TextView errorText;
	protected SlideViewGroup slideGroup;
	public TextView centerText;
	
	protected View titleBar;
	protected TextView centerDesc;
	
	public LoadingDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must run before the window has content, and here that content is only set later, in
		// setMyContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		inflater = LayoutInflater.from(this);
		helper = new ImageLoader(this);
		imageLoader = new BaseImageLoader(this);
		dialog = new LoadingDialog(this, R.style.MyDialogStyle);
		rootView = (ViewGroup) inflater.inflate(R.layout.new_root_layout, null);
		titleBar = rootView.findViewById(R.id.rootview_head);
		
		View leftGroup = titleBar.findViewById(R.id.fh20_title_leftgroup);
		leftGroup.setVisibility(View.GONE);
		
		centerText = (TextView) rootView.findViewById(R.id.fh20_title_center_text);
		centerText.setVisibility(View.GONE);
		
		centerDesc = (TextView) titleBar.findViewById(R.id.fh20_title_center_des);
		
		slideGroup = (SlideViewGroup) rootView.findViewById(R.id.rootview_slidecontent);
		
		// Both are inflated against the content group so they get its layout params, but they are
		// not attached here; the addContent calls below add them.
		loadingView = inflater.inflate(R.layout.load_onlyprocess, slideGroup.getContentGroupView(), false);
		errorView = inflater.inflate(R.layout.load_error, slideGroup.getContentGroupView(), false);
		errorText = (TextView) errorView.findViewById(R.id.error_loading_text);
		
		slideGroup.addContent(loadingView);
		slideGroup.addContent(errorView);
		
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
	}
	
	/**
	 * Needs onCreate to have run first. Each call adds one more view to the container, hides
	 * loading and error, and sets the root layout as the window content again.
	 */
	public void setMyContentView(View view)
	{
		slideGroup.addContent(view);
		loadingView.setVisibility(View.GONE);
		stopLoadingAnimation();
		errorView.setVisibility(View.GONE);
		super.setContentView(rootView);
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Also hides the subclass view when getCurrentContentView finds one, so only the spinner
	 * shows.
	 */
	public void showLoading()
	{
		loadingView.setVisibility(View.VISIBLE);
		startLoadingAnimation();
		errorView.setVisibility(View.GONE);
		
		if(getCurrentContentView()!=null)
		{
			getCurrentContentView().setVisibility(View.GONE);
		}
	}
	
	/**
	 * A tap anywhere on the error view then reaches retryListener through
	 * FragmentRetryClickListener. Null or empty text keeps the label's previous text, since
	 * TextUtils.isEmpty is true for both.
	 */
	public void showError(final ErrorRetryListener retryListener, CharSequence errorTextString)
	{
		loadingView.setVisibility(View.GONE);
		stopLoadingAnimation();
		errorView.setVisibility(View.VISIBLE);
		
		if(getCurrentContentView()!=null)
		{
			getCurrentContentView().setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(errorTextString))
		{
			errorText.setText(errorTextString);
		}
		errorView.setOnClickListener(new FragmentRetryClickListener(this,retryListener));
		
	}
	
	/**
	 * Wraps a click listener as a retry listener; on retry, it receives the error view as the
	 * clicked view.
	 */
	public void showError(final OnClickListener retryListener, CharSequence errorTextString)
	{
		showError(new ErrorRetryListener()
		{
			public void onRetry()
			{
				retryListener.onClick(errorView);
			}
		}, errorTextString);
	}

	/**
	 * Example: stateCode 500 shows the text 网络异常(500).
	 */
	public void showError(OnClickListener retryListener, int stateCode)
	{
		showError(retryListener, "网络异常(" + stateCode + ")");
	}

	/**
	 * stopLoading and hideLoading both just call showContent.
	 */
	public void stopLoading()
	{
		showContent();
	}

	public void hideLoading()
	{
		showContent();
	}

	public void hideAlert()
	{
		errorView.setVisibility(View.GONE);
	}

	/** Tells the user why a call failed. */
	public void showAlert(com.fenvatix.newframe.activity.SZJJError error)
	{
		ToastUtil.show(this, error.errorMsg);
	}

	/** Shares an item (its id and type name it) with its first picture. */
	public void showShare(String title, String content, String id, String type, String[] images)
	{
		// Only the first image is passed on. For example, images {"a.jpg", "b.jpg"} gives "a.jpg",
		// and a null or empty array gives null.
		new ShareHelper(this).shareAll(title, content, images == null || images.length == 0 ? null : images[0], null);
	}

	public void showContent()
	{
		loadingView.setVisibility(View.GONE);
		stopLoadingAnimation();
		errorView.setVisibility(View.GONE);
		
		if(getCurrentContentView()!=null)
		{
			getCurrentContentView().setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Clears the right slot and inflates layoutId into it. The listener sits on the group, so a
	 * tap anywhere in the slot calls l.
	 */
	protected void setRightButton(int layoutId,OnClickListener l){
		ViewGroup group = (ViewGroup) titleBar.findViewById(R.id.fh20_title_rightgroup);
		group.removeAllViews();
		group.setOnClickListener(l);
		inflater.inflate(layoutId, group, true);
		group.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The left slot is hidden in onCreate, and this is what shows it.
	 */
	protected void setLeftButton(int layoutId,OnClickListener l){
		ViewGroup group = (ViewGroup) titleBar.findViewById(R.id.fh20_title_leftgroup);
		group.setVisibility(View.VISIBLE);
		group.removeAllViews();
		group.setOnClickListener(l);
		inflater.inflate(layoutId, group, true);
	}
	
	public void setCenterText(int strId){
		centerText.setVisibility(View.VISIBLE);
		centerText.setText(strId);
	}
	
	public void setCenterText(String text){
		centerText.setVisibility(View.VISIBLE);
		centerText.setText(text);
	}
	public void hideHead()
	{
		if(titleBar!=null)
		{
			titleBar.setVisibility(View.GONE);
		}else if(rootView.findViewById(R.id.rootview_heand)!= null)
		{
			rootView.findViewById(R.id.rootview_heand).setVisibility(View.GONE);
		}
		
	}
	
	public ViewGroup getContentContainer(){
		return slideGroup.getContentGroupView();
	}
	
	
	/**
	 * Returns null when the slide group's current view is the loading or error view, so the show
	 * methods never toggle those two through it.
	 */
	public View getCurrentContentView()
	{
		View result = slideGroup.getContentView();
		if(result==loadingView||result==errorView)
		{
			return null;
		}else
		{
			return result;
		}
	}
	
	private AnimationDrawable loadingAnimation;
	
	private ImageView loadingImage;
	
	public interface ErrorRetryListener
	{
		public void onRetry();
	}
	
	/**
	 * Stopping first makes the isRunning check below false, so start always runs. The image and
	 * its background are looked up once and cached, and that background must be an
	 * AnimationDrawable or the cast throws.
	 */
	private void startLoadingAnimation()
	{
		stopLoadingAnimation();
		
		if(loadingImage==null)
		{
			loadingImage = (ImageView) loadingView.findViewById(R.id.loading_imageView);
		}
		if(loadingAnimation==null)
		{
			loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
		}
		if(!loadingAnimation.isRunning())
		{
			loadingAnimation.start();
		}
	}
	
	/**
	 * Does nothing before startLoadingAnimation has cached the drawable, or when the animation is
	 * already stopped.
	 */
	private void stopLoadingAnimation()
	{
		if(loadingAnimation!=null&&loadingAnimation.isRunning())
		{
			loadingAnimation.stop();
		}
	}

	protected void addCenterView(View view,ViewGroup.LayoutParams params)
	{
		ViewGroup center = (ViewGroup) titleBar.findViewById(R.id.fh20_title_centergroup);
		center.addView(view,params);
	}

	/**
	 * Appends straight to the title bar, which must be a ViewGroup for the cast to succeed.
	 */
	protected void addTitleView(View titleView,ViewGroup.LayoutParams params)
	{
		((ViewGroup)titleBar).addView(titleView, params);
	}
	
	
}
