/*
 * Hosts one of several personal-centre pages, chosen by the integer "Type" extra. The static
 * starters build intents that carry Type together with queryUserId, user or share extras. onCreate
 * reads these extras, picks the fragment and, for some types, sets the title and back button on a
 * PageFrame. It then adds the fragment to the frame's content group. A missing intent, Type 0 or
 * an unknown type closes the activity at once, and type 900 pairs its opening animation in
 * startUserPage with the closing one in finish.
 */
package com.fenvatix.wode.ugcFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.integral.IntegralPrizeFragment;
import com.fenvatix.wode.integral.PrizeWinnerFragment;
import com.fenvatix.wode.posts.PostListFragment;
import com.obdatix.GroupCategoryFragment;
import com.drasaVel.appinfo.SettingStore;
import com.obvivo.PageFrame;

public class PersonUGCActivity extends MyFragmentActivity implements PageFrame.PageFactory {

	public final String className = "com.common.activity.SetingActivity";
	private PageFrame pageFrame;
	/**
	 * 0 until onCreate reads the extra; finish checks it to choose the closing animation for type
	 * 900.
	 */
	private int type;

	/**
	 * Opens the detail page (type 1000) for the given user; if queryUserId is null or empty,
	 * onCreate substitutes the stored user id.
	 */
	public static void start(Context context, String queryUserId) {
		Intent intent = ugcListIntent(context, 1000,
				queryUserId);
		context.startActivity(intent);
	}

	/**
	 * Puts no queryUserId, so onCreate falls back to the stored user id; type 800 does not use it.
	 */
	public static void startPointsLottery(Context context) {
		Intent intent = new Intent(context, PersonUGCActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("Type", 800);
		context.startActivity(intent);
	}

	/**
	 * 
	 * @param context
	 * @param type
	 * @param queryUserId
	 *            : 查询用户ID（当type为1000时，该参数有效）
	 */
	public static void startTypePage(Context context, int type, String queryUserId) {
		Intent intent = ugcListIntent(context, type, queryUserId);
		context.startActivity(intent);
	}

	/**
	 * Same as startTypePage.
	 */
	public static void startUgcList(Context context, int type, String queryUserId) {
		startTypePage(context, type, queryUserId);
	}

	/** The draw records: the winners list (type 700). */
	public static void startPrizeRecord(Context context) {
		startTypePage(context, 700, "");
	}

	/**
	 * CLEAR_TOP closes activities stacked above an existing instance in the task. The roll_up
	 * animation set right after startActivity is reversed by finish for type 900.
	 */
	public static void startUserPage(Activity context, FollowUser user, ShareInfoData mShareInfoData) {
		Intent intent = new Intent(context, PersonUGCActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Type", 900);
		intent.putExtra("user", user);
		intent.putExtra("share", mShareInfoData);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.roll_up, R.anim.still_when_up);
	}

	/**
	 * NEW_TASK lets the intent be started from a non-Activity context such as an application
	 * context.
	 */
	public static Intent ugcListIntent(Context context, int type, String queryUserId) {
		Intent intent = new Intent(context, PersonUGCActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("Type", type);
		intent.putExtra("queryUserId", queryUserId);
		return intent;
	}

	/**
	 * 
	 * @param context
	 * @param type
	 * @param queryUserId
	 *            : 查询用户ID（当type为1000时，该参数有效）
	 */
	public static void startUserTypePage(Context context, int type, String queryUserId,
			FollowUser user) {
		// The user goes under "userInfo", the key onCreate reads for the type 600 edit page.
		Intent intent = new Intent(context, PersonUGCActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("Type", type);
		intent.putExtra("queryUserId", queryUserId);
		intent.putExtra("userInfo", user);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		} else {
			// A missing extra reads as 0, which is treated as invalid.
			type = intent.getIntExtra("Type", 0);
			if (type == 0) {
				finish();
				return;
			}

			String queryUserId = intent.getStringExtra("queryUserId");
			// For example, start(ctx, "") shows the logged-in user's details.
			if (TextUtils.isEmpty(queryUserId)) {
				queryUserId = SettingStore.getInstance().getUserId();
			}
			// Null when the intent has no "userInfo"; only type 600 passes it on.
			FollowUser user = intent.getParcelableExtra("userInfo");
			pageFrame = PageFrame.create(this, this.getLayoutInflater(), null);
			// Begun before the switch; if the default branch finishes the activity, the
			// transaction is never committed.
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			MyFragment fragment;
			switch (type) {
			case 800:// 金币
				fragment = IntegralPrizeFragment.newInstance();
				break;
			case 1000:// 详情
				fragment = MyActivityInfoFragment.newInstance(queryUserId);
				break;
			case 700:
				fragment = PrizeWinnerFragment.newInstance();
				break;
			case 600:
				fragment = PersonEditInfoFragment.newInstance(user);
				break;
			case 500:// 收藏
				startObserVerFling();
				fragment = GroupCategoryFragment.newInstance(30, "");
				pageFrame.setCenterTitleRes(R.string.fh20_wode_mycollection_title);
				pageFrame.setLeftBackButton(new FinishClickListener(this));
				break;
			case 400:
				fragment = PostListFragment.newInstance(
						20, "");
				pageFrame.setCenterTitleRes(R.string.fh20_wode_myreply_title);
				pageFrame.setLeftBackButton(new CancelClickListener(this));
				break;
			case 300:
				fragment = PostListFragment.newInstance(
						10, "");
				pageFrame.setCenterTitleRes(R.string.fh20_wode_mypost_title);
				pageFrame.setLeftBackButton(new QuitClickListener(this));
				break;
			case 200:
				fragment = PostListFragment.newInstance(
						50, "");
				pageFrame.setCenterTitleRes(R.string.fh20_wode_myReply_activity_title);
				pageFrame.setLeftBackButton(new ExitClickListener(this));
				break;
			case 100:
				fragment = PostListFragment.newInstance(40, "");
				pageFrame.setCenterTitleRes(R.string.fh20_wode_release_activity_title);
				pageFrame.setLeftBackButton(new DismissClickListener(this));
				break;
			case 900:// 设置
				// Reads "user" and "share", the keys startUserPage writes, not "userInfo".
				fragment = PersonSetPageFragment.newInstance((FollowUser) intent
						.getParcelableExtra("user"), (ShareInfoData) intent
						.getParcelableExtra("share"));
				pageFrame.setCenterTitleRes(R.string.fh20_wode_set);
				pageFrame.setLeftBackButton(new CloseClickListener(this));
				break;
			// Any other value, such as 150, closes the activity without showing a page.
			default:
				finish();
				return;
			}
			// On recreation the fragment manager restores the earlier fragment, so adding it again
			// would stack a second copy.
			if (savedInstanceState == null) {
				transaction.add(this.pageFrame.getContentGroupId(), fragment);
				transaction.commit();
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		if (type == 900) {
			overridePendingTransition(R.anim.still_when_down, R.anim.roll_down);
		}
	}

	public PageFrame getPageFrame() {
		return pageFrame;
	}

	/**
	 * Returns the same frame as getPageFrame and createPage.
	 */
	public PageFrame getTitleBar() {
		return pageFrame;
	}

	@Override
	public PageFrame createPage() {
		return pageFrame;
	}

	@Override
	public void onReleaseSource() {
		
	}
}
