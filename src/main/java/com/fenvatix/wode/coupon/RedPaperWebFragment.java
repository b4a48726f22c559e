/*
 * Shows the red paper instructions page, a fixed URL, in a pull-to-refresh WebView inside its own
 * PageFrame with a title and back button. onCreate sets the URL; onCreateView builds the frame and
 * WebView; onActivityCreated sets the title, attaches the script bridge and starts loading.
 * RedPaperWebViewClient tracks loads like the coupon fragment's client but follows links inside
 * this WebView. Because of that, currentUrl moves with navigation and the bridge checks the page
 * now shown. Script calls can open links or the institution, event and teacher finder screens.
 */
package com.fenvatix.wode.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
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

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;
import com.obvivo.PageFrame;
import com.drasaVel.appinfo.RequestSigner;

public class RedPaperWebFragment extends MyFragment {
    private static final String baseUrl = RedPaperUrls.getCouponStepsUrl();
    MyBaseUtils.StopBackgroundJob _backgroundJob;
    /**
     * Package-visible because RedPaperBackClickListener finishes this activity.
     */
    MyFragmentActivity activity;
    PullToRefreshWebView _refresh;
    String _url;
    // the page now loading, recorded so the bridge can check its host
    volatile String currentUrl;
    private PageFrame titleBar;
    WebView webView;

