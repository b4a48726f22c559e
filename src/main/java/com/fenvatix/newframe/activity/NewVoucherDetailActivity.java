/*
 * Shows one voucher's detail page: an image pager, prices and stock, the organization, an HTML
 * description, notice and notes, trade ratings and comments, with three tabs that jump to and
 * track those sections while scrolling. onCreate inflates the layout and wires the views, and
 * every onResume posts the detail request. Its success path binds the views and purchase buttons
 * through bindDetail and bindPurchaseButtons, and then loadComments runs once the comment layout
 * has been laid out. The section heights that drive the tab jumps and highlighting are shared
 * fields. They are rebuilt on each bind, partly at once and partly in one-shot layout callbacks,
 * and onScroll reads them.
 */
package com.fenvatix.newframe.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.common.util.DensityUtil;
import com.drasaVel.login.LoginSmsActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.module.common.AddTraderateActivity;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.adapter.InfoListAdapter;
import com.fenvatix.newframe.adapter.TradeListAdapter;
import com.fenvatix.newframe.bean.VoucherDetail;
import com.fenvatix.newframe.fragment.ImageFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.ui.custom.HoverScrollView;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.net.api.EventActionApi;
import com.drasaVel.account.LoginManager;
import com.drasaVel.account.LoginUser;
import com.umeng.socialize.UMShareAPI;

@SuppressLint("NewApi")
public class NewVoucherDetailActivity extends MyBaseFragmentActivity implements HoverScrollView.HoverScrollListener {
	HoverScrollView hoverScrollView;
	LinearLayout tabLayout;
	LinearLayout tabTopContainer;
	LinearLayout tabBottomContainer;

	/**
	 * Scroll offset where the tab section starts: the pager height (when there are images) plus
	 * the title's measured height, which is added later by a layout callback.
	 */
	int headerHeight;
	int extraOffset;
	int baseMessageHeight;
	/**
	 * Height of the notice, notes and spacing block. It is reset to 0 by bindDetail and then grown
	 * by dp constants and by layout callbacks.
	 */
	int detailSectionHeight;
	/**
	 * Height of headLayout, read once it is laid out. The tab jumps subtract it from each target
	 * and it is also passed to hoverScrollView.
	 */
	int trailingOffset;

	LinearLayout headLayout;
	TextView baseMessageTab;
	TextView buyKnowTab;
	TextView commentTab;
	View baseMessageTabLine;
	View buyKnowTabLine;
	View commentTabLine;

	NewVoucherDetailActivity activity;
	private View contentView;
	VoucherDetail detail;
	private String voucherId;
	String itemId;
	String myCardId;
	private ViewPager imagePager;
	private FragmentPagerAdapter imageAdapter;
	private LinearLayout baseMessageLayout;
	private WebView detailWebView;
	private LinearLayout buyKnowLayout;
	LinearLayout commentLayout;
	ImageFragment[] imageFragments = null;
	/**
	 * Rotates the empty-comments placeholder image through 0, 1 and 2 across comment loads.
	 */
	private int placeholderIndex = 0;

	private int imageHeight = 0;
	/**
	 * Makes the scroll-to-top in bindDetail happen only on the first bind, so later refreshes from
	 * onResume keep the user's position.
	 */
	private boolean hasScrolledToTop = false;

	private boolean upgrade = false;

	/**
	 * The extra keys written here ("id", "item_id", "my_card_id", "isUpgrade") must match the keys
	 * onCreate reads.
	 */
	public static void start(final Context context, final String id, final String item_id, final String my_card_id,
			final boolean upgrade) {
		Intent intent = new Intent(context, NewVoucherDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("item_id", item_id);
		intent.putExtra("my_card_id", my_card_id);
		intent.putExtra("isUpgrade", upgrade);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activity = this;
		Intent intent = getIntent();
		// All view setup sits inside this check, so with no intent nothing is inflated. Later
		// calls such as onResume's request would then run against unset views.
		if (intent != null) {
			voucherId = intent.getStringExtra("id");
			itemId = intent.getStringExtra("item_id");
			myCardId = intent.getStringExtra("my_card_id");
			upgrade = intent.getBooleanExtra("isUpgrade", false);
			contentView = inflater.inflate(R.layout.new_voucher_detail_layout, getContentContainer(), false);
			setMyContentView(contentView);
			startLoadingAnimation();
		}
	}

	protected void startLoadingAnimation() {
		setCenterText(R.string.voucher_detail_title);
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightButton(R.layout.fh41_sharebutton, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (detail != null) {
					showShare(detail.voucher.title, detail.voucher.detailHtml, voucherId, "voucher",
							detail.voucher.images);
				}
			}
		});
		// The pager's height is fixed from the screen width at a 455:640 ratio using integer
		// division. For example, a width of 1080 gives 491400 / 640 = 767 px.
		imagePager = (ViewPager) contentView.findViewById(R.id.viewpager);
		imagePager.setOffscreenPageLimit(2);
		imageHeight = screenWidth * 455 / 640;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imagePager.getLayoutParams();
		lp.height = imageHeight;
		imagePager.setLayoutParams(lp);

