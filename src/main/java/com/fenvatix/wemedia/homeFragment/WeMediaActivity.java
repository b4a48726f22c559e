/*
 * Serves as one entry activity for many article, author and category screens. Each static show
 * method builds an explicit intent to this class with its own action string and extras, then
 * starts it. onCreate compares the action against the same strings, builds the matching fragment
 * from those extras and adds it to android.R.id.content; without an action it hosts AppFragment.
 * finish closes the activity and hides the soft keyboard.
 */
package com.fenvatix.wemedia.homeFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.wemedia.fragment.CategoryFragment;
import com.fenvatix.wemedia.fragment.CategoryManagerFragment;
import com.fenvatix.wode.app.AppFragment;

public class WeMediaActivity extends MyFragmentActivity {

	/**
	 * weid is sent as the "id" extra and becomes the argument of ArticleDetailFragment.
	 */
	public static void showWemediaDetail(Context con,String weid){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_wemedia_detail");
		in.putExtra("id", weid);
		con.startActivity(in);
	}
	/**
	 * onCreate reads the three extras back by the same keys for CommentListFragment, so a renamed
	 * key must be changed there too.
	 */
	public static void showArticleCommentList(Context con,String articleid,String articleAuthorName,String articleAuthorId){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_article_commentlist");
		in.putExtra("id", articleid);
		in.putExtra("articleAuthorName", articleAuthorName);
		in.putExtra("articleAuthorId", articleAuthorId);
		con.startActivity(in);
	}
	public static void showArticleList(Context con){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_articlelist");
		con.startActivity(in);
	}
	
	public static void showTopTenArticleList(Context con){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_topten_articlelist");
		con.startActivity(in);
	}
	
	public static void showAuthorList(Context con){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_authorlist");
		con.startActivity(in);
	}
	
	/**
	 * type is stored as an int, and onCreate falls back to 10 when it is missing.
	 */
	public static void showAuthorCentre(Context con,String id,int type){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_author_centre");
		in.putExtra("id", id);
		in.putExtra("type", type);
		con.startActivity(in);
	}
	
	public static void showArticleSearch(Context con){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_article_search");
		con.startActivity(in);
	}
	public static void showContributeAuthor(Context con){
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_contribute_author");
		con.startActivity(in);
	}
	
	/**
	 * The category code is stored under "id" and its name under "title"; a missing type reads back
	 * as 1.
	 */
	public static void showArticleListByCategory(Context con, String categoryCode, String categoryName, int articleType) {
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_article_list_by_category");
		in.putExtra("id", categoryCode);
		in.putExtra("title", categoryName);
		in.putExtra("type", articleType);
		con.startActivity(in);
	}
	
	/**
	 * con must be an Activity, because startActivityForResult is called through the cast. Request
	 * code 201 pairs with result code 202, which CategoryManagerFragment sets.
	 */
	public static void showAddCategoryPage(Context con) {
		Intent in = WeMediaActivity.createIntent(con);
		in.setAction("com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_add_category_page");
		((Activity) con).startActivityForResult(in, 201);
	}
	
	/**
	 * Every helper uses this explicit intent, so the action string alone tells the screens apart.
	 */
	public static Intent createIntent(Context con) {
		return new Intent(con, WeMediaActivity.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		
		
		Intent in = this.getIntent();
		MyFragment fm = null;
		// No intent, or a null or empty action, gives AppFragment; otherwise the first action
		// string that matches picks the fragment.
		if (in!=null&&in.getAction()!=null&&!"".equals(in.getAction())){
			if (TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_wemedia_detail")){
				fm = ArticleDetailFragment.newInstance(in.getStringExtra("id"));
			} else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_article_commentlist")){
				fm = CommentListFragment.newInstance(in.getStringExtra("id"),in.getStringExtra("articleAuthorName"),in.getStringExtra("articleAuthorId"));
			} else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_topten_articlelist")){
				fm = ArticleTopTenFragment.newInstance();
			} else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_articlelist")){
				fm = ArticleListFragment.newInstance();
			}else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_topten_authorlist")){
				fm = AuthorTopTenFragment.newInstance();
			}else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_author_centre")){
				fm = AuthorCentreFragment.newInstance(in.getStringExtra("id"), in.getIntExtra("type", 10));
			}else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_article_search")){
				fm = WeMediaSearchListFragment.newInstance();
			}else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_authorlist")){
				fm = AuthorListFragment.newInstance();
			}else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_contribute_author")){
				fm = ContributeAuthorListFragment.newInstance();
			}else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_article_list_by_category")) {
				fm = CategoryFragment.newInstance(in.getStringExtra("id"), in.getStringExtra("title"), in.getIntExtra("type", 1));
			} else if(TextUtils.equals(in.getAction(), "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_add_category_page")){
				startObserVerFling();
				fm = CategoryManagerFragment.newInstance();
			}
		} else {
			fm = new AppFragment();
		}
		
		// On recreation the fragment manager restores the earlier fragment itself, so adding fm
		// again would stack a second copy. In that case fm is built but not used.
		if (savedInstanceState == null) {
			trans.add(android.R.id.content, fm);
			trans.commit();
		}
	}

	private boolean animateOnFinish;
	
	@Override
	public void finish() {
		super.finish();
		
		// The keyboard is hidden after super.finish, on every close.
		KeyboardUtils.hideKeyboard(this);
		
		if (animateOnFinish) {
			R.anim idc = ResourceIds.anim;
			R.anim idd = ResourceIds.anim;
			overridePendingTransition(R.anim.still_when_down, R.anim.roll_down);
		}
	}

	@Override
	public void onReleaseSource() {
		
	}
}
