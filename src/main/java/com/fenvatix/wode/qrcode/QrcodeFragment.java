/*
 * Shows the user's card with a QR code. loadData asks the network helper for the person record,
 * and QrcodeHandler passes the reply to showData. showData draws a QR code from the record's URL,
 * fills the name and badge, and asks the activity's image controller for the avatar. The avatar
 * comes back through updataMessage, which posts a ShowQrImageRunnable to the UI thread. Touching
 * the content view closes the fragment. The content layout must be shown before showData runs,
 * because showData looks up every view in rootView.
 */
package com.fenvatix.wode.qrcode;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.person.MyCardInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.util.tools.QrCodeUtils;
import com.obvivo.PageFrame;

public class QrcodeFragment extends MyFragment implements MessageListener {

	public final String className = "com.fenvatix.wode.qrcode.QrcodeFragment";
	MyFragmentActivity activity;
	PageFrame viewHelper;
	private View rootView;
	private ImageView qrCodeView;
	private Bitmap qrBitmap;
	private ImageView qrImage;
	private TextView nameView;
	private TextView addressView;

	/**
	 * Null until the first reply reaches showData; loadData shows the loading view only while this
	 * is still null.
	 */
	private MyCardInfoData personData;
	private ImageView badgeView;

	public static MyFragment newInstance() {
		return new QrcodeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The header is hidden, so the page has no title bar, and the frame's root becomes the
		// fragment's view.
		viewHelper = PageFrame.create(activity, inflater, container);
		viewHelper.getHeaderView().setVisibility(View.GONE);
		return viewHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Inflates the dialog layout into the frame so that rootView, read two lines below, is the
		// view that showData searches and the one whose touch closes the fragment.
		viewHelper.showContentById(R.layout.fh52_qrcode_dialog);
		loadData();
		rootView = viewHelper.getContentView();
		rootView.setOnTouchListener(new DismissOnTouchListener(this));
	}

	@Override
	public void onReleaseSource() {

	}

	private PersonCenterNetResponseHelp netHelper;
	/**
	 * Kept so that a later loadData can cancel this request before it sends a new one.
	 */
	private NetTask request;
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that constructs the fragment.
	 */
	private Handler handler = new QrcodeHandler(this);

	/**
	 * Cancels any pending request first, so at most one person-record request is outstanding; the
	 * helper is created once and reused on later calls.
	 */
	private void loadData() {
		if (personData == null) {
			viewHelper.showLoading();
		}

		if (request != null) {
			request.cancel();
			request = null;
		}

		if (netHelper == null) {
			netHelper = new PersonCenterNetResponseHelp(activity);
		}
		request = netHelper.getPersonRecord(handler, null);
	}

	/**
	 * Called back by the image controller; only response code 3 is acted on. The request message's
	 * tag holds the ImageView that loadImage stored, so the bitmap goes to the view that asked for
	 * it, and nothing is drawn once the activity is destroyed.
	 */
	@Override
	public void updataMessage(PadMessage message) {
		// 获取图片以后，取出图片对象
		PadMessage requestmessage = BitmapLoader.requestMessageOf(message);
		ResponseData response = BitmapLoader.extractResponse(message);
		if (response.code == 3) {
			if (!activity.isDestroy()) {
				Bitmap bitmap = (Bitmap) response.body;
				ImageView imageView = (ImageView) requestmessage.tag;
				activity.runOnUiThread(new ShowQrImageRunnable(this, bitmap, imageView));
			}
		}
	}

	/**
	 * A failure while building the QR code is only printed, so the name, badge and avatar still
	 * show without a code.
	 */
	final void showData(MyCardInfoData data) {
		this.personData = data;
		qrCodeView = (ImageView) rootView.findViewById(R.id.fh52_iv_qr_code);
		try {
			qrBitmap = QrCodeUtils.createQrCode(personData.urlAddress);
			qrCodeView.setImageBitmap(qrBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		badgeView = (ImageView) rootView.findViewById(R.id.fh54_angelababy);
		qrImage = (ImageView) rootView.findViewById(R.id.fh52_wode_iv_qr_img);
		nameView = (TextView) rootView.findViewById(R.id.fh52_wode_tv_qr_name);
		addressView = (TextView) rootView.findViewById(R.id.fh52_wode_tv_qr_address);

		nameView.setText(personData.userInfo.nickname);
		// The badge is visible only when isLama is true; otherwise it takes no space.
		badgeView.setVisibility(personData.userInfo.isLama ? View.VISIBLE
				: View.GONE);
		loadImage(personData.userInfo.avatar, qrImage);

	}

	/**
	 * A null or empty URL sends no request and leaves the image as it is. Otherwise the trimmed
	 * URL is requested, and the target view travels in message.tag so updataMessage knows where to
	 * draw.
	 */
	private void loadImage(String stringUrl, ImageView image) {
		if (TextUtils.isEmpty(stringUrl)) {
			return;
		}
		stringUrl = stringUrl.trim();
		PadMessage message = new PadMessage();
		message.tag = image;
		activity.getImageController().requestImage(this, message, stringUrl);
	}
}
