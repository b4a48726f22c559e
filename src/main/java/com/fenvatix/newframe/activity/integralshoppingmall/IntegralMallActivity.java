/*
 * Home screen of the points mall: it loads one MallInfo from the server, then wires the balance,
 * lucky dial, exchange history, sign-in, tasks and four product tiles to their screens. bindData
 * runs only after requestMallData parses a non-null MallInfo, because every label and handler
 * reads mallInfo. A parse failure or request error shows a retry view that repeats the request.
 * After the first load, a broadcast with updateIntegralAction replaces the shown balance. The
 * receiver is registered in onCreate and removed in onDestroy.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.moduleInstitution.redpaper.RedPaperApi;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.net.api.CommodityApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.mall.CommodityInfo;
import com.fenvatix.newframe.bean.mall.MallInfo;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.integral.IntegralActivity;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.sylaVia.KJSContentShowActivity;

public class IntegralMallActivity extends MybaseActivity {
	
	MallInfo mallInfo;
	IntegralMallActivity selfActivity;
	private View contentView;
	TextView integralTextView;
	private LinearLayout integralDetailLayout;
	private TextView conversionHistoryTextView;
	private LinearLayout luckyDialLayout;
	private LinearLayout signinLayout;
	TextView signinShowTextView;
	private LinearLayout taskLayout;
	
	/**
	 * Action the balance receiver listens for; the new value is read from the integral_num extra.
	 */
	public static String updateIntegralAction = "update_integral_num"; 

	public static void launch(Context context){
		 Intent i =new Intent(context,IntegralMallActivity.class);
		 context.startActivity(i);
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 selfActivity = this;
		 IntentFilter filter = new IntentFilter();
		 filter.addAction(updateIntegralAction);
		 // Registered before the content is inflated; updates that arrive before the first load
		 // sets mallInfo are ignored by the receiver.
		 registerReceiver(updateReceiver, filter);
		 
		 // The layout is inflated into the base class's content container and must be set before
		 // initView looks up its views.
		 contentView = inflater.inflate(R.layout.integral_mall_activity_layout, getContentContainer(), false);
		 setMyContentView(contentView);
		 initView();
		 initData();
	}

	protected void initView() {
		setCenterText("积分商城");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		// The right-hand button opens the rules URL through KJSContentShowActivity.launchH5, with
		// the button text as the page title.
		setRightTextButton("积分规则",new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				KJSContentShowActivity.launchH5(selfActivity, RedPaperUrls.getIntegralInfoUrl(), "积分规则");
			}
		});
		
		// Only fixed views are looked up here; the product tile views are found later in bindData,
		// when the product list is known.
		integralTextView = (TextView) contentView.findViewById(R.id.integral_textview);
		integralDetailLayout =  (LinearLayout) contentView.findViewById(R.id.integral_detail_layout);
		conversionHistoryTextView =  (TextView) contentView.findViewById(R.id.conversion_history_textview);
		luckyDialLayout =  (LinearLayout) contentView.findViewById(R.id.lucky_dial_layout);
		signinLayout =  (LinearLayout) contentView.findViewById(R.id.singin_layout);
		signinShowTextView =  (TextView) contentView.findViewById(R.id.signin_show_textview);
		taskLayout =  (LinearLayout) contentView.findViewById(R.id.task_layout);
	}
	
	protected void initData() {
		showContent();
		// The loading state stays until requestMallData's callback calls showContent or shows the
		// error view.
		showLoading();
		requestMallData();
	}

	final void requestMallData() {
		RequestParams params = new RequestParams();
		// Posts with no parameters; the parsed response supplies the balance, sign-in status and
		// product list that bindData reads.
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,CommodityApiUrls.getMallInfoUrl(),new HttpCallBack() {
			
			@Override
			public void success(String resultInfo) {
				showContent();
				try {
					// A null result from MallInfo.parse and any exception thrown while parsing or
					// binding end in the same retry view.
					mallInfo = MallInfo.parse(resultInfo);
					if(mallInfo == null){
						showLoadError("服务器未响应");
						return;
					}
					// bindData runs inside the try, so a failure while filling views also leads to
					// the error view instead of leaving a half-filled screen.
					bindData();
				} catch (Exception e) {
					e.printStackTrace();
					showLoadError("服务器未响应");
				}
				
			}
			
			@Override
			public void handleCacheData(String resultInfo) {
				
			}
			
			@Override
			public void error(String errorInfo) {
				showLoadError(errorInfo);
			}
		});
		
	}
	
	/**
	 * Fills the views from mallInfo and attaches click handlers; it runs again after a retried
	 * load, so it sets each view's state in both branches instead of relying on layout defaults.
	 */
	final void bindData(){
		
		// The balance is shown exactly as the server sent it, with no formatting.
		integralTextView.setText(mallInfo.integral);
		
		integralDetailLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The balance row opens the points history through AppActivity.startIntegralList.
				AppActivity.startIntegralList(selfActivity);
				
			}
		});
		
		luckyDialLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The dial costs 100 points. The check reads the points loaded with the mall data,
				// or a value later pushed by the broadcast.
				if(Integer.parseInt(mallInfo.integral) < 100){
					// For example, a balance of "80" shows this tip and returns, while "120" goes
					// on to open the dial.
					DialogUtil.showTip(selfActivity, "很抱歉~您的积分不足，抽奖需要100积分。");
					return;
				}
				// With enough points the dial opens through PersonUGCActivity with type 800 and no
				// extra data.
				PersonUGCActivity.startTypePage(selfActivity, 800, null);
				
			}
		});
		
		conversionHistoryTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens the exchange records list, where delivery addresses for exchanged items
				// are confirmed.
				ConversionHistoryListActivity.launch(selfActivity);
				
			}
		});
	
		signinLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sign-in posts a request and shows a loading dialog; the label is not changed by
				// that request.
				showRedPaperDialog();
			}

			
		});
		
		// Status "4" shows the sign-in offer of 5 coins; every other value shows the
		// already-signed-in label.
		if(TextUtils.equals(mallInfo.signInfo.status, "4")){
			signinShowTextView.setText("签到 +5金币");
		}else{
			signinShowTextView.setText("已签到");
		}
		
		taskLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The task row starts IntegralActivity directly, with no extras.
				startActivity(new Intent(selfActivity, IntegralActivity.class));
				
			}
		});

		TextView moreTextView = ((TextView)contentView.findViewById(R.id.more_textview));
		moreTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The more link opens the full commodity list.
				CommodityListActivity.start(selfActivity);
				
			}
		});
		
		LinearLayout productLayout = (LinearLayout) contentView.findViewById(R.id.product_layout);
		// The tile block appears only when exactly four products arrive, matching the four fixed
		// slots; any other count, or a null list, hides it.
		if(mallInfo.products == null || mallInfo.products.size() != 4){
			productLayout.setVisibility(View.GONE);
		}else{
			productLayout.setVisibility(View.VISIBLE);
			final CommodityInfo info1 = mallInfo.products.get(0);
			RelativeLayout layout1 = (RelativeLayout) contentView.findViewById(R.id.product_layout1);
			layout1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Sets is_integral on the product object held in mallInfo, then opens its
					// detail screen with code 110.
					info1.is_integral = true;
					CommodityDetailActivity.start(selfActivity, info1.id, 110);
					
				}
			});
			ImageView imageView1 = (ImageView) contentView.findViewById(R.id.picture_imageview1);
			// The default loading and failed images are set before the first tile's image request;
			// the other three tiles do not set them again.
			imageLoader.configDefaultLoadingImage(R.drawable.fh50_activity_default_headimg);
			imageLoader.configDefaultLoadFailedImage(R.drawable.fh50_activity_default_headimg);
			imageLoader.display(imageView1,info1.imageUrl,new com.c.a.b.b() {
	            @Override
	            public void loadCompleted(Bitmap bitmap) {
	                // A null bitmap leaves the image view unchanged.
	                if (bitmap == null)
	                    return;
	                imageView1.setImageBitmap(bitmap);
	            }
	        });
			TextView nameTextView1 = (TextView) contentView.findViewById(R.id.name_textview1);
			nameTextView1.setText(info1.name);
			TextView integralTextView1 = (TextView) contentView.findViewById(R.id.integral_textview1);
			integralTextView1.setText(info1.integral);
			TextView integralPostTextView1 = (TextView) contentView.findViewById(R.id.integral_post_textview1);
			
			// Status "2" greys the name and price and shows the sold-out image and shadow. The
			// else branch restores the colors and hides both overlays, so a product that returns
			// after a reload looks normal.
			if(TextUtils.equals(info1.status, "2")){//已下架
				nameTextView1.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralTextView1.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralPostTextView1.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				contentView.findViewById(R.id.soldout_imageview1).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.shadow_view1).setVisibility(View.VISIBLE);
			}else{
				nameTextView1.setTextColor(getResources().getColor(R.color.base_title_color));
				integralTextView1.setTextColor(getResources().getColor(R.color.base_red_color));
				integralPostTextView1.setTextColor(getResources().getColor(R.color.base_red_color));
				contentView.findViewById(R.id.soldout_imageview1).setVisibility(View.GONE);
				contentView.findViewById(R.id.shadow_view1).setVisibility(View.GONE);
			}
			
			// Tiles two to four repeat tile one's binding with their own view ids; only tile one
			// sets the default images.
			final CommodityInfo info2 = mallInfo.products.get(1);
			RelativeLayout layout2 = (RelativeLayout) contentView.findViewById(R.id.product_layout2);
			layout2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					info2.is_integral = true;
					CommodityDetailActivity.start(selfActivity, info2.id, 110);
					
				}
			});
			ImageView imageView2 = (ImageView) contentView.findViewById(R.id.picture_imageview2);
			imageLoader.display(imageView2,info2.imageUrl,new com.c.a.b.b() {
	            @Override
	            public void loadCompleted(Bitmap bitmap) {
	                if (bitmap == null)
	                    return;
	                imageView2.setImageBitmap(bitmap);
	            }
	        });
			TextView nameTextView2 = (TextView) contentView.findViewById(R.id.name_textview2);
			nameTextView2.setText(info2.name);
			TextView integralTextView2 = (TextView) contentView.findViewById(R.id.integral_textview2);
			integralTextView2.setText(info2.integral);
			TextView integralPostTextView2 = (TextView) contentView.findViewById(R.id.integral_post_textview2);
			if(TextUtils.equals(info2.status, "2")){//已下架
				nameTextView2.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralTextView2.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralPostTextView2.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				contentView.findViewById(R.id.soldout_imageview2).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.shadow_view2).setVisibility(View.VISIBLE);
			}else{
				nameTextView2.setTextColor(getResources().getColor(R.color.base_title_color));
				integralTextView2.setTextColor(getResources().getColor(R.color.base_red_color));
				integralPostTextView2.setTextColor(getResources().getColor(R.color.base_red_color));
				contentView.findViewById(R.id.soldout_imageview2).setVisibility(View.GONE);
				contentView.findViewById(R.id.shadow_view2).setVisibility(View.GONE);
			}
			
			final CommodityInfo info3 = mallInfo.products.get(2);
			RelativeLayout layout3 = (RelativeLayout) contentView.findViewById(R.id.product_layout3);
			layout3.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					info3.is_integral = true;
					CommodityDetailActivity.start(selfActivity, info3.id, 110);
					
				}
			});
			ImageView imageView3 = (ImageView) contentView.findViewById(R.id.picture_imageview3);
			imageLoader.display(imageView3,info3.imageUrl,new com.c.a.b.b() {
	            @Override
	            public void loadCompleted(Bitmap bitmap) {
	                if (bitmap == null)
	                    return;
	                imageView3.setImageBitmap(bitmap);
	            }
	        });
			TextView nameTextView3 = (TextView) contentView.findViewById(R.id.name_textview3);
			nameTextView3.setText(info3.name);
			TextView integralTextView3 = (TextView) contentView.findViewById(R.id.integral_textview3);
			integralTextView3.setText(info3.integral);
			TextView integralPostTextView3 = (TextView) contentView.findViewById(R.id.integral_post_textview3);
			if(TextUtils.equals(info3.status, "2")){//已下架
				nameTextView3.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralTextView3.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralPostTextView3.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				contentView.findViewById(R.id.soldout_imageview3).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.shadow_view3).setVisibility(View.VISIBLE);
			}else{
				nameTextView3.setTextColor(getResources().getColor(R.color.base_title_color));
				integralTextView3.setTextColor(getResources().getColor(R.color.base_red_color));
				integralPostTextView3.setTextColor(getResources().getColor(R.color.base_red_color));
				contentView.findViewById(R.id.soldout_imageview3).setVisibility(View.GONE);
				contentView.findViewById(R.id.shadow_view3).setVisibility(View.GONE);
			}
			
			final CommodityInfo info4 = mallInfo.products.get(3);
			RelativeLayout layout4 = (RelativeLayout) contentView.findViewById(R.id.product_layout4);
			layout4.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					info4.is_integral = true;
					CommodityDetailActivity.start(selfActivity, info4.id, 110);
					
				}
			});
			ImageView imageView4 = (ImageView) contentView.findViewById(R.id.picture_imageview4);
			imageLoader.display(imageView4,info4.imageUrl,new com.c.a.b.b() {
	            @Override
	            public void loadCompleted(Bitmap bitmap) {
	                if (bitmap == null)
	                    return;
	                imageView4.setImageBitmap(bitmap);
	            }
	        });
			TextView nameTextView4 = (TextView) contentView.findViewById(R.id.name_textview4);
			nameTextView4.setText(info4.name);
			TextView integralTextView4 = (TextView) contentView.findViewById(R.id.integral_textview4);
			integralTextView4.setText(info4.integral);
			TextView integralPostTextView4 = (TextView) contentView.findViewById(R.id.integral_post_textview4);
			if(TextUtils.equals(info4.status, "2")){//已下架
				nameTextView4.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralTextView4.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				integralPostTextView4.setTextColor(getResources().getColor(R.color.base_sub_title_color));
				contentView.findViewById(R.id.soldout_imageview4).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.shadow_view4).setVisibility(View.VISIBLE);
			}else{
				nameTextView4.setTextColor(getResources().getColor(R.color.base_title_color));
				integralTextView4.setTextColor(getResources().getColor(R.color.base_red_color));
				integralPostTextView4.setTextColor(getResources().getColor(R.color.base_red_color));
				contentView.findViewById(R.id.soldout_imageview4).setVisibility(View.GONE);
				contentView.findViewById(R.id.shadow_view4).setVisibility(View.GONE);
			}
			
			
		}
	}
	
	/**
	 * Posts to the red-paper URL while a loading dialog is shown; both callbacks only dismiss the
	 * dialog, and the response body is not read here.
	 */
	final void showRedPaperDialog(){
		LoadingDialog loadingDialog = new LoadingDialog(selfActivity, R.style.MyDialogStyle);
		RequestParams params = new RequestParams();
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, RedPaperApi.getRedPaperUrl(), new HttpCallBack() {
			
			@Override
			public void success(String resultInfo) {
				loadingDialog.dismiss();
			}
			
			@Override
			public void handleCacheData(String resultInfo) {
				
			}
			
			@Override
			public void error(String errorInfo) {
				loadingDialog.dismiss();
			}
		});
		// The dialog is shown after the request is sent; the callbacks dismiss it when the
		// response or error arrives.
		loadingDialog.show();
		
	}

	@Override
	protected void onDestroy() {
		// The receiver registered in onCreate is removed so it does not outlive the activity.
		if(updateReceiver != null){
			unregisterReceiver(updateReceiver);
		}
		super.onDestroy();
	}
	
	private void showLoadError(String message){
		// The retry handler shows the loading view and repeats the whole mall request, which
		// rebinds every view on success.
		showContent();
		showError(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showLoading();
				requestMallData();
			}
		}, message);
	}
	
	
	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String action = arg1.getAction();
			if(TextUtils.equals(action,updateIntegralAction)){
				// Until the first successful load mallInfo is null and the update is dropped;
				// afterwards the new string replaces both the stored and shown balance.
				if(mallInfo != null){
					mallInfo.integral = arg1.getStringExtra("integral_num");
					integralTextView.setText(mallInfo.integral);
				}
			}
		}
	};

}