		hoverScrollView = (HoverScrollView) contentView.findViewById(R.id.myscrollview);
		hoverScrollView.setOnScrollListener(this);

		baseMessageLayout = (LinearLayout) contentView.findViewById(R.id.base_message_layout);
		headLayout = (LinearLayout) contentView.findViewById(R.id.head_layout);
		buyKnowLayout = (LinearLayout) contentView.findViewById(R.id.buy_know_layout);
		commentLayout = (LinearLayout) contentView.findViewById(R.id.comment_layout);
		tabLayout = (LinearLayout) contentView.findViewById(R.id.tab_layout);
		// This pre-draw listener is never removed, so extraOffset is refreshed before every draw.
		// Returning true lets the draw proceed.
		tabLayout.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				extraOffset = tabLayout.getHeight();
				return true;
			}
		});
		tabTopContainer = (LinearLayout) contentView.findViewById(R.id.tab_layout1);
		tabBottomContainer = (LinearLayout) contentView.findViewById(R.id.tab_layout2);
		
		LinearLayout rlInstition=(LinearLayout) findViewById(R.id.rl_instition);
		rlInstition.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (detail!=null) {
					SpecificActivity.startInstitutionInfo(activity, detail.organization.id);
				}
			}
		});
		baseMessageTab = (TextView) contentView.findViewById(R.id.base_message_textview);
		buyKnowTab = (TextView) contentView.findViewById(R.id.buy_know_textview);
		commentTab = (TextView) contentView.findViewById(R.id.comment_textview);
		baseMessageTabLine = contentView.findViewById(R.id.base_line_view1);
		buyKnowTabLine = contentView.findViewById(R.id.base_line_view2);
		commentTabLine = contentView.findViewById(R.id.base_line_view3);
		detailWebView = (WebView) contentView.findViewById(R.id.webview);
		// Each tab scrolls to the sum of the section heights above it minus trailingOffset. For
		// example, with headerHeight 900, trailingOffset 120 and baseMessageHeight 600, base info
		// targets 780 and buy-know targets 1380. The values are read at click time, so they
		// reflect the latest bind and measurements.
		baseMessageTab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hoverScrollView.scrollToY(-trailingOffset + headerHeight);
			}
		});
		buyKnowTab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hoverScrollView.scrollToY(-trailingOffset + headerHeight + baseMessageHeight);
			}
		});
		commentTab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hoverScrollView.scrollToY(-trailingOffset + headerHeight + baseMessageHeight + detailSectionHeight);
			}
		});
	}

	/**
	 * Runs the detail request on every resume, not only the first. Returning from another screen
	 * therefore refreshes the page.
	 */
	@Override
	protected void onResume() {
		stopLoadingAnimation();
		super.onResume();
	}

	protected void stopLoadingAnimation() {
		loadVoucherDetail();
	}

	private void loadVoucherDetail() {
		// The loading indicator is shown only before the first successful bind. In the shown code
		// it is hidden later by loadComments' callbacks or by a failure.
		if (detail == null) {
			this.showLoading();
		}

		RequestParams params = new RequestParams();
		params.put("id", voucherId);
		params.put("itemId", itemId);
		params.put("myCardId", myCardId);

		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getVoucherDetailUrl(), new HttpCallback<VoucherDetail>() {
			@Override
			public void onSuccess(VoucherDetail rs) {
				// A null result leaves the page as it was. On success the views are bound first
				// and the buttons afterwards; both read the detail field that is set here.
				if (rs != null) {
					detail = rs;
					bindDetail();
					bindPurchaseButtons(detail);
				}
			}

			@Override
			public void onFailure(SZJJError err) {
				dialog.dismiss();
				hideAlert();
				hideLoading();
				showAlert(err);
			}
		});
	}

	/**
	 * May run many times, once per successful request. Because the height fields are reset first,
	 * the sums are not stacked across binds. However, each run registers fresh layout listeners
	 * that add to them again.
	 */
	final void bindDetail() {
		headerHeight = 0;
		baseMessageHeight = 0;
		detailSectionHeight = 0;
		trailingOffset = 0;

		LoginUser user = LoginManager.getUser();
		// For a user whose role string is "3", the bottom bar holding the purchase and contact
		// buttons is hidden.
		if (user != null && "3".equals(user.getRole())) {
			((LinearLayout) contentView.findViewById(R.id.bottom_bar)).setVisibility(View.GONE);
		}

		// One ImageFragment is built per image URL. headerHeight gains the pager height only when
		// the pager is shown.
		if (detail.voucher.images != null && detail.voucher.images.length > 0) {
			imageFragments = new ImageFragment[detail.voucher.images.length];
			for (int i = 0; i < imageFragments.length; i++) {
				imageFragments[i] = new ImageFragment(detail.voucher.images[i]);
			}
			setupImagePager();
			headerHeight = headerHeight + imageHeight;
		} else {
			imagePager.setVisibility(View.GONE);
		}

		((TextView) contentView.findViewById(R.id.tv_price)).setText("¥" + detail.voucher.price);
		((TextView) contentView.findViewById(R.id.tv_discount_price)).setText("抵用价：" + "¥" + detail.voucher.discountPrice);
		((TextView) contentView.findViewById(R.id.tv_stock)).setText("库存名额：" + detail.voucher.stock);
		((TextView) contentView.findViewById(R.id.tv_scan)).setText("浏览数：" + detail.voucher.viewCount);

		TextView buyCard = (TextView) contentView.findViewById(R.id.buy_card_layout);
		// The VIP block appears only when vipEnabled is "1". Inside it, the buy-card link is
		// hidden for users already marked vipMember "1".
		if (TextUtils.equals(detail.voucher.vipEnabled, "1")) {// 会员购买
			contentView.findViewById(R.id.vip_layout).setVisibility(View.VISIBLE);
			if (TextUtils.equals(detail.vipMember, "1")) {// 会员 隐藏购买会员
				buyCard.setVisibility(View.GONE);
			} else {
				buyCard.setVisibility(View.VISIBLE);
				buyCard.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			}
			((TextView) contentView.findViewById(R.id.vip_price_textview)).setText(detail.voucher.vipPrice);
		} else {// 不能会员购买
			contentView.findViewById(R.id.vip_layout).setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.tv_company_name)).setText(detail.organization.name);

		// An empty or null address falls back to a fixed "no location" text.
		if (TextUtils.isEmpty(detail.organization.location.address)) {
			((TextView) findViewById(R.id.tv_location)).setText("暂无位置信息");
		} else {
			((TextView) findViewById(R.id.tv_location)).setText(detail.organization.location.address);
		}
		// One-shot listener: after headLayout's first layout it records the height, hands it to
		// the scroll view and unregisters itself.
		headLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				NewVoucherDetailActivity.this.trailingOffset = headLayout.getHeight();
				hoverScrollView.setTrailingOffset(trailingOffset);
				removeLayoutListener(headLayout.getViewTreeObserver(), this);
			}
		});

		TextView title = (TextView) contentView.findViewById(R.id.tv_name);
		title.setText(detail.voucher.title);
		// The title height is known only after layout, so it is added to headerHeight
		// asynchronously. Scroll checks before that point see the smaller value.
		title.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerHeight += title.getMeasuredHeight();
				removeLayoutListener(title.getViewTreeObserver(), this);
			}
		});

		// Empty HTML hides the WebView. Otherwise the HTML is wrapped with a viewport and
		// image-width rules and loaded without a base URL.
		if (!TextUtils.isEmpty(detail.voucher.detailHtml)) {
			detailWebView.getSettings().setDefaultTextEncodingName("UTF -8");// 设置默认为utf-8
			detailWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			detailWebView.setVerticalScrollBarEnabled(false); // 不显示scrollbar
			detailWebView.setVerticalScrollbarOverlay(false); // 不显示scrollbar
			detailWebView.setHorizontalScrollBarEnabled(false); // 不显示scrollbar
			detailWebView.setHorizontalScrollbarOverlay(false); // 不显示scrollbar
			String html = detail.voucher.detailHtml;
			html = wrapHtml(html);
			detailWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

		} else {
			detailWebView.setVisibility(View.GONE);
		}

		TextView tvNotice = (TextView) contentView.findViewById(R.id.tv_notice);
		if (TextUtils.isEmpty(detail.voucher.notice)) {
			((TextView) contentView.findViewById(R.id.tv_notice_text)).setVisibility(View.GONE);
			tvNotice.setVisibility(View.GONE);
		} else {
			tvNotice.setText(detail.voucher.notice);
			tvNotice.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// detailSectionHeight is the notice height plus 30 dp, the notes list height
					// plus 30 dp, and a fixed 40 dp; the comments come after it.
					detailSectionHeight += tvNotice.getHeight();
					removeLayoutListener(tvNotice.getViewTreeObserver(), this);
				}
			});
			// The 30 dp is added at once, while the notice's own height arrives in the layout
			// callback above.
			detailSectionHeight += DensityUtil.dip2px(activity, 30.0f);
		}

		ListView lv = (ListView) contentView.findViewById(R.id.lv);
		// The notes list adds its height and 30 dp only when there are notes. With no notes, both
		// the list and its heading are hidden.
		if (detail.notes != null && detail.notes.size() > 0) {
			lv.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					detailSectionHeight += lv.getHeight();
					removeLayoutListener(lv.getViewTreeObserver(), this);
				}
			});
			InfoListAdapter infoTabActivity6Adapter = new InfoListAdapter(activity, detail.notes);
			lv.setAdapter(infoTabActivity6Adapter);
			detailSectionHeight += DensityUtil.dip2px(activity, 30.0f);
		} else {
			contentView.findViewById(R.id.lv_text).setVisibility(View.GONE);
			lv.setVisibility(View.GONE);
		}

		// This 40 dp is always added, so even with no notice and no notes the section is 40 dp
		// tall.
		detailSectionHeight += DensityUtil.dip2px(activity, 40.0f);

		RatingBar rtb_szjj_activity_trade_rate = (RatingBar) contentView.findViewById(R.id.rtb_szjj_activity_trade_rate);
		TextView tv_activity_trade_num = (TextView) contentView.findViewById(R.id.tv_activity_trade_num);
		ListViewForScrollView mlv_activity50_trade_listview = (ListViewForScrollView) contentView
				.findViewById(R.id.lv_activity50_trade_listview);
		Button btnAdd = (Button) contentView.findViewById(R.id.btn_activity_trade_add);
		Button btnMore = (Button) contentView.findViewById(R.id.btn_activity_trade_more);
		LinearLayout ll_trade_add = (LinearLayout) contentView.findViewById(R.id.ll_trade_add);

		// 绑定事件
		btnAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		btnMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到列表
				if (detail != null) {
					AddTraderateActivity.startTraderateList(activity, "voucher", detail.voucher.id);
				}
			}
		});
		// The add-rating row is hidden by default and shown only to a logged-in user whose role is
		// neither "2" nor "3".
		ll_trade_add.setVisibility(View.GONE);
		if (user != null && !"2".equals(user.getRole()) && !"3".equals(user.getRole())) {
			ll_trade_add.setVisibility(View.VISIBLE);
		}

		// rating and tradeCount must be numeric strings. Float.parseFloat and Integer.parseInt
		// throw NumberFormatException otherwise, which would abort the rest of the bind.
		rtb_szjj_activity_trade_rate.setRating(Float.parseFloat(detail.voucher.rating));
		tv_activity_trade_num.setText(String.format(activity.getResources().getString(R.string.szjj_trader_count),
				detail.tradeCount));

		// With count 0 the button is disabled and no list is set. With counts 1 to 4 the list is
		// shown but "more" stays disabled. With 5 or more, "more" keeps its enabled state and gets
		// the green background. For example, "3" shows the list with a grey disabled button.
		if (Integer.parseInt(detail.tradeCount) < 1) {
			disableTradeButton();
		} else {
			// 增加列表
			TradeListAdapter adapter = new TradeListAdapter(activity, detail.trades);
			mlv_activity50_trade_listview.setAdapter(adapter);
			if (1 <= Integer.parseInt(detail.tradeCount) && Integer.parseInt(detail.tradeCount) < 5) {
				disableTradeButton();
			} else if (5 <= Integer.parseInt(detail.tradeCount)) {
				btnMore.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
			}
		}

		// Comments load only after the comment layout has been laid out; this happens again on
		// every rebind.
		commentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				removeLayoutListener(commentLayout.getViewTreeObserver(), this);
				loadComments();
			}
		});

		// The flag is set before scrolling, so later rebinds skip this step.
		if (!hasScrolledToTop) {
			hasScrolledToTop = true;
			hoverScrollView.smoothScrollTo(0, 0);
		}
	}

	/**
	 * removeOnGlobalLayoutListener exists only from API 16; older devices need the earlier
	 * spelling. Calling this from inside a callback makes that callback one-shot.
	 */
	private void removeLayoutListener(final ViewTreeObserver observer, final OnGlobalLayoutListener listener) {
		if (Build.VERSION.SDK_INT < 16) {
			observer.removeGlobalOnLayoutListener(listener);
		} else {
			observer.removeOnGlobalLayoutListener(listener);
		}
	}

	/**
	 * The view is looked up three times by id; all three calls target the same "more" button.
	 */
	private void disableTradeButton() {
		((Button) contentView.findViewById(R.id.btn_activity_trade_more))
				.setBackgroundResource(R.drawable.selector_gray);
		((Button) contentView.findViewById(R.id.btn_activity_trade_more)).setTextColor(Color.GRAY);
		((Button) contentView.findViewById(R.id.btn_activity_trade_more)).setEnabled(false);
	}

	private void setupImagePager() {
		// The adapter returns the prebuilt fragments by position. A rebind replaces both the array
		// and the adapter.
		imageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return imageFragments[position];
			}

			@Override
			public int getCount() {
				return imageFragments == null ? 0 : imageFragments.length;
			}
		};
		imagePager.setAdapter(imageAdapter);
		imagePager.setCurrentItem(0);
	}

	/**
	 * Receives the same object as the detail field, so the collect toggle below changes the data
	 * bindDetail reads. Purchase states other than "1" and "2" leave the button as the layout
	 * defines it.
	 */
	private void bindPurchaseButtons(VoucherDetail detail) {
		final String courseName = detail.voucher.courseName;
		final String organName = detail.organization.name;

		Button purchase = (Button) contentView.findViewById(R.id.btn_course_purchase);
		ImageView xizunTel = (ImageView) contentView.findViewById(R.id.szjj_xizun_tel);
		ImageView sixin = (ImageView) contentView.findViewById(R.id.szjj_sixin);
		ImageView shoucang = (ImageView) contentView.findViewById(R.id.szjj_shoucang);
		// The "1" state turns the button into an enabled green "use now" that closes this screen.
		if (TextUtils.equals("1", this.detail.purchaseState)) {// 已购买过
			purchase.setBackgroundResource(R.color.base_green_color);
			purchase.setEnabled(true);
			purchase.setText("立即使用");
			purchase.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		} else if (TextUtils.equals("2", this.detail.purchaseState)) {// 未购买

			if (!detail.voucher.onSale) {// 停售
				purchase.setBackgroundColor(Color.GRAY);
				purchase.setText("购买");
				purchase.setEnabled(false);
			} else { // 可以购买

				// A stock value that is empty or exactly "0" marks the item as sold out. Any other
				// string, even a non-numeric one, counts as in stock.
				if (TextUtils.isEmpty(detail.voucher.stock) || detail.voucher.stock.equals("0")) {// 库存不足
					purchase.setBackgroundColor(Color.GRAY);
					purchase.setEnabled(false);
					purchase.setText("售罄");
				} else {// 可以购买
					purchase.setBackgroundResource(R.color.base_green_color);
					purchase.setEnabled(true);
					purchase.setText("购买");
					purchase.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
						}
					});
				}
			}

		}

		xizunTel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in. Nothing happens
				// when there is no contact or no phone.
				if (detail.contact != null && detail.contact.phone != null) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.contact.phone));
					startActivity(intent);
				}

			}
		});
		sixin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing contact passes an empty avatar URL instead of dereferencing null.
				ImProviderFactory.create().startChat(activity, detail.organization.userId, organName, detail.contact == null ? "" : detail.contact.avatarUrl);
			}
		});

		if (detail.voucher.collected) {
			shoucang.setImageResource(R.drawable.iv_shoucanged);
		} else {
			shoucang.setImageResource(R.drawable.iv_shoucang);
		}

		shoucang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips only the in-memory flag and the icon; no request is sent from this
				// listener.
				if (detail.voucher.collected) {
					detail.voucher.collected = false;
					((ImageView) v).setImageResource(R.drawable.iv_shoucang);
				} else {
					detail.voucher.collected = true;
					((ImageView) v).setImageResource(R.drawable.iv_shoucanged);
				}
			}
		});

	}

	/**
	 * Uses the voucher id as event_id with type "voucher". On success or failure it hides the
	 * dialog and loading state that the detail request left showing.
	 */
	final void loadComments() {
		RequestParams params = new RequestParams();
		params.put("event_id", voucherId);
		params.put("type", "voucher");
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, EventActionApi.getCommentListUrl(), new HttpCallback<CommentList>() {
			@Override
			public void onSuccess(final CommentList rs) {
				dialog.dismiss();
				hideAlert();
				hideLoading();
				if (rs != null) {
					((TextView) contentView.findViewById(R.id.course_comment_textview)).setText("0");
					if (rs.comments != null && rs.comments.size() > 0) {
						((TextView) contentView.findViewById(R.id.course_comment_textview)).setText(rs.comments.size()
								+ "");
						contentView.findViewById(R.id.l1).setVisibility(View.GONE);
						contentView.findViewById(R.id.rl_tools).setVisibility(View.VISIBLE);
						CommentRows.reAdjustListView(rs.comments, activity, commentLayout, "voucher");
					}
					((TextView) findViewById(R.id.tv_total_num)).setText("耐心等待通过" + rs.total + "条评论");
					// An empty or "0" total overrides the view choice above and shows the empty
					// state again.
					if (TextUtils.isEmpty(rs.total) || TextUtils.equals("0", rs.total)) {
						contentView.findViewById(R.id.l1).setVisibility(View.VISIBLE);
						contentView.findViewById(R.id.rl_tools).setVisibility(View.GONE);
						ImageView iv = (ImageView) contentView.findViewById(R.id.placeholder_imageview);
						iv.setImageResource(R.drawable.placeholder);
						// The index advances before it is used, so from the starting value 0 the
						// first empty load shows placeholder1, the second placeholder2, and the
						// third wraps to placeholder. The setImageResource just above is always
						// overwritten by the switch.
						placeholderIndex++;
						placeholderIndex = placeholderIndex % 3;
						switch (placeholderIndex) {
						case 0:
							iv.setImageResource(R.drawable.placeholder);
							break;
						case 1:
							iv.setImageResource(R.drawable.placeholder1);
							break;
						default:
							iv.setImageResource(R.drawable.placeholder2);
							break;
						}
					}
					// Both comment entry points send a logged-out user to SMS login first;
					// otherwise they open the rating editor for this voucher.
					contentView.findViewById(R.id.edit_comment).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!LoginManager.isLogin()) {
								LoginSmsActivity.start(NewVoucherDetailActivity.this);
							} else {
								AddTraderateActivity.startTraderate(activity, "voucher", voucherId);
							}
						}
					});
					contentView.findViewById(R.id.tv_edit_comment).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!LoginManager.isLogin()) {
								LoginSmsActivity.start(NewVoucherDetailActivity.this);
							} else {
								AddTraderateActivity.startTraderate(activity, "voucher", voucherId);
							}
						}
					});
					((TextView) contentView.findViewById(R.id.all_comments_textview))
							.setText("查看全部评论(" + rs.total + ")");
					((TextView) contentView.findViewById(R.id.all_comments_textview))
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									AddTraderateActivity.startTraderateList(activity, "voucher", voucherId);
								}
							});
				}
			}

			@Override
			public void onFailure(SZJJError err) {
				dialog.dismiss();
				hideAlert();
				hideLoading();
				showAlert(err);
			}
		});
	}

	/**
	 * Called by HoverScrollView on scroll. It re-measures the base-message block each time, so
	 * baseMessageHeight follows content changes.
	 */
	@Override
	public void onScroll(int y) {
		measureBaseMessage();
		// pin the tab bar to the top container once the header has scrolled out
		if (y >= headerHeight) {
			if (tabLayout.getParent() != tabTopContainer) {
				tabBottomContainer.removeView(tabLayout);
				tabTopContainer.addView(tabLayout);
			}
		} else {
			if (tabLayout.getParent() != tabBottomContainer) {
				tabTopContainer.removeView(tabLayout);
				tabBottomContainer.addView(tabLayout);
			}
		}
	// The ranges are half-open and checked in order. With headerHeight 900, baseMessageHeight 600
	// and detailSectionHeight 500: y = 1000 highlights base info, 1600 highlights buy-know, 2000
	// highlights comments, and y < 900 falls to the last branch, which also highlights base info.
	if (y >= headerHeight && y < headerHeight + baseMessageHeight) {
		baseMessageTab.setTextColor(getResources().getColor(R.color.base_green_color));
		buyKnowTab.setTextColor(getResources().getColor(R.color.base_title_color));
		commentTab.setTextColor(getResources().getColor(R.color.base_title_color));
		baseMessageTabLine.setVisibility(View.VISIBLE);
		buyKnowTabLine.setVisibility(View.INVISIBLE);
		commentTabLine.setVisibility(View.INVISIBLE);
	} else if (y >= headerHeight + baseMessageHeight
			&& y < headerHeight + baseMessageHeight + detailSectionHeight) {
		baseMessageTab.setTextColor(getResources().getColor(R.color.base_title_color));
		buyKnowTab.setTextColor(getResources().getColor(R.color.base_green_color));
		commentTab.setTextColor(getResources().getColor(R.color.base_title_color));
		baseMessageTabLine.setVisibility(View.INVISIBLE);
		buyKnowTabLine.setVisibility(View.VISIBLE);
		commentTabLine.setVisibility(View.INVISIBLE);
	} else if (y >= headerHeight + baseMessageHeight + detailSectionHeight) {
		baseMessageTab.setTextColor(getResources().getColor(R.color.base_title_color));
		buyKnowTab.setTextColor(getResources().getColor(R.color.base_title_color));
		commentTab.setTextColor(getResources().getColor(R.color.base_green_color));
		baseMessageTabLine.setVisibility(View.INVISIBLE);
		buyKnowTabLine.setVisibility(View.INVISIBLE);
		commentTabLine.setVisibility(View.VISIBLE);
	} else {
		baseMessageTab.setTextColor(getResources().getColor(R.color.base_green_color));
		buyKnowTab.setTextColor(getResources().getColor(R.color.base_title_color));
		commentTab.setTextColor(getResources().getColor(R.color.base_title_color));
		baseMessageTabLine.setVisibility(View.VISIBLE);
		buyKnowTabLine.setVisibility(View.INVISIBLE);
		commentTabLine.setVisibility(View.INVISIBLE);
	}
}

	/**
	 * UNSPECIFIED specs measure the layout at its natural content size, independent of the current
	 * parent bounds.
	 */
	final void measureBaseMessage() {
		baseMessageHeight = 0;
		final int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		final int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		baseMessageLayout.measure(width, height);
		baseMessageHeight = baseMessageLayout.getMeasuredHeight();
	}
	/**
	 * The viewport disables zoom and the img rule caps images at the screen width with their
	 * aspect ratio kept.
	 */
	private String wrapHtml(String html) {
		html = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
		"initial-scale=1.0, user-scalable=no\"> " +
		"<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + html + "</body></html>";
		return html;
	}


	@Override
	protected void onDestroy() {
		// The WebView is hidden and destroyed before the superclass teardown.
		if (detailWebView != null) {
			detailWebView.setVisibility(View.GONE);
			detailWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Forwards results to the UMeng share SDK so the share flow started from the share button
		// can finish.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
	}

}
