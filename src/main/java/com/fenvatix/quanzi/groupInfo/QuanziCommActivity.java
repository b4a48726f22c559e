/*
 * Hosts many screens in one activity. Each static start or intent method builds an explicit intent
 * whose action string picks a screen and whose extras carry its arguments, and onCreate reads that
 * action back to choose and set up a fragment. The groupedit, quanziInfo and groupmember actions
 * put their fragment straight into the activity content; the others put it inside a PageFrame
 * title bar, which createPage also returns. A fragment is added only on a fresh start, not when
 * state is being restored. The roll-up entry from startAddQuanzi is matched by a roll-down exit in
 * finish through rollDownOnFinish.
 */
package com.fenvatix.quanzi.groupInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.quanzi.grouppost.GroupPostsFragment;
import com.fenvatix.quanzi.grouppost.QuanziReplyListFragment;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.fenvatix.wode.followuser.FollowUserListFragment;
import com.obdatix.GroupCategoryFragment;
import com.drasaVel.appinfo.SettingStore;
import com.lorlarel.grouplist.QuanziListFragment;
import com.obvivo.PageFrame;

public class QuanziCommActivity extends MyFragmentActivity implements PageFrame.PageFactory {

	/**
	 * Uses the same action and "group_id" extra as groupMemberIntent and starts it at once.
	 * onCreate turns it into a QuanziMemberFragment created with true.
	 */
	public static void startGroupMembers(Context context,String groupId){
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupmember");
		intent.putExtra("group_id", groupId);
		context.startActivity(intent);
	}

	/**
	 * Returns the same intent as startGroupMembers without starting it, so the caller decides when
	 * to launch it.
	 */
	public static Intent groupMemberIntent(Context context,String groupId){
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupmember");
		intent.putExtra("group_id", groupId);
		return intent;
	}

	/**
	 * The groupedit action is checked before the title bar is made, so its QuanziInfoEditFragment
	 * fills the whole content with no PageFrame around it.
	 */
	public static void startGroupEdit(Context context,String groupId){
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupedit");
		intent.putExtra("group_id", groupId);
		context.startActivity(intent);
	}

	public static void startDarenList(Context context, String type, String title) {
       context.startActivity(darenListIntent(context, type, title));
    }

    /**
     * The title goes under "Title" with a capital T, which is the key the getDarenUserList branch
     * reads; type is passed to FollowUserListFragment with 40.
     */
    public static Intent darenListIntent(Context context, String type, String title) {
        Intent intent=new Intent(context,QuanziCommActivity.class);
        intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/getDarenUserList");
        intent.putExtra("type",type);
        intent.putExtra("Title", title);
        return intent;
    }

	/**
	 * Leads to GroupInfoFragment. onCreate makes the title bar first, but adds this fragment
	 * directly to the activity content.
	 */
	public static void startQuanziInfo(Context context,String groupId){
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/quanziInfo");
		intent.putExtra("group_id", groupId);
		context.startActivity(intent);
	}

	public static void startGroupPostList(Context context, String groupId, String title) {
		context.startActivity(groupPostListIntent(context, groupId, title));
	}

	/**
	 * Reuses the group post list intent with an empty group id and title. When myPostsByReply is
	 * true, the onCreate branch sets a fixed string resource as the title in place of the empty
	 * one.
	 */
	public static void startMyPostsByReply(Context context, boolean myPostsByReply) {
		Intent intent = groupPostListIntent(context, "", "");
		intent.putExtra("MyPostsByReply", myPostsByReply);
		context.startActivity(intent);
	}

	/**
	 * The group id is stored under "group_id" and the title under "groupTitle", the keys the
	 * groupPostList branch reads.
	 */
	public static Intent groupPostListIntent(Context context, String groupId, String title) {
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupPostList");
		intent.putExtra("group_id", groupId);
		intent.putExtra("groupTitle",title);
		return intent;
	}

