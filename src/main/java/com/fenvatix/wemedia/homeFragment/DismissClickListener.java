/*
 * Handles the cancel button of the add-friend dialog: a click only dismisses the dialog, with no
 * request and no state change.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	final ArticleDetailFragment  fragment;
	
	DismissClickListener(ArticleDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
