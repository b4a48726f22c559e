/*
 * Keeps the withdraw amount field in money format as the user types, rewriting
 * WithdrawCashFragment.amountInput when the text breaks a rule; each setText fires this watcher
 * again on the corrected text.
 */
package com.fenvatix.wode.wallet;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher{
	final WithdrawCashFragment owner;

	AmountTextWatcher(WithdrawCashFragment owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// at most two decimal places
		if(s.toString().contains(".")) {
			// Digits after the dot are length - 1 - dot index; for "12.345" that is 6 - 1 - 2 = 3,
			// so the text is cut to "12.34".
			if(s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				owner.amountInput.setText(s);
				owner.amountInput.setSelection(s.length());
			}
		}

		// a leading "." becomes "0."
		if(s.toString().trim().substring(0).equals(".")) {
			// Matches only when the whole trimmed text is a single dot; the cursor lands after it
			// at index 2.
			s = "0" + s;
			owner.amountInput.setText(s);
			owner.amountInput.setSelection(2);
		}

		// no digits after a leading zero unless followed by "."
		if(s.toString().startsWith("0")
				&& s.toString().trim().length()>1){
			// "05" is cut back to "0", while "0.5" passes because its second character is the dot.
			if(!s.toString().substring(1, 2).equals(".")) {
				owner.amountInput.setText(s.subSequence(0, 1));
				owner.amountInput.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
