/*
 * Gives plain Activity screens the same frame as the fragment base. onCreate inflates the root
 * layout, hides the title-bar pieces and adds hidden loading and error views to the slide
 * container. setMyContentView then adds the subclass view before installing the root layout. The
 * show methods toggle between loading, error and content. The title bar also holds a hidden
 * EditText, which showSearchHint swaps in for the center text and startSearch fills. The class
 * also exposes the container's slide view, a share panel and a toast helper, and it reports resume
 * and pause to the Umeng analytics agent.
 */
package com.fenvatix.newframe.activity.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.image.ImageLoader;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.ShareInfo;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.share.ShareDialog;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.ui.slideview.SlideViewGroup;
import com.umeng.analytics.MobclickAgent;

public abstract class MybaseActivity extends Activity
{
	
	public ImageLoader helper;
	protected BaseImageLoader imageLoader;
	protected LayoutInflater inflater;
	public int screenWidth;
	protected int screenHeight;
	protected ViewGroup rootView;
	protected ViewGroup rootLayout;
	protected View loadingView;
	protected View errorView;
	protected TextView errorText;
	protected SlideViewGroup slideGroup;
	public TextView centerText;
	protected View titleBar;
	protected TextView centerDesc;
	public LoadingDialog dialog;
	protected EditText centerEdit;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This must run before the window has content, which is only set later, in
		// setMyContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		inflater = LayoutInflater.from(this);
		helper = new ImageLoader(this);
		imageLoader = new BaseImageLoader(this);
		rootView = (ViewGroup) inflater.inflate(R.layout.new_root_layout, null);
		// rootLayout and rootView name the same ViewGroup.
		rootLayout = rootView;
		titleBar = rootView.findViewById(R.id.rootview_head);
		
		View leftGroup = titleBar.findViewById(R.id.fh20_title_leftgroup);
		leftGroup.setVisibility(View.GONE);
		
		centerText = (TextView) rootView.findViewById(R.id.fh20_title_center_text);
		centerText.setVisibility(View.GONE);
		// The search field starts hidden; showSearchHint shows it in place of the center text.
		centerEdit = (EditText) rootView.findViewById(R.id.title_center_edittext);
		centerEdit.setVisibility(View.GONE);
		centerDesc = (TextView) titleBar.findViewById(R.id.fh20_title_center_des);
		
		slideGroup = (SlideViewGroup) rootView.findViewById(R.id.rootview_slidecontent);
		
		// Both are inflated with the content group's layout params but not attached; the
		// addContent calls below add them.
		loadingView = inflater.inflate(R.layout.load_onlyprocess, slideGroup.getContentGroupView(), false);
		errorView = inflater.inflate(R.layout.load_error, slideGroup.getContentGroupView(), false);
		errorText = (TextView) errorView.findViewById(R.id.error_loading_text);
		
		slideGroup.addContent(loadingView);
		slideGroup.addContent(errorView);
		
		loadingView.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		dialog = new LoadingDialog(this, R.style.MyDialogStyle);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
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
	 * A tap on the error view then reaches retryListener through RetryClickListener. Null or empty
	 * text keeps the label's previous text, since TextUtils.isEmpty is true for both.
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
		errorView.setOnClickListener(new RetryClickListener(this,retryListener));
		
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
	 * Example: stateCode 404 shows 网络异常(404).
	 */
	public void showError(OnClickListener retryListener, int stateCode)
	{
		showError(retryListener, "网络异常(" + stateCode + ")");
	}
	
	/** The error view without a retry. */
	public void showError(CharSequence errorTextString)
	{
		// The cast picks this overload. A bare null would match both the ErrorRetryListener and
		// the OnClickListener version and would not compile.
		showError((ErrorRetryListener) null, errorTextString);
	}
	
	public void showError(int stateCode)
	{
		// Example: 500 gives 网络异常(500) with no retry listener.
		showError("网络异常(" + stateCode + ")");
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

	/** Opens the share panel on what the screen shares; style picks its looks (one is used). */
	protected void showShareDialog(ShareInfo shareInfo, int style)
	{
		new ShareDialog(this).share(shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImageUrl());
	}
	
	/** Tells the user an action went through. */
	public void success(String message)
	{
		ToastUtil.show(this, message);
	}
	
	/** What a search in the title bar runs. */
	public interface MyCallBack
	{
		void onSearch(String key);
	}
	
	/** Puts the key in the title-bar search field and runs the search. */
	protected void startSearch(MyCallBack callBack, String key)
	{
		// The field is filled before onSearch runs, so the callback sees the key already shown in
		// the title bar.
		centerEdit.setText(key);
		callBack.onSearch(key);
	}
	
	/** Hooks some screens fill in: finding their views, then filling them. */
	protected void initViews()
	{
	}
	
	protected void setupData()
	{
	}
	
	/**
	 * Stops the spinner's animation as well as hiding it. When getCurrentContentView gives null,
	 * no view is made visible.
	 */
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
	 * Unlike setRightButton, this keeps the slot's children and writes into its text view, leaving
	 * the group's own visibility unchanged.
	 */
	protected void setRightTextButton(int stringid,OnClickListener l)
	{
		View group = titleBar.findViewById(R.id.fh20_title_rightgroup);
		group.setOnClickListener(l);
		TextView text = (TextView) group.findViewById(R.id.fh20_title_right_text);
		text.setVisibility(View.VISIBLE);
		text.setText(stringid);
	}
	
	protected void setRightTextButton(String str,OnClickListener l)
	{
		View group = titleBar.findViewById(R.id.fh20_title_rightgroup);
		group.setOnClickListener(l);
		TextView text = (TextView) group.findViewById(R.id.fh20_title_right_text);
		text.setVisibility(View.VISIBLE);
		text.setText(str);
	}
	public View getRightView()
	{
		return titleBar.findViewById(R.id.fh20_title_rightgroup);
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
	/**
	 * titleBar is found in onCreate, so the lookup by the other id runs only when titleBar is
	 * null.
	 */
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
	/**
	 * The arguments reach addSlideView as (layout, to), the reverse of this method's parameter
	 * order.
	 */
	public void showSlideView(int to,int layout)
	{
		slideGroup.addSlideView(layout,to);
	}
	
	public View getSlideContent()
	{
		return slideGroup.getSlideViewContent();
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
	public void startLoadingAnimation()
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
	public void stopLoadingAnimation()
	{
		if(loadingAnimation!=null&&loadingAnimation.isRunning())
		{
			loadingAnimation.stop();
		}
	}

	/**
	 * setCenterText shows the text again later but does not hide the field.
	 */
	public void showSearchHint(String hint)
	{
		centerText.setVisibility(View.GONE);
		centerEdit.setVisibility(View.VISIBLE);
		centerEdit.setHint(hint);
		
	}
	
	protected void addCenterView(View view,ViewGroup.LayoutParams params)
	{
		ViewGroup center = (ViewGroup) titleBar.findViewById(R.id.fh20_title_centergroup);
		center.addView(view,params);
	}
	/**
	 * With no params given, the group's default layout params apply.
	 */
	protected void addCenterView(View view)
	{
		ViewGroup center = (ViewGroup) titleBar.findViewById(R.id.fh20_title_centergroup);
		center.addView(view);
	}
}
