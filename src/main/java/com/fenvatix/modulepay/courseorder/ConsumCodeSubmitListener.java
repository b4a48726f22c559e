/*
 * Submit handler for CheckConsumCodeFragment. It reads the entered code and shows a toast if the
 * field is empty. Otherwise it hides the keyboard, clears the field and opens the result page
 * through PlaceOrderActivity.startCheckConsumeResult.
 */
package com.fenvatix.modulepay.courseorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class ConsumCodeSubmitListener implements View.OnClickListener {

    final CheckConsumCodeFragment holder ;

    ConsumCodeSubmitListener(CheckConsumCodeFragment holder) {
        this.holder = holder ;
    }

    @Override
    public void onClick(View view) {
        if ( TextUtils.isEmpty( ( (TextView) holder.contentView.findViewById(R.id.consum_code_edittext)).getText()) ) {
            Toast.makeText(holder.activity,R.string.fh43_check_consumcode_no,Toast.LENGTH_SHORT).show();
        }
        else {
            // The text is copied to a String before the field is cleared, so clearing the field
            // does not change the value passed on.
            String consumCode = ( (TextView) holder.contentView.findViewById(R.id.consum_code_edittext)).getText().toString() ;
            KeyboardUtils.hideSoftInput(holder.activity);
            ((TextView) holder.contentView.findViewById(R.id.consum_code_edittext)).setText("");
            PlaceOrderActivity.startCheckConsumeResult(holder.activity,consumCode);
        }
    }
}
