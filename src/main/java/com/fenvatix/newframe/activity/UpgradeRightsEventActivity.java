/*
 * Shows a card upgrade offer. One POST with the city id and both card ids returns categories, a
 * price and a consult phone, which become one tab per category and a price bar. onCreate reads the
 * ids from the intent, initViews binds the pager, indicator and title image, and requestData
 * fetches the offer and hands it to setupTabs and bindPriceView. The pager reads the tabTitles and
 * tabFragments arrays at call time. The destroyed flag keeps a late success from touching a
 * finished screen, and any failure or negative result code shows an error whose retry calls
 * requestData again.
 */
package com.fenvatix.newframe.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.bean.CardCategory;
import com.fenvatix.newframe.bean.UpgradeRightsInfo;
import com.fenvatix.newframe.fragment.UpgradeRightsFragment;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.StickyNavLayout;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.fenvatix.util.input.KeyboardUtils;

public class UpgradeRightsEventActivity extends MyBaseFragmentActivity {

	private View contentView;
	private ImageView titleImageView;

	/**
	 * Holds this activity so anonymous listeners can pass it as the Context for new intents.
	 */
	UpgradeRightsEventActivity self;

	private StickyNavLayout stickyNavLayout;
	private TabPageIndicator tabIndicator;
	private FragmentPagerAdapter pagerAdapter;
	private ViewPager viewPager;

	/**
	 * Filled by setupTabs and read by the adapter and the page listener, so the two arrays must
	 * match in length; selectedTab and currentFragment follow the page the indicator reports.
	 */
	String[] tabTitles = null;
	UpgradeRightsFragment[] tabFragments = null;
	UpgradeRightsFragment currentFragment;
	int selectedTab = 0;

	private String cityId;
	private String currentCardId;
	String upgradeCardId;
	String status;

