/*
 * Supplies the drawable for the img tag in buildPraiseText's HTML, using the praise_textview_left
 * resource for any src.
 */
package com.fenvatix.friends;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.fenvatix.familyeducation.R;

class PraiseImageGetter implements Html.ImageGetter {


	final FriendsDetailFragment fragment;
	PraiseImageGetter(FriendsDetailFragment friendsDetailFragment) {
		this.fragment = friendsDetailFragment;
	}

	@Override
	public Drawable getDrawable(String src) {
		Drawable d =  fragment.hostActivity.getResources().getDrawable(R.drawable.praise_textview_left);
		// Only that name gets bounds set to the drawable's intrinsic size; any other src gets the
		// drawable with its bounds unchanged.
		if (src.equals("praise_textview_left")) {
			d.setBounds(0, 0, d
					.getIntrinsicWidth(), d.getIntrinsicHeight());
		}
		return d;
	}

}