	public static void startPostsByType(Context context, String type, String title) {
		context.startActivity(postsByTypeIntent(context, type, title));
	}

	/**
	 * Stores the title under lowercase "title". The getPostsListByType branch reads it and passes
	 * type to GroupPostsFragment with true as the second argument.
	 */
	public static Intent postsByTypeIntent(Context context, String type, String title) {
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/getPostsListByType");
		intent.putExtra("type", type);
		intent.putExtra("title", title);
		return intent;
	}

	public static void startGroupReplyList(Context context,String postsId,String parent_reply_id,int type,String support_posts_type){
		context.startActivity(groupReplyListIntent(context,postsId,parent_reply_id,type,support_posts_type));
	}

	/**
	 * The support_posts_type argument is stored under "group_id", so the groupReplyList branch
	 * reads it as groupId and hands it to QuanziReplyListFragment. type travels as an int under
	 * "Type".
	 */
	public static Intent groupReplyListIntent(Context context,String postsId,String parent_reply_id,int type,String support_posts_type){
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupReplyList");
		intent.putExtra("posts_id", postsId);
		intent.putExtra("parent_reply_id", parent_reply_id);
		intent.putExtra("Type", type);
		intent.putExtra("group_id", support_posts_type);
		return intent;
	}

	/**
	 * The user id goes under "queryUserId", the key the quanziPersonHome branch passes to
	 * PersonHomeFragment.
	 */
	public static void startPersonHome(Context context,String userId) {
		Intent intent=new Intent(context,QuanziCommActivity.class);
		intent.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/quanziPersonHome");
		intent.putExtra("queryUserId", userId);
		context.startActivity(intent);

	}

	/**
	 * Takes an Activity rather than a Context because overridePendingTransition needs one. The
	 * addQuanzi branch sets rollDownOnFinish, so finish plays the matching roll-down exit for this
	 * roll_up entry.
	 */
	public static void startAddQuanzi(Activity activity) {
		Intent i=new Intent(activity,QuanziCommActivity.class);
		i.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/addQuanzi");
		activity.startActivity(i);
		activity.overridePendingTransition(ResourceIds.anim.roll_up, ResourceIds.anim.still_when_up);
	}

	/**
	 * Also keyed by "queryUserId"; the myQuanzi branch builds a QuanziListFragment from 10, an
	 * empty string and that id.
	 */
	public static void startMyQuanzi(Context context, String userId) {
		Intent i=new Intent(context,QuanziCommActivity.class);
		i.putExtra("queryUserId", userId);
		i.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/myQuanzi");
		context.startActivity(i);
	}

	public static void startGroupListByType(Context context,String type,String title) {
		context.startActivity(groupListByTypeIntent(context, type, title));
	}

	/**
	 * Read by the getGroupListByType branch, which titles the bar from "title" and builds a
	 * QuanziListFragment from 30, the type and an empty third argument.
	 */
	public static Intent groupListByTypeIntent(Context context,String type,String title) {
		Intent i=new Intent(context,QuanziCommActivity.class);
		i.setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/getGroupListByType");
		i.putExtra("type", type);
		i.putExtra("title", title);
		return i;
	}

