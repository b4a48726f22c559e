package com.fenvatix.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

/**
 * Keeps the send button usable only while the text is a valid phone number.
 */
class PhoneTextWatcher implements TextWatcher {

    final LoginSmsFragment activity;

    PhoneTextWatcher(LoginSmsFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three callbacks apply the same rule, so the button always ends matching the text.
        if (KeyboardUtils.isValidPhone(s.toString())) {
            activity.sendVerifyButton.setClickable(true);
            activity.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
        } else {
            activity.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            activity.sendVerifyButton.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (KeyboardUtils.isValidPhone(s.toString())) {
            activity.sendVerifyButton.setClickable(true);
            activity.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
        } else {
            activity.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            activity.sendVerifyButton.setClickable(false);
        }
    }

    /**
     * This is the last callback per edit, so its check leaves the final button state.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (KeyboardUtils.isValidPhone(s.toString())) {
            activity.sendVerifyButton.setClickable(true);
            activity.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
        } else {
            activity.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            activity.sendVerifyButton.setClickable(false);
        }
    }

}
