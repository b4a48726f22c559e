/*
 * Shows a web page in a WebView wrapped by a pull-to-refresh view inside a page frame, and lets
 * that page upload a camera photo or a picked image. newInstance stores the arguments, onCreate
 * reads them and requests GPS, onCreateView builds the WebView, and onActivityCreated, which needs
 * both, sets up the frame and loads the URL. A file request from the page is parked in one of two
 * callback fields, a dialog picks camera or gallery, and onActivityResult returns one Uri and
 * clears the field. A shared background job shows a loading message while pages load.
 */
package com.fenvatix.main.h5;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvatix.net.http.ApiHost;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;

import java.io.File;

public class H5WebFragment extends MyFragment {
    private PageFrame contentLayout;

	MyFragmentActivity activity;

	private String dataId;
	String url;
	private String pageTitle;
	private String extraArgument;

	ShareInfoData shareInfo;

	PullToRefreshWebView refreshWebView;
	WebView webView;

	/**
	 * Chooses which of the two callbacks onActivityResult and the cancel listener answer;
	 * PhotoInvokeListener sets it on each request.
	 */
	boolean useMultiCallback = false;
	/**
	 * Holds the page's pending request; while it is non-null PhotoInvokeListener ignores new
	 * requests, so each path that answers it sets it back to null.
	 */
	public ValueCallback<Uri> singleFileCallback;
	public ValueCallback<Uri[]> multiFileCallback;

	private AlertDialog imageDialog;

	String photoPath;
	Uri photoUri;

	/**
	 * Current loading-dialog job, replaced on each page start and stopped by the page-complete
	 * runnables, onReleaseSource and the next page start.
	 */
	MyBaseUtils.StopBackgroundJob backgroundJob;

	/**
	 * Decimal-degree text set by LocationCallback; it stays null until a location arrives.
	 */
	public String latitude;
	public String longitude;

	private PullToRefreshWebView.webViewPageCompleteListener pageCompleteListener = new PageCompleteListener(
			this);
	private View.OnKeyListener keyListener = new BackKeyListener(this);

	public static H5WebFragment newInstance(Parcelable share, String id,
			String url, String title, String argument) {
		final H5WebFragment f = new H5WebFragment();
		final Bundle args = new Bundle();
		args.putParcelable("share", share);
		args.putString("id", id);
		args.putString("url", url);
		args.putString("title", title);
		args.putString("argument", argument);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before requestGps, which calls into the activity.
		activity = (MyFragmentActivity) getActivity();
		requestGps();
		Bundle args = getArguments();

		if (args != null) {
			shareInfo = (ShareInfoData) args.getParcelable("share");
			dataId = args.getString("id");
			url = args.getString("url");
			pageTitle = args.getString("title");
			extraArgument = args.getString("argument");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentLayout = PageFrame.create(activity, getLayoutInflater(),
				container);
		container.setBackgroundResource(android.R.color.white);

		refreshWebView = new PullToRefreshWebView(activity);
		contentLayout.showContent(refreshWebView);
		// Settings, key listener and client go on the inner WebView; the wrapper only supplies
		// layout and refresh.
		webView = refreshWebView.getRefreshableView();

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setOnKeyListener(keyListener);
		configureSettings(webView.getSettings());
		webView.setWebViewClient(new H5WebViewClient());

		final RelativeLayout.LayoutParams reParms = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		refreshWebView.setLayoutParams(reParms);
		return contentLayout.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (shareInfo != null) {
			showShareButton();
		}

		contentLayout.setCenterTitleText(pageTitle);
		contentLayout.clearLeftButton();
		contentLayout.setLeftBackButton(new BackClickListener(this));

		// The extra argument is appended with no separator, and a null one is appended as the text
		// "null". The result replaces url, which RetryCallback reloads later.
		url = ApiHost.apply(url + extraArgument);

		webView.addJavascriptInterface(new JsInterface(activity), "fh50szjj");
		webView.loadUrl(url);

		// The upload and page-complete listeners are attached only after the first load has
		// started.
		refreshWebView
				.setInvokePhotoListener(new PhotoInvokeListener(this));
		refreshWebView.setPageCompleteListener(new ReloadCompleteListener(this));
	}

	private void configureSettings(WebSettings settings) {
		if (settings == null)
			return;

		settings.setJavaScriptEnabled(true);
		String s = settings.getUserAgentString();
		// Keeps the WebView's default agent and appends a fixed marker followed by the client tag.
		settings.setUserAgentString(s + "/edu-china "
				+ RequestSigner.getClientInfo().getUserAgentTag());

		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setLightTouchEnabled(true);

		settings.setLoadsImagesAutomatically(true);
		settings.setSavePassword(true);

		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);

		settings.setGeolocationEnabled(true);
	}

