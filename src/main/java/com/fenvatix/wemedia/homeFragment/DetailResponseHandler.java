/*
 * Applies the server replies for the article page to ArticleDetailFragment. Each message first
 * ends the refresh and loading state and cancels the fragment's pending jobs. msg.arg2 then
 * selects a branch, and msg.what names the request the reply belongs to, which fixes the type
 * holder.data is cast to. For arg2 998 the data is a result object, or a Long for 1109; for 997
 * and 999 it is read as a message string. Several replies reload the page through loadData, so
 * this handler later receives a 1103 reply and redraws the page.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.text.TextUtils;

import com.fenvatix.baseData.friends.AddFriendResult;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.baseData.wemedia.AddFriendData;
import com.fenvatix.baseData.wemedia.ArticleDetailPageData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.c.ResourceIds;

class DetailResponseHandler extends Handler {
	final ArticleDetailFragment  fragment;
	
	DetailResponseHandler(ArticleDetailFragment  fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		// These calls run before dispatch, so every reply, whatever its codes, ends
		// pull-to-refresh and shows content instead of the loading view.
		fragment.completeRefresh();
		fragment.showRefreshView();
		fragment.titleBar.showContentOnly();
		
		@SuppressWarnings("unchecked")
		BaseNetResponseHelp.ResponseHolder holder = 
				(BaseNetResponseHelp.ResponseHolder) msg.obj;

		fragment.cancelJobs();
		
		switch (msg.arg2) {
		case 998:
			switch (msg.what) {
	          case 1103:
	        		fragment.showDetail((ArticleDetailPageData)holder.data);
	        		break;
		      case 1105:
		    	  // When isAddFriend is "1", the page reloads and then offers the add-friend
		    	  // dialog for the article's author. articleDetail still holds the previous detail
		    	  // because loadData does not clear it, and that detail must have an author.
		    	  if("1".equals(((AddFriendData)holder.data).isAddFriend)){
		    		  fragment.loadData();
		    		  fragment.showAddFriendDialog(fragment.articleDetail.detail.author.nick, 
		    				  fragment.articleDetail.detail.author.id);
		    	  }else{
		    		  // Otherwise a toast reports the comment result from result, and the page
		    		  // reloads.
		    		  fragment.activity.showToast("1".equals(((AddFriendData)holder.data).result) ? 
			        		  R.string.fh50_article_comment_success : 
			        		  R.string.fh50_article_comment_fail);
			        	  fragment.loadData();
		    	  }
		          break;
		      case 1108:
		    	  fragment.activity.showToast
		    	  	("1".equals(((OrderResultData)holder.data).result) ? 
		    			R.string.fh50_article_praise_success : 
		    			R.string.fh50_article_praise_fail);
		    	  if("1".equals(((OrderResultData)holder.data).result)){
		    		  // The count rises by one from the shown text: null or empty text becomes
		    		  // "1", and "12" becomes "13".
		    		  fragment.praiseNumView.setText(fragment.praiseNumView.getText()==null? "1" :
		    			  ("".equals(fragment.praiseNumView.getText().toString())?  "1": 
		    				  Integer.parseInt(fragment.praiseNumView.getText().toString()) + 1 + ""));
		    		  // This is the same locked state showDetail sets for an article already
		    		  // praised.
		    		  fragment.praiseButton.setBackgroundResource(R.drawable.zan_ok);
		    		  fragment.praiseButton.setClickable(false);
		    	  }
		    	  break;
		      case 1109:
		    	  // A non-zero value sets the collected drawable and is_collection "1", so later
		    	  // toggles see it; zero resets the drawable and leaves the flag as it is.
		    	  if(((Long)holder.data).longValue() != 0){
		    		  fragment. collectButton.setBackgroundResource(R.drawable.article_select_bycancel_selector);
		    		  fragment.articleDetail.detail.is_collection = "1";
		    		  fragment.activity.showToast(ResourceIds.string.fh50_article_collection_success);
		    	  }else{
		    		  fragment.collectButton.setBackgroundResource(R.drawable.article_select_selector);
		    		  fragment.activity.showToast(ResourceIds.string.fh50_article_collection_fail);
		    	  }
		    	  break;
		      case 1110:
		    	  // When result is "1", the cancel succeeded: the flag goes back to "0" and the
		    	  // uncollected drawable is shown. Otherwise the collected look is restored.
		    	  if("1".equals(((OrderResultData)holder.data).result)){
		    		  fragment.articleDetail.detail.is_collection = "0";
		    		  fragment.collectButton. setBackgroundResource(R.drawable.article_select_selector);
		    		  fragment.activity.showToast(ResourceIds.string.fh50_article_cancel_collection_success);
		    	  }else{
		    		  fragment.collectButton.setBackgroundResource(R.drawable.article_select_bycancel_selector);
		    		  fragment.activity.showToast(ResourceIds.string.fh50_article_cancel_collection_fail);
		    	  }
		    	  break;
		      case 1207:
		    	  // The server's desc text wins when it is non-empty; otherwise the toast text
		    	  // follows result.
		    	  fragment.activity.showToast(!TextUtils.isEmpty(((AddFriendResult)holder.data).desc)? 
							((AddFriendResult)holder.data).desc : 
							("1".equals(((AddFriendResult)holder.data).result) ? 
								   fragment.getString(ResourceIds.string.fh50_apply_add_friend_success) :
								   fragment.getString(ResourceIds.string.fh50_apply_add_friend_fail)));
		    	  break;
			}
			break;
      // 997 has no statements of its own and runs the 999 branch.
      case 997:
    	  
      case 999:
			switch (msg.what) {
			case 1103:
				// For the detail request, the message string replaces the page with an error view.
				fragment.showError((String)holder.data);
				break;
	    	case 1105:
	    		// A comment reply here ignores holder.data and shows the fixed failure text.
	    		fragment.activity.showToast(R.string.fh50_article_comment_fail);
	    		break;
	    	case 1108:
	    		fragment.activity.showToast((String)holder.data);
	    		break;
	    	case 1109:
	    		fragment.activity.showToast((String)holder.data);
	    		break;
	    	case 1110:
	    		fragment.activity.showToast((String)holder.data);
	    		break;
	    	case 1207:
	    		fragment.activity.showToast((String)holder.data);
	    		break;
			}
			break;
		}
	}
}
