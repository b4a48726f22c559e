/*
 * Keeps the fragment's send-code button in step with the phone field. A valid phone number makes
 * the button clickable with the normal round background; anything else greys it out and disables
 * clicks. All three TextWatcher callbacks run this same check.
 */
package com.fenvatix.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

class PhoneTextWatcher implements TextWatcher {

    final LoginSmsFragment fragment;

    PhoneTextWatcher(LoginSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Here s is the text after the edit, so this sets the state for the number being typed.
        if (KeyboardUtils.isValidPhone(s.toString())) {
            fragment.sendVerifyButton.setClickable(true);
            fragment.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
        } else {
            fragment.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            fragment.sendVerifyButton.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Here s still holds the text before the edit, so this can set the state for the old
        // number. onTextChanged and afterTextChanged then set it again from the new text.
        if (KeyboardUtils.isValidPhone(s.toString())) {
            fragment.sendVerifyButton.setClickable(true);
            fragment.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
        } else {
            fragment.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            fragment.sendVerifyButton.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (KeyboardUtils.isValidPhone(s.toString())) {
            fragment.sendVerifyButton.setClickable(true);
            fragment.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
        } else {
            fragment.sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            fragment.sendVerifyButton.setClickable(false);
        }
    }

}
