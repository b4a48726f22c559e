/*
 * Shows one booking's QR code, event name and date, with an optional advertisement and a cancel
 * button. refreshDetail and cancelBooking both post the rsvId intent extra. Their callbacks are
 * handed this, and can refill the screen through the static showDetail bridge to the private
 * fillDetail. The position extra is -1 unless the screen was opened through startForResult, which
 * uses request code 110.
 */
package com.fenvatix.newframe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.BookDetail;
import com.fenvatix.newframe.http.RequestParams;

public class BookDetailActivity extends MybaseActivity {

	BookDetailActivity self;
	ImageView qrCodeView;
	private TextView eventNameView;
	private TextView dateView;
	private Button cancelButton;

	// 详情
	BookDetail detail;
	// 如果从列表来，那列表当前位置
	int position;

	/**
	 * Static bridge that lets other classes in this package reach the private fillDetail.
	 */
	static void showDetail(BookDetailActivity activity, BookDetail detail) {
		activity.fillDetail(detail);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		// Inflated with no parent, and then the views are found on the activity itself rather than
		// on a held root view.
		setMyContentView(inflater.inflate(R.layout.activity_bookdetail, null));

		// Falls back to -1 when the launch did not supply a position, as with start.
		position = getIntent().getIntExtra("position", -1);

		initViews();

		loadData();
	}

	protected void initViews() {
		setCenterText("活动验证");
		setLeftButton(R.layout.fh41_backbutton, new BookBackClickListener(this));

		cancelButton = (Button) findViewById(R.id.bt_cancel);
		cancelButton.setOnClickListener(new BookCancelClickListener(this));

		qrCodeView = (ImageView) findViewById(R.id.iv_code);
		dateView = (TextView) findViewById(R.id.tv_date);
		eventNameView = (TextView) findViewById(R.id.tv_eventname);
	}

	/**
	 * Shows the blocking dialog and posts rsvId to the cancel-booking url. refreshDetail posts
	 * the same id to the detail url behind the loading view.
	 */
	final void cancelBooking() {
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("rsvId", getIntent().getStringExtra("rsvId"));
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.bookingRequestUrl(), new BookRequestDetailCallback(this));
	}

	final void refreshDetail() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("rsvId", getIntent().getStringExtra("rsvId"));
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.bookingDetailUrl(),
				new BookRefreshDetailCallback(this));
	}

	/**
	 * 填充界面数据
	 */
	private void fillDetail(BookDetail detail) {
		// 二维码图片
		imageLoader.displayImage(qrCodeView, detail.qrCodeUrl,
				new BookQrCodeLoadListener(this));

		eventNameView.setText(detail.eventName);
		dateView.setText(detail.date);
		// No branch turns the button back on, so once it is disabled a later refill leaves it
		// disabled.
		if (!detail.canCancel()) {
			cancelButton.setEnabled(false);
			cancelButton
					.setBackgroundResource(R.drawable.shape_gray_recentange);
		}

		RelativeLayout advertisementLayout = (RelativeLayout) findViewById(R.id.advertisement_layout);
		// The advertisement block is shown only when the detail carries one. The image loads only
		// for a non-empty URL, but the click listener is set either way.
		if (detail.advertisement != null) {
			advertisementLayout.setVisibility(View.VISIBLE);
			final ImageView advertisementImageviewView = (ImageView) findViewById(R.id.advertisement_imageview);
			if (!TextUtils.isEmpty(detail.advertisement.imageUrl)) {
				imageLoader.displayImage(advertisementImageviewView,
						detail.advertisement.imageUrl, new BookAdImageLoadListener(this,
								advertisementImageviewView));
			}

			advertisementLayout
					.setOnClickListener(new BookAdClickListener(this, detail));
		} else {
			advertisementLayout.setVisibility(View.GONE);
		}
	}

	protected void loadData() {
		// Initial load is simply a detail refresh behind the loading view.
		refreshDetail();
	}

	/* ***************** 静态开启方式 ***************** */

	public static void start(Context context, String rsvId) {
		Intent intent = new Intent(context, BookDetailActivity.class);
		intent.putExtra("rsvId", rsvId);
		context.startActivity(intent);
	}

	public static void startForResult(Context context, String rsvId,
			int position) {
		// The context is cast to Activity so a result can be requested, which means callers must
		// pass an Activity.
		Intent intent = new Intent(context, BookDetailActivity.class);
		intent.putExtra("rsvId", rsvId);
		intent.putExtra("position", position);
		((Activity) context).startActivityForResult(intent, 110);
	}

}
