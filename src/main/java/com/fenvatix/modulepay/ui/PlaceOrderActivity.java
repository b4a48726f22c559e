/*
 * Hosts a set of ordering and payment screens in one activity. Each static start method builds an
 * explicit intent to this class whose action is SCHEMA plus a screen suffix, adds that screen's
 * extras, and launches it through launchForResult with request code 111. onCreate maps the action
 * back to a fragment and adds it under android.R.id.content. Result code 222 unwinds the stack:
 * the back key on the parents' order centre returns 222, and any instance that receives 222 for
 * request 111 also returns 222 and finishes.
 */
package com.fenvatix.modulepay.ui;

import android.support.v4.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.courseorder.CheckConsumCodeFragment;
import com.fenvatix.modulepay.courseorder.ConsumCheckResultFragment;
import com.fenvatix.modulepay.courseorder.CoursesPlaceOrderFragment;
import com.fenvatix.modulepay.courseorder.InstitutionAttendanceFragment;
import com.fenvatix.modulepay.courseorder.InstitutionOrderFragment;
import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment;
import com.fenvatix.modulepay.orderdetail.OrderDetailFragment;
import com.fenvatix.modulepay.orderdetail.ParentsOrderCentreFragment;
import com.fenvatix.modulepay.placeorder.PlaceOrderFragment;
import com.fenvatix.modulepay.placeorder.SelectPayWayFragment;
import com.fenvatix.modulepay.placeorder2.TeacherPlaceOrderPage;
import com.fenvatix.net.NetResponseHelp.PayNetResponse.RequestData;
import com.fenvatix.wode.app.AppFragment;

public class PlaceOrderActivity extends MyFragmentActivity {
	
	/**
	 * Routes a place-order request by type. "teacher", "courses" and "activity" each go to their
	 * own start method. A null, empty or other type launches nothing.
	 */
	public static void dispatchPlaceOrder(Context mContext,String id,String type,RequestData subMitOrderInfo){
		if (type == null || "".equals(type)) {
			return;
		}
		if (type.equals("teacher")) {
			startTeacherPlaceOrder(mContext, id, type, subMitOrderInfo);
		} else if (type.equals("courses")) {
			startInstitutionPlaceOrder(mContext, id, type, subMitOrderInfo);
		} else if (type.equals("activity")) {
			startActivityPlaceOrder(mContext, id, type, subMitOrderInfo);
		}
	}
	
	/**
	 * This action suffix selects PlaceOrderFragment in onCreate, which reads back id, type and
	 * subMitOrderInfo under the same keys.
	 */
	private static void startActivityPlaceOrder(Context mContext,String id,String type,RequestData subMitOrderInfo){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/activityPlaceOrder");
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		intent.putExtra("subMitOrderInfo", subMitOrderInfo);
		launchForResult(mContext, intent);
	}
	
	/**
	 * onCreate passes only subMitOrderInfo to TeacherPlaceOrderPage.
	 */
	private static void startTeacherPlaceOrder(Context mContext,String id,String type,RequestData subMitOrderInfo){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/teacherPlaceOrder");
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		intent.putExtra("subMitOrderInfo", subMitOrderInfo);
		launchForResult(mContext, intent);
	}
	
	/**
	 * Opens CoursesPlaceOrderFragment, which onCreate builds from subMitOrderInfo alone.
	 */
	private static void startInstitutionPlaceOrder(Context mContext,String id,String type,RequestData subMitOrderInfo){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/institutionPlaceOrder");
		intent.putExtra("id", id);
		intent.putExtra("type", type);
		intent.putExtra("subMitOrderInfo", subMitOrderInfo);
		launchForResult(mContext, intent);
	}
	
	/**
	 * The action spelling "Paywey" must match the one in onCreate exactly. The id travels as
	 * order_id and the type as is_pay to PayWayOrderPlaceFragment.
	 */
	public static void startPlaceorderSelectPayway(Context mContext,String id,String type){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/placeorderSelectPaywey");
		intent.putExtra("order_id", id);
		intent.putExtra("is_pay", type);
		launchForResult(mContext, intent);
	}
	
