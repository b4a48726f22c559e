/*
 * Shows the user's invitation-code web page inside a pull-to-refresh WebView and manages its title
 * bar, loading indicator and retry screen. onCreate builds the page URL from the user id and a
 * digest, onCreateView builds the frame and WebView, and onActivityCreated wires the back and
 * share buttons and starts the load. The package-private fields are shared with the helper
 * listener classes, which read the WebView, frame and job set up here, so those classes depend on
 * onCreateView having run.
 */
package com.fenvatix.wode.invite;

import android.content.Context;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.obvivo.PageFrame;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;
import com.fenvatix.util.digest.DigestUtil;
import com.drasaVel.appinfo.RequestSigner;

public class InvitationFragment  extends MyFragment {
	String digestUrl;
	ShareInfoData shareInfo;
	WebView webView;
	PullToRefreshWebView refreshView;
	PageFrame contentHolder;
	/**
	 * Loading indicator opened on each page start; it is stopped by the next page start, by the
	 * delayed page-complete runnable, or in onReleaseSource.
	 */
	MyBaseUtils.StopBackgroundJob backgroundJob;
	private String userId;
	private String digestKey;
	private static final String baseUrl= RedPaperUrls.getInviteCodeUrl();
	MyFragmentActivity activity;
	public static InvitationFragment newInstance(String userId, Parcelable shareInfo){
		InvitationFragment askMathFragment = new InvitationFragment();
		Bundle bundle=new Bundle();
		bundle.putParcelable("share",shareInfo);
		bundle.putString("userId",userId);
		askMathFragment.setArguments(bundle);
		return askMathFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=(MyFragmentActivity) getActivity();
		Bundle bundle=getArguments();
		if (bundle!=null){
			userId=bundle.getString("userId");
			shareInfo=bundle.getParcelable("share");
			// The key is the digest of the user id wrapped in a fixed prefix and suffix; without
			// arguments, digestUrl stays null.
			digestKey= DigestUtil.digest("fenvatix_OULANG_key"+userId+"fenvatix_OULANG_key");
			digestUrl=baseUrl+userId+"/digest/"+digestKey;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentHolder= PageFrame.create(activity,getLayoutInflater(),container);
		container.setBackgroundResource(android.R.color.white);
		refreshView = new PullToRefreshWebView(activity);
		contentHolder.showContent(refreshView);
		webView = refreshView.getRefreshableView();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		configureSettings(webView.getSettings());
		webView.setWebViewClient(new InvitationWebClient());
		webView.setWebChromeClient(new InvitationChromeClient(this));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		refreshView.setLayoutParams(layoutParams);
		return contentHolder.getRootView();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the frame, WebView and refresh view used here already exist.
		setupShareButton();
		contentHolder.clearLeftButton();
		contentHolder.setLeftBackButton(new BackClickListener(this));
		webView.loadUrl(digestUrl);
		refreshView.setPageCompleteListener(new PageCompleteListener(this));
	}
	private void configureSettings(WebSettings webSettings) {
		if(null != webSettings) {
			webSettings.setJavaScriptEnabled(true);
			// Appends a client tag to the WebView's default user agent string.
			webSettings.setUserAgentString(webSettings.getUserAgentString()+"/edu-china "+ RequestSigner.getClientInfo().getUserAgentTag());
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setLightTouchEnabled(true);
			webSettings.setLoadsImagesAutomatically(true);
			webSettings.setSavePassword(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
		}
	}

	public class InvitationWebClient extends WebViewClient {
		/**
		 * needsReload is set by ReloadCallback and cleared on link navigation; hasError is set by
		 * onReceivedError and cleared on retry. Together they decide whether onPageFinished swaps
		 * the retry screen back to content.
		 */
		boolean needsReload,hasError;
		// outer fragment, reachable from the helper listener classes
		final InvitationFragment fragment = InvitationFragment.this;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links load in this same WebView, and a link load no longer counts as a retry.
			needsReload = false;
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			hasError=true;
			// Shows the frame's retry screen; its retry reloads digestUrl through ReloadCallback.
			contentHolder.startBackgroundJob(new ReloadCallback(this), "获取数据失败");
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Off Wi-Fi with a default proxy host, empty HTTP auth credentials are stored for that
			// host before loading continues.
			String host = getProxyHost();
			if (host != null) {
				webView.setHttpAuthUsernamePassword(host, "", "", "");
			}
			// Every page start stops the earlier loading job before opening a new one.
			if (backgroundJob != null) {
				backgroundJob.stop();
			}
			backgroundJob = MyBaseUtils.startBackgroundJob(activity, new JobCallback(this));
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only a retry-started load that finished without a new error hides the retry screen.
			if (needsReload && !hasError) {
				contentHolder.showContentOnly();
				needsReload = false;
			}
		}
	};
	private String getProxyHost() {
		String host = null;
		ConnectivityManager connManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		// Returns null on Wi-Fi, with no active network, or when no default proxy is set.
		if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
			host = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
		}
		return host;
	}
	final void setupShareButton() {
		if (contentHolder != null) {
			contentHolder.setRightButton(R.layout.fh41_sharebutton, new ShareClickListener(this));
		}
	}
	@Override
	public void onReleaseSource() {
		// Stops both the loading job and any page load in progress.
		if (backgroundJob != null) {
			backgroundJob.stop();
		}
		if (webView != null) {
			webView.stopLoading();
		}
	}
}
