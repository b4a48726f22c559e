/*
 * Shows a user's personal space: a pager of four category pages under a row of tabs, plus a header
 * filled from the author's profile. The start helper passes an author id and a starting tab index
 * as extras, and onCreate reads them before building the views. The tab row and the pager each
 * update the shared currentIndex through selectTab, which also slides the green indicator from the
 * old tab to the new one. bindUserInfo is called from outside with profile data and sets isSelf,
 * which decides which header controls show. The friend controls lead through a confirm dialog to a
 * POST that deletes the friend.
 */
package com.fenvatix.newframe.personalspace;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.user.UserInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.url.UrlConfig;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.personalspace.adapter.PersonalSpacePagerAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.drasaVel.manager.LoginManager2;
import com.szjj.view.RoundImageView;

import java.util.ArrayList;

public class PersonalSpaceHomeActivity extends MyBaseFragmentActivity {

	/**
	 * Points back to this instance; set in onCreate and used as the inflater and dialog context.
	 */
	PersonalSpaceHomeActivity activity;

	private View contentView;
	
	/**
	 * 标题布局
	 */
	private View titleLayout;

	/**
	 * 用户信息布局
	 */
	private View userInfoLayout;
	/**
	 * Holds one TextView per category name, in the same order as categoryViews.
	 */
	private ViewGroup itemsGroup;
	/**
	 * Holds one indicator view per tab, laid out under the tabs and kept index-aligned with
	 * indicatorViews.
	 */
	private ViewGroup animationGroup;
	ViewPager viewPager;
	private PersonalSpacePagerAdapter pagerAdapter;

	private ArrayList<String> categoryNames;
	private ArrayList<TextView> categoryViews;
	private ArrayList<View> indicatorViews;
	/**
	 * Index of the tab shown as selected; starts from the "index" extra and is replaced at the end
	 * of each selectTab call.
	 */
	private int currentIndex;

	/**
	 * Author id from the "id" extra; handed to the pager adapter so its pages load this author's
	 * content.
	 */
	private String userId;

	LinearLayout addFriendLayout;

	TextView addFriendTextView;
	ImageView addFriendImageView;
	
	UserInfo authorInfo;

	/**
	 * Static forwarders so code outside the instance, such as the listener classes, can reach the
	 * private tab, dialog, delete and refresh methods.
	 */
	static void access$4300(PersonalSpaceHomeActivity activity, int index) {
		activity.selectTab(index);
	}

	static void access$5100(PersonalSpaceHomeActivity activity, String friendUserId) {
		activity.deleteFriend(friendUserId);
	}

	static void access$5300(PersonalSpaceHomeActivity activity, String authorName, String friendUserId) {
		activity.showDeleteFriendDialog(authorName, friendUserId);
	}