	/**
	 * Same extras as startPlaceorderSelectPayway, but the action leads to SelectPayWayFragment.
	 */
	public static void startActivityPlaceorderSelectPayway(Context mContext,String id,String type){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/activityPlaceorderSelectPaywey");
		intent.putExtra("order_id", id);
		intent.putExtra("is_pay", type);
		launchForResult(mContext, intent);
	}
	
	/**
	 * PaySuccessPage, like PayFailPage below, gets the order back through
	 * getSerializableExtra("order").
	 */
	public static void startPaySuccess(Context mContext,OrderData order){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/paySuccess");
		intent.putExtra("order", order);
		launchForResult(mContext, intent);
	}
	
	public static void startPayFail(Context mContext,OrderData order){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/payFail");
		intent.putExtra("order", order);
		launchForResult(mContext, intent);
	}
	
	public static void startBankRemittance(Context mContext,String orderId){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/bankRemittance");
		intent.putExtra("order_id", orderId);
		launchForResult(mContext, intent);
	}
	
	/**
	 * The order extra becomes the argument that InstallmentAgreementPage reads in its onCreate.
	 */
	public static void startInstallmentAgreement(Context mContext,OrderData order){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/installmentAgreement");
		intent.putExtra("order", order);
		launchForResult(mContext, intent);
	}
	
	/**
	 * count is stored under "number" and passed with the order to InstallmentSuccessPage.
	 */
	public static void startInstallmentSuccess(Context mContext,OrderData order,String count){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/installmentSuccess");
		intent.putExtra("order", order);
		intent.putExtra("number", count);
		launchForResult(mContext, intent);
	}
	
	/**
	 * Opens ParentsOrderCentreFragment. While it is the current fragment, the back key finishes
	 * this activity with result 222.
	 */
	public static void startParentsOrderCentre(Context mContext,String type){
		Intent intent = createIntent(mContext);
		intent.setAction(SCHEMA+"/parentsOrdercentre");
		intent.putExtra("type", type);
		launchForResult(mContext, intent);
	}
	
	public static void startParentsOrderDetail(Context context,String orderId){
		Intent intent = createIntent(context);
		intent.setAction(SCHEMA+"/action_show_parents_order_detail");
		intent.putExtra("order_id", orderId);
		launchForResult(context, intent);
	}
	
	/**
	 * Shares its action with startInstitutionOrderCentreWithStatus. The empty status here is what
	 * onCreate passes to InstitutionOrderFragment.
	 */
	public static void startInstitutionOrderCentre(Context context){
		Intent intent = createIntent(context);
		intent.setAction(SCHEMA+"/institutionOrdercentre");
		intent.putExtra("status", "");
		launchForResult(context, intent);
	}
	
	public static void startInstitutionOrderCentreWithStatus(Context context,String status){
		Intent intent = createIntent(context);
		intent.setAction(SCHEMA+"/institutionOrdercentre");
		intent.putExtra("status", status);
		launchForResult(context, intent);
	}
	
	/**
	 * Takes no extras. onCreate builds this screen through
	 * CheckConsumCodeFragment.initRefreshView().
	 */
	public static void startCheckConsumCode(Context context){
		Intent intent = createIntent(context);
		intent.setAction(SCHEMA+"/checkConsumCode");
		launchForResult(context, intent);
	}
	
	public static void startAddBroadcast(Context context){
		Intent intent = createIntent(context);
		intent.setAction(SCHEMA+"/addbroadcast");
		launchForResult(context, intent);
	}
	/**
	 * The code is read back under consum_code for ConsumCheckResultFragment.
	 */
	public static void startCheckConsumeResult(Context context,String code){
		Intent intent = createIntent(context);
		intent.setAction(SCHEMA+"/action_show_check_consume_result");
		intent.putExtra("consum_code", code);
		launchForResult(context, intent);
	}
	/**
	 * Prefix of every action string. The start methods and onCreate append the same suffixes, so
	 * both sides must change together.
	 */
	private static final String SCHEMA = "com.fenvatix.modulepay.ui.PlaceOrderActivity";

	/**
	 * Explicit intents name this class directly. The custom action strings therefore only select
	 * the screen and need no intent filter.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, PlaceOrderActivity.class);
	}
	
	/**
	 * The context must be an Activity, since it is cast to call startActivityForResult. Request
	 * code 111 is what onActivityResult checks.
	 */
	public static void launchForResult(Context context,Intent intent){
		((Activity)context).startActivityForResult(intent, 111);
	}
	
