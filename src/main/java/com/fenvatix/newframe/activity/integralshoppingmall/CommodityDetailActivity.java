/*
 * Shows one mall item: image, name, HTML description, price, and an exchange button whose label
 * and action depend on shelf and stock status. The item id arrives as the "id" extra.
 * requestDetail POSTs the id and hands the reply to CommodityDetailCallback. bindData fills the
 * views from commodityInfo, so commodityInfo must be set before it runs. loadData runs from both
 * onCreate and onResume, so the detail is fetched again each time the screen returns to the
 * foreground.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.CommodityApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.mall.CommodityInfo;
import com.fenvatix.newframe.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 商品详情
 */
public class CommodityDetailActivity extends MybaseActivity {

	private View contentView;
	CommodityDetailActivity activity;
	ImageView headImageView;
	private TextView nameTextView;
	private WebView descriptionWebView;
	private TextView noImageTextView;
	private TextView priceTextView;
	private Button conversionButton;
	String commodityId;
	CommodityInfo commodityInfo;

	/**
	 * context must be an Activity, since it is cast for startActivityForResult; any other Context
	 * throws ClassCastException.
	 */
	public static void start(Context context, String id, int requestCode) {
		Intent intent = new Intent(context, CommodityDetailActivity.class);
		intent.putExtra("id", id);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		// Null if the caller sent no "id" extra; the value is still sent as the request parameter.
		commodityId = getIntent().getStringExtra("id");

		contentView = inflater.inflate(R.layout.commodity_detail_activity_layout,
				getContentContainer(), false);
		setMyContentView(contentView);

		initViews();
		loadData();
	}

	protected void initViews() {
		setCenterText("\u5546\u54c1\u540d\u79f0");
		setLeftButton(R.layout.fh41_backbutton, new CommodityDetailBackListener(
				this));
		headImageView = (ImageView) contentView
				.findViewById(R.id.head_imageview);
		nameTextView = (TextView) contentView.findViewById(R.id.name_textview);
		descriptionWebView = (WebView) contentView.findViewById(R.id.webview);
		noImageTextView = (TextView) contentView
				.findViewById(R.id.no_image_text_textview);
		priceTextView = (TextView) contentView.findViewById(R.id.price_textview);
		conversionButton = (Button) contentView
				.findViewById(R.id.conversion_button);
	}

	protected void loadData() {
		requestDetail();
	}

	final void requestDetail() {
		// The loading view appears only while nothing has been loaded; later fetches, such as the
		// one on resume, refresh over the data already shown.
		if (commodityInfo == null) {
			showLoading();
		}
		RequestParams params = new RequestParams();
		params.addParam("id", commodityId);
		params.send(HttpRequest.HttpMethod.POST, CommodityApiUrls.getCommodityDetailUrl(),
				new CommodityDetailCallback(this));
	}

	final void bindData() {

		// An empty or null image URL skips loading and leaves the header image as it was.
		if (!TextUtils.isEmpty(commodityInfo.imageUrl)) {
			ImageLoader.loadImage(headImageView, commodityInfo.imageUrl,
					new ImageLoadCallback(this));
		}
		nameTextView.setText(commodityInfo.name);// 标题文字
		if (!TextUtils.isEmpty(commodityInfo.detail)) {
			noImageTextView.setVisibility(View.GONE);
			descriptionWebView.setVisibility(View.VISIBLE);
			// These settings are reapplied on every bind. wrapHtml wraps the description so its
			// images fit the view width.
			descriptionWebView.getSettings().setDefaultTextEncodingName("UTF-8");
			descriptionWebView.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			descriptionWebView.setVerticalScrollBarEnabled(false);
			descriptionWebView.setVerticalScrollbarOverlay(false);
			descriptionWebView.setHorizontalScrollBarEnabled(false);
			descriptionWebView.setHorizontalScrollbarOverlay(false);
			descriptionWebView.loadDataWithBaseURL(null,
					wrapHtml(commodityInfo.detail),"text/html", "UTF-8",null);
		} else {
			// With no description, the placeholder text replaces the web view.
			noImageTextView.setVisibility(View.VISIBLE);
			descriptionWebView.setVisibility(View.GONE);
		}
		priceTextView.setText(commodityInfo.price);
		// The old listener is cleared before the status checks. Only shelfStatus "1" with
		// exchangeStatus "1" ends with a clickable button; every other case leaves it inert.
		conversionButton.setOnClickListener(null);
		// Any shelfStatus other than "1" or "2", or any exchangeStatus other than "1" to "3",
		// keeps the button's previous text and color.
		if (TextUtils.equals(commodityInfo.shelfStatus, "2")) {
			conversionButton.setText("\u5df2\u4e0b\u67b6");
			conversionButton.setBackgroundColor(getResources().getColor(
					R.color.base_div_line_color));
		} else if (TextUtils.equals(commodityInfo.shelfStatus, "1")) {
			if (TextUtils.equals(commodityInfo.exchangeStatus, "1")) {// 有库存
				conversionButton.setText("\u7acb\u5373\u5151\u6362");
				conversionButton.setBackgroundColor(getResources().getColor(
						R.color.base_red_color));
				conversionButton.setOnClickListener(new ConversionClickListener(
						this));
			} else if (TextUtils.equals(commodityInfo.exchangeStatus, "2")) {// 无库存的
				conversionButton.setText("\u552e\u7f44");
				conversionButton.setBackgroundColor(getResources().getColor(
						R.color.base_div_line_color));
			} else if (TextUtils.equals(commodityInfo.exchangeStatus, "3")) {// 积分不足
				conversionButton.setText("\u79ef\u5206\u4e0d\u8db3");
				conversionButton.setBackgroundColor(getResources().getColor(
						R.color.base_div_line_color));
			}
		}

	}

	private void showLoadError(String msg) {
		showContent();
		showError(new CommodityDetailRefreshCallback(this), msg);
	}
	private String wrapHtml(String html) {
		StringBuilder sb = new StringBuilder();
		// The viewport tag fixes the page to the device width and blocks zooming. The style caps
		// images at 100% width with auto height, so a wide image shrinks to fit instead of
		// scrolling sideways.
		sb.append("<html>");
		sb.append("<head>");
		sb.append("<meta name=\"viewport\" content=\"width=device-width,"
				+ " initial-scale=1.0, user-scalable=no\">");// 删掉可以手动缩放
		sb.append(" <style>img{max-width: 100%; width:auto; height:auto;}"
				+ "</style>");
		sb.append("</head>");
		sb.append("<body>");
		sb.append(html);
		sb.append("</body>");
		sb.append("</html>");
		return sb.toString();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate on first launch, so the first display sends two
		// detail requests.
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only this request and result code pair closes the screen; every result is still passed
		// on to the superclass.
		if (requestCode == 110 && resultCode == 120) {
			activity.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