	static void access$5500(PersonalSpaceHomeActivity activity, String id) {
		activity.refreshPage(id);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as an application context, start
	 * this screen; the two extras are the ones onCreate reads back.
	 */
	public static void start(Context context, String authorId,int index) {
		Intent intent = new Intent(context,PersonalSpaceHomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id",authorId);
		intent.putExtra("index", index);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		
		// Both extras must be read before initData, because it passes userId to the adapter and
		// uses currentIndex to pick the first tab; a missing index defaults to the first tab.
		userId = this.getIntent().getStringExtra("id");
		currentIndex = this.getIntent().getIntExtra("index", 0);
		contentView = inflater.inflate(R.layout.personal_space_home_layout, getContentContainer(), false);
		setMyContentView(contentView);
		
		// initViews has to run first, since initData calls setAdapter on viewPager, which is only
		// found there.
		initViews();
		initData();
	}

	protected void initViews() {
		// The shared header is hidden; the layout's own title_left_group and title_right_group act
		// as back and right-hand buttons instead.
		hideHead();
		contentView.findViewById(R.id.title_left_group)
				.setOnClickListener(new BackClickListener(this));
		contentView.findViewById(R.id.title_right_group)
		.setOnClickListener(new RightClickListener(this));
		itemsGroup = (ViewGroup) contentView.findViewById(R.id.personal_space_items_group);
		animationGroup = (ViewGroup) contentView.findViewById(R.id.personal_space_items_animation_group);
		viewPager = (ViewPager) contentView.findViewById(R.id.root_viewpager);

	}

	/**
	 * The four titles set both the pager pages and the tabs, so page i and tab i always refer to
	 * the same category.
	 */
	protected void initData() {
		if(categoryNames == null){
			categoryNames = new ArrayList<String>();
		}
		categoryNames.add("回  答");
		categoryNames.add("提  问");
		categoryNames.add("文  章");
		categoryNames.add("空  间");
		if (pagerAdapter == null) {
			pagerAdapter = new PersonalSpacePagerAdapter(this,userId);
		}
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.setTitles(categoryNames);
		pagerAdapter.notifyDataSetChanged();

		buildCategoryTabs(categoryNames);

		// Swipes on the pager are reported to PageChangeListener, which keeps the tab row in step
		// with the page.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	private void buildCategoryTabs(ArrayList<String> categoryNames) {
		int length = categoryNames.size();
		// With an empty list nothing is rebuilt and no tab is selected, so the lists and groups
		// keep any earlier content.
		if (length >= 1) {
			if (categoryViews == null) {
				categoryViews = new ArrayList<TextView>();
			} else {
				categoryViews.clear();
			}
			if (indicatorViews == null) {
				indicatorViews = new ArrayList<View>();
			} else {
				indicatorViews.clear();
			}
			// Old views are removed before new ones are added, so calling this again with a new
			// list does not leave duplicate tabs or indicators.
			if (itemsGroup != null) {
				itemsGroup.removeAllViews();
			}
			if (animationGroup != null) {
				animationGroup.removeAllViews();
			}
			// One shared listener serves every tab; it tells tabs apart by the position stored
			// with setTag.
			CategoryClickListener categoryClickListener = new CategoryClickListener(this);
			for (int i = 0; i < length; i++) {
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

				String categoryName = categoryNames.get(i);
				TextView categoryView = (TextView) activity.getLayoutInflater().inflate(
						R.layout.strategy_home_horizontal_category_item, itemsGroup, false);
				// setWidth fixes each tab at a quarter of the screen, so four tabs fill one row:
				// on a 1080 px screen each tab is 270 px.
				categoryView.setWidth(screenWidth/4);
				categoryView.setText(categoryName);
				categoryView.setTextSize(16);
				categoryView.setTextColor(getResources().getColor(R.color.text_gray));
				categoryView.setLayoutParams(params);
				categoryViews.add(categoryView);
				categoryView.setTag(i);
				categoryView.setOnClickListener(categoryClickListener);
				itemsGroup.addView(categoryView);

				// 标签底下的draw view
				categoryView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
						0, View.MeasureSpec.UNSPECIFIED));
				// The unspecified measure returns that fixed width, so each indicator is exactly
				// as wide as its tab and sits beneath it.
				int width = categoryView.getMeasuredWidth();
				ViewGroup.LayoutParams animationParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
				View indicatorView = activity.getLayoutInflater().inflate(
						R.layout.strategy_home_horizontal_category_item, animationGroup, false);
				indicatorView.setBackgroundResource(R.drawable.iv_tab_selected);
				indicatorViews.add(indicatorView);
				indicatorView.setVisibility(View.INVISIBLE);
				indicatorView.setLayoutParams(animationParams);
				animationGroup.addView(indicatorView);
			}
			// The pager and the tab row both start on the index from the intent.
			viewPager.setCurrentItem(currentIndex);
			selectTab(currentIndex);

		}

	}

	/**
	 * Requires buildCategoryTabs to have filled both lists and index to be within them; only the
	 * chosen tab turns green and shows its indicator.
	 */
	private void selectTab(int index) {
		int length = categoryViews.size();
		for (int i = 0; i < length; i++) {
			TextView view = categoryViews.get(i);
			View indicatorView = indicatorViews.get(i);
			if (i == index) {
				indicatorView.setVisibility(View.VISIBLE);
				view.setTextColor(getResources().getColor(R.color.base_green_color));
			} else {
				indicatorView.setVisibility(View.INVISIBLE);
				view.setTextColor(getResources().getColor(R.color.text_gray));
			}

		}

		// The old tab must be read before currentIndex is replaced at the end, because the slide
		// starts from that tab's position.
		TextView oldTextView = categoryViews.get(currentIndex);
		TextView textView = categoryViews.get(index);
		int oX = oldTextView.getLeft();
		int nX = textView.getLeft();
		textView.getRight();
		View indicatorView = indicatorViews.get(index);
		indicatorView.clearAnimation();
		// 水平移位动画
		Animation translateAnimation = new TranslateAnimation(oX - nX, 0, 0, 0);
		translateAnimation.setDuration(200);
		translateAnimation.setFillAfter(false);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		indicatorView.startAnimation(translateAnimation);
		currentIndex = index;
	}