	/**
	 * Frame that wraps every fragment except those of the groupedit, quanziInfo and groupmember
	 * actions. It stays null for groupedit, and createPage returns it as it is.
	 */
	private PageFrame titleBar;
	/**
	 * Set only in the addQuanzi and addSchoolQuanzi branch; finish checks it to choose the
	 * roll-down exit animation.
	 */
	private boolean rollDownOnFinish;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a launching intent there is no action to dispatch on, so the activity closes at
		// once.
		Intent data=getIntent();
		if(data==null){
			finish();
			return;
		}
		KeyboardUtils.hideKeyboard(this);
		MyFragment fg=null;
		// One transaction serves every branch. It is committed only when savedInstanceState is
		// null, because on recreation the fragment manager restores the earlier fragment and
		// adding another would stack a second copy.
		FragmentTransaction t=getSupportFragmentManager().beginTransaction();
		if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupedit", data.getAction())){
			fg=QuanziInfoEditFragment.newInstance(data.getStringExtra("group_id"));
			if (savedInstanceState == null) {
				t.add(android.R.id.content, fg);
				t.commit();
			}
			return;
		}
		// Built after the groupedit check, so that screen gets no frame. The left back button gets
		// an ActivityFinishListener bound to this activity.
		titleBar=PageFrame.create(this, getLayoutInflater(), null);
		titleBar.setLeftBackButton(new ActivityFinishListener(this));
		if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/quanziInfo",data.getAction())){
			fg=GroupInfoFragment.newInstance(data.getStringExtra("group_id"));
			if (savedInstanceState == null) {
				t.add(android.R.id.content, fg);
				t.commit();
			}
			return;
		}
		if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupmember", data.getAction())){
			fg=QuanziMemberFragment.newInstance(data.getStringExtra("group_id"),true);
			if (savedInstanceState == null) {
				t.add(android.R.id.content,fg);
				t.commit();
			}
			return;
		}
        // From here, each branch only picks fg and configures the title bar. The single add at the
        // end places fg in the frame's content group rather than android.R.id.content.
        if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/quanziPersonHome", data.getAction())){
            fg=PersonHomeFragment.newInstance(data.getStringExtra("queryUserId"));
        }else if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupPostList", data.getAction())){
			String id = data.getStringExtra("group_id");
			String supportPostsType = data.getStringExtra("support_posts_type");
			String title = data.getStringExtra("groupTitle");
			// Defaults to false, so plain group post lists take their title from "groupTitle".
			boolean myPostsByReply = data.getBooleanExtra("MyPostsByReply",false);
			if(myPostsByReply){
				titleBar.setCenterTitleRes(ResourceIds.string.fh30_quanzi_mypostreply);
			}else{
				titleBar.setCenterTitleText(title);
			}
            titleBar.hideRightText();
			fg = GroupPostsFragment.newInstance(id, false, myPostsByReply, false);
		}else if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/getPostsListByType", data.getAction())){
            String type=data.getStringExtra("type");
            titleBar.setCenterTitleText(data.getStringExtra("title"));
            titleBar.setRightText(ResourceIds.string.fh20_quanzi_discovertitle, new ActivityActionListener(this));

            /*获取帖子类型*/
            fg = GroupPostsFragment.newInstance(type, true, false, false);
            // The footer gets a publish button wired to PublishClickListener, and the help tip is
            // offered only when the type is "new".
            titleBar.addFooter(10,1);
            final TextView textView = titleBar.getFooterTextView();
            textView.setText(ResourceIds.string.fh20_quanzi_woyaofatie);
            textView.setOnClickListener(new PublishClickListener(QuanziCommActivity.this));
            if(TextUtils.equals(type,"new")) showHelpTip();

        }
		else if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/groupReplyList", data.getAction())){
			String posts_id = data.getStringExtra("posts_id");
			String parentReplyId = data.getStringExtra("parent_reply_id");
			String groupId = data.getStringExtra("group_id");
			// The plain reply title resource is chosen when parentReplyId is null or empty, and
			// the reply-to-reply one otherwise.
			if(TextUtils.isEmpty(parentReplyId)){
				titleBar.setCenterTitleRes(ResourceIds.string.fh20_quanzi_reply_title);
			}else{
				titleBar.setCenterTitleRes(ResourceIds.string.fh20_quanzi_reply_reply_title);
			}
			int type = data.getIntExtra("Type", 0);
			titleBar.addFooter(20, 1);
			final TextView textView = titleBar.getFooterTextView();
			textView.setText(ResourceIds.string.fh20_quanzi_woyaohuifu);
			textView.setOnClickListener(new PublishWithTextClickListener(QuanziCommActivity.this, posts_id,parentReplyId));
			fg = QuanziReplyListFragment.newInstance(posts_id,parentReplyId, type, groupId);
		}else if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/addSchoolQuanzi", data.getAction()) || TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/addQuanzi", data.getAction())){
            // Only addSchoolQuanzi reads the "cityID" extra; addQuanzi keeps cityID empty. The
            // same choice selects 20 or 10 for GroupCategoryFragment and is passed to the search
            // button's SchoolChooseClickListener.
            boolean useSchool = TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/addSchoolQuanzi",data.getAction());
            String cityID ="";
            if(useSchool){
                cityID= data.getStringExtra("cityID");
            }
            fg=GroupCategoryFragment.newInstance(useSchool? 20:10,cityID);
			rollDownOnFinish=true;
			this.startObserVerFling();
            titleBar.setCenterTitleRes(ResourceIds.string.fh20_quanzi_moretitle);
            titleBar.setRightText(ResourceIds.string.fh20_choose_city_searchcity,new SchoolChooseClickListener(this,useSchool,cityID));
		}else if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/myQuanzi", data.getAction())){
			fg=QuanziListFragment.newInstance(10, "",data.getStringExtra("queryUserId"));
            titleBar.setCenterTitleRes(ResourceIds.string.fh20_myquanzi_moretitle);
            titleBar.setRightText(ResourceIds.string.fh20_quanzi_discovertitle,new ActionClickListener(this));
		}else if(TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/getGroupListByType", data.getAction())){
            String type=data.getStringExtra("type");
            titleBar.setCenterTitleText(data.getStringExtra("title"));
			fg = QuanziListFragment.newInstance(30, type,"");
		} else if (TextUtils.equals("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/getDarenUserList", data.getAction())){
            String type = data.getStringExtra("type");
            titleBar.setCenterTitleText(data.getStringExtra("Title"));
            fg = FollowUserListFragment.newInstance(40, type);
        }
		// Every branch after the title bar ends here, and savedInstanceState gates the add for the
		// same reason as the early branches.
		if (savedInstanceState == null) {
			t.add(titleBar.getContentGroupId(), fg);
			t.commit();
		}
	}

	final void openSchoolChooser() {
		Ciyt_SchoolChooseActivity.startQuanziSearch(this);
	}

	View helpView;
	private Handler helpHandler;
	/**
	 * Runs only while SettingStore reports the help not yet seen. The view and its
	 * RemoveViewHandler are created on the first call and reused on later ones.
	 */
	private void showHelpTip(){
		if(!SettingStore.getInstance().isWelcomeQuanziHelp()){
			final ViewGroup container = get_ContentView();
			if(helpView == null){
				helpHandler = new RemoveViewHandler(this, container);
				helpView = getLayoutInflater().inflate(ResourceIds.layout.fh20_help_indao_group, container, false);
			}
			// Removing before adding keeps the reused view from being attached twice, since
			// ViewGroup.addView throws for a view that already has a parent. A repeat call simply
			// puts it back on top.
			container.removeView(helpView);
			container.addView(helpView);
			((ImageView)helpView.findViewById(ResourceIds.id.fh20_help_indao)).setImageResource(ResourceIds.drawable.fh30_quanzi_news_help);
			// the help view is removed again after ten seconds
			helpHandler.removeMessages(10);
			// Because any pending message 10 was just dropped, a repeat call restarts the
			// ten-second countdown instead of letting an earlier one remove the tip early.
			helpHandler.sendEmptyMessageDelayed(10, 10000);
			// Tapping the tip hands removal to RemoveViewLogoutClickListener with the same
			// container.
			helpView.setOnClickListener(new RemoveViewLogoutClickListener(this, container));
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the transition applies to this closing activity, pairing
		// with the roll_up entry from startAddQuanzi.
		if(rollDownOnFinish)overridePendingTransition(ResourceIds.anim.still_when_down, ResourceIds.anim.roll_down);
	}

	@Override
	public void onReleaseSource() {
	}

	@Override
	public PageFrame createPage() {
		return titleBar;
	}
	
}
