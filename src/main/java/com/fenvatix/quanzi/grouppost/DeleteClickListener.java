/*
 * Delete-button handler for a row the user owns. A click only opens a confirmation dialog, and
 * that dialog's provider keeps this listener so the confirm step can find the post and the
 * fragment.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.quanziNetHelp.PostData;

class DeleteClickListener implements View.OnClickListener {
	final GroupPostListHolder holder;
	final PostData post;

	DeleteClickListener(GroupPostListHolder grouppostlistholder, PostData postdata) {
		holder = grouppostlistholder;
		post = postdata;
	}

	@Override
	public void onClick(View view) {
		MyBaseUtils.ShowAlertDialog(holder.activity, new DeleteDialogProvider(
				this));
	}
}
