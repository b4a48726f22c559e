/*
 * Keeps CheckVerifyActivity's send button in step with the phone field: clickable with the normal
 * background when the text passes KeyboardUtils.isMobileNumber, grey and unclickable otherwise.
 */
package com.drasaVel.Register;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

class PhoneTextWatcher implements TextWatcher{
	final CheckVerifyActivity activity;
	PhoneTextWatcher(CheckVerifyActivity activity)
	{
		this.activity=activity;
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String strings=s.toString();
		if(KeyboardUtils.isMobileNumber(strings)){
			activity.sendButton.setClickable(true);
			activity.sendButton.setBackgroundResource(R.drawable.button_round_bg);
		}else{
			activity.sendButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
			activity.sendButton.setClickable(false);
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// This callback sees the text before the edit, so its result can be stale; onTextChanged
		// and afterTextChanged run after it with the same rule on the new text and decide the
		// final state.
		String strings=s.toString();
		if(KeyboardUtils.isMobileNumber(strings)){
			activity.sendButton.setClickable(true);
			activity.sendButton.setBackgroundResource(R.drawable.button_round_bg);
		}else{
			activity.sendButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
			activity.sendButton.setClickable(false);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		String strings=s.toString();
		// Runs last for each edit, so the button ends up matching the text now in the field.
		if(KeyboardUtils.isMobileNumber(strings)){
			activity.sendButton.setClickable(true);
			activity.sendButton.setBackgroundResource(R.drawable.button_round_bg);
		}else{
			activity.sendButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
			activity.sendButton.setClickable(false);
		}
	}
}