	/**
	 * A null profile leaves the header unchanged. Otherwise isSelf is true only when the profile's
	 * userId equals the logged-in user's id.
	 */
	public void bindUserInfo(final UserInfo authorInfo, boolean canreview) {
		if(authorInfo ==null){
			return;
		}
		this.authorInfo = authorInfo;
		final LinearLayout sixinLayout = (LinearLayout) contentView.findViewById(R.id.author_sixin_layout);
		addFriendLayout = (LinearLayout) contentView.findViewById(R.id.author_add_friend_layout);
		addFriendImageView = (ImageView) contentView.findViewById(R.id.author_add_friend_imageview);
		addFriendTextView = (TextView) contentView.findViewById(R.id.friend_add_delete_textview);
		String loginuserId = LoginManager2.getInstance().getUserId();
		if (authorInfo.userId != null && authorInfo.userId.equals(loginuserId)) {
			isSelf = true;
			sixinLayout.setVisibility(View.GONE);
			addFriendLayout.setVisibility(View.GONE);
			contentView.findViewById(R.id.title_right_group).setVisibility(View.VISIBLE);
		} else{
			isSelf = false;
			sixinLayout.setVisibility(View.VISIBLE);
			addFriendLayout.setVisibility(View.VISIBLE);
			contentView.findViewById(R.id.title_right_group).setVisibility(View.GONE);
		}
		// A teacher profile, and otherwise an institution profile, always shows the right title
		// group; a visitor also gets a visit button with the matching text.
		if ("1".equals(authorInfo.isTeacher)) {
			contentView.findViewById(R.id.title_right_group).setVisibility(View.VISIBLE);
			if (isSelf) {
				contentView.findViewById(R.id.friend_img).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.visit_textview).setVisibility(View.GONE);
			} else {
				contentView.findViewById(R.id.friend_img).setVisibility(View.GONE);
				contentView.findViewById(R.id.visit_textview).setVisibility(View.VISIBLE);
				((TextView) contentView.findViewById(R.id.visit_textview)).setText(R.string.fh50_visit_teacher_text);
				contentView.findViewById(R.id.visit_textview).setOnClickListener(new VisitTeacherListener(this,authorInfo));
			}
		} else if ("1".equals(authorInfo.isInstitution)) {
			contentView.findViewById(R.id.title_right_group).setVisibility(View.VISIBLE);
			if (isSelf) {
				contentView.findViewById(R.id.friend_img).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.visit_textview).setVisibility(View.GONE);
			} else {
				contentView.findViewById(R.id.friend_img).setVisibility(View.GONE);
				contentView.findViewById(R.id.visit_textview).setVisibility(View.VISIBLE);
				((TextView) contentView.findViewById(R.id.visit_textview)).setText(R.string.fh50_visit_institution_text);
				contentView.findViewById(R.id.visit_textview).setOnClickListener(new VisitInstitutionListener(this,authorInfo));
			}
		} else {
			// For an ordinary user, only the owner sees the right title group and the friend_img
			// view.
			if (isSelf) {
				contentView.findViewById(R.id.title_right_group).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.friend_img).setVisibility(View.VISIBLE);
				contentView.findViewById(R.id.visit_textview).setVisibility(View.GONE);
			} else {
				contentView.findViewById(R.id.title_right_group).setVisibility(View.GONE);
			}
		}
		/**
		 * 好友状态:0 可添加,1 可删除,2 待确认
		 */
		if ("0".equals(authorInfo.friendStatus)) {
			addFriendTextView.setText(R.string.fh50_add_friend_text);
			addFriendImageView.setBackgroundResource(R.drawable.add_friend_img);
			addFriendLayout.setOnClickListener(new AddFriendListener(this,authorInfo));
		} else {
			// With status "1", canDelete "1" shows a delete control, and canDelete "0" hides the
			// layout. Any other canDelete value leaves the visibility set earlier, with no click
			// listener added here.
			if ("1".equals(authorInfo.friendStatus)) {
				addFriendTextView.setText(R.string.fh50_delete_friend_text);
				addFriendImageView.setBackgroundResource(R.drawable.cancel_friend_img);
				if ("1".equals(authorInfo.canDelete)) {
					addFriendLayout.setVisibility(View.VISIBLE);
					addFriendLayout.setOnClickListener(new CancelFriendListener(this,authorInfo));
				}else if("0".equals(authorInfo.canDelete)){
					addFriendLayout.setVisibility(View.GONE);
				}
			} else if("2".equals(authorInfo.friendStatus)){
				addFriendTextView.setText(R.string.fh50_confirm_friend_text);
				// With status "2" the request awaits confirmation, so the layout stops responding
				// to taps.
				addFriendLayout.setClickable(false);
			}else {
				// Any other status value shows add text but attaches the confirm listener.
				addFriendTextView.setText(R.string.fh50_add_friend_text);
				addFriendLayout.setOnClickListener(new ConfirmFriendListener(this,authorInfo));
			} 
		}
		RoundImageView headView = (RoundImageView) contentView.findViewById(R.id.personal_space_head_img);
		HeadImageLoader.load(headView, authorInfo.headImage);
		sixinLayout.setOnClickListener(new HeadClickListener(this,authorInfo));
		((TextView) contentView.findViewById(R.id.personal_space_head_name)).setText(authorInfo.name);
		((ImageView) contentView.findViewById(R.id.angelababy)).setVisibility(authorInfo.hasBadge ? View.VISIBLE :View.GONE);
		((TextView) contentView.findViewById(R.id.author_level_textview)).setText(authorInfo.level);
		TextView rankTextView = (TextView) contentView.findViewById(R.id.author_ranking_textview);
		// An empty or null rank hides the rank line instead of formatting it into the string.
		if (TextUtils.isEmpty(authorInfo.rank)) {
			rankTextView.setVisibility(View.GONE);
		} else {
			rankTextView.setVisibility(View.VISIBLE);
			rankTextView.setText(String.format(getString(R.string.fh50_author_centre_rank), authorInfo.rank));
		}
		contentView.findViewById(R.id.second_line_layout).setVisibility(View.VISIBLE);
		
		userInfoLayout = contentView.findViewById(R.id.userinfo_layout);
		titleLayout = contentView.findViewById(R.id.title_layout);
		// Both measure specs are unspecified, so the two layouts report their natural size; the
		// result is only written to the log.
		int w = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
		userInfoLayout.measure(w, h);
		
		
		titleLayout.measure(w, h);
		Log.i("PersonalSpace", "headView.width = "+userInfoLayout.getMeasuredWidth()+", headView.height = "+userInfoLayout.getMeasuredHeight());
		Log.i("PersonalSpace", "titleView.width = "+titleLayout.getMeasuredWidth()+", titleView.height = "+titleLayout.getMeasuredHeight());
	}
	
	/**
	 * The dialog message has the author's name filled in; only the confirm button's listener
	 * carries the friend id, which leads on to deleteFriend.
	 */
	private void showDeleteFriendDialog(String authorName, final String friend_user_id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(String.format(activity.getString(R.string.fh50_delete_friend_content), authorName));
		builder.setTitle(R.string.fh50_delete_friend_title);
		builder.setPositiveButton(R.string.fh50_confirm, new DeleteConfirmListener(this,friend_user_id));
		builder.setNegativeButton(R.string.fh50_cancel, new DeleteCancelListener(this));
		builder.create().show();
	}

	private void deleteFriend(String friend_user_id) {
		Log.i("PersonalSpace","deleteFriend...");
		RequestParams params = new RequestParams();
		params.addParam("friend_user_id", friend_user_id);
		// The friend id is posted to the delete-friend URL, and the outcome is handled by
		// DeleteFriendCallback.
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, UrlConfig.getDeleteFriendUrl(),new DeleteFriendCallback(this));
	}
	
	/**
	 * The content view is shown again, then loadPage runs for the given id with its result going
	 * to LoadPageCallback.
	 */
	private void refreshPage(String id){
		showContent();
		loadPage(new LoadPageCallback(this),id);
	}
	
	final void emptyHook() {
	}

	/**
	 * Only an index below the adapter's page count is looked up. The fragment is found by its
	 * category title, and nothing happens if the adapter returns no fragment.
	 */
	public void refreshItem(int index) {
		if(pagerAdapter.getCount()>index){
			PersonalSpaceFragment fragment = (PersonalSpaceFragment) pagerAdapter.getFragment(categoryNames.get(index));
			if(fragment!= null){
				fragment.refresh();
			}
		}
	}

	/**
	 * True when the shown profile belongs to the logged-in user; set on each bindUserInfo call
	 * that has a profile.
	 */
	public boolean isSelf = false;
}
