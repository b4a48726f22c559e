/*
 * Shows the page for one coupon id in a pull-to-refresh WebView. onCreate builds the URL and gets
 * the host's PageFrame; onCreateView builds and configures the WebView; onActivityCreated attaches
 * the script bridge and starts loading, and each step needs the one before it. CouponWebViewClient
 * tracks every load: it records the page URL, starts a loading indicator per page, shows an error
 * with retry on failure, and sends link taps to LinkRouter instead of loading them here. The
 * indicator is stopped shortly after the page completes, or in onReleaseSource.
 */
package com.fenvatix.wode.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;
import com.obvivo.PageFrame;
import com.drasaVel.appinfo.RequestSigner;

@SuppressLint({"SetJavaScriptEnabled"})
public class CouponWebViewFragment extends MyFragment {
    private static final String baseUrl = RedPaperUrls.getMyCouponUrl();
    // Handle of the current page's loading indicator. It is replaced on each page start and
    // stopped by CouponStopJobRunnable and by onReleaseSource.
    MyBaseUtils.StopBackgroundJob _backgroundJob;
    private MonitoredActivity activity;
    private String couponId;
    PullToRefreshWebView _refresh;
    String _url;
    // the page now loading, recorded so the bridge can check its host
    volatile String currentUrl;
    private PageFrame titleBar;
    WebView webView;
    public final String className;

    public CouponWebViewFragment() {
        this.className = "com.fenvatix.wode.coupon.CouponWebViewFragment";
    }

    public static CouponWebViewFragment newInstance(String couponId){
        CouponWebViewFragment fragment = new CouponWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",couponId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        activity = (MonitoredActivity) getActivity();
        // Without arguments there is no coupon id, so the host activity is closed; newInstance
        // always sets arguments.
        if(bundle==null){
            activity.finish();
        } else {
            couponId = bundle.getString("id");
            // The id is appended straight to the base URL, so a null id would add the text null.
            this._url = baseUrl + couponId;
            // The host must implement PageFrame.PageFactory; CouponActivity returns the frame it
            // built, so errors appear inside its title frame.
            titleBar = ((PageFrame.PageFactory) getActivity()).createPage();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        container.setBackgroundResource(android.R.color.white);
        this._refresh = new PullToRefreshWebView(this.activity);
        // The WebView lives inside the pull-to-refresh wrapper. The wrapper itself is returned as
        // this fragment's view, and CouponActivity places it in the frame's content area.
        this.webView = this._refresh.getRefreshableView();
        this.webView.setScrollBarStyle(33554432);
        // Settings and client are set here, before onActivityCreated loads any URL, so the first
        // page already uses them.
        configureSettings(this.webView.getSettings());
        setupWebViewClient();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        this._refresh.setLayoutParams(lp);
        return this._refresh;
    }

    private void setupWebViewClient() {
        this.webView.setWebViewClient(new CouponWebViewClient());
    }

    // One instance per WebView. Its hasError and reloadPending flags work with
    // CouponReloadCallback: a retry sets reloadPending, and onPageFinished returns to plain
    // content only when that load ends with no error.
    public class CouponWebViewClient extends WebViewClient {
        // the enclosing fragment, reached by the retry and cancel callbacks
        final CouponWebViewFragment fragment = CouponWebViewFragment.this;
        boolean hasError;
        boolean reloadPending;
        
        public CouponWebViewClient(){
            hasError = false;
            reloadPending = false;
        }
        
        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from navigating on its own, so every link goes to
            // LinkRouter. A pending reload is dropped, so onPageFinished leaves the view as it is.
            this.reloadPending = false;
            LinkRouter.openHrefLink(CouponWebViewFragment.this.activity,url);
            return true;
        }
        
        @Override // android.webkit.WebViewClient
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // onPageFinished still runs after a failed load, and hasError stops it from hiding
            // this error view again.
            this.hasError = true;
            CouponWebViewFragment.this.titleBar.showErrorWithRetry(new CouponReloadCallback(this), "获取数据失败");
        }
        
        @Override // android.webkit.WebViewClient
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // This is written on the UI thread and read by the bridge, whose calls arrive on a
            // WebView background thread; that is why the field is volatile.
            CouponWebViewFragment.this.currentUrl = url;
            String proxyHost = CouponWebViewFragment.this.getProxyHost();
            // HTTP auth entries are set for the proxy host only when getProxyHost found one.
            if (proxyHost != null) {
                CouponWebViewFragment.this.webView.setHttpAuthUsernamePassword(proxyHost, "", "", "");
            }
            // Stopping the previous job first keeps a single indicator running. If a second page
            // starts before the first completes, the old handle would otherwise be overwritten and
            // never stopped.
            if (CouponWebViewFragment.this._backgroundJob != null) {
                CouponWebViewFragment.this._backgroundJob.stop();
            }
            CouponWebViewFragment.this._backgroundJob = MyBaseUtils.startBackgroundJob(CouponWebViewFragment.this.activity, new CouponLoadingJob(this));
        }
        
        @Override // android.webkit.WebViewClient
        public void onPageFinished(WebView view, String url) {
            // Example: after a failure and a tap on retry, reloadPending is true and hasError is
            // false. If the reload succeeds, this swaps the error view for the content; if
            // onReceivedError fires again, hasError becomes true and the error stays.
            if (this.reloadPending && !this.hasError) {
                CouponWebViewFragment.this.titleBar.showContentOnly();
                this.reloadPending = false;
            }
        }
    }

    private void configureSettings(WebSettings settings) {
        // Nothing is configured when the WebView returns no settings.
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            String userAgent = settings.getUserAgentString();
            // The marker and the client suffix are appended to the default agent, so an agent A
            // becomes A/edu-china, then a space, then the suffix.
            settings.setUserAgentString(userAgent + "/edu-china " + RequestSigner.getClientInfo().getUserAgentSuffix());
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setLightTouchEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setSavePassword(true);
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
        }
    }

    // Returns the system default proxy host only when there is an active network whose type is not
    // 1. With no active network it returns null, and Proxy.getDefaultHost may itself return null.
    private String getProxyHost() {
        String host = null;
        NetworkInfo networkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() != 1) {
            host = Proxy.getDefaultHost();
            Proxy.getDefaultPort();
        }
        return host;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bridge is registered before loadUrl because a WebView exposes added interfaces only
        // to pages loaded after the call.
        this.webView.addJavascriptInterface(new CouponJsBridge(this.activity), "fh50szjj");
        this.webView.loadUrl(this._url);
        this._refresh.setPageCompleteListener(new CouponPageCompleteListener(this));
    }

    // Object that page script can call. favorablelist passes a URL from the page to LinkRouter,
    // opening it in the app, but only after comparing currentUrl with _url through
    // CouponWebFragment.isSameHost.
    class CouponJsBridge {
        private Context context;
        
        public CouponJsBridge(Context context) {
            this.context = context;
        }
        
        @JavascriptInterface
        public void favorablelist(String url) {
            // Calls from pages on a host other than the coupon page's are ignored.
            if (!CouponWebFragment.isSameHost(CouponWebViewFragment.this.currentUrl, CouponWebViewFragment.this._url)) {
                return;
            }
            LinkRouter.openHrefLink(CouponWebViewFragment.this.activity, url);
        }
    }

    @Override // com.fenvatix.app.baseFragment.MyFragment
    public void onReleaseSource() {
        // Both null checks cover a release that comes before onCreateView or before any page has
        // started.
        if (this._backgroundJob != null) {
            this._backgroundJob.stop();
        }
        if (this.webView != null) {
            this.webView.stopLoading();
        }
    }
}
