/*
 * Shows a coupon web page in a pull-to-refresh WebView inside a PageFrame, with a title bar, a
 * back button and, when share data is given, a share button. newInstance packs the arguments, and
 * onCreate reads them back. onCreateView builds the view and applies the WebView settings.
 * onActivityCreated appends a signed suffix to the url, registers the JavaScript bridge and starts
 * the load. WebClient records the current page url, starts a background job from WebJobProvider on
 * each page start, and switches to an error view with retry on failure; the package's listener and
 * runnable classes reach back into the package-visible fields here. onReleaseSource stops the job
 * and any load in progress.
 */
package com.fenvatix.wode.coupon;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;

public class CouponWebFragment extends MyFragment
{
    private PageFrame pageLayout;
    MyFragmentActivity activity;
    private String title;
    private String couponId;
    PullToRefreshWebView refreshView;
    WebView webView;
    String url;
    /**
     * Written in onPageStarted and read by JsInterface, whose methods the WebView calls on its own
     * bridge thread rather than the main thread, hence volatile.
     */
    volatile String currentUrl;
    ShareInfoData shareInfo;
    /**
     * Holds the job started on each page start. It is stopped by the next page start, by
     * RefreshDelayRunnable after page completion, and by onReleaseSource.
     */
    MyBaseUtils.StopBackgroundJob backgroundJob;


