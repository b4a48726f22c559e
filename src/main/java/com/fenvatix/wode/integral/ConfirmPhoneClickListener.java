/*
 * Reads the phone number typed in the result popup and checks it. If it passes, the keyboard is
 * hidden and the number is submitted through a background job that runs SubmitPhoneRunnable.
 */
package com.fenvatix.wode.integral;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.fenvatix.util.input.KeyboardUtils;

class ConfirmPhoneClickListener
  implements View.OnClickListener
{
  final IntegralPrizeFragment fragment;
  final EditText phoneInput;
  final View inputGroup;

  ConfirmPhoneClickListener(IntegralPrizeFragment paramIntegralPrizeFragment, EditText paramEditText, View paramView)
  {
    this.fragment = paramIntegralPrizeFragment;
    this.phoneInput = paramEditText;
    this.inputGroup = paramView;
  }
  
  @Override
  public void onClick(View paramView)
  {
    String str = this.phoneInput.getText().toString();
    // Empty or malformed input only flags the input group and returns, so no request is sent and
    // the popup stays open.
    if ((TextUtils.isEmpty(str)) || (!KeyboardUtils.isPhoneNumber(str)))
    {
      KeyboardUtils.showInputError(this.inputGroup);
      return;
    }
    KeyboardUtils.hideKeyboard(this.fragment.activity);
    // runInBackground first cancels any running job or pending request, so repeated taps leave one
    // submission in flight.
    this.fragment.runInBackground(new SubmitPhoneRunnable(this, str));
  }
}