	/**
	 * Set in onDestroy; onSuccess returns at once when it is true.
	 */
	boolean destroyed = false;
	UpgradeRightsInfo cardInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		Intent intent = getIntent();
		if (intent != null) {
			// Each of these is null when its extra is missing, and it is sent as it is in
			// requestData.
			cityId = intent.getStringExtra("cityId");
			currentCardId = intent.getStringExtra("currentCardId");
			upgradeCardId = intent.getStringExtra("upgradeCardId");
			status = intent.getStringExtra("status");
		}
		contentView = inflater.inflate(R.layout.upgrade_rights_event_activity, getContentContainer(), false);
		setMyContentView(contentView);
		// initViews binds the views and initData fires the request. Keep
		// this order, because the request callbacks use viewPager, tabIndicator and contentView.
		initViews();
		initData();
	}

	protected void initViews() {

		setCenterText("亲子一卡通");
		setLeftButton(R.layout.fh41_backbutton,new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		stickyNavLayout = (StickyNavLayout) findViewById(R.id.navlayout);
		viewPager = (ViewPager) contentView.findViewById(R.id.id_stickynavlayout_viewpager);
		// Keeps two pages on each side alive, so with up to five categories every fragment stays
		// in memory.
		viewPager.setOffscreenPageLimit(2);
		tabIndicator = (TabPageIndicator) contentView.findViewById(R.id.indicator);
		tabIndicator.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				selectedTab = index;
				// tabFragments is always filled here, because the indicator only gets the pager
				// inside setupTabs, after the array is built.
				currentFragment = tabFragments[index];
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		titleImageView = (ImageView) contentView.findViewById(R.id.update_rights_title_imageview);
		// the title image keeps a 960x225 aspect ratio at full screen width
		int py = screenWidth * 225 / 960;
		// With a screenWidth of 1080, py is 243000/960 = 253 after integer division; FIT_XY then
		// stretches the image to exactly that box.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, py);
		titleImageView.setScaleType(ScaleType.FIT_XY);
		titleImageView.setLayoutParams(params);
		// Runs last in initViews, after the title image has its final size.
		stickyNavLayout.listenTopViewLayout();
	}

	protected void initData() {
		requestData();
	}

	public void requestData() {

		// stopLoading is only called in onSuccess; the failure path goes straight to showError.
		showLoading();
		RequestParams params = new RequestParams();
		params.put("cityId", cityId);
		params.put("currentCardId", currentCardId);
		params.put("upgradeCardId", upgradeCardId);

		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getUpgradeRightsUrl(), new RequestCallBack<String>() {

			@Override
			public void onFailure(int stateCode) {
				showError(new OnClickListener() {

					@Override
					public void onClick(View v) {
						requestData();
					}
				}, stateCode);
			}

			@Override
			public void onSuccess(StringBuilder sb) {
				// A response that arrives after onDestroy is dropped here, before any view is
				// touched.
				if (destroyed)
					return;
				stopLoading();
				Result<UpgradeRightsInfo> result = Json2Result.parseCardUpgradeBase(sb);
				// A negative code carries the server's message, shown with a retry that repeats
				// the whole request.
				if (result.code < 0) {
					showError(new OnClickListener() {

						@Override
						public void onClick(View v) {
							requestData();
						}
					}, result.msg);
					return;
				}
				UpgradeRightsInfo info = result.mine;
				// Kept in cardInfo, while the views themselves are built from the local info.
				cardInfo = info;
				setupTabs(info);
				bindPriceView(info);
			}
		});
	}

	/**
	 * Builds one title per category as name(count), so a category named Swim with count 3 becomes
	 * "Swim(3)". Fragments and the adapter are made only on the first call. A later call replaces
	 * tabTitles and only asks the indicator to redraw, so the fragments stay tied to the first
	 * response's category ids.
	 */
	final void setupTabs(UpgradeRightsInfo info) {

		tabTitles = new String[info.categories.size()];
		int index = 0;
		for (CardCategory item : info.categories) {
			tabTitles[index] = item.name + "(" + item.count + ")";
			index++;
		}
		if (tabFragments == null) {
			tabFragments = new UpgradeRightsFragment[tabTitles.length];
			for (int i = 0; i < tabTitles.length; i++) {
				tabFragments[i] = UpgradeRightsFragment.newInstance(cityId, info.categories.get(i).id,currentCardId,upgradeCardId);
			}
			// With no categories, the pager gets an empty adapter and currentFragment stays null.
			if (tabTitles.length > 0)
				currentFragment = tabFragments[0];
			// The adapter reads the activity's arrays each time it is asked, so a later tabTitles
			// shows through getPageTitle and getCount.
			pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
				@Override
				public Fragment getItem(int i) {
					Fragment fragment = (Fragment) tabFragments[i];
					return fragment;
				}

				@Override
				public CharSequence getPageTitle(int i) {
					return tabTitles[i];
				}

				@Override
				public int getCount() {
					return tabTitles.length;
				}
			};
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOffscreenPageLimit(2);
			tabIndicator.setViewPager(viewPager);
		} else
			tabIndicator.notifyDataSetChanged();
	}

	private void bindPriceView(final UpgradeRightsInfo info) {
		// A null or empty phone hides the consult row instead of wiring it to the dialer.
		if (TextUtils.isEmpty(info.consultPhone)) {
			contentView.findViewById(R.id.consult_layout).setVisibility(View.GONE);
		} else {
			contentView.findViewById(R.id.consult_layout).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					KeyboardUtils.dial(info.consultPhone);
				}
			});
		}
		contentView.findViewById(R.id.activate_textview).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The activation screen below reads only showTishi and rsvId from its intent, so
				// from here it shows its hint (default true) and sends a null rsvId.
				Intent intent = new Intent(self, YearCardActivateActivity.class);
				intent.putExtra("canUpgrade", true);
				intent.putExtra("consum_code_from", 2);
				startActivity(intent);
			}
		});

		final TextView oldPriceTextView = (TextView) contentView.findViewById(R.id.old_price_textview);
		// setFlags replaces every paint flag with the strike-through alone, which is why
		// anti-aliasing has to be turned on again on the next line.
		oldPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		oldPriceTextView.getPaint().setAntiAlias(true);// 抗锯齿
		oldPriceTextView.setText("原价" + info.originalPrice);
		TextView priceTextView = (TextView) contentView.findViewById(R.id.price_textview);
		priceTextView.setText(info.price);
		contentView.findViewById(R.id.pay_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Payment starts from the list of cards on sale.
				BuyCardListActivity.start(self);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy; pending callbacks test it.
		destroyed = true;
	}
}
