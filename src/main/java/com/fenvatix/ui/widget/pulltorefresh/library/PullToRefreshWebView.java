package com.fenvatix.ui.widget.pulltorefresh.library;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Pull to refresh over a web view: a pull reloads the page. The view's own chrome client reports
 * when a page has finished loading and hands file-chooser requests to the photo listener; a
 * chrome client set by the caller still receives the page titles and progress.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public interface webViewPageCompleteListener {
		void onPageCompelete();
	}

	public interface InvokePhotoListener {
		void invokePhoto(ValueCallback<Uri[]> uploadMsg);

		void invokePhoto(ValueCallback<Uri> uploadMsg, String acceptTypes);
	}

	private webViewPageCompleteListener pageCompleteListener;
	private InvokePhotoListener invokePhotoListener;

	public PullToRefreshWebView(Context context) {
		this(context, null);
	}

	public PullToRefreshWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnRefreshListener(new OnRefreshListener<WebView>() {
			@Override
			public void onRefresh(PullToRefreshBase<WebView> refreshView) {
				refreshView.getRefreshableView().reload();
			}
		});
	}

	public void setPageCompleteListener(webViewPageCompleteListener listener) {
		pageCompleteListener = listener;
	}

	public void setInvokePhotoListener(InvokePhotoListener listener) {
		invokePhotoListener = listener;
	}

	@Override
	protected WebView createRefreshableView(Context context, AttributeSet attrs) {
		return new RefreshableWebView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	final void onProgress(int newProgress) {
		if (newProgress == 100) {
			onRefreshComplete();
			if (pageCompleteListener != null) {
				pageCompleteListener.onPageCompelete();
			}
		}
	}

	/** Keeps its own chrome client installed and passes the caller's one the title and progress. */
	private final class RefreshableWebView extends WebView {
		WebChromeClient callerClient;

		RefreshableWebView(Context context) {
			super(context);
			super.setWebChromeClient(new RefreshChromeClient());
		}

		@Override
		public void setWebChromeClient(WebChromeClient client) {
			callerClient = client;
		}

		private final class RefreshChromeClient extends WebChromeClient {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (callerClient != null) {
					callerClient.onProgressChanged(view, newProgress);
				}
				onProgress(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (callerClient != null) {
					callerClient.onReceivedTitle(view, title);
				}
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				if (invokePhotoListener == null) {
					return false;
				}
				invokePhotoListener.invokePhoto(filePathCallback);
				return true;
			}

			/** Asked by web views before Android 5. */
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				if (invokePhotoListener != null) {
					invokePhotoListener.invokePhoto(uploadMsg, acceptType);
				} else {
					uploadMsg.onReceiveValue(null);
				}
			}
		}
	}
}
