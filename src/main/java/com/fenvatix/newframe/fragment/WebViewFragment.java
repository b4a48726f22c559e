/*
 * Displays a web page inside a fragment, built from the title, URL and share info passed to the
 * constructor. onCreate sets the layout, then initViews finds the WebView, initWebView attaches
 * the JavaScript bridge, chrome client and share button, and loadPage wipes the cache, applies the
 * settings and loads the URL. The order matters because each later step uses the WebView that
 * initViews looked up. retryLoad reloads the same URL after an error, and onDestroy destroys the
 * WebView.
 */
package com.fenvatix.newframe.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.common.web.FavorableHelper;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.fragment.base.BaseFragment;
import com.drasaVel.manager.LoginManager;

import java.io.File;

public class WebViewFragment extends BaseFragment {

	private String	url, title;
	private WebView	webView;
	ShareInfoData shareInfo;

	public WebViewFragment() {
	}

	public WebViewFragment(String title , String url,ShareInfoData shareInfo) {
		this.title = title;
		this.url = url;
		this.shareInfo = shareInfo;
	}

	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.frag_webview, true);

		initViews();
		initWebView();
		loadPage();
	}

	
	 //清除缓存
	private void clearCache() {
		// Every entry under the app cache directory is deleted, then the directory itself, then
		// the two WebView databases by name.
		File cacheDir = getActivity().getCacheDir();
		if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
			for (File item : cacheDir.listFiles()) {
				deleteRecursive(item);
			}
			cacheDir.delete();
		}
		getActivity().deleteDatabase("webview.db");
		getActivity().deleteDatabase("webviewCache.db");
	}

	private void deleteRecursive(File file) {
		// Children are removed before the file itself because File.delete fails on a non-empty
		// directory; a null listFiles result is skipped.
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursive(child);
				}
			}
		}
		file.delete();
	}

	protected void initWebView() {
		// Page scripts reach JavascriptBridge through the global name "fh50szjj".
		webView.addJavascriptInterface(new JavascriptBridge(getActivity()), "fh50szjj");
		showLoading();
		webView.setWebChromeClient(new WebViewChromeClient(this));
		setRightImageButton(R.layout.fh41_sharebutton, new ShareClickListener(this));
	}

	@Override
	protected void loadPage() {
		clearCache();
		// Settings are applied before loadUrl so JavaScript, zoom and the extended user agent take
		// effect on the first load.
		configureSettings(webView.getSettings());
		webView.loadUrl(url);
	}

	
	protected void initViews() {
		if (title == null) {
			hideTitleLayout();
		} else {
			setTitleText(title);
		}
		webView = (WebView) findView(R.id.webview);
	}

	private void configureSettings(WebSettings settings) {
		if (settings != null) {
			settings.setJavaScriptEnabled(true);
			// The default user agent gets "/edu-china " and the LoginManager tag appended, e.g. a
			// default of "UA" and a tag of "T" give "UA/edu-china T".
			settings.setUserAgentString(settings.getUserAgentString() + "/edu-china "
					+ LoginManager.getInstance().getUserAgentTag());
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);

			
			settings.setLightTouchEnabled(true);
			settings.setLoadsImagesAutomatically(true);
			settings.setSavePassword(true);
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);
			settings.setGeolocationEnabled(true);
			settings.setDomStorageEnabled(true); // 启用HTML5 
			// LOAD_NO_CACHE, together with clearCache, makes each load come from the network.
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
	}

	@Override
	protected void retryLoad() {
		super.retryLoad();
		hideError();
		// Reloads the stored URL without clearing the cache again.
		webView.loadUrl(url);
	}

	@Override
	public void onDestroy() {
		// The null check covers a fragment whose WebView was never looked up.
		if (webView != null) {
			webView.setVisibility(View.GONE);
			webView.destroy();
		}
		super.onDestroy();
	}

	class JavascriptBridge {
		
		private Context	context;   //首先建立JavaScript的桥梁
		
		public JavascriptBridge(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void favorablelist(String msg) {
			FavorableHelper.showFavorableList(context, msg);
		}
	}

}
