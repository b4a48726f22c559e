/*
 * Shows a url in a pull-to-refresh WebView inside the host activity's PageFrame. onCreate reads
 * the url argument, appends a token through UrlUtils, and takes the shared PageFrame from the
 * host. onCreateView builds the web view and installs PageWebViewClient and TitleChromeClient, and
 * onActivityCreated registers the JavaScript bridge and starts the load. Each page start opens a
 * progress job that the page-complete listener later stops, and load errors switch the frame to a
 * retry view that RetryLoadListener handles. The host must be both a MonitoredActivity and a
 * PageFrame.PageFactory.
 */
package com.sylaVia;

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
import com.fenvatix.deeplink.UrlUtils;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;
import com.fenvatix.wode.coupon.CouponWebFragment;

public class WebViewFragment extends MyFragment {

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public final String fragmentTag = "com.sylaVia.WebViewFragment";
    /**
     * The refreshable view of pullToRefresh, created in onCreateView and read by the helper
     * classes in this package.
     */
    WebView webView;
    /**
     * The starting url with the token appended; RetryLoadListener reloads this exact value.
     */
    String url;
    // the page now loading, recorded so the bridge can check its host
    volatile String currentUrl;
    PullToRefreshWebView pullToRefresh;
    private MonitoredActivity activity;
    PageFrame pageFrame;
    /**
     * The progress job currently shown; it is replaced on each page start and stopped by
     * DelayedJobStopper or onReleaseSource.
     */
    MyBaseUtils.StopBackgroundJob backgroundJob;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The cast throws unless the host is a MonitoredActivity, which is needed to start
        // background jobs.
        activity = (MonitoredActivity) getActivity();
        if (bundle == null) {
            activity.finish();
            return;
        }
        url = bundle.getString("url");
        // The token is appended once here, so retries reuse the same url.
        url = UrlUtils.appendToken(url);
        // The host must implement PageFactory; KJSContentShowActivity returns its own frame, so
        // titles and retry views appear there.
        pageFrame = ((PageFrame.PageFactory) getActivity()).createPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        container.setBackgroundResource(android.R.color.white);
        pullToRefresh = new PullToRefreshWebView(activity);
        webView = pullToRefresh.getRefreshableView();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Settings and clients must be in place before onActivityCreated calls loadUrl.
        configureSettings(webView.getSettings());
        setupWebClients();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pullToRefresh.setLayoutParams(params);
        return pullToRefresh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bridge is added before loadUrl so the first page can already reach the "fh50szjj"
        // object.
        JsBridge jsBridge = new JsBridge(activity);
        webView.addJavascriptInterface(jsBridge, "fh50szjj");
        webView.loadUrl(url);
        pullToRefresh.setPageCompleteListener(new PageCompleteListener(this));

    }

    private void configureSettings(WebSettings settings) {
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
            // Appends "/edu-china" and the client version to the default user agent, so pages see
            // the app's version in every request.
            settings.setUserAgentString(settings.getUserAgentString() + "/edu-china "
                    + RequestSigner.getClientInfo().getClientVersion());
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setLightTouchEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setSavePassword(true);
            settings.setJavaScriptEnabled(true);

            // 同时进行了对手机的屏幕进行了适配,使得网页的内容随着手机屏幕的大小而相应的放大和缩小
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
        }
    }

    private void setupWebClients() {
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new TitleChromeClient(this));
    }

    /**
     * Returns null on Wi-Fi or with no active network; otherwise it returns the system default
     * proxy host, which is null when no proxy is set.
     */
    private String getProxyHost() {
        NetworkInfo currentNetworkInfo = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        currentNetworkInfo = connectivityManager.getActiveNetworkInfo();

        String host;
        int port;
        if (currentNetworkInfo == null || currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return null;
        } else {
            host = Proxy.getDefaultHost();
            port = Proxy.getDefaultPort();
            return host;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops the progress job and the page load; either field may still be null if the view was
     * never created.
     */
    @Override
    public void onReleaseSource() {
        if (backgroundJob != null) {
            backgroundJob.stop();

        }
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * One instance per web view, created in setupWebClients; it tracks whether the next finished
     * page should bring back the content view.
     */
    class PageWebViewClient extends WebViewClient {
        // 供外部回调类访问所在的 Fragment
        final WebViewFragment fragment = WebViewFragment.this;
        /**
         * Set only by RetryLoadListener; when true, the next error-free onPageFinished shows the
         * content and clears it.
         */
        boolean needsCallback = false;
        /**
         * Set on a load error so onPageFinished leaves the retry view in place; cleared on retry.
         */
        boolean errorOccurred = false;

        private PageWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            needsCallback = false;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            errorOccurred = true;
            // Each error shows the retry view with a new RetryLoadListener bound to this client.
            pageFrame.showRetry(new RetryLoadListener(this), "获取数据失败");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Recorded first, so the bridge compares hosts against the page actually loading.
            currentUrl = url;
            String host = getProxyHost();
            if (host != null) {
                webView.setHttpAuthUsernamePassword(host, "", "", "");
            }
            // Any job left from an earlier page is stopped before a new one starts, so this field
            // holds at most one running indicator.
            if (backgroundJob != null) {
                backgroundJob.stop();
            }
            backgroundJob = MyBaseUtils.startBackgroundJob(activity, new LoadingJobInfo(this));

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // E.g. after a retry with no new error, needsCallback is true and errorOccurred false,
            // so the retry view gives way to content; a normal first load leaves needsCallback
            // false and does nothing here.
            if (needsCallback && !errorOccurred) {
                pageFrame.showContentOnly();
                needsCallback = false;
            }
        }
    }

    class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;

        }

        /**
         * Runs on a WebView background thread, hence the volatile currentUrl; allowed links open
         * through LinkRouter with the host activity.
         */
        @JavascriptInterface
        public void favorablelist(String urlStr) {
            // Calls from pages on a host other than the loaded page's are ignored.
            if (!CouponWebFragment.isSameHost(currentUrl, url)) {
                return;
            }
            LinkRouter.openHrefLink(activity, urlStr);

        }
    }

}
