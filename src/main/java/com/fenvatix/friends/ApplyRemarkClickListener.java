/*
 * On click, checks the remark field. Empty text shows a short toast; otherwise the keyboard is
 * hidden and the remark text is passed to the fragment's applyFriend.
 */
package com.fenvatix.friends;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

class ApplyRemarkClickListener implements View.OnClickListener {


	final ApplyAddFriendFragment fragment;
	ApplyRemarkClickListener(ApplyAddFriendFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View paramView) {
		if (TextUtils.isEmpty(((TextView)fragment.contentView.findViewById(R.id.remark_edittext)).getText())) {
			// The literal 0 is the duration argument, the value of Toast.LENGTH_SHORT.
			Toast.makeText(fragment.activity, R.string.fh50_apply_add_friend_no_remark, 0).show();
		}else {
			KeyboardUtils.hideKeyboard(fragment.activity);
			fragment.applyFriend(((TextView)fragment.contentView.findViewById(R.id.remark_edittext)).getText().toString());
		}
		
		
	}

}