	/**
	 * Returns the default proxy host only for an active connection that is not Wi-Fi; with no
	 * network or on Wi-Fi it returns null, and onPageStarted then stores no credentials.
	 */
	private String getProxyHost() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		String proxyHost = null;
		if (activeNetwork != null
				&& activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
			proxyHost = android.net.Proxy.getDefaultHost();
			android.net.Proxy.getDefaultPort();
		}
		return proxyHost;
	}

	private void showShareButton() {
		if (contentLayout != null) {
			contentLayout.setRightButton(ResourceIds.layout.fh41_sharebutton,
					new ShareClickListener(this));
		}
	}

	@Override
	public void onReleaseSource() {
		if (backgroundJob != null) {
			backgroundJob.stop();
		}
		if (webView != null) {
			webView.stopLoading();
		}
	}

	private void requestGps() {
		activity
				.getGpsService(new GpsServiceCallback(this));
	}

	protected final void selectImage() {
		Log.i("pagelog", "selectImage...");
		// Without mounted storage isSdCardMounted shows a toast and no dialog opens.
		if (!isSdCardMounted())
			return;
		// The dialog is built on first use and reused afterwards.
		if (imageDialog == null) {
			Log.i("pagelog", "selectImageDialog == null");
			createImageDialog();
		}
		imageDialog.show();
	}

	private void createImageDialog() {
		// The order matters: ImageSourceClickListener maps index 0 to takePhoto and 1 to
		// pickImage.
		String[] items = { "拍照", "选择照片" };

		imageDialog = new AlertDialog.Builder(activity).setItems(items,
				new ImageSourceClickListener(this)).create();

		// Cancelling the dialog answers the page's pending callback with no image.
		imageDialog.setOnCancelListener(new ImageDialogCancelListener(this));
	}

	String compressPath = "";

	/**
	 * Empties the temp directory or creates it, then points compressPath at a new file in it, e.g.
	 * .../fenvatix/temp/compress<millis>.jpg. It deletes the directory's contents, so it must run
	 * before a new photo is written there.
	 */
	private void prepareTempDir() {
		compressPath = Environment.getExternalStorageDirectory().getPath()
				+ "/fenvatix/temp";
		File compressFile = new File(compressPath);
		if (compressFile.exists() && compressFile.isDirectory()) {
			ImageFileUtils.deleteContents(compressPath);
		} else {
			new File(compressPath).mkdirs();
		}
		compressPath += File.separator + "compress"
				+ System.currentTimeMillis() + ".jpg";
	}

	public final boolean isSdCardMounted() {
		final String sdState = android.os.Environment.getExternalStorageState();
		final boolean mounted = sdState.equals(android.os.Environment.MEDIA_MOUNTED);
		if (mounted == false) {
			Toast.makeText(activity, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT)
					.show();
		}
		return mounted;
	}

	final void takePhoto() {
		// The temp directory is cleared first because photoPath below points into the same
		// directory, and the camera's file must not be wiped after it is written.
		prepareTempDir();
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		photoPath = Environment.getExternalStorageDirectory().getPath()
				+ "/fenvatix/temp/" + System.currentTimeMillis() + ".jpg";
		File file = new File(photoPath);
		// A leftover file with the same name is deleted; otherwise the parent directories are
		// created so the camera can write there.
		if (!file.exists()) {
			File parentFile = file.getParentFile();
			parentFile.mkdirs();
		} else if (file.exists()) {
			file.delete();
		}

		photoUri = Uri.fromFile(file);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		// This request code must match the onActivityResult case that calls handleCapturedPhoto.
		startActivityForResult(intent, 890);
	}

	/**
	 * Registers the full camera image in the gallery, writes a compressed copy to compressPath,
	 * sets photoUri to that copy or to null if compression returned null, then deletes the
	 * original. It needs the photoPath and compressPath that takePhoto set.
	 */
	private void handleCapturedPhoto() {
		File cameraFile = new File(photoPath);
		insertImageToGallery(cameraFile);
		File compressedFile = ImageFileUtils.saveCompressedImage(
				cameraFile.getPath(), compressPath);
		photoUri = compressedFile == null ? null : Uri.fromFile(compressedFile);

		// 删除拍摄的图片
		ImageFileUtils.deleteFile(photoPath);
	}

	private void insertImageToGallery(File cameraFile) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		activity.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	final void pickImage() {
		// Sets compressPath, where getPickedImageUri later writes its compressed copy.
		prepareTempDir();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// This request code must match the onActivityResult case that calls getPickedImageUri.
		startActivityForResult(Intent.createChooser(intent, null),
				891);
	}

	/**
	 * Resolves the picked content Uri to a file path through the DATA column and accepts only
	 * paths ending in .png, .PNG, .jpg or .JPG; for example "x.jpeg" or "x.Png" shows the format
	 * toast and yields null. An accepted file is compressed into compressPath, and the result is
	 * that file's Uri, or null if compression returned null.
	 */
	private Uri getPickedImageUri(Intent data) {
		Uri photoUriValue = null;

		if (data != null && data.getData() != null) {
			String imagePath = null;

			final String[] filePathColumn = { MediaStore.Images.Media.DATA };
			final Cursor cursor = activity.managedQuery(data.getData(),
					filePathColumn, null, null, null);
			// A null cursor gets the same format toast and the method returns null.
			if (cursor == null) {
				Toast.makeText(activity, "上传的图片仅支持png或jpg格式",
						Toast.LENGTH_SHORT).show();
			} else {
				final int columnIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				imagePath = cursor.getString(columnIndex);
				if (imagePath != null
						&& (imagePath.endsWith(".png")
								|| imagePath.endsWith(".PNG")
								|| imagePath.endsWith(".jpg") || imagePath
								.endsWith(".JPG"))) {
					File compressedFile = ImageFileUtils.saveCompressedImage(
							imagePath, compressPath);
					photoUriValue = compressedFile == null ? null : Uri.fromFile(compressedFile);
				} else {
					Toast.makeText(activity, "上传的图片仅支持png或jpg格式",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

		return photoUriValue;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("pagelog", "onActivityResult...h5Fragment2...");
		Uri photoUriValue = null;

		switch (requestCode) {
		case 890:
			if (resultCode == Activity.RESULT_OK) {
				handleCapturedPhoto();
				photoUriValue = photoUri;
			}
			break;
		case 891:
			photoUriValue = getPickedImageUri(data);
			break;
		default:
			break;
		}

		Log.i("pagelog", "uri = " + photoUriValue);

		// With no image the multi callback gets an empty array, while the single callback below
		// gets null.
		if (useMultiCallback) {
			if (multiFileCallback == null)
				return;
			if (photoUriValue != null) {
				multiFileCallback.onReceiveValue(new Uri[] { photoUriValue });
			} else {
				multiFileCallback.onReceiveValue(new Uri[] {});
			}
			multiFileCallback = null;
		} else {
			if (singleFileCallback == null)
				return;
			singleFileCallback.onReceiveValue(photoUriValue);
			singleFileCallback = null;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class JsInterface {
		private Context context;

		public JsInterface(Context context) {
			this.context = context;
		}
	}

	/**
	 * Keeps navigation in this WebView and drives the error and retry cycle: onReceivedError sets
	 * errorOccurred and shows the frame's retry state, RetryCallback sets reloadPending and clears
	 * errorOccurred before reloading, and onPageFinished restores the content only when that
	 * reload ends without a new error.
	 */
	public class H5WebViewClient extends WebViewClient {

		/**
		 * Lets the listener classes reach the fragment's webView and url.
		 */
		final H5WebFragment outer = H5WebFragment.this;

		boolean errorOccurred = false;
		boolean reloadPending = false;

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Following a link clears reloadPending, so when that page finishes showContentOnly is
			// not called.
			reloadPending = false;
			view.loadUrl(url);
			// Every link, including ones to other hosts, is loaded in this WebView.
			return true;
		}

		@Override
		public void onReceivedError(WebView view, final int errorCode,
				String description, String failingUrl) {
			errorOccurred = true;
			// The frame shows a message meaning the data could not be fetched, and RetryCallback
			// handles the retry.
			contentLayout.startBackgroundJob(new RetryCallback(this),"获取数据失败");
		}

		@Override
		public void onPageStarted(WebView view, final String url, Bitmap favicon) {
			String proxyHost = getProxyHost();
			if (proxyHost != null) {
				// An empty realm, username and password are stored for the proxy host.
				webView.setHttpAuthUsernamePassword(proxyHost, "", "", "");
			}

			// Each page start stops and replaces the stored job. The page-complete listeners and
			// onReleaseSource stop it.
			if (backgroundJob != null) {
				backgroundJob.stop();
			}
			backgroundJob = MyBaseUtils.startBackgroundJob(activity,
					new LoadingJobInterface(this));
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// A normal page load leaves reloadPending false and is ignored here; only a retry
			// reload that finished without a new error sets the content view back.
			if (reloadPending && !errorOccurred) {
				contentLayout.showContentOnly();
				reloadPending = false;
			}
		}
	}
}