    /**
     * Arguments go into the fragment's Bundle under the keys "share", "id", "url" and "title", and
     * onCreate reads them back under the same keys.
     */
    public static CouponWebFragment newInstance(Parcelable share, String couponId, String promotionsurlPre, String title)
    {
        CouponWebFragment fragment = new CouponWebFragment();
        Bundle args = new Bundle();
        args.putParcelable("share", share);
        args.putString("id", couponId);
        args.putString("url", promotionsurlPre);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The cast fails with ClassCastException if the host activity is not a MyFragmentActivity.
        activity = (MyFragmentActivity) getActivity();
        Bundle bundle = getArguments();
        // Without arguments, the share data, id, url and title all stay null.
        if (bundle != null)
        {
            shareInfo = bundle.getParcelable("share");
            couponId = bundle.getString("id");
            url = bundle.getString("url");
            title = bundle.getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // PageFrame provides the title bar, the content area and the error view; the refresh view
        // becomes its content, and its root view is what the fragment returns.
        pageLayout = PageFrame.create(activity, getLayoutInflater(), container);

        container.setBackgroundResource(android.R.color.white);
        refreshView = new PullToRefreshWebView(activity);
        pageLayout.showContent(refreshView);
        webView = refreshView.getRefreshableView();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Settings and the client are installed here, before onActivityCreated starts the first
        // load, so that load already uses them.
        configureWebSettings(webView.getSettings());
        webView.setWebViewClient(new WebClient());
        RelativeLayout.LayoutParams paras = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        refreshView.setLayoutParams(paras);
        return pageLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if(shareInfo != null)
            showShareButton();
        pageLayout.setCenterTitleText(title);
	    pageLayout.clearLeftButton();
        pageLayout.setLeftBackButton(new CloseClickListener(this));

        // The suffix is built from the logged-in user id, the client token and the coupon id.
        // After it is appended, url holds the full address that RetryCallback reloads and that
        // JsInterface compares hosts against.
        String tempSign = RequestSigner.buildShareUrl(RequestSigner.getLoginInfo().getUserId(), RequestSigner.getClientInfo().getToken(), couponId);
        url += tempSign;
        // The bridge is registered before loadUrl, so the first page can already call
        // favorablelist.
        webView.addJavascriptInterface(new JsInterface(activity), "fh50szjj");
        webView.loadUrl(url);
        // Each page-complete callback makes PageCompleteListener stop the loading job 200 ms
        // later.
        refreshView.setPageCompleteListener(new PageCompleteListener(this));
    }

    private void configureWebSettings(WebSettings webSettings)
    {
        if (webSettings != null)
        {
            webSettings.setJavaScriptEnabled(true);
            // Keeps the default user agent and appends "/edu-china " plus the client version.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "/edu-china " + RequestSigner.getClientInfo().getClientVersion());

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

    /**
     * Returns the system default proxy host only when an active network exists and is not Wi-Fi;
     * otherwise it returns null, and onPageStarted then skips the proxy step.
     */
    private String getProxyHost()
    {
        String host = null;
        ConnectivityManager conn = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conn.getActiveNetworkInfo();
        if (network != null && network.getType() != ConnectivityManager.TYPE_WIFI)
        {
            host = android.net.Proxy.getDefaultHost();
            android.net.Proxy.getDefaultPort();
        }

        return host;
    }

    /**
     * Compares hosts only, ignoring case, scheme, port and path. Two urls whose hosts differ only
     * in letter case match; a null argument, or a base url with no host, gives false.
     */
    public static boolean isSameHost(String pageUrl, String baseUrl)
    {
        if (pageUrl == null || baseUrl == null)
            return false;
        String baseHost = Uri.parse(baseUrl).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(pageHost);
    }

    /**
     * Page callbacks for the fragment's WebView. RetryCallback writes the hasError and needsReload
     * flags before it reloads.
     */
    public class WebClient extends WebViewClient
    {
        // outer fragment, reached by the helper classes of this package
        final CouponWebFragment fragment = CouponWebFragment.this;
        boolean hasError = false;
        boolean needsReload = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Every link is loaded in this same WebView, and returning true marks it as handled. A
            // navigation also clears needsReload, so the retry restore path does not fire for it.
            needsReload = false;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            hasError = true;
            // Any load error switches to the error view; its RetryCallback clears hasError and
            // reloads the signed url.
            pageLayout.showErrorWithRetry(new RetryCallback(this), "获取数据失败");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // Set before the page loads, so the bridge checks the host of the page now loading.
            currentUrl = url;
            String proxyHost = getProxyHost();
            if (proxyHost != null)
            {
                webView.setHttpAuthUsernamePassword(proxyHost, "", "", "");
            }
            // Every page start stops the stored loading job and opens a new one;
            // PageCompleteListener stops it.
            if (backgroundJob != null)
            {
                backgroundJob.stop();
            }
            backgroundJob = MyBaseUtils.startBackgroundJob(activity, new WebJobProvider(this));
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Content replaces the error view only after a retry-started load finishes with no new
            // error. For example, retry sets needsReload to true and hasError to false, the page
            // finishes, the content shows, and needsReload resets to false.
            if (needsReload && !hasError)
            {
                pageLayout.showContentOnly();
                needsReload = false;
            }
        }
    }

    /**
     * The object exposed to page JavaScript under the name passed in onActivityCreated.
     */
    class JsInterface
    {
        private Context context;

        public JsInterface(Context context)
        {
            this.context = context;
        }

        @JavascriptInterface
        public void favorablelist(String params)
        {
            // Returns without action unless the current page's host equals the host of the signed
            // base url, so pages on other hosts reached by navigation cannot route links.
            if (!isSameHost(currentUrl, url))
                return;
            // params is handed unchanged to LinkRouter as an href to open in the app.
            LinkRouter.openHrefLink(activity, params);
        }
    }

    private void showShareButton()
    {
        if (pageLayout != null)
        {
            // Called from onActivityCreated only when share data exists; before pageLayout is
            // built, it does nothing.
            pageLayout.setRightButton(R.layout.fh41_sharebutton, new ShareClickListener(this));
        }

    }

    @Override
    public void onReleaseSource()
    {
        // Both are null-checked because release can come before the first page start or before the
        // view exists.
        if(backgroundJob != null)
            backgroundJob.stop();
        if (webView != null)
            webView.stopLoading();
    }
}