	private boolean finishWithAnim;
	/**
	 * The fragment this activity shows, set in onCreate either to the new fragment or to the one
	 * restored after recreation. onKeyDown inspects it.
	 */
	private Fragment currentFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		MyFragment f = null;
		Intent intent = getIntent();
		// An intent with a null or empty action opens AppFragment instead.
		if(intent!=null&&intent.getAction()!=null&&!"".equals(intent.getAction())){
			if (TextUtils.equals(intent.getAction(), SCHEMA + "/activityPlaceOrder")) {
				f = PlaceOrderFragment.newInstance(
						intent.getStringExtra("id"),
						intent.getStringExtra("type"),
						intent.getSerializableExtra("subMitOrderInfo"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/institutionPlaceOrder")) {
				f = CoursesPlaceOrderFragment.newInstance(intent.getSerializableExtra("subMitOrderInfo"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/teacherPlaceOrder")) {
				f = TeacherPlaceOrderPage.newInstance(intent.getSerializableExtra("subMitOrderInfo"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/placeorderSelectPaywey")) {
				f = PayWayOrderPlaceFragment.newInstance(intent.getStringExtra("order_id"),intent.getStringExtra("is_pay"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/paySuccess")) {
				f = PaySuccessPage.newInstance(intent.getSerializableExtra("order"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/payFail")) {
				f = PayFailPage.newInstance(intent.getSerializableExtra("order"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/installmentAgreement")) {
				f =InstallmentAgreementPage.newInstance(intent.getSerializableExtra("order"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/bankRemittance")) {
				f =BankRemittancePage.newInstance(intent.getStringExtra("order_id"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/installmentSuccess")) {
				f =InstallmentSuccessPage.newInstance(intent.getSerializableExtra("order"),intent.getStringExtra("number"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/parentsOrdercentre")) {
				f =ParentsOrderCentreFragment.newInstance(intent.getStringExtra("type"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/institutionOrdercentre")) {
				f =InstitutionOrderFragment.newInstance(null,intent.getStringExtra("status"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/checkConsumCode")) {
				 f=CheckConsumCodeFragment.initRefreshView();
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/addbroadcast")) {
				f=InstitutionAttendanceFragment.newInstance();
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/activityPlaceorderSelectPaywey")) {
				f=SelectPayWayFragment.newInstance(intent.getStringExtra("order_id"), intent.getStringExtra("is_pay"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/action_show_parents_order_detail")) {
				f=OrderDetailFragment.newInstance(intent.getStringExtra("order_id"));
			}else if (TextUtils.equals(intent.getAction(), SCHEMA + "/action_show_check_consume_result")) {
				f=ConsumCheckResultFragment.newInstance(intent.getStringExtra("consum_code"));
			}
		}else{
			f = new AppFragment();
		}
		// After recreation the fragment manager has already restored the previous fragment in
		// android.R.id.content, so adding f would stack a second copy. In that case the newly
		// built f and the open transaction are dropped.
		if (savedInstanceState != null) {
			Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
			if (restored != null) {
				currentFragment = restored;
				return;
			}
		}
		currentFragment = f;
		fragmentTransaction.add(android.R.id.content, f);

		fragmentTransaction.commit();
	}

	@Override
	public void finish() {
		// overridePendingTransition comes after super.finish() so the slide-down animation
		// replaces the default exit for this finish.
		super.finish();
		if (finishWithAnim) {
			overridePendingTransition(R.anim.still_when_down,
					R.anim.roll_down);
		}
	}

	@Override
	public void onReleaseSource() {
		 
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {//只能监听到不是通过toolbar的返回键返回
		// Only the parents' order centre turns the back key into result 222. That result makes the
		// launching PlaceOrderActivity finish as well, through onActivityResult. Other keys and
		// other fragments get default handling.
		if(currentFragment!=null&&currentFragment instanceof ParentsOrderCentreFragment){
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				setResult(222);
				finish();
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If instance A launched B and B ends with 222, A also ends with 222 and finishes. The
		// result then passes up through every PlaceOrderActivity in the chain, closing them one
		// after another.
		if(requestCode==111&&resultCode==222){
			setResult(222);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