    public static RedPaperWebFragment newInstance() {
        RedPaperWebFragment reFragment = new RedPaperWebFragment();
        // An empty Bundle is set so that getArguments is not null; this fragment reads nothing
        // from it.
        reFragment.setArguments(new Bundle());
        return reFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MyFragmentActivity) getActivity();
        // Unlike the coupon fragment, nothing is appended here, so every instance loads the same
        // base URL.
        this._url = baseUrl;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame is built over the container, the refresh view becomes its content, and the
        // frame's root is returned as this fragment's view.
        this.titleBar = PageFrame.create(this.activity, getLayoutInflater(), container);
        container.setBackgroundResource(android.R.color.white);
        this._refresh = new PullToRefreshWebView(this.activity);
        this.titleBar.showContent(this._refresh);
        this.webView = this._refresh.getRefreshableView();
        this.webView.setScrollBarStyle(33554432);
        configureSettings(this.webView.getSettings());
        setupWebViewClient();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
        this._refresh.setLayoutParams(lp);
        return this.titleBar.getRootView();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.titleBar.setCenterTitleText("红包说明");
        this.titleBar.clearLeftButton();
        this.titleBar.setLeftBackButton(new RedPaperBackClickListener(this));
        // The bridge is added before loadUrl so that the first page, which is loaded after the
        // call, can use it.
        this.webView.addJavascriptInterface(new RedPaperJsBridge(this.activity), "fh50szjj");
        this.webView.loadUrl(this._url);
        this._refresh.setPageCompleteListener(new RedPaperPageCompleteListener(this));
    }

    // Calls from pages on a host other than the red paper page's are ignored.
    class RedPaperJsBridge {
        private Context context;
        
        public RedPaperJsBridge(Context context) {
            this.context = context;
        }
        
        /**
         * Shared check run at the start of every bridge method; it compares the page now loading
         * with _url through CouponWebFragment.isSameHost.
         */
        private boolean fromOwnSite() {
            return CouponWebFragment.isSameHost(RedPaperWebFragment.this.currentUrl, RedPaperWebFragment.this._url);
        }

        @JavascriptInterface
        public void favorablelist(String value) {
            if (!fromOwnSite()) {
                return;
            }
            LinkRouter.openHrefLink(RedPaperWebFragment.this.activity, value);
        }

        @JavascriptInterface
        public void findInstitution(String position){
            if (!fromOwnSite()) {
                return;
            }
            if(position!=null&&!"".equals(position)){

            }
            // Starts the institution finder from this fragment's activity, with fixed arguments.
            AppActivity.startFindInstitution(RedPaperWebFragment.this.activity,"","is_redPaper");
        }

        @JavascriptInterface
        public void findActivity(String position){
            if (!fromOwnSite()) {
                return;
            }
            if (position!=null&&!"".equals(position)){

            }
            // Starts the event finder the same way, with fixed arguments.
            AppActivity.startFindEvent(RedPaperWebFragment.this.activity,"","is_redPaper");
        }

        @JavascriptInterface
        public void findTeacher(String position){
            if (!fromOwnSite()) {
                return;
            }
            if (position!=null&&!"".equals(position)){

            }
            // Starts the teacher finder the same way, with fixed arguments.
            AppActivity.startFindTeacher(RedPaperWebFragment.this.activity,"","is_redPaper");
        }
    }

    private void setupWebViewClient() {
        this.webView.setWebViewClient(new RedPaperWebViewClient());
    }

    /**
     * One instance per WebView. hasError and reloadPending coordinate a retry from
     * RedPaperReloadCallback with onPageFinished, so the error view closes only after a clean
     * reload.
     */
    public class RedPaperWebViewClient extends WebViewClient {
        // the enclosing fragment, reached by the retry and cancel callbacks
        final RedPaperWebFragment fragment = RedPaperWebFragment.this;
        boolean hasError = false;
        boolean reloadPending = false;
        
        public RedPaperWebViewClient() {
        }
        
        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            this.reloadPending = false;
            // The link loads in this same WebView, so onPageStarted runs again and updates
            // currentUrl and the indicator. Returning true keeps the WebView from starting the
            // same load a second time.
            view.loadUrl(url);
            return true;
        }
        
        @Override // android.webkit.WebViewClient
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // onPageFinished still runs after a failure, and hasError stops it from hiding the
            // error view just shown.
            this.hasError = true;
            RedPaperWebFragment.this.titleBar.showErrorWithRetry(new RedPaperReloadCallback(this), "获取数据失败");
        }
        
        @Override // android.webkit.WebViewClient
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Written on the UI thread and read from the bridge's WebView background thread, so
            // the field is volatile.
            RedPaperWebFragment.this.currentUrl = url;
            String proxyHost = RedPaperWebFragment.this.getProxyHost();
            if (proxyHost != null) {
                RedPaperWebFragment.this.webView.setHttpAuthUsernamePassword(proxyHost, "", "", "");
            }
            // The previous indicator is stopped before a new one starts, so a page started before
            // the last one completed does not leave an orphaned indicator.
            if (RedPaperWebFragment.this._backgroundJob != null) {
                RedPaperWebFragment.this._backgroundJob.stop();
            }
            RedPaperWebFragment.this._backgroundJob = MyBaseUtils.startBackgroundJob(RedPaperWebFragment.this.activity, new RedPaperLoadingJob(this));
        }
        
        @Override // android.webkit.WebViewClient
        public void onPageFinished(WebView view, String url) {
            // Example: retry sets reloadPending true and hasError false. A clean reload leads here
            // and shows the content, while another onReceivedError sets hasError and keeps the
            // error view.
            if (this.reloadPending && !this.hasError) {
                RedPaperWebFragment.this.titleBar.showContentOnly();
                this.reloadPending = false;
            }
        }
    }

    private void configureSettings(WebSettings settings) {
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            String userAgent = settings.getUserAgentString();
            // A default agent A becomes A/edu-china, then a space, then the client suffix.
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

    /**
     * Returns the default proxy host only when there is an active network whose type is not 1;
     * otherwise it returns null, and Proxy.getDefaultHost may also return null.
     */
    private String getProxyHost() {
        String host = null;
        NetworkInfo networkInfo = ((ConnectivityManager) getActivity().getSystemService("connectivity")).getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() != 1) {
            host = Proxy.getDefaultHost();
            Proxy.getDefaultPort();
        }
        return host;
    }

    @Override // com.fenvatix.app.baseFragment.MyFragment
    public void onReleaseSource() {
        // Both checks allow a release before the view exists or before any page has started.
        if (this._backgroundJob != null) {
            this._backgroundJob.stop();
        }
        if (this.webView != null) {
            this.webView.stopLoading();
        }
    }
}
