/*
 * Validates the account form; when it is complete, writes the typed fields into
 * AccountManagerFragment.bankData and returns the record under "myBankData" with result code 201.
 */
package com.fenvatix.wode.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

class SubmitClickListener implements View.OnClickListener {
	final AccountManagerFragment owner;

	SubmitClickListener(AccountManagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Checks run in form order and stop at the first missing field with that field's toast.
		// Bank and city are checked only by the ids set from their picker screens.
		if(TextUtils.isEmpty(owner.bankData.bankId)){
			owner.activity.showToast(R.string.fh53_no_bank_id_toast);
			return;
		}
		if(TextUtils.isEmpty(owner.bankData.cityCode)){
			owner.activity.showToast(R.string.fh53_no_city_toast);
			return;
		}
		// Emptiness is tested on the trimmed text, so whitespace-only input is rejected like
		// empty input.
		if(TextUtils.isEmpty(owner.cardNumberEdit.getText().toString().trim())){
			owner.activity.showToast(R.string.fh53_no_card_number_id_toast);
			return;
		}
		if(TextUtils.isEmpty(owner.nameEdit.getText().toString().trim())){
			owner.activity.showToast(R.string.fh53_no_name_toast);
			return;	
		}
		if(TextUtils.isEmpty(owner.branchBankEdit.getText().toString().trim())){
			owner.activity.showToast(R.string.fh53_no_branch_bank_toast);
			return;	
		}
		// The record changes only after every check passes, so a rejected submit leaves its card
		// number, name and branch as they were.
		owner.bankData.cardNumber=owner.cardNumberEdit.getText().toString().trim();
		owner.bankData.accountName=owner.nameEdit.getText().toString().trim();
		owner.bankData.branchName=owner.branchBankEdit.getText().toString().trim();
        Intent data=new Intent();
        data.putExtra("myBankData", owner.bankData);
        owner.activity.setResult(201, data);
        KeyboardUtils.hideSoftInput(owner.activity);
        owner.activity.finish();
	}

}
